/*
 * Builds and runs the in-game shop screen as a cocos2d layer. The constructor lays out header
 * buttons, a price panel, a money display, a bottom row of item buttons and five upgrade rows.
 * Those rows take their prices and descriptions from the levels persisted in DataSotre and from
 * the Hull, Coolent, Drill, Fuel and Cargo tables. ccTouchesBegan sends each tap first to an open
 * popup, then to the header and item buttons, then to the upgrade plus buttons. Purchases spend
 * money_value, which the owner sets through setMoneyLable and which is handed back in arg1 of the
 * close and get credits messages.
 */
package org.valleno.moonminor.view.child;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.valleno.moonminor.model2.Cargo;
import com.valleno.moonminor.model2.Coolent;
import com.valleno.moonminor.model2.DataSotre;
import com.valleno.moonminor.model2.Drill;
import com.valleno.moonminor.model2.Fuel;
import com.valleno.moonminor.model2.Hull;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.valleno.moonminor.GameHolder;
import org.valleno.moonminor.R;
import org.valleno.moonminor.view.GamePlayScreen;

/**
 * Holds every sprite and label in a field so touch handling can hit test their bounding boxes
 * after construction. Every sprite except the full version screen and its close button is scaled
 * by the two game screen factors passed to the constructor.
 */
public class MenuLayer extends CCLayer {

	// offset of the ok button inside the "game saved" popup, in unscaled pixels
	private float game_ok_x=220;
	private float game_ok_y=166;
	
	/**
	 * Each one-time purchase flag turns true only after a successful purchase and is never reset,
	 * so repair, refuel and the auxiliary tank can each be bought at most once per instance of
	 * this layer.
	 */
	private boolean isrepair_purchase_done=false;
	private boolean isrefuel_purchase_done=false;
	private boolean is_auxilary_tank_purchased=false;
	/**
	 * Money shown and spent by this layer. It is 0 until setMoneyLable sets it, and every purchase
	 * compares against it and subtracts from it.
	 */
	private int money_value;
	
	/**
	 * Text of the lower line in each row's name column; the width of that label also fixes the
	 * column's x position.
	 */
	private String nextLevel="next level";
	
	private String hull_lable_string="Hull";
	/**
	 * Price text the hull price label is set to after it is measured; it is replaced from
	 * Hull.price when a next level exists.
	 */
	private String hull_price="$100";
	
	private String coolent_lable_string="Coolent";
	private String coolent_price="$100";
	
	private String drill_lable_string="Drill";
	private String drill_price="$100";
	
	private String fueltank_lable_string="Fuel tank";
	
	private String cargo_lable_string="Cargo";
	private String cargo_price="$100";
	
	/**
	 * Scale factors applied to the sprites and to fixed pixel offsets such as the 10 pixel gaps,
	 * so spacing grows with the sprites.
	 */
	private float gamescreen_scale_x;
	private float gamescreen_scale_y;
	/**
	 * Every outgoing message from this layer is posted to this handler; the layer never reads
	 * anything back from it.
	 */
	private Handler handler;
	
	private CGSize winsize;
	private CCSprite background;
	private CCSprite purchase;
	private CCSprite savebutton;
	private CCSprite close;
	
	private CCSprite repair_icon;
	private CCSprite rapair_text;
	private CCSprite refuel_icon;
	private CCSprite refuel_text;
	
	private CCSprite item_background;
	private CCSprite money_slot;
	private CCLabel money_lable;
	private CCSprite getcredits;
	private CCSprite dynamite;
	private CCSprite auxilary_tank;
	private CCSprite nanoboots;
	
	private CCSprite gamesaved;
	private CCSprite gamesaved_ok;
	
	private CCSprite buyfullversion;
	private CCSprite buyfullversion_close;
	
	private CCSprite hull;
	private CCSprite hull_line;
	private CCLabel hull_lable;
	private CCLabel hull_next_level;
	private CCSprite hull_plus;
	private CCLabel hull_price_lable;
	private CCLabel hull_discription_lb1;
	private CCLabel hull_discription_lb2;
	
	private CCSprite coolent;
	private CCSprite coolent_line;
	private CCLabel coolent_lable;
	private CCLabel coolent_next_level;
	private CCSprite coolent_plus;
	private CCLabel coolent_price_lable;
	private CCLabel coolent_discription_lb1;
	private CCLabel coolent_discription_lb2;
	
	private CCSprite drill;
	private CCSprite drill_line;
	private CCLabel drill_lable;
	private CCLabel drill_next_level;
	private CCSprite drill_plus;
	private CCLabel drill_price_lable;
	private CCLabel drill_discription_lb1;
	private CCLabel drill_discription_lb2;
	
	private CCSprite fueltank;
	private CCSprite fueltank_line;
	private CCLabel fueltank_lable;
	private CCLabel fueltank_next_level;
	private CCSprite fueltank_plus;
	private CCLabel fueltank_price_lable;
	private CCLabel fueltank_discription_lb1;
	private CCLabel fueltank_discription_lb2;
	
	private CCSprite cargo;
	private CCSprite cargo_line;
	private CCLabel cargo_lable;
	private CCLabel cargo_next_level;
	private CCSprite cargo_plus;
	private CCLabel cargo_price_lable;
	private CCLabel cargo_discription_lb1;
	private CCLabel cargo_discription_lb2;
	
	/**
	 * Builds the whole screen in one pass from top to bottom. Positions come from the bounding
	 * boxes of sprites already placed, so the order of creation matters. Each upgrade row reads
	 * its saved level once here.
	 */
	public MenuLayer(float gamescreen_scale_x,float gamescreen_scale_y,Handler handler) {
		
		setIsTouchEnabled(true);
		this.gamescreen_scale_x=gamescreen_scale_x;
		this.gamescreen_scale_y=gamescreen_scale_y;
		this.handler=handler;
		// cocos2d places nodes from a bottom-left origin, so header items use the height minus
		// half their own height to touch the top edge.
		winsize=CCDirector.sharedDirector().displaySize();
		
		background=CCSprite.sprite("menus/spaceship_menu.png");
		background.setScaleX(gamescreen_scale_x);
		background.setScaleY(gamescreen_scale_y);
		background.setAnchorPoint(0.5f,0.5f);
		background.setPosition(winsize.width/2,winsize.height/2);
		addChild(background);
		
		purchase=CCSprite.sprite("menus/purchase.png");
		purchase.setScaleX(gamescreen_scale_x);
		purchase.setScaleY(gamescreen_scale_y);
		purchase.setAnchorPoint(0.5f,0.5f);
		purchase.setPosition(winsize.width/2,winsize.height-purchase.getBoundingBox().size.height/2);
		addChild(purchase);
		
		savebutton=CCSprite.sprite("menus/save_button.png");
		savebutton.setScaleX(gamescreen_scale_x);
		savebutton.setScaleY(gamescreen_scale_y);
		savebutton.setAnchorPoint(0.5f,0.5f);
		// Puts the save button right of the centered purchase banner with a scaled 10 pixel gap.
		// With width 800, banner 300, button 100 and scale 1 the center is 400+150+50+10 = 610.
		float purchase_x=winsize.width/2+purchase.getBoundingBox().size.width/2+savebutton.getBoundingBox().size.width/2+(10*gamescreen_scale_x);
		savebutton.setPosition(purchase_x,winsize.height-savebutton.getBoundingBox().size.height/2);
		addChild(savebutton);
		
		close=CCSprite.sprite("menus/close_button.png");
		close.setScaleX(gamescreen_scale_x);
		close.setScaleY(gamescreen_scale_y);
		close.setAnchorPoint(0.5f,0.5f);
		// Anchored at its center, so subtracting half its width and height puts the close button
		// flush in the top-right corner.
		close.setPosition(winsize.width-close.getBoundingBox().size.width/2,winsize.height-close.getBoundingBox().size.height/2);
		addChild(close);
		
		repair_icon=CCSprite.sprite("menus/repair_icon.png");
		repair_icon.setScaleX(gamescreen_scale_x);
		repair_icon.setScaleY(gamescreen_scale_y);
		repair_icon.setAnchorPoint(0.5f,0.5f);
		// The repair icon sits a thirtieth of the screen width from the left and a tenth of the
		// height below the top. Its text button is placed right of it at x1, and the refuel pair
		// reuses x and x1.
		float x=winsize.width/30+repair_icon.getBoundingBox().size.width/2;
		float y=winsize.height-winsize.height/10-repair_icon.getBoundingBox().size.height/2;
		repair_icon.setPosition(x,y);
		addChild(repair_icon);
		
		rapair_text=CCSprite.sprite("menus/repair_button.png");
		rapair_text.setScaleX(gamescreen_scale_x);
		rapair_text.setScaleY(gamescreen_scale_y);
		rapair_text.setAnchorPoint(0.5f,0.5f);
		float x1=x+repair_icon.getBoundingBox().size.width/2+rapair_text.getBoundingBox().size.width/2;
		rapair_text.setPosition(x1,y);
		addChild(rapair_text);
		
		refuel_icon=CCSprite.sprite("menus/refuel_icon.png");
		refuel_icon.setScaleX(gamescreen_scale_x);
		refuel_icon.setScaleY(gamescreen_scale_y);
		refuel_icon.setAnchorPoint(0.5f,0.5f);
		// Steps down by the repair button's height so the refuel pair stacks directly under the
		// repair pair.
		y=y-rapair_text.getBoundingBox().size.height;
		refuel_icon.setPosition(x,y);
		addChild(refuel_icon);
		
		refuel_text=CCSprite.sprite("menus/refuel_button.png");
		refuel_text.setScaleX(gamescreen_scale_x);
		refuel_text.setScaleY(gamescreen_scale_y);
		refuel_text.setAnchorPoint(0.5f,0.5f);
		refuel_text.setPosition(x1,y);
		addChild(refuel_text);
		
		item_background=CCSprite.sprite("menus/item_cost.png");
		item_background.setScaleX(gamescreen_scale_x);
		item_background.setScaleY(gamescreen_scale_y);
		item_background.setAnchorPoint(0.5f,0.5f);
		x=winsize.width/30+item_background.getBoundingBox().size.width/2;
		// Puts the price panel's top edge at the bottom edge of the refuel button, with its left
		// edge a thirtieth of the screen width in like the icons.
		y=y-refuel_text.getBoundingBox().size.height/2-item_background.getBoundingBox().size.height/2;
		item_background.setPosition(x,y);
		addChild(item_background);
		
		// Panel text height is a tenth of the panel height, so a 300 high panel gives 30 high
		// text.
		float lable_height=item_background.getBoundingBox().size.height/10f;
		
		// only used to measure the label height, never added
		CCLabel sample=CCLabel.makeLabel("Item","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		
		// Text margins are a tenth of the panel width inside each side; item names are left
		// anchored at sample_x and costs right anchored at sample_x2, so both columns line up.
		float sample_x=x-item_background.getBoundingBox().size.width/2+item_background.getBoundingBox().size.width/10;
		
		float sample_x2 = x+item_background.getBoundingBox().size.width/2 - item_background.getBoundingBox().size.width/10;
		
		// The first line's center sits a tenth of the panel width plus half a label height below
		// the panel's top edge.
		float sample_y=y+item_background.getBoundingBox().size.height/2-item_background.getBoundingBox().size.width/10-sample.getBoundingBox().size.height/2;
		
		sample=CCLabel.makeLabel("Item:","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		sample.setPosition(sample_x,sample_y);
		addChild(sample);
		
		CCLabel cost=CCLabel.makeLabel("Cost:","corbelb_0.ttf",lable_height);
		cost.setAnchorPoint(1f,.5f);
		cost.setColor(ccColor3B.ccc3(152,18,18));
		cost.setPosition(sample_x2,sample_y);
		addChild(cost);
		
		// Each following line steps down by the height of the Cost label, giving every line the
		// same spacing.
		sample_y=sample_y-cost.getBoundingBox().size.height;
		
		sample=CCLabel.makeLabel("Repair","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		sample.setPosition(sample_x,sample_y);
		addChild(sample);
		
		// The cost texts in this panel are display only. The touch handler deducts 100 for repair,
		// 75 for refuel and 300 for the auxiliary tank; dynamite and nanobots open the full
		// version screen.
		CCLabel sample2=CCLabel.makeLabel("$100","corbelb_0.ttf",lable_height);
		sample2.setAnchorPoint(1f,.5f);
		sample2.setColor(ccColor3B.ccc3(152,18,18));
		sample2.setPosition(sample_x2,sample_y);
		addChild(sample2);
		
		sample_y=sample_y-cost.getBoundingBox().size.height;
		
		sample=CCLabel.makeLabel("Refuel","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		sample.setPosition(sample_x,sample_y);
		addChild(sample);
		
		sample2=CCLabel.makeLabel("$75","corbelb_0.ttf",lable_height);
		sample2.setAnchorPoint(1f,.5f);
		sample2.setColor(ccColor3B.ccc3(152,18,18));
		sample2.setPosition(sample_x2,sample_y);
		addChild(sample2);
		
		sample_y=sample_y-cost.getBoundingBox().size.height;
		
		sample=CCLabel.makeLabel("Dynamite","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		sample.setPosition(sample_x,sample_y);
		addChild(sample);
		
		sample2=CCLabel.makeLabel("$500","corbelb_0.ttf",lable_height);
		sample2.setAnchorPoint(1f,.5f);
		sample2.setColor(ccColor3B.ccc3(152,18,18));
		sample2.setPosition(sample_x2,sample_y);
		addChild(sample2);
		
		sample_y=sample_y-cost.getBoundingBox().size.height;
		sample=CCLabel.makeLabel("Auxiliary Tank","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		sample.setPosition(sample_x,sample_y);
		addChild(sample);
		
		sample2=CCLabel.makeLabel("$300","corbelb_0.ttf",lable_height);
		sample2.setAnchorPoint(1f,.5f);
		sample2.setColor(ccColor3B.ccc3(152,18,18));
		sample2.setPosition(sample_x2,sample_y);
		addChild(sample2);
		
		sample_y=sample_y-cost.getBoundingBox().size.height;
		sample=CCLabel.makeLabel("Nanobots","corbelb_0.ttf",lable_height);
		sample.setAnchorPoint(0f,.5f);
		sample.setColor(ccColor3B.ccc3(152,18,18));
		sample.setPosition(sample_x,sample_y);
		addChild(sample);
		
		sample2=CCLabel.makeLabel("$450","corbelb_0.ttf",lable_height);
		sample2.setAnchorPoint(1f,.5f);
		sample2.setColor(ccColor3B.ccc3(152,18,18));
		sample2.setPosition(sample_x2,sample_y);
		addChild(sample2);
		
		money_slot=CCSprite.sprite("menus/money.png");
		money_slot.setScaleX(gamescreen_scale_x);
		money_slot.setScaleY(gamescreen_scale_y);
		money_slot.setAnchorPoint(0.5f,0.5f);
		float money_x=winsize.width/2;
		// Centers the money slot directly under the purchase banner.
		float money_y=winsize.height-purchase.getBoundingBox().size.height-money_slot.getBoundingBox().size.height/2;
		money_slot.setPosition(money_x,money_y);
		addChild(money_slot);
				
		// Money text is nine tenths of the slot height, so a 40 high slot gives 36 high text.
		lable_height=money_slot.getBoundingBox().size.height-money_slot.getBoundingBox().size.height/10;
		
		// This text stays until setMoneyLable or a purchase writes money_value into it.
		money_lable=CCLabel.makeLabel("$1200","corbelb_0.ttf",lable_height);
		money_lable.setAnchorPoint(0.5f,0.5f);
		money_lable.setColor(ccColor3B.ccc3(250,247,5));
		money_lable.setPosition(money_x,money_y);
		addChild(money_lable);
		
		getcredits=CCSprite.sprite("menus/getcredits.png");
		getcredits.setScaleX(gamescreen_scale_x);
		getcredits.setScaleY(gamescreen_scale_y);
		// The bottom buttons use a left-middle anchor, so each position below is a left edge and
		// each step adds a full width plus the gap.
		getcredits.setAnchorPoint(0,0.5f);
		
		dynamite=CCSprite.sprite("menus/dynamite.png");
		dynamite.setScaleX(gamescreen_scale_x);
		dynamite.setScaleY(gamescreen_scale_y);
		dynamite.setAnchorPoint(0,0.5f);
		
		auxilary_tank=CCSprite.sprite("menus/auxiliary.png");
		auxilary_tank.setScaleX(gamescreen_scale_x);
		auxilary_tank.setScaleY(gamescreen_scale_y);
		auxilary_tank.setAnchorPoint(0,0.5f);
		
		nanoboots=CCSprite.sprite("menus/nanobots.png");
		nanoboots.setScaleX(gamescreen_scale_x);
		nanoboots.setScaleY(gamescreen_scale_y);
		nanoboots.setAnchorPoint(0,0.5f);
		
		// four bottom buttons centered in a row with three gaps between them
		float total_width=getcredits.getBoundingBox().size.width+dynamite.getBoundingBox().size.width+auxilary_tank.getBoundingBox().size.width+nanoboots.getBoundingBox().size.width+(10*gamescreen_scale_x*3);
		
		// Starts the row at the left edge that centers it. Widths 100, 80, 90 and 70 at scale 1
		// total 340, plus 30 of gaps is 370, so on an 800 wide screen the row starts at 215.
		float bottom_x=winsize.width/2-total_width/2;
		
		// Half the auxiliary tank height as the vertical center makes a button of that height rest
		// on the bottom edge.
		float bottom_y=auxilary_tank.getBoundingBox().size.height/2;
		
		getcredits.setPosition(bottom_x,bottom_y);
		addChild(getcredits);
		
		bottom_x=bottom_x+getcredits.getBoundingBox().size.width+(10*gamescreen_scale_x);
		
		dynamite.setPosition(bottom_x,bottom_y);
		addChild(dynamite);
		
		bottom_x=bottom_x+dynamite.getBoundingBox().size.width+(10*gamescreen_scale_x);
		
		auxilary_tank.setPosition(bottom_x,bottom_y);
		addChild(auxilary_tank);
	
		bottom_x=bottom_x+auxilary_tank.getBoundingBox().size.width+(10*gamescreen_scale_x);
		
		nanoboots.setPosition(bottom_x,bottom_y);
		addChild(nanoboots);
		
		// Upgrade rows start at the price panel's right edge, one money slot height below the
		// slot's center.
		float listx=x+item_background.getBoundingBox().size.width/2;
		float listy=money_y-money_slot.getBoundingBox().size.height;
	
		hull=CCSprite.sprite("menus/hull_icon.png");
		hull.setScaleX(gamescreen_scale_x);
		hull.setScaleY(gamescreen_scale_y);
		hull.setAnchorPoint(0.5f,0.5f);
		
		// icon_width is the icon's width and row_pitch is the icon height plus a twentieth. A 60
		// by 80 icon gives 60 and 84. Every row position, label size and line offset below uses
		// these two values.
		float icon_width=hull.getBoundingBox().size.width;
		float row_pitch=hull.getBoundingBox().size.height+hull.getBoundingBox().size.height/20;
		
		// Moves from the row edge to the icon center, so each icon's left edge meets the panel and
		// the first row's top sits at the starting listy.
		listx=listx+icon_width/2;
		listy=listy-row_pitch/2;
		
		hull.setPosition(listx,listy);
		addChild(hull);
		
		hull_line=CCSprite.sprite("menus/devider_line.png");
		hull_line.setScaleX(gamescreen_scale_x);
		hull_line.setScaleY(gamescreen_scale_y);
		float line_height=hull_line.getBoundingBox().size.height;
		
		float lineX=x+item_background.getBoundingBox().size.width/2;
		// Dividers run rightwards from the panel edge, half a row pitch below the icon center,
		// which is the bottom of the row.
		float lineY=listy-row_pitch/2;
		hull_line.setAnchorPoint(0f,0.5f);
		hull_line.setPosition(lineX,lineY);
		addChild(hull_line);
		
		// Name and next level text are five twelfths of the row pitch each, so the two stacked
		// lines take about five sixths of a row; a pitch of 84 gives 35.
		hull_lable=CCLabel.makeLabel(hull_lable_string,"corbel_0.ttf",row_pitch*5/12);
		hull_lable.setAnchorPoint(0.5f,0.5f);
		hull_lable.setColor(ccColor3B.ccc3(255, 255, 255));
		
		hull_next_level=CCLabel.makeLabel(nextLevel,"corbel_0.ttf",row_pitch*5/12);
		hull_next_level.setAnchorPoint(0.5f,0.5f);
		hull_next_level.setColor(ccColor3B.ccc3(255, 255, 255));
		
		// Both labels are centered on one x, half a next level width right of the icon's right
		// edge, so the next level label starts at the icon. The name sits above the row center and
		// next level below it.
		x1=listx+hull.getBoundingBox().size.width/2+hull_next_level.getBoundingBox().size.width/2;
		float x2=x1;
		float y1=listy+hull_lable.getBoundingBox().size.height/2;
		float y2=listy-hull_lable.getBoundingBox().size.height/2;
		
		hull_lable.setPosition(x1,y1);
		hull_next_level.setPosition(x2, y2);
		
		addChild(hull_lable);
		addChild(hull_next_level);
		
		// Fills the row from the saved level. The touch handler reads the level again on each tap
		// rather than keeping it in a field.
		int hull_level=DataSotre.createDataStore().get_hull_level(CCDirector.sharedDirector().getActivity());
		
		hull_plus=CCSprite.sprite("menus/plusbutton.png");
		hull_plus.setScaleX(gamescreen_scale_x);
		hull_plus.setScaleY(gamescreen_scale_y);
		hull_plus.setAnchorPoint(0.5f,0.5f);
		
		// The plus button's center is one button width from the right edge, which leaves half a
		// width of margin.
		hull_plus.setPosition(winsize.width-hull_plus.getBoundingBox().size.width,listy);
		addChild(hull_plus);
		
		// sized with a wide placeholder so every price column lines up
		hull_price_lable=CCLabel.makeLabel("$0000000","corbel_0.ttf",row_pitch/2);
		hull_price_lable.setAnchorPoint(0.5f,0.5f);
		hull_price_lable.setColor(ccColor3B.ccc3(92, 55, 54));
		
		float label_width=hull_price_lable.getBoundingBox().size.width;
		// The price column's right edge meets the plus button's left edge. With width 800, a 40
		// wide button and a 100 wide placeholder, price_x is 800-40-20-50 = 690.
		float price_x=winsize.width-hull_plus.getBoundingBox().size.width-hull_plus.getBoundingBox().size.width/2-label_width/2;
		
		hull_price_lable.setString(hull_price);
		hull_price_lable.setPosition(price_x, listy);
		addChild(hull_price_lable);
		
		// Measured after the hull price text is set, so descriptions end one price label width
		// left of the price center. Every later row reuses price_x and discription_x, so the
		// columns align.
		float discription_x=price_x-hull_price_lable.getBoundingBox().size.width;
		
		// Descriptions are right anchored at discription_x; the upper line holds the current level
		// and the lower line the next level once the table check below runs.
		hull_discription_lb1=CCLabel.makeLabel("Iron,100 health","corbel_0.ttf",row_pitch*5/12);
		hull_discription_lb1.setAnchorPoint(1f,0.5f);
		hull_discription_lb1.setColor(ccColor3B.ccc3(255, 255, 255));
		
		hull_discription_lb1.setPosition(discription_x,y1);
		addChild(hull_discription_lb1);
		
		hull_discription_lb2=CCLabel.makeLabel("Still,150 health","corbel_0.ttf",row_pitch*5/12);
		hull_discription_lb2.setAnchorPoint(1f,0.5f);
		hull_discription_lb2.setColor(ccColor3B.ccc3(255, 255, 255));
		
		hull_discription_lb2.setPosition(discription_x,y2);
		addChild(hull_discription_lb2);
		
		// Takes the next level's price and the current and next descriptions only when a next
		// level exists; at the last level the texts set above stay. Level 0 with price.length 3
		// shows price[1] and descriptions 0 and 1.
		if(hull_level< Hull.price.length-1){
		hull_price_lable.setString("$"+Hull.price[hull_level+1]);
		hull_discription_lb1.setString(Hull.description[hull_level]);
		hull_discription_lb2.setString(Hull.description[hull_level+1]);
		}
		
		coolent=CCSprite.sprite("menus/coolant_icon.png");
		coolent.setScaleX(gamescreen_scale_x);
		coolent.setScaleY(gamescreen_scale_y);
		coolent.setAnchorPoint(0.5f,0.5f);
		
		// Each row steps down by one pitch plus the divider height, so a row starts just below the
		// previous row's divider.
		listy=listy-row_pitch-line_height;
		coolent.setPosition(listx,listy);
		addChild(coolent);
		
		coolent_line=CCSprite.sprite("menus/devider_line.png");
		coolent_line.setScaleX(gamescreen_scale_x);
		coolent_line.setScaleY(gamescreen_scale_y);
		lineX=x+item_background.getBoundingBox().size.width/2;
		lineY=listy-row_pitch/2;
		coolent_line.setAnchorPoint(0f,0.5f);
		coolent_line.setPosition(lineX, lineY);
		addChild(coolent_line);
		
		coolent_lable=CCLabel.makeLabel(coolent_lable_string,"corbel_0.ttf",row_pitch*5/12);
		coolent_lable.setAnchorPoint(0.5f,0.5f);
		coolent_lable.setColor(ccColor3B.ccc3(255, 255, 255));
		
		coolent_next_level=CCLabel.makeLabel(nextLevel,"corbel_0.ttf",row_pitch*5/12);
		coolent_next_level.setAnchorPoint(0.5f,0.5f);
		coolent_next_level.setColor(ccColor3B.ccc3(255, 255, 255));
		
		// Horizontal placement reuses the hull icon and hull next level widths, so all rows share
		// one name column.
		x1=listx+hull.getBoundingBox().size.width/2+hull_next_level.getBoundingBox().size.width/2;
		x2=x1;
		y1=listy+coolent_lable.getBoundingBox().size.height/2;
		y2=listy-coolent_next_level.getBoundingBox().size.height/2;
		
		coolent_lable.setPosition(x1,y1);
		coolent_next_level.setPosition(x2, y2);
		
		addChild(coolent_lable);
		addChild(coolent_next_level);
		
		int coolent_level=DataSotre.createDataStore().get_coolent_level(CCDirector.sharedDirector().getActivity());
		
		coolent_plus=CCSprite.sprite("menus/plusbutton.png");
		coolent_plus.setScaleX(gamescreen_scale_x);
		coolent_plus.setScaleY(gamescreen_scale_y);
		coolent_plus.setAnchorPoint(0.5f,0.5f);
		
		coolent_plus.setPosition(winsize.width-coolent_plus.getBoundingBox().size.width, listy);
		addChild(coolent_plus);
		
		coolent_price_lable=CCLabel.makeLabel(coolent_price,"corbel_0.ttf",row_pitch/2);
		coolent_price_lable.setAnchorPoint(0.5f,0.5f);
		coolent_price_lable.setColor(ccColor3B.ccc3(92, 55, 54));
		
		coolent_price_lable.setPosition(price_x, listy);
		addChild(coolent_price_lable);
		
		coolent_discription_lb1=CCLabel.makeLabel("Water cooled,300 F","corbel_0.ttf",row_pitch*5/12);
		coolent_discription_lb1.setAnchorPoint(1f,0.5f);
		coolent_discription_lb1.setColor(ccColor3B.ccc3(255, 255, 255));
		coolent_discription_lb1.setPosition(discription_x,y1);
		addChild(coolent_discription_lb1);
		
		coolent_discription_lb2=CCLabel.makeLabel("Daul tan,400 F","corbel_0.ttf",row_pitch*5/12);
		coolent_discription_lb2.setAnchorPoint(1f,0.5f);
		coolent_discription_lb2.setColor(ccColor3B.ccc3(255, 255, 255));
		
		coolent_discription_lb2.setPosition(discription_x,y2);
		addChild(coolent_discription_lb2);
		
		if(coolent_level< Coolent.price.length-1){
			coolent_price_lable.setString("$"+Coolent.price[coolent_level+1]);
		coolent_discription_lb1.setString(Coolent.description[coolent_level]);
		coolent_discription_lb2.setString(Coolent.description[coolent_level+1]);
		}
		
		drill=CCSprite.sprite("menus/drill_icon.png");
		drill.setScaleX(gamescreen_scale_x);
		drill.setScaleY(gamescreen_scale_y);
		drill.setAnchorPoint(0.5f,0.5f);
		
		listy=listy-row_pitch-line_height;
		drill.setPosition(listx,listy);
		addChild(drill);
		
		drill_line=CCSprite.sprite("menus/devider_line.png");
		drill_line.setScaleX(gamescreen_scale_x);
		drill_line.setScaleY(gamescreen_scale_y);
		lineX=x+item_background.getBoundingBox().size.width/2;
		lineY=listy-row_pitch/2;
		drill_line.setAnchorPoint(0f,0.5f);
		drill_line.setPosition(lineX, lineY);
		addChild(drill_line);
		
		drill_lable=CCLabel.makeLabel(drill_lable_string,"corbel_0.ttf",row_pitch*5/12);
		drill_lable.setAnchorPoint(0.5f,0.5f);
		drill_lable.setColor(ccColor3B.ccc3(255, 255, 255));
		
		drill_next_level=CCLabel.makeLabel(nextLevel,"corbel_0.ttf",row_pitch*5/12);
		drill_next_level.setAnchorPoint(0.5f,0.5f);
		drill_next_level.setColor(ccColor3B.ccc3(255, 255, 255));
		
		x1=listx+hull.getBoundingBox().size.width/2+drill_next_level.getBoundingBox().size.width/2;
		x2=x1;
		y1=listy+drill_lable.getBoundingBox().size.height/2;
		y2=listy-drill_next_level.getBoundingBox().size.height/2;
		
		drill_lable.setPosition(x1,y1);
		drill_next_level.setPosition(x2, y2);
		
		addChild(drill_lable);
		addChild(drill_next_level);
		
		int drill_level=DataSotre.createDataStore().get_drill_level(CCDirector.sharedDirector().getActivity());
		
		drill_plus=CCSprite.sprite("menus/plusbutton.png");
		drill_plus.setScaleX(gamescreen_scale_x);
		drill_plus.setScaleY(gamescreen_scale_y);
		drill_plus.setAnchorPoint(0.5f,0.5f);
		
		// This and the later plus buttons are positioned with hull_plus's width, so all plus
		// buttons share one column.
		drill_plus.setPosition(winsize.width-hull_plus.getBoundingBox().size.width, listy);
		addChild(drill_plus);
		
		drill_price_lable=CCLabel.makeLabel(drill_price,"corbel_0.ttf",row_pitch/2);
		drill_price_lable.setAnchorPoint(0.5f,0.5f);
		drill_price_lable.setColor(ccColor3B.ccc3(92, 55, 54));
		
		drill_price_lable.setPosition(price_x, listy);
		addChild(drill_price_lable);
		
		drill_discription_lb1=CCLabel.makeLabel("Carben steel,4ft/s","corbel_0.ttf",row_pitch*5/12);
		drill_discription_lb1.setAnchorPoint(1f,0.5f);
		drill_discription_lb1.setColor(ccColor3B.ccc3(255, 255, 255));
		drill_discription_lb1.setPosition(discription_x,y1);
		addChild(drill_discription_lb1);
		
		drill_discription_lb2=CCLabel.makeLabel("Titanium,5ft/s","corbel_0.ttf",row_pitch*5/12);
		drill_discription_lb2.setAnchorPoint(1f,0.5f);
		drill_discription_lb2.setColor(ccColor3B.ccc3(255, 255, 255));
		
		drill_discription_lb2.setPosition(discription_x,y2);
		addChild(drill_discription_lb2);
		
		if(drill_level< Drill.price.length-1){
			drill_price_lable.setString("$"+Drill.price[drill_level+1]);
		drill_discription_lb1.setString(Drill.description[drill_level]);
		drill_discription_lb2.setString(Drill.description[drill_level+1]);
		}
		
		fueltank=CCSprite.sprite("menus/fuel_ icon.png");
		fueltank.setScaleX(gamescreen_scale_x);
		fueltank.setScaleY(gamescreen_scale_y);
		fueltank.setAnchorPoint(0.5f,0.5f);
		
		listy=listy-row_pitch-line_height;
		fueltank.setPosition(listx,listy);
		addChild(fueltank);
		
		fueltank_line=CCSprite.sprite("menus/devider_line.png");
		fueltank_line.setScaleX(gamescreen_scale_x);
		fueltank_line.setScaleY(gamescreen_scale_y);
		lineX=x+item_background.getBoundingBox().size.width/2;
		lineY=listy-row_pitch/2;
		fueltank_line.setAnchorPoint(0f,0.5f);
		fueltank_line.setPosition(lineX, lineY);
		addChild(fueltank_line);
		
		fueltank_lable=CCLabel.makeLabel(fueltank_lable_string,"corbel_0.ttf",row_pitch*5/12);
		fueltank_lable.setAnchorPoint(0.5f,0.5f);
		fueltank_lable.setColor(ccColor3B.ccc3(255, 255, 255));
		
		fueltank_next_level=CCLabel.makeLabel(nextLevel,"corbel_0.ttf",row_pitch*5/12);
		fueltank_next_level.setAnchorPoint(0.5f,0.5f);
		fueltank_next_level.setColor(ccColor3B.ccc3(255, 255, 255));
		
		x1=listx+hull.getBoundingBox().size.width/2+fueltank_next_level.getBoundingBox().size.width/2;
		x2=x1;
		y1=listy+fueltank_lable.getBoundingBox().size.height/2;
		y2=listy-fueltank_next_level.getBoundingBox().size.height/2;
		
		fueltank_lable.setPosition(x1,y1);
		fueltank_next_level.setPosition(x2, y2);
		
		addChild(fueltank_lable);
		addChild(fueltank_next_level);
		
		int fuel_level=DataSotre.createDataStore().get_fuel_level(CCDirector.sharedDirector().getActivity());
		
		// the fuel row gets its upgrade controls only while a next level exists
		if(fuel_level<(Fuel.capcity.length-1)){
		fueltank_plus=CCSprite.sprite("menus/plusbutton.png");
		fueltank_plus.setScaleX(gamescreen_scale_x);
		fueltank_plus.setScaleY(gamescreen_scale_y);
		fueltank_plus.setAnchorPoint(0.5f,0.5f);
		
		fueltank_plus.setPosition(winsize.width-hull_plus.getBoundingBox().size.width, listy);
		addChild(fueltank_plus);
		
		// Unlike the other rows, the fuel labels are created straight from the tables.
		// fuel_level+1 is at most capcity.length-1 inside this block, and at the top level all
		// four fuel controls stay null.
		fueltank_price_lable=CCLabel.makeLabel("$"+Fuel.price[fuel_level+1],"corbel_0.ttf",row_pitch/2);
		fueltank_price_lable.setAnchorPoint(0.5f,0.5f);
		fueltank_price_lable.setColor(ccColor3B.ccc3(92, 55, 54));
		
		fueltank_price_lable.setPosition(price_x, listy);
		addChild(fueltank_price_lable);
		
		fueltank_discription_lb1=CCLabel.makeLabel(Fuel.description[fuel_level],"corbel_0.ttf",row_pitch*5/12);
		fueltank_discription_lb1.setAnchorPoint(1f,0.5f);
		fueltank_discription_lb1.setColor(ccColor3B.ccc3(255, 255, 255));
		fueltank_discription_lb1.setPosition(discription_x,y1);
		addChild(fueltank_discription_lb1);
		
		fueltank_discription_lb2=CCLabel.makeLabel(Fuel.description[fuel_level+1],"corbel_0.ttf",row_pitch*5/12);
		fueltank_discription_lb2.setAnchorPoint(1f,0.5f);
		fueltank_discription_lb2.setColor(ccColor3B.ccc3(255, 255, 255));
		
		fueltank_discription_lb2.setPosition(discription_x,y2);
		addChild(fueltank_discription_lb2);
		
		}
		
		cargo=CCSprite.sprite("menus/cargo_icon.png");
		cargo.setScaleX(gamescreen_scale_x);
		cargo.setScaleY(gamescreen_scale_y);
		cargo.setAnchorPoint(0.5f,0.5f);
		
		listy=listy-row_pitch-line_height;
		cargo.setPosition(listx,listy);
		addChild(cargo);
		
		cargo_line=CCSprite.sprite("menus/devider_line.png");
		cargo_line.setScaleX(gamescreen_scale_x);
		cargo_line.setScaleY(gamescreen_scale_y);
		lineX=x+item_background.getBoundingBox().size.width/2;
		lineY=listy-row_pitch/2;
		cargo_line.setAnchorPoint(0f,0.5f);
		cargo_line.setPosition(lineX, lineY);
		addChild(cargo_line);
		
		cargo_lable=CCLabel.makeLabel(cargo_lable_string,"corbel_0.ttf",row_pitch*5/12);
		cargo_lable.setAnchorPoint(0.5f,0.5f);
		cargo_lable.setColor(ccColor3B.ccc3(255, 255, 255));
		
		cargo_next_level=CCLabel.makeLabel(nextLevel,"corbel_0.ttf",row_pitch*5/12);
		cargo_next_level.setAnchorPoint(0.5f,0.5f);
		cargo_next_level.setColor(ccColor3B.ccc3(255, 255, 255));
		
		x1=listx+hull.getBoundingBox().size.width/2+cargo_next_level.getBoundingBox().size.width/2;
		x2=x1;
		y1=listy+cargo_lable.getBoundingBox().size.height/2;
		y2=listy-cargo_next_level.getBoundingBox().size.height/2;
		
		cargo_lable.setPosition(x1,y1);
		cargo_next_level.setPosition(x2, y2);
		
		addChild(cargo_lable);
		addChild(cargo_next_level);
		
		int cargolevel=DataSotre.createDataStore().get_cargo_level(CCDirector.sharedDirector().getActivity());
		
		cargo_plus=CCSprite.sprite("menus/plusbutton.png");
		cargo_plus.setScaleX(gamescreen_scale_x);
		cargo_plus.setScaleY(gamescreen_scale_y);
		cargo_plus.setAnchorPoint(0.5f,0.5f);
		
		cargo_plus.setPosition(winsize.width-hull_plus.getBoundingBox().size.width, listy);
		addChild(cargo_plus);
		
		cargo_price_lable=CCLabel.makeLabel(cargo_price,"corbel_0.ttf",row_pitch/2);
		cargo_price_lable.setAnchorPoint(0.5f,0.5f);
		cargo_price_lable.setColor(ccColor3B.ccc3(92, 55, 54));
		
		cargo_price_lable.setPosition(price_x, listy);
		addChild(cargo_price_lable);
		
		cargo_discription_lb1=CCLabel.makeLabel("Tiny,4 slots","corbel_0.ttf",row_pitch*5/12);
		cargo_discription_lb1.setAnchorPoint(1f,0.5f);
		cargo_discription_lb1.setColor(ccColor3B.ccc3(255, 255, 255));
		cargo_discription_lb1.setPosition(discription_x,y1);
		addChild(cargo_discription_lb1);
		
		cargo_discription_lb2=CCLabel.makeLabel("Small,4 slots","corbel_0.ttf",row_pitch*5/12);
		cargo_discription_lb2.setAnchorPoint(1f,0.5f);
		cargo_discription_lb2.setColor(ccColor3B.ccc3(255, 255, 255));
		
		cargo_discription_lb2.setPosition(discription_x,y2);
		addChild(cargo_discription_lb2);
		
		if(cargolevel< Cargo.price.length-1){
			cargo_price_lable.setString("$"+Cargo.price[cargolevel+1]);
		cargo_discription_lb1.setString(Cargo.description[cargolevel]);
		cargo_discription_lb2.setString(Cargo.description[cargolevel+1]);
		}
		
	}
	
	/**
	 * Runs when the layer enters the running scene. It starts the background track with looping on
	 * and asks the host activity for an interstitial ad; the activity must be a GameHolder or the
	 * cast throws.
	 */
	@Override
	public void onEnter(){
	
		super.onEnter();
		
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.background, true);
		
		GameHolder holder=(GameHolder)CCDirector.sharedDirector().getActivity();
			holder.sendInterstialAdMessage();
	}
	
	@Override
	public void onExit(){
		
		SoundEngine.sharedEngine().pauseSound();
		GameHolder holder=(GameHolder)CCDirector.sharedDirector().getActivity();
			holder.sendInterCloseMessage();

		super.onExit();
		
	}

	/**
	 * Effect for taps that do not spend money.
	 */
	public void playButtonsound(){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buttonpress);	
	}
	
	/**
	 * Effect for taps on purchases and on the paid items that open the full version screen.
	 */
	public void playMoneysound(){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buycell);	
	}
	
	public void addGameSaved(){
		
		// The null check keeps a second save tap from stacking another popup. While it is open
		// ccTouchesBegan returns early, so only its ok button responds.
		if(gamesaved==null){
			
		gamesaved=CCSprite.sprite("menus/gamesaved.png");
		gamesaved.setScaleX(gamescreen_scale_x);
		gamesaved.setScaleY(gamescreen_scale_y);
		gamesaved.setAnchorPoint(0.5f,0.5f);
		
		float x=winsize.width/2;
		float y=winsize.height/2;
		
		gamesaved.setPosition(x,y);
		addChild(gamesaved);
		
		// start from the popup's top-left corner
		 x=winsize.width/2-gamesaved.getBoundingBox().size.width/2;
		 y=winsize.height/2+gamesaved.getBoundingBox().size.height/2;
		
		// With scale 1.5 and a 600 by 400 popup centered on a 1280 by 720 display, the corner is
		// (340, 560) and the ok button lands at (670, 311).
		x=x+(game_ok_x*gamescreen_scale_x);
		y=y-(game_ok_y*gamescreen_scale_y);
		
		gamesaved_ok=CCSprite.sprite("menus/gamesavedok.png");
		gamesaved_ok.setScaleX(gamescreen_scale_x);
		gamesaved_ok.setScaleY(gamescreen_scale_y);
		gamesaved_ok.setAnchorPoint(0.5f,0.5f);
		
		gamesaved_ok.setPosition(x,y);
		
		addChild(gamesaved_ok);
		
		}
		
	}
	
	public void removeGameSaved(){
		
		// Passing true asks cocos2d to clean up the node's actions and scheduled callbacks as it
		// is removed.
		removeChild(gamesaved,true);
		
		removeChild(gamesaved_ok,true);
		// Nulling both fields reopens the rest of the screen to touches, because ccTouchesBegan
		// tests gamesaved for null.
		gamesaved=null;
		gamesaved_ok=null;
		
	}
	
	public void addFullVersionScreen(){
		
		// While this screen exists, ccTouchesBegan sends every tap to its close button and ignores
		// the rest of the layer.
		buyfullversion=CCSprite.sprite("menus/buy_full_version.png");	
		
		float width=buyfullversion.getContentSize().width;
		float height=buyfullversion.getContentSize().height;
		
		// stretch the screen to fill the display
		float scalex=winsize.width/width;
		// The image is stretched to the display on each axis separately; a 960 by 640 image on a
		// 1280 by 720 display gives scalex 1.333 and scaley 1.125.
		float scaley=winsize.height/height;
		
		buyfullversion.setScaleX(scalex);
		buyfullversion.setScaleY(scaley);
		buyfullversion.setPosition(winsize.width/2,winsize.height/2);
		addChild(buyfullversion);
		
		// The close button's position is given in the image's own pixels, from the left and from
		// the top, and scaled like the image.
		float x=815*scalex;
		float y=winsize.height-35*scaley;
		
		buyfullversion_close=CCSprite.sprite("menus/close_button.png");
		buyfullversion_close.setScaleX(scalex);
		// Using scalex on both axes keeps the close button's shape while the backdrop may stretch
		// unevenly.
		buyfullversion_close.setScaleY(scalex);
		buyfullversion_close.setPosition(x,y);
		addChild(buyfullversion_close);
		
	}
	
	public void removeFullVersionScreen(){
		
		removeChild(buyfullversion,true);
		removeChild(buyfullversion_close,true);
		
		// Nulling the fields hands touch handling back to the normal buttons, since ccTouchesBegan
		// tests buyfullversion for null.
		buyfullversion=null;
		buyfullversion_close=null;
		
	}
	
	@Override
	public boolean ccTouchesBegan (MotionEvent event) {
		
		Log.d(GamePlayScreen.TAG,"MenuLayer :ccTouchesBegan :");
		
		// Android touch coordinates have a top-left origin; convertToGL flips them to the
		// bottom-left origin used by the bounding boxes.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
		
		// an open popup takes all touches
		if(gamesaved!=null){
			Log.d(GamePlayScreen.TAG,"gamesaved!=null");
			if(CGRect.containsPoint(gamesaved_ok.getBoundingBox(), location)){
				
				Log.d(GamePlayScreen.TAG,"gamesaved_ok.getBoundingBox()");
				
				playButtonsound();
				removeGameSaved();
				
			}
			// Taps outside the ok button are swallowed so nothing under the popup reacts.
			return true;
		}
		
		if(buyfullversion!=null){
			
			if(CGRect.containsPoint(buyfullversion_close.getBoundingBox(), location)){
				playButtonsound();
				removeFullVersionScreen();
			}
			
			return true;
		}
		
		if(CGRect.containsPoint(close.getBoundingBox(), location)){
			playButtonsound();
			// Hands the current money back in arg1 so the receiver gets the amount after any
			// purchases made here.
			Message message = Message.obtain(handler, MENU_ID.CLOSE_ID);
			message.arg1=money_value;
			message.sendToTarget();
			
		}else if(CGRect.containsPoint(savebutton.getBoundingBox(), location)){
			playButtonsound();
			// Saving itself is not done here; this branch only shows the game saved popup.
			addGameSaved();
			
		}else if(CGRect.containsPoint(rapair_text.getBoundingBox(), location) && isrepair_purchase_done==false){
			
			// Below 100 nothing changes and the flag stays false, so the player can try again
			// later; with 250 the repair leaves 150.
			if(money_value>=100){
			playMoneysound();	
			isrepair_purchase_done=true;
			money_value=money_value-100;
			money_lable.setString("$"+money_value);
			
			Message.obtain(handler, MENU_ID.REPAIRE_ID).sendToTarget();
			}
			
		}else if(CGRect.containsPoint(refuel_text.getBoundingBox(), location) && isrefuel_purchase_done==false ){
			
			// Same pattern as repair at 75: with 80 the refuel leaves 5, with 70 nothing changes.
			if(money_value>=75){
				playMoneysound();	
			isrefuel_purchase_done=true;
			money_value=money_value-75;
			money_lable.setString("$"+money_value);
			
			Message.obtain(handler, MENU_ID.REFUEL_ID).sendToTarget();
			
			}
			
		}else if(CGRect.containsPoint(dynamite.getBoundingBox(), location)){
			
			// Dynamite is not sold here; the tap plays the money sound and opens the full version
			// screen.
			playMoneysound();	
			addFullVersionScreen();
			
		}
		
		else if(CGRect.containsPoint(auxilary_tank.getBoundingBox(), location) && is_auxilary_tank_purchased==false ){
						
			// With 300 or more the tank is bought once, the money drops by 300 and the handler is
			// told to place the tank.
			if(money_value >=300)
			{
				
				playMoneysound();	
				is_auxilary_tank_purchased=true;
				money_value=money_value-300;
				money_lable.setString("$"+money_value);
				Message.obtain(handler, MENU_ID.PLACE_AUXILARY_TANK).sendToTarget();
			}
			
		}else if(CGRect.containsPoint(nanoboots.getBoundingBox(), location)){
			playMoneysound();
			addFullVersionScreen();
		}
		
		else if(CGRect.containsPoint(getcredits.getBoundingBox(), location)) {
			playButtonsound();
			// Like close, passes the current money in arg1.
			Message message = Message.obtain(handler, MENU_ID.OPEN_GET_CREDITS);
			message.arg1=money_value;
			message.sendToTarget();
		}
		
		// upgrade buttons: past the last free level the full version screen is shown
		if(fueltank_plus!=null){
		
		if(CGRect.containsPoint(fueltank_plus.getBoundingBox(), location)){
			
			// Reads the saved level on each tap, which keeps it in step with save_fuel_level below
			// and with earlier visits to the menu.
			int fuel_level=DataSotre.createDataStore().get_fuel_level(CCDirector.sharedDirector().getActivity());
			
			// Level 0 up to capcity.length-1 exists, but a tap never buys the top level. With
			// capcity.length 4, a tap at level 1 buys level 2 and shows price[3]. A tap at level 2
			// opens the full version screen instead. The bound also keeps fuel_level+1 a valid
			// index into price and description after the increment, as long as those arrays are at
			// least as long as capcity.
			if(fuel_level<(Fuel.capcity.length-2)){
				
				fuel_level++;
				
				// Money is checked against the price of the level being bought. Without enough
				// money nothing is saved and the labels stay; the increment above was only to a
				// local variable.
				if(money_value>=Fuel.price[fuel_level]){
				playMoneysound();
				
				money_value=money_value-Fuel.price[fuel_level];
				money_lable.setString("$"+money_value);
				
				DataSotre.createDataStore().save_fuel_level(CCDirector.sharedDirector().getActivity(), fuel_level);
				
				fueltank_price_lable.setString("$"+Fuel.price[fuel_level+1]);
				fueltank_discription_lb1.setString(Fuel.description[fuel_level]);
				fueltank_discription_lb2.setString(Fuel.description[fuel_level+1]);
				
				}
			
			}
			else{
				addFullVersionScreen();
			}
			
			// Sent after every tap on this button, whether the upgrade was bought, refused for
			// lack of money, or replaced by the full version screen.
			Message.obtain(handler, MENU_ID.FUEL_PURCHASE).sendToTarget();
			
		}
		
		}
		
		// The hull, cargo, coolant and drill plus buttons are always created by the constructor,
		// so these null checks always pass; each branch follows the fuel pattern with its own
		// tables and save method.
		if(hull_plus!=null){
		if(CGRect.containsPoint(hull_plus.getBoundingBox(), location)){
			
			int hull_level=DataSotre.createDataStore().get_hull_level(CCDirector.sharedDirector().getActivity());
			
			// Same rule as the fuel row: the top level is never bought here, and hull_level+1 must
			// still index price and description after the increment.
			if(hull_level <(Hull.capcity.length-2))
			{
				
				hull_level++;
			// hull_level now holds the level being bought, so the price compared and deducted is
			// Hull.price of that level.
			if(money_value>=Hull.price[hull_level]){
				playMoneysound();	
				
				money_value=money_value-Hull.price[hull_level];
				money_lable.setString("$"+money_value);
				
				DataSotre.createDataStore().save_hull_level(CCDirector.sharedDirector().getActivity(), hull_level);
				
				hull_price_lable.setString("$"+Hull.price[hull_level+1]);
				hull_discription_lb1.setString(Hull.description[hull_level]);
				hull_discription_lb2.setString(Hull.description[hull_level+1]);
	
			}}
			else
			{
				addFullVersionScreen();
			}
			
			// Like the fuel message, sent on every tap of this button whatever the outcome.
			Message.obtain(handler, MENU_ID.HULL_PURCHASE).sendToTarget();
			
		}
			
		}
		
		if(cargo_plus!=null){
			
			if(CGRect.containsPoint(cargo_plus.getBoundingBox(), location)){
				
				int cargo_level=DataSotre.createDataStore().get_cargo_level(CCDirector.sharedDirector().getActivity());
				
				// With a Cargo.capcity of length 5, levels 0 to 2 can be upgraded here and a tap
				// at level 3 opens the full version screen.
				if(cargo_level<(Cargo.capcity.length-2))
				{
					cargo_level++;
					
				if(money_value>=Cargo.price[cargo_level]){
				playMoneysound();
				
				money_value=money_value-Cargo.price[cargo_level];
				money_lable.setString("$"+money_value);
				
				DataSotre.createDataStore().save_cargo_level(CCDirector.sharedDirector().getActivity(), cargo_level);
				
				cargo_price_lable.setString("$"+Cargo.price[cargo_level+1]);
				cargo_discription_lb1.setString(Cargo.description[cargo_level]);
				cargo_discription_lb2.setString(Cargo.description[cargo_level+1]);
	
			}
				}
				else{
					addFullVersionScreen();
				}
				
				// Sent on every tap of the cargo plus button, bought or not.
				Message.obtain(handler, MENU_ID.CARGO_PURCHASE).sendToTarget();
				
			}
			
		}
		
		if(coolent_plus!=null){
			
			if(CGRect.containsPoint(coolent_plus.getBoundingBox(), location)){
				
				int coolent_level=DataSotre.createDataStore().get_coolent_level(CCDirector.sharedDirector().getActivity());
				
				// Same bound as the other rows: the top coolant level is never bought here, and
				// the level one past the new one must exist in price and description.
				if(coolent_level< (Coolent.capcity.length-2))
				{
					coolent_level++;
				
				if(money_value>=Coolent.price[coolent_level]){
					playMoneysound();
				
				money_value=money_value-Coolent.price[coolent_level];
				money_lable.setString("$"+money_value);
				
				DataSotre.createDataStore().save_coolent_level(CCDirector.sharedDirector().getActivity(), coolent_level);
				
				coolent_price_lable.setString("$"+Coolent.price[coolent_level+1]);
				coolent_discription_lb1.setString(Coolent.description[coolent_level]);
				coolent_discription_lb2.setString(Coolent.description[coolent_level+1]);
	
			}
				
				}
				else{
					addFullVersionScreen();
				}
				
				// Sent on every tap of the coolant plus button, bought or not.
				Message.obtain(handler, MENU_ID.COOLENT_PURCHASE).sendToTarget();
				
			}
			
		}
		
		if(drill_plus!=null){
			
			if(CGRect.containsPoint(drill_plus.getBoundingBox(), location)){			
			
				int drill_level=DataSotre.createDataStore().get_drill_level(CCDirector.sharedDirector().getActivity());
				
				// Same bound and steps as the other rows, using the drill tables and
				// save_drill_level.
				if(drill_level<(Drill.capcity.length-2)){
					drill_level++;
			
				if(money_value>=Drill.price[drill_level]){
					playMoneysound();	
				
				money_value=money_value-Drill.price[drill_level];
				money_lable.setString("$"+money_value);
				
				DataSotre.createDataStore().save_drill_level(CCDirector.sharedDirector().getActivity(), drill_level);
				
				drill_price_lable.setString("$"+Drill.price[drill_level+1]);
				drill_discription_lb1.setString(Drill.description[drill_level]);
				drill_discription_lb2.setString(Drill.description[drill_level+1]);
	
			}	
				}
				else{
					addFullVersionScreen();
				}
				
				// Sent on every tap of the drill plus button, bought or not.
				Message.obtain(handler, MENU_ID.DRILL_PURCHASE).sendToTarget();
				
			}
			
			}
	
		// Every path reports the touch as handled.
		return true;
	}
	
	/**
	 * Sets the money this layer spends and displays; until it is called money_value is 0 and every
	 * purchase check fails. A value of 1200 shows as $1200.
	 */
	public void setMoneyLable(int value){
		
		money_value=value;
		money_lable.setString("$"+value);
	
	}

}

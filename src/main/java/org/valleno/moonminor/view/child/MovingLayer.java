/*
 * Builds and runs a scrolling mining field: it scales a background, lays randomly spaced minerals
 * on a grid taken from CellData, and places a landing pad and spaceship on the surface line. Drill
 * calls (down, left, right) grow a tunnel rectangle on a separate DrillLayer and then call
 * foundMinral, which maps the drill point back to a grid cell, reports the mineral to
 * MenuContoller and removes it. Floating labels and thrown stones run action sequences that call
 * movepoints and then fadeout by name, which removes the node. The per-direction trackers and
 * current_sprite decide whether a drill call extends the current tunnel segment or starts a new
 * one.
 */
package org.valleno.moonminor.view.child;

import com.valleno.moonminor.model.Minrel;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCBezierBy;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.valleno.moonminor.view.CellData;
import org.valleno.moonminor.view.MenuContoller;

public class MovingLayer extends CCLayer
{
	/**
	 * Starts as a scaled offset of 21 units; the constructor overwrites it with the surface y that
	 * minerals and drilling measure from.
	 */
	private float minor_height = 21f;
	private CCSprite space_ship = null;
	private CCSprite landing_pad = null;
	/**
	 * Unscaled gap between the surface line and the pad's bottom edge.
	 */
	float landing_gap = 5;
	/**
	 * Unscaled ship offset: x from the pad's left edge, y down from the pad's top edge.
	 */
	float[] space_ship_pos = {38f,20f};
	float gamescreen_scale_x =0;
	DrillLayer drilllayer = null;


	/**
	 * Indexed [row][column]; a cell is null when no mineral was placed there or it has already
	 * been collected.
	 */
	Minrel [][] minral_data = null;

	/*
	 * Stone images path
	 */
	public String[] stone_path = {
			"stones/stone1.png",
			"stones/stone2.png",
			"stones/stone3.png",
			"stones/stone4.png",
			"stones/stone5.png",
			"stones/stone6.png",
			"stones/stone7.png",
			"stones/stone8.png",
			"stones/stone9.png",
			"stone10.png"};

	/*
	 * Drill point path
	 */
	public String[] drillpoint_down_path = {
			"drill/drill_shape_down1.png",
			"drill/drill_shape_down2.png",
			"drill/drill_shape_down3.png" };

	/**
	 * Only indices 0 and 1 of each drill image set are picked, because each pick is
	 * random.nextInt(2).
	 */
	public String[] drillpoint_left_path = {
			"drill/drill_shape_left1.png",
			"drill/drill_shape_left2.png",
			"drill/drill_shape_left3.png"};

	public String[] drillpoint_right_path = {
			"drill/drill_shape_right1.png",
			"drill/drill_shape_right2.png",
			"drill/drill_shape_right3.png"};

	/*
	 * Texture for drill point
	 */
	CCTexture2D[] drillpoint_down_path_texture = new CCTexture2D[3];
	/**
	 * Filled from the texture cache in the constructor so that extending a segment can swap
	 * textures with setTexture.
	 */
	CCTexture2D[] drillpoint_left_path_texture = new CCTexture2D[3];
	CCTexture2D[] drillpoint_right_path_texture = new CCTexture2D[3];

	/*
	 * Drill count fo add stones
	 */
	public int driller_count = 0;

	/*
	 * Current draw Rectangle
	 */
	public float current_downdrill_x  = 0;
	/**
	 * Each tracker holds the coordinate of the segment being extended in that direction; the other
	 * two are set to 0 on every drill call so a change of direction starts a new segment.
	 */
	public float current_leftdrill_y = 0;
	public float current_rightdrill_y = 0;
	/**
	 * The segment whose rectangle and image are reshaped while the drill keeps the same column or
	 * row.
	 */
	public Drillsprite current_sprite = null;

	//Menu controller
	MenuContoller controller = null;

	//Cargo max limit
	public int maximum_cargo_count = 10;
	public int current_cargo_count = 0;

	/**
	 * Never read or written in the code below.
	 */
	float current_drillx = 0;
	float current_drilly = 0;
	
	/**
	 * Read once when the layer is built, before the constructor body runs.
	 */
	private CGSize winSize = CCDirector.sharedDirector().displaySize();

	CellData celldata;
	/**
	 * The scale factors size every sprite; the surface y is computed here and written back to
	 * celldata, so foundMinral and the mineral layout use the same origin.
	 */
	public MovingLayer(float gamescreen_scale_x,float gamescreen_scale_y,CellData celldata,MenuContoller controller)
	{
		this.controller = controller;
		
		this.gamescreen_scale_x = gamescreen_scale_x;
		this.celldata = celldata;

		Random random = new Random();

		CCSprite screen1_background  = CCSprite.sprite("center.png");
		screen1_background.setScaleX(gamescreen_scale_x);
		screen1_background.setScaleY(gamescreen_scale_y);

		 //Set dimensions
        gameSize = screen1_background.getBoundingBox().size;
	
        // The layer spans five backgrounds across and three down, and the drill layer gets the
        // same size so tunnel rectangles can cover the whole field.
        this.setContentSize(gameSize.width*5,gameSize.height*3);
        
        drilllayer = new DrillLayer();
        drilllayer.setContentSize(gameSize.width*5,gameSize.height*3);
        drilllayer.setPosition(0,0);
        drilllayer.setAnchorPoint(0, 0);
        // Added before the minerals, pad and ship, so at equal z-order the tunnels draw beneath
        // them.
        this.addChild(drilllayer);

		// The int cast truncates the pixel value, e.g. winSize.height 480 and scale 1 give 240 -
		// 21 = 219.
		minor_height = (int) ((winSize.height/2 )- (minor_height*gamescreen_scale_y));

		// Moves the value from screen space to background space: with a background height of 960,
		// screen height 480 and scale 2, step one gives 198 and this gives 480 - 240 + 198 = 438,
		// i.e. 42 pixels below the background's middle.
		minor_height = gameSize.height/2 - winSize.height/2+minor_height;
		this.celldata.setStart_y(minor_height);
		minral_data = new Minrel[celldata.getVertical_cell()][celldata.getHorizontal_cell()];

		int minral_count = 0;

		// Walks columns left to right; within a column, j jumps by 1 plus a random 0..14 each
		// pass, so on average only a few rows of each column get a mineral.
		for(int i=0;i<celldata.getHorizontal_cell();i++)
		{
			for(int j=0;j<celldata.getVertical_cell();j++)
			{
				j=j+random.nextInt(15);

				// Only the row check can fail, after a random jump past the last row; the column
				// index is always in range inside this loop.
				if((j<celldata.getVertical_cell() &&  i<celldata.getHorizontal_cell()))
				{
					
					// Cell centre: columns grow rightward from start_x and rows grow downward from
					// the surface, e.g. start_y 219, cell height 40, row 2 gives 219 - 80 - 20 =
					// 119.
					float x = this.celldata.getStart_x() + i * celldata.getCell_width() + this.celldata.getCell_width()/2;
					float y = this.celldata.getStart_y() - j * celldata.getCell_height()- this.celldata.getCell_height()/2;

					// The argument grows with depth: row 0 passes 25, row 3 passes 100.
					Minrel minrel =Minrel.getMinral((j+1)*25);

					minrel.sprite.setScaleX(gamescreen_scale_x);
					// Both axes use the x scale, so minerals keep their aspect ratio.
					minrel.sprite.setScaleY(gamescreen_scale_x);
					minrel.sprite.setAnchorPoint(0.5f,0.5f);
					minrel.sprite.setPosition(x,y);
					minral_count++;

					minral_data[j][i] = minrel;
					this.addChild(minrel.sprite);

				}
			}
		}


		landing_pad = CCSprite.sprite("landing_pad.png");
		landing_pad.setScaleX(gamescreen_scale_x);
		landing_pad.setScaleY(gamescreen_scale_y);


 		// Integer division picks the middle column, e.g. 9 columns of width 40 give 4 * 40 = 160;
 		// start_x is not added.
 		float x =  (celldata.getHorizontal_cell()/2 )  * celldata.getCell_width();
		// The pad is placed landing_gap scaled units below the surface value, already offset above.
		float y  = minor_height - landing_gap * gamescreen_scale_y;

        // With the anchor at the centre, adding half the height puts the pad's bottom edge at the
        // computed y.
        y+= landing_pad.getBoundingBox().size.height/2;
		landing_pad.setAnchorPoint(0.5f,0.5f);
		landing_pad.setPosition(x,y);
		this.addChild(landing_pad);	
		
		// x becomes the pad's left edge and y its top edge, the reference for space_ship_pos.
		x-=landing_pad.getBoundingBox().size.width/2;
		y+=landing_pad.getBoundingBox().size.height/2;
		x= x+ space_ship_pos[0] * gamescreen_scale_x;
		y= y - space_ship_pos[1] * gamescreen_scale_y;

		
		space_ship = CCSprite.sprite("spaceship.png");
		space_ship.setScaleX(gamescreen_scale_x);
        space_ship.setScaleY(gamescreen_scale_y);
		// Converts the ship's bottom-left corner to its centre for the centre anchor.
		x+=space_ship.getBoundingBox().size.width/2;
		y+=space_ship.getBoundingBox().size.height/2;
		space_ship.setAnchorPoint(0.5f,0.5f);
		space_ship.setPosition(x,y);
		this.addChild(space_ship);
		
		for(int i=0;i<drillpoint_left_path.length;i++)
		{
			drillpoint_left_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(drillpoint_left_path[i]);
		}
		for(int i=0;i<drillpoint_right_path.length;i++)
		{
			drillpoint_right_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(drillpoint_right_path[i]);
		}
		for(int i=0;i<drillpoint_down_path.length;i++)
		{
			drillpoint_down_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(drillpoint_down_path[i]);
		}
		
	}                                                 

	/**
	 * Assigned in the constructor from the scaled background's bounding box.
	 */
	private CGSize gameSize; // size of the gameboard
	
	
	/**
	 * The point must be in this layer's coordinates, since it is tested against the pad's bounding
	 * box in that space; a point outside the pad removes the red menu.
	 */
	public void showmenuRed(CGPoint point)
	{
		if(CGRect.containsPoint(landing_pad.getBoundingBox(),point))
		{
			controller.displayRedMenuOnButton();
		}else{
			controller.removeRedMenuOnButton();
		}
		
	}
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		
	}
	public void update(float dt)
	{
	}
	/*
	 * Compute collision with position
	 * 
	 * 
	 */
	public void foundMinral(float current_x , float current_y)
	{
		// Inverse of the layout formula; e.g. start_x 0, width 40, x 95 gives column 2, and
		// start_y 219, height 40, y 100 gives (119)/40 = 2.97, truncated to row 2. The cast
		// truncates toward zero, so points less than one cell left of start_x or above start_y map
		// to index 0.
		int pos_x = (int) ((current_x - celldata.getStart_x())/celldata.getCell_width());
		int pos_y = (int) ((celldata.getStart_y() - current_y)/celldata.getCell_height());
	
		Minrel minral = null;
		if(pos_x >=0 && pos_y>=0 && pos_y<celldata.getVertical_cell() && pos_x<celldata.getHorizontal_cell())
		{
			minral = minral_data[pos_y][pos_x];
		}
		if(minral != null)
		{
			//Add score
			controller.minralCollected(minral.getDoller());

			if(!controller.isCargofull())
			{
				/*
				 * Add Score
				 */
				CCLabel points = CCLabel.makeLabel(""+minral.getDoller(),"score_menu_current_score.otf", minral.sprite.getBoundingBox().size.height/2);
				points.setColor(ccColor3B.ccWHITE);
				points.setPosition(minral.sprite.getPosition());
				points.setAnchorPoint(0.5f,0.5f);
				
				this.addChild(points);
				// The label rises a third of the screen height over winSize.height/200 seconds,
				// e.g. 2.4 s on a 480-pixel screen, then movepoints starts its fade.
				CCMoveTo move_action = CCMoveTo.action(winSize.height/200,CGPoint.make(minral.sprite.getPosition().x, minral.sprite.getPosition().y + winSize.height/3));

				// The callback is looked up by method name, so renaming movepoints breaks this
				// chain silently.
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");

				CCSequence move_sequence = CCSequence.actions(move_action, callback);

				points.runAction(move_sequence);
				//Add score finish
			}
			/*
			 * Show off message 
			 */
			CCLabel name ;
			// Cargo state is read again after the score label, choosing between the mineral name
			// and a cargo-full notice.
			if(!controller.isCargofull())
			{
				name = CCLabel.makeLabel("+1 "+minral.getName(),"score_menu_current_score.otf", minral.sprite.getBoundingBox().size.height/2);
			}else{
				name = CCLabel.makeLabel("Cargo Full!","score_menu_current_score.otf", minral.sprite.getBoundingBox().size.height/2);
			}
			
			name.setColor(ccColor3B.ccYELLOW);
			name.setPosition(minral.sprite.getPosition().x,minral.sprite.getPosition().y-minral.sprite.getBoundingBox().size.height);
			name.setAnchorPoint(0.5f,0.5f);
			addChild(name);
			
			CCMoveTo name_move_action = CCMoveTo.action(winSize.height/200,CGPoint.make(minral.sprite.getPosition().x, minral.sprite.getPosition().y + winSize.height/3));
			CCCallFuncN name_callback = CCCallFuncN.action(this, "movepoints");
			CCSequence name_move_sequence = CCSequence.actions(name_move_action, name_callback);
			name.runAction(name_move_sequence);
			
			// Clearing the grid cell after removing the sprite makes sure a mineral is collected
			// at most once.
			removeChild(minral.sprite, true);
			
			minral_data[pos_y][pos_x] = null;
		}
	}
	/**
	 * Second step of the label and stone chain: fades the node over 0.5 s and then calls fadeout,
	 * also by name.
	 */
	public void movepoints(Object object)
	{
		if(object instanceof CCLabel)
		{
		final CCLabel labl = (CCLabel)object;
		CCFadeOut fadeout = CCFadeOut.action(0.5f);
		CCCallFuncN callback2 = CCCallFuncN.action(this, "fadeout");
		CCSequence fadeout_sequence = CCSequence.actions(fadeout, callback2);
		labl.runAction(fadeout_sequence);
		} else if(object instanceof CCSprite)
		{
			final CCSprite labl = (CCSprite)object;
			CCFadeOut fadeout = CCFadeOut.action(0.5f);
			CCCallFuncN callback2 = CCCallFuncN.action(this, "fadeout");
			CCSequence fadeout_sequence = CCSequence.actions(fadeout, callback2);
			labl.runAction(fadeout_sequence);
		}
	}
	/**
	 * Final step: removes the finished node; anything that is not a CCLabel is treated as a
	 * CCSprite.
	 */
	public void fadeout(Object object)
	{
		
		if(object instanceof CCLabel)
		{
			final CCLabel labl = (CCLabel)object;
			removeChild(labl, true);	
		}else{
			final CCSprite labl = (CCSprite)object;
			removeChild(labl, true);	
		}
	}
	/**
	 * drillheight is the band above the surface within which a new vertical segment is snapped up
	 * to the surface line.
	 */
	public void down_drill_effect(CGPoint drillpoint,float drillheight)
	{
		Random random = new Random();

		// Same column as the last down call means the drill kept going down, so the existing
		// rectangle is stretched instead of a new one being made.
		if(current_downdrill_x == drillpoint.x && current_sprite!=null)
		{
			current_sprite.drill_image.setPosition(drillpoint);
			float x = drillpoint.x -  current_sprite.drill_image.getBoundingBox().size.width/2;
			float y = drillpoint.y;
			float width = current_sprite.drill_image.getBoundingBox().size.width ;
			// Height runs from the drill point up to the y where the segment started.
			float height = current_sprite.start_y -  drillpoint.y;
			current_sprite.rectangle.reinit(new ccColor4B(123, 123, 123,255), width,height);
			current_sprite.rectangle.setPosition(x, y);

			current_sprite.drill_image.setTexture(drillpoint_down_path_texture[random.nextInt(2)]);

			current_downdrill_x=drillpoint.x;
			current_leftdrill_y=0;
			current_rightdrill_y=0;
		}else{
			if(drillpoint.y <  minor_height && drillpoint.y>=minor_height - drillheight  )
			{
				// This writes into the caller's CGPoint, so the caller sees the snapped y; e.g.
				// surface 219, drillheight 30, y 200 becomes 219.
				drillpoint.y =  minor_height ;
			}
			current_sprite = new Drillsprite(drillpoint.x, drillpoint.y);
			current_sprite.drill_image =CCSprite.sprite(drillpoint_down_path[random.nextInt(2)]);
			// Anchored at top centre so the image hangs below the drill point, the leading edge of
			// the tunnel.
			current_sprite.drill_image.setAnchorPoint(0.5f,1f);
			current_sprite.drill_image.setScale(gamescreen_scale_x);
			current_sprite.drill_image.setPosition(drillpoint);
			addChild(current_sprite.drill_image);

			
			float x = drillpoint.x -  current_sprite.drill_image.getBoundingBox().size.width/2;
			float y = drillpoint.y;
			float width = current_sprite.drill_image.getBoundingBox().size.width ;
			float height = current_sprite.start_y -  drillpoint.y;
			current_sprite.rectangle = new ColoredRectangle(new ccColor4B(123, 123, 123,255), width,height);
			current_sprite.rectangle.setContentSize(width,height);
			current_sprite.rectangle.setPosition(x, y);

			drilllayer.addChild(current_sprite.rectangle);
			current_downdrill_x=drillpoint.x;
			current_leftdrill_y=0;
			current_rightdrill_y=0;
		}
		// Collision is checked at the possibly snapped drill point after the tunnel is updated.
		foundMinral(drillpoint.x,drillpoint.y);


		// This method adds 1 per call, so stones fly on every third call while the count is below
		// the reset.
		if(driller_count % 3==0)
		{
			//Add bulling stone and add effect
			
			if(random.nextBoolean())
			{
				//Throw to left side
				CCSprite stone =  CCSprite.sprite(stone_path[random.nextInt(9)]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f, 0.5f);
				stone.setPosition(drillpoint);  
	
				//Bezier
				CCBezierConfig bezier = new CCBezierConfig();
				// distance lies in [h/2, 3h/2), e.g. 240..719 on a 480-pixel screen, which also
				// sets the flight time distance/100, 2.4..7.19 s.
				float distance = winSize.height/2 + random.nextInt((int)winSize.height);
				float distance_width = winSize.width/2 + random.nextInt((int)winSize.width * 2);
				addChild(stone);
				// CCBezierBy offsets are relative to the stone's start; this arc rises by
				// distance/2 and ends distance below and distance_width/6 to the left.
				bezier.controlPoint_1 = CGPoint.ccp(-distance_width/12,distance/2);
				bezier.controlPoint_2= CGPoint.ccp(-distance_width/8,-distance/2);
				bezier.endPosition =  CGPoint.ccp(-distance_width/6,-distance);				
	
				CCBezierBy bezierForward = CCBezierBy.action(distance/100,bezier);
				
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");
	
				CCSequence move_sequence = CCSequence.actions(bezierForward, callback);
	
				stone.runAction(move_sequence);
			}else{
				CCSprite stone =  CCSprite.sprite(stone_path[random.nextInt(9)]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f, 0.5f);
				stone.setPosition(drillpoint);  
	
				//Bezier
				CCBezierConfig bezier = new CCBezierConfig();
	
				float distance = winSize.height/2 + random.nextInt((int)winSize.height);
				float distance_width = winSize.width/2 + random.nextInt((int)winSize.width * 2);
	
				addChild(stone);
				// Mirror of the left throw: the same arc heading right.
				bezier.controlPoint_1 = CGPoint.ccp(distance_width/12,distance/2);
				bezier.controlPoint_2= CGPoint.ccp(distance_width/8,-distance/2);
				bezier.endPosition =  CGPoint.ccp(distance_width/6,-distance);				
	
				CCBezierBy bezierForward = CCBezierBy.action(distance/100,bezier);
				
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");
	
				CCSequence move_sequence = CCSequence.actions(bezierForward, callback);
	
				stone.runAction(move_sequence);
			}
		}
		driller_count++;

		// Keeps the counter small; with one step per call it goes from 101 back to 0.
		if(driller_count>100)
		{
			driller_count=0;
		}
	}
	
	
	/**
	 * Horizontal counterpart of down_drill_effect with the drill moving toward smaller x; no
	 * surface snap is applied here.
	 */
	public void left_drill_effect(CGPoint drillpoint)
	{		
		Random random = new Random();
		// Same row as the last left call means the drill kept going left, so the current segment
		// is stretched.
		if(current_leftdrill_y == drillpoint.y && current_sprite!=null)
		{
			current_sprite.drill_image.setPosition(drillpoint);
			
			float x = drillpoint.x;
			float y = drillpoint.y -  current_sprite.drill_image.getBoundingBox().size.height/2;
			// Width is the distance from the current point back to the segment's start on the
			// right.
			float width = current_sprite.start_x - drillpoint.x;
			float height = current_sprite.drill_image.getBoundingBox().size.height ;
			current_sprite.drill_image.setTexture(drillpoint_left_path_texture[random.nextInt(2)]);
			current_sprite.rectangle.reinit(new ccColor4B(123, 123, 123,255), width,height);
			current_sprite.rectangle.setPosition(x, y);

			current_leftdrill_y = drillpoint.y;
			current_rightdrill_y = 0;
			current_downdrill_x = 0;
		}else{

			current_sprite = new Drillsprite(drillpoint.x, drillpoint.y);
			
			current_sprite.drill_image =CCSprite.sprite(drillpoint_left_path[random.nextInt(2)]);
			// Right-middle anchor puts the drill image's tip at its left edge, ahead of the
			// tunnel.
			current_sprite.drill_image.setAnchorPoint(1f,0.5f);
			current_sprite.drill_image.setScale(gamescreen_scale_x);
			current_sprite.drill_image.setPosition(drillpoint);
			addChild(current_sprite.drill_image);

			float x = drillpoint.x;
			float y = drillpoint.y -  current_sprite.drill_image.getBoundingBox().size.height/2;
			float width = current_sprite.start_x - drillpoint.x;
			float height = current_sprite.drill_image.getBoundingBox().size.height ;
			
			// New horizontal segments start white; stretching them later recolours them grey
			// through reinit.
			current_sprite.rectangle = new ColoredRectangle(new ccColor4B(255, 255, 255,255), width,height);
			current_sprite.rectangle.setContentSize(width,height);
			current_sprite.rectangle.setPosition(x, y);
			drilllayer.addChild(current_sprite.rectangle);

			current_leftdrill_y=drillpoint.y;
			current_rightdrill_y=0;	
			current_downdrill_x = 0;
		}
		foundMinral(drillpoint.x,drillpoint.y);
		
		// With two steps per call, an even count stays even, so stones fly on every call until a
		// down call or the reset makes it odd.
		if(driller_count % 2==0)
		{
			if(random.nextBoolean())
			{
				//Throw to left side
				CCSprite stone =  CCSprite.sprite(stone_path[random.nextInt(9)]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f, 0.5f);
				stone.setPosition(drillpoint);  
	
				//Bezier
				CCBezierConfig bezier = new CCBezierConfig();
	
				float distance = winSize.height/2 + random.nextInt((int)winSize.height);
				float distance_width = winSize.width/2 + random.nextInt((int)winSize.width * 2);
	
				addChild(stone);
				// Flatter sideways throw than the down drill's: x offsets use /20, /12 and /8 of
				// distance_width.
				bezier.controlPoint_1 = CGPoint.ccp(-distance_width/20,distance/2);
				bezier.controlPoint_2= CGPoint.ccp(-distance_width/12,-distance/2);
				bezier.endPosition =  CGPoint.ccp(-distance_width/8,-distance);				
	
				CCBezierBy bezierForward = CCBezierBy.action(distance/100,bezier);
				
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");
	
				CCSequence move_sequence = CCSequence.actions(bezierForward, callback);
	
				stone.runAction(move_sequence);
			}else{
				CCSprite stone =  CCSprite.sprite(stone_path[random.nextInt(9)]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f, 0.5f);
				stone.setPosition(drillpoint);  
	
				//Bezier
				CCBezierConfig bezier = new CCBezierConfig();
	
				float distance = winSize.height/2 + random.nextInt((int)winSize.height);
				float distance_width = winSize.width/2 + random.nextInt((int)winSize.width * 2);
	
				addChild(stone);
				bezier.controlPoint_1 = CGPoint.ccp(distance_width/20,distance/2);
				bezier.controlPoint_2= CGPoint.ccp(distance_width/12,-distance/2);
				bezier.endPosition =  CGPoint.ccp(distance_width/8,-distance);				
	
				CCBezierBy bezierForward = CCBezierBy.action(distance/100,bezier);
					
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");
	
				CCSequence move_sequence = CCSequence.actions(bezierForward, callback);
	
				stone.runAction(move_sequence);
			}
		}
		
		// Two increments per call keep parity, so the %2 test above gives the same answer on every
		// call until the count is reset.
		driller_count++;
		driller_count++;

		// An even count resets from 102 to 0, an odd one from 101 to 0.
		if(driller_count>100)
		{
			driller_count=0;
		}
	}
	
	/**
	 * Mirror of left_drill_effect for a drill moving toward larger x; the rectangle grows
	 * rightward from the segment start.
	 */
	public void right_drill_effect(CGPoint drillpoint)
	{
		Random random = new Random();
		if(current_rightdrill_y == drillpoint.y && current_sprite!=null)
		{
			
			current_sprite.drill_image.setPosition(drillpoint);
			
			// The rectangle's left edge stays at the start x while its width follows the drill
			// point.
			float x = current_sprite.start_x;
			float y = drillpoint.y -  current_sprite.drill_image.getBoundingBox().size.height/2;
			float width = drillpoint.x - current_sprite.start_x ;
			float height = current_sprite.drill_image.getBoundingBox().size.height ;
			current_sprite.drill_image.setTexture(drillpoint_right_path_texture[random.nextInt(2)]);
			
			current_sprite.rectangle.reinit(new ccColor4B(123, 123, 123,255), width,height);
			current_sprite.rectangle.setPosition(x, y);

			current_rightdrill_y = drillpoint.y;
			current_downdrill_x = 0;
			current_leftdrill_y = 0;
		}else{

			current_sprite = new Drillsprite(drillpoint.x, drillpoint.y);
			
			current_sprite.drill_image =CCSprite.sprite(drillpoint_right_path[random.nextInt(2)]);
			// Left-middle anchor puts the drill image ahead of the tunnel to the right.
			current_sprite.drill_image.setAnchorPoint(0f,0.5f);
			current_sprite.drill_image.setScale(gamescreen_scale_x);
			current_sprite.drill_image.setPosition(drillpoint);
			addChild(current_sprite.drill_image);
			float x = current_sprite.start_x;
			float y = drillpoint.y -  current_sprite.drill_image.getBoundingBox().size.height/2;
			float width = drillpoint.x - current_sprite.start_x ;
			float height = current_sprite.drill_image.getBoundingBox().size.height ;
			
			current_sprite.rectangle = new ColoredRectangle(new ccColor4B(255, 255, 255,255), width,height);
			current_sprite.rectangle.setContentSize(width,height);
			current_sprite.rectangle.setPosition(x, y);
			drilllayer.addChild(current_sprite.rectangle);

			current_rightdrill_y = drillpoint.y;
			current_downdrill_x = 0;
			current_leftdrill_y = 0;
		}	
		foundMinral(drillpoint.x,drillpoint.y);		
		// Same stone rule as the left drill: an even counter throws a stone on this call.
		if(driller_count % 2==0)
		{
			if(random.nextBoolean())
			{
				//Throw to left side
				CCSprite stone =  CCSprite.sprite(stone_path[random.nextInt(9)]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f, 0.5f);
				stone.setPosition(drillpoint);  
	
				//Bezier
				CCBezierConfig bezier = new CCBezierConfig();
	
				float distance = winSize.height/2 + random.nextInt((int)winSize.height);
				float distance_width = winSize.width/2 + random.nextInt((int)winSize.width * 2);
	
				addChild(stone);
				// Same offsets as the left drill's throws, picked left or right at random.
				bezier.controlPoint_1 = CGPoint.ccp(-distance_width/20,distance/2);
				bezier.controlPoint_2= CGPoint.ccp(-distance_width/12,-distance/2);
				bezier.endPosition =  CGPoint.ccp(-distance_width/8,-distance);				
	
				CCBezierBy bezierForward = CCBezierBy.action(distance/100,bezier);
				
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");
	
				CCSequence move_sequence = CCSequence.actions(bezierForward, callback);
	
				stone.runAction(move_sequence);
			}else{
				CCSprite stone =  CCSprite.sprite(stone_path[random.nextInt(9)]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f, 0.5f);
				stone.setPosition(drillpoint);  
	
				//Bezier
				CCBezierConfig bezier = new CCBezierConfig();
	
				float distance = winSize.height/2 + random.nextInt((int)winSize.height);
				float distance_width = winSize.width/2 + random.nextInt((int)winSize.width * 2);
	
				addChild(stone);
				bezier.controlPoint_1 = CGPoint.ccp(distance_width/20,distance/2);
				bezier.controlPoint_2= CGPoint.ccp(distance_width/12,-distance/2);
				bezier.endPosition =  CGPoint.ccp(distance_width/8,-distance);				
	
				CCBezierBy bezierForward = CCBezierBy.action(distance/100,bezier);
					
				CCCallFuncN callback = CCCallFuncN.action(this, "movepoints");
	
				CCSequence move_sequence = CCSequence.actions(bezierForward, callback);
	
				stone.runAction(move_sequence);
			}
		}
		
		// Same two-step advance and reset as left_drill_effect.
		driller_count++;
		driller_count++;
		if(driller_count>100)
		{
			driller_count=0;
		}

	}
	
	/*
	 * Subclass for keepping all uploadable values 
	 */
	class Drillsprite
	{
		/**
		 * Drawn on drilllayer, not on this layer, so it sits under the minerals and the ship.
		 */
		public ColoredRectangle rectangle = null;
		public CCSprite drill_image = null;
		/**
		 * Drill point at the moment the segment was created; stretching measures width or height
		 * from it.
		 */
		public float start_x=0;
		public float start_y=0;
		public Drillsprite(float start_x,float start_y)
		{
			this.start_x =start_x;
			this.start_y = start_y;
		}
	}
}

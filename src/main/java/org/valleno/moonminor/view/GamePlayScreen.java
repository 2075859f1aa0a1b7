/*
 * Runs one play session of a grid-based digging game as a cocos2d layer. The constructor scales
 * tiled backgrounds to the display, builds a CellData grid whose cell_status marks drilled cells,
 * and starts two HandlerThreads: one feeds joystick commands to JoyStickHandler and the other
 * feeds menu messages to handleMessage. Joystick input always sets CURRENT_MOTION but sets
 * MOVING_MOTION only when the driller is idle. The scheduled move method advances MOVING_MOTION
 * one cell at a time, either moving the driller sprite or scrolling the tiles through
 * setBackground. move also burns fuel and derives depth and temperature from the row; on empty
 * fuel, zero health or overheating it starts doExplosion and then gameover.
 */
package org.valleno.moonminor.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.valleno.moonminor.model2.Cargo;
import com.valleno.moonminor.model2.Coolent;
import com.valleno.moonminor.model2.DataSotre;
import com.valleno.moonminor.model2.Drill;
import com.valleno.moonminor.model2.Fuel;
import com.valleno.moonminor.model2.Hull;
import com.valleno.moonminor.util.MusicPlayer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCBezierBy;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.valleno.moonminor.GameConstant;
import org.valleno.moonminor.GameHolder;
import org.valleno.moonminor.R;
import org.valleno.moonminor.view.child.Driller;
import org.valleno.moonminor.view.child.GetCredits;
import org.valleno.moonminor.view.child.JoyStick;
import org.valleno.moonminor.view.child.MENU_ID;
import org.valleno.moonminor.view.child.MenuLayer;
import org.valleno.moonminor.view.child.MenuLayerHandler;
import org.valleno.moonminor.view.child.MovingLayer;
import org.valleno.moonminor.view.child.SettingScreen;

/**
 * MovingLayer is given this instance in the constructor. The overridden displayRedMenuOnButton,
 * removeRedMenuOnButton, close, minralCollected and isCargofull methods are its callbacks, and
 * handleMessage serves the menu handler.
 */
public class GamePlayScreen extends CCLayer implements MenuContoller,MenuLayerHandler, Handler.Callback
{
	/**
	 * Tag for every Log.d call in this class.
	 */
	public  static String TAG ="GAMEHOLDER";
	//screen background 
	private CCSprite screen1_background=null;
	private CCSprite screen2_background=null;
	private CCSprite screen1_top_background=null;
	private CCSprite screen2_top_background=null;
	//bottom background 
	private CCSprite screen1_bottom_background[]=new CCSprite[10];
	/**
	 * Each tile column has ten tiles below the centre tile. Tile i sits (i+1) tile heights below
	 * it, so the tiles reach as deep as the grid's ten-tile vertical extent.
	 */
	private CCSprite screen2_bottom_background[]=new CCSprite[10];

	//dril machine  
	private Driller driller=null;	
	
	//explosion effect 
	private CCSprite explosion_effect=null;
	
	//screen with respect multiple screen resolution
	private float gamescreen_scale_x=0,gamescreen_scale_y=0;
	// real window size 
		private CGSize winSize=null;
		//size of one scaled background tile 
		private CGSize gameSize=null; 
		
	//scoring label information background 
	private CCSprite score_background=null;
	private CCSprite slot1=null,slot2=null,slot3=null;
	private CCSprite health_symbol=null;
	private CCLabel current_health=null;
	private CCSprite fuel_symbol=null;
	private CCLabel current_fuel=null;
	
	private CCSprite temprature_symbol=null;
	private CCLabel tempature_label=null;
	private CCLabel current_depth=null;
	
	private CCSprite nanoboats=null;
	private CCSprite setting_icon=null;
	private CCSprite auxilary_fuel=null;
	private CCSprite dynamite=null;
	
	
	//joystick motion commands history 
	private HandlerThread threadEvents=null;
	private Handler joystick_handler=null;
	/**
	 * CURRENT_MOTION holds the latest joystick command, or FLY_MOTION_DOWN while move decides the
	 * driller is falling. MOVING_MOTION is the step move is animating. JoyStickHandler replaces it
	 * only when it is NO_MOTION, and move resets it to CURRENT_MOTION (or to UP_MOTION after a
	 * sideways flight step) once a cell is completed.
	 */
	public int CURRENT_MOTION=GameConstant.NO_MOTION;	// 0 : No motion , 1: UP , 2: DOWN ,3 : LEFT ,4:RIGHT,6: FALLING 
	public int MOVING_MOTION=GameConstant.NO_MOTION;	// 0 : No motion , 1: UP , 2: DOWN ,3 : LEFT ,4:RIGHT
	/**
	 * Last horizontal facing. Every motion branch of move sets it, and the down, falling and up
	 * branches force LEFT_MOTION. It chooses the side smoke leaves from, and it is handed to
	 * driller.changeState when a refused step falls back to NO_MOTION.
	 */
	public int POINTING_DIRECTION=GameConstant.LEFT_MOTION;
	// data for perticular screen 
	private float minor_height=21;
	/**
	 * Pixels per tick for vertical flight, diagonal flight and falling. Unlike the two speeds
	 * below, it never changes with the stored drill level.
	 */
	private final float UP_SPEED=12;
	/**
	 * Pixels per tick for drilling down and for sideways moves. The constructor and DRILL_PURCHASE
	 * both overwrite them with Drill.capcity at the stored drill level.
	 */
	private float DOWN_SPEED=4;
	private float MOTION_SPEED=4;
	// two background screens full shown with drilling minor will be situated at center . 
	public float background_x=0,background_y=0;
	/**
	 * The horizontal tile the view is on. The scroll code keeps it between 2 and 4, and
	 * setBackground multiplies (value - 1) by the tile width to offset moving_layer, so at the
	 * starting value 3 the layer is shifted left by two full tiles.
	 */
	private int current_horizontal_screen=3 ;
	private int current_vertical_screen=3;
	//this is use to check unwanted screen remainder after background as center .
	private float half_diffrence_horizontal=0,half_diffrence_vertical=0;
	
	// collection data of moving points 
			private ArrayList<Smoke> smoke_list=new ArrayList<Smoke>();
			/**
			 * Layer spanning the whole grid. Its position is kept in step with the tiles, so a
			 * window point becomes a grid point by subtracting the layer position, which is what
			 * move does before passing points to the drill effects and showmenuRed.
			 */
			MovingLayer moving_layer=null;
			
			//celldata class containt of all parameter of cell and its status 
			public CellData celldata=null;
			//total mineral in perticular screen
			public int total=0;
			//total mineral found 
			public int found=0;
			// current vertical and horizontal position 
			public int vertical_pointer=-1;
			/**
			 * Grid column and row of the driller. vertical_pointer -1 is the surface above row 0,
			 * and rows grow downward. Both pointers index celldata.cell_status[column][row] only
			 * after bounds checks against getHorizontal_cell and getVertical_cell.
			 */
			public int horizontal_pointer=0;
			
			//gameover screen components 
			private CCSprite gameover_background=null;
			private CCSprite gameover_Menu_background=null;
			private CCSprite gameover_menubutton=null,gameover_bribebutton=null;
			/**
			 * Top-left offsets of the two buttons from the top-left corner of the game-over panel,
			 * in unscaled pixels. gameover_fadeout_anim multiplies them by gamescreen_scale_x.
			 */
			private float[] gameover_menubutton_pos=new float[]{29f,351f};
			private float[] gameover_bribebutton_pos=new float[]{267f,351f};
			/**
			 * True from the constructor until a fatal check fires in move. Clearing it makes
			 * JoyStickHandler ignore input and keeps the three explosion branches from starting a
			 * second time.
			 */
			private boolean handlerRunning;
			
			//score board drawing 
	private float gap=6f; 
	
			public int[][] reserved_cell=new int[4][];
			
			/**
			 * Money loaded from DataSotre. minralCollected adds to it, the CLOSE_ID and
			 * OPEN_GET_CREDITS messages replace it with msg.arg1, and onExit writes it back.
			 */
			private int minral_value=0; 
			
			//sound handler 
			private MusicPlayer engine_player=null;
			private MusicPlayer drill_player=null;
			private MusicPlayer flying_player=null;
			private MusicPlayer lowfuel_warning_player=null;
			private MusicPlayer lowhealth_warning_player=null;
			private MusicPlayer hightemp_warning_player=null;
			private MusicPlayer background_music_player=null;
			
			
			//score keeper 
			public int fule_count=2000;
			/**
			 * The bars show count/divider as a percent, with the divider set to one hundredth of
			 * the capacity. With these defaults 2000/20 gives 100%. Integer division drops
			 * fractions, so 19 fuel reads 0%. The constructor replaces all four values from stored
			 * levels.
			 */
			public int fuel_devider=20;
			public int health_count=1000;
			public int health_devider=10;
			/**
			 * Counts the ticks spent falling since the last other motion; a landing subtracts it
			 * from health_count.
			 */
			public int possible_health_decrease=0;
			/**
			 * Recomputed every move tick from the row by updateCurrentTemprature. It is compared
			 * against maximum_coolent_temprature, which comes from Coolent.capcity at the stored
			 * coolent level.
			 */
			public int current_temprature=50;
			public int maximum_coolent_temprature=50;
			

			// get cargo load count 
			private int current_cargo_count=0;
			/**
			 * Limit taken from Cargo.capcity. minralCollected stops adding money once
			 * current_cargo_count reaches it, and openMenu resets the count to zero.
			 */
			private int maximum_cargo_count=10;
			
			//Animation call 
			public int explosion_anim_count=0;
			
			/**
			 * Thirteen frames. doExplosion indexes them with explosion_anim_count, shows one per
			 * tick, and ends the sequence when the counter reaches the array length.
			 */
			public String[] explosion_animation_path=new String[]
					{
					"explosion/explosion1.png","explosion/explosion2.png","explosion/explosion3.png","explosion/explosion4.png",
					"explosion/explosion5.png","explosion/explosion6.png","explosion/explosion7.png","explosion/explosion8.png",
					"explosion/explosion9.png","explosion/explosion10.png","explosion/explosion11.png","explosion/explosion12.png","explosion/explosion13.png",
					};
			
			/**
			 * Debris images for doExplosion. It draws the index with nextInt(10), so only indexes
			 * 0 to 9 appear.
			 */
			public String[] explosion_stone_path=new String[]
					{
					"destroyed_spaceminor/stone1.png","destroyed_spaceminor/stone2.png","destroyed_spaceminor/stone3.png","destroyed_spaceminor/stone4.png",
					"destroyed_spaceminor/stone5.png","destroyed_spaceminor/stone6.png","destroyed_spaceminor/stone7.png","destroyed_spaceminor/stone8.png",
					"destroyed_spaceminor/stone9.png","destroyed_spaceminor/stone10.png","destroyed_spaceminor/stone11.png",
					};
			
			
			//handler for menu
			HandlerThread handlerthread=null;
			/**
			 * Handler on menu_thread, passed to MenuLayer, GetCredits and SettingScreen. onExit
			 * quits its thread.
			 */
			Handler handler=null;
			boolean ismoving=false;
			/**
			 * Pixels covered so far in the current horizontal cell step. A value of 0 means the
			 * driller sits on a cell boundary, which is when the edge-limit checks are applied.
			 */
			float movewidth=0;
			/**
			 * Same as movewidth for vertical steps. The falling check and the platform check in
			 * move act only when it is 0.
			 */
			float moveheight=0;
			/**
			 * Counts move ticks; a smoke puff is emitted whenever it is a multiple of 15.
			 */
			int smokcount=0;
			


	// menu layer 
			public MenuLayer menu_layer=null;
			/**
			 * True while menuOnButton is on screen. It keeps displayRedMenuOnButton and
			 * removeRedMenuOnButton from adding or removing the button twice.
			 */
			public boolean displayed_menu=false;
			public CCSprite menuOnButton=null;
			/**
			 * True while the menu, credits or settings layer is open. move does nothing while it
			 * is set, so fuel, motion and warnings are frozen.
			 */
			public boolean menu_opened=false;
			public GetCredits getcredits_screen=null;
			public SettingScreen setting_screen=null;
			GameHolder gameholder=null;
	 /**
	  * Order matters here. gameSize is measured from the first scaled tile before the other tiles
	  * are placed by it. celldata is filled before moving_layer is built from it. moving_layer is
	  * positioned before the driller's x is derived from that position.
	  */
	 public GamePlayScreen()
	 {  
		 setIsTouchEnabled(true);
		// initalize window & view width and Height
		 winSize=CCDirector.sharedDirector().displaySize();
		 gameholder= (GameHolder) CCDirector.sharedDirector().getActivity();
		 /***
		  *initalize screen background  which contain of two full screen 
		  ***/
		 screen1_background=CCSprite.sprite("center.png");
		 // Picks one uniform scale that covers the window, trying width first and then height.
		 // Example: a 480x320 image in an 800x480 window scales by 800/480 = 1.667 to 800x533,
		 // which covers, so that scale is kept. In an 800x600 window that height of 533 falls
		 // short, so the height scale 600/320 = 1.875 is tried, giving 900x600. Only if both fail
		 // is each axis stretched separately.
		 float content_width=screen1_background.getContentSize().width;
		 float content_height=screen1_background.getContentSize().height;
		 float temp_scale=0;
		 float temp_width=0,temp_height=0;
		 temp_scale=winSize.width/content_width;
		 temp_width=content_width*temp_scale;
		 temp_height=content_height*temp_scale;
		 if(temp_width>=winSize.width&&temp_height>=winSize.height)
		 {
			 gamescreen_scale_x=temp_scale; 
			 gamescreen_scale_y=temp_scale; 
		 }else
		 {
			 temp_scale=winSize.height/content_height;
			 temp_width=content_width*temp_scale;
			 temp_height=content_height*temp_scale;
			 if(temp_width>=winSize.width&&temp_height>=winSize.height)
			 {
				 gamescreen_scale_x=temp_scale;
				 gamescreen_scale_y=temp_scale;
			 }else
			 {
				gamescreen_scale_x=winSize.width/content_width;
				gamescreen_scale_y=winSize.height/content_height;
			 }
			 
		 }
		 screen1_background.setScaleX(gamescreen_scale_x);
		 screen1_background.setScaleY(gamescreen_scale_y); 
		 screen1_background.setAnchorPoint(0.5f, 0.5f);		 
		 
		 // The centre tile starts centred on the window. The tiles above, to the right and below
		 // are all placed relative to this point.
		 background_x=winSize.width/2;
		 background_y=winSize.height/2;
		 
		 screen1_background.setPosition(background_x,background_y);
		 // Scaled size of one tile. Every later tile offset, the scroll limits and the grid size
		 // are multiples of it.
		 gameSize=screen1_background.getBoundingBox().size;
		 this.addChild(screen1_background);
				
		// Initalize second part of screen background
		 screen2_background=CCSprite.sprite("center.png");
		 screen2_background.setScaleX(gamescreen_scale_x);
		 screen2_background.setScaleY(gamescreen_scale_y);
		 screen2_background.setAnchorPoint(0.5f, 0.5f);
		 screen2_background.setPosition(background_x+gameSize.width,background_y);
		 this.addChild(screen2_background);
		 
		 // initalize top screen section background
		 screen1_top_background=CCSprite.sprite("top.png");
		 screen1_top_background.setScaleX(gamescreen_scale_x);
		 screen1_top_background.setScaleY(gamescreen_scale_y);
		 screen1_top_background.setAnchorPoint(0.5f, 0.5f);
		 screen1_top_background.setPosition(background_x,background_y+gameSize.height);
		 this.addChild(screen1_top_background);
								
		//Initalize second part of Top screen Background
		 screen2_top_background=CCSprite.sprite("top.png");
		 screen2_top_background.setScaleX(gamescreen_scale_x);
		 screen2_top_background.setScaleY(gamescreen_scale_y);
		 screen2_top_background.setAnchorPoint(0.5f, 0.5f);
		 screen2_top_background.setPosition(background_x+gameSize.width,background_y+gameSize.height);
		 this.addChild(screen2_top_background);
		 
		 //initalize 10 blocks of bottom background screen sprite
		 for(int i=0;i<10;i++)
		 {
		 //Initalize background screen images 
		 screen1_bottom_background[i]=CCSprite.sprite("background.png");
		 screen1_bottom_background[i].setScaleX(gamescreen_scale_x);
		 screen1_bottom_background[i].setScaleY(gamescreen_scale_y);
		 screen1_bottom_background[i].setAnchorPoint(0.5f, 0.5f);
		 screen1_bottom_background[i].setPosition(background_x,background_y-(gameSize.height*(i+1)));
		 this.addChild(screen1_bottom_background[i]);
		 
	// Initalize second part of screen Background
		 screen2_bottom_background[i]=CCSprite.sprite("background.png");
		 screen2_bottom_background[i].setScaleX(gamescreen_scale_x);
		 screen2_bottom_background[i].setScaleY(gamescreen_scale_y);
		 screen2_bottom_background[i].setAnchorPoint(0.5f, 0.5f);
		 	
		 screen2_bottom_background[i].setPosition(background_x+gameSize.width,background_y-(gameSize.height*(i+1)));
		 this.addChild(screen2_bottom_background[i]);
		 }	 
		 // Turns the unscaled offset 21 into the surface y in window pixels. With a 480-pixel
		 // window and scale 1.5 it is 240 - 31.5, truncated to 208. Half the driller's height is
		 // added to it later.
		 minor_height=(int)(((winSize.height)/2)-(minor_height*gamescreen_scale_y));
		 
		 int cell_dimensions[] = new int[2];
		 CCSprite temp_drill1=CCSprite.sprite("drill/drill_shape_down1.png");
		 temp_drill1.setScale(gamescreen_scale_x);
		 CCSprite temp_drill2=CCSprite.sprite("drill/drill_shape_left1.png");
		 temp_drill2.setScale(gamescreen_scale_x);
		 celldata=new CellData();
		 // How far a scaled tile overhangs the window on each side; a 900-pixel tile in an
		 // 800-pixel window gives 50. The scroll limits in move and the moving_layer offset in
		 // setBackground both add it.
		 half_diffrence_horizontal=(gameSize.width/2)-(winSize.width/2);
		 half_diffrence_vertical=(gameSize.height/2)-(winSize.height/2);
		 
	
		 // The grid begins one twentieth of the window width from the left. total_width is five
		 // tile widths less twice that margin. total_height runs from the surface line down
		 // through ten tiles plus the vertical overhang.
		 float start_x=winSize.width/20;
		 float start_y=minor_height;
		 
		 // Cells take the size of the scaled downward drill sprite. The height is also read from
		 // its width, so cells are square.
		 float cell_width=temp_drill1.getBoundingBox().size.width;
		 float cell_height=temp_drill1.getBoundingBox().size.width;
		 
		 float total_width=((screen1_background.getBoundingBox().size.width)*5)-(winSize.width/10);
		 float total_height=minor_height+(screen1_background.getBoundingBox().size.height*10)+half_diffrence_vertical;
		 
		 // The integer casts drop any partial cell at the end; a 4420-pixel width with 60-pixel
		 // cells gives 73 columns.
		 int horizontal_cell=(int) (total_width/cell_width);
		 cell_dimensions[0]=horizontal_cell;
		 int vertical_cell=(int) (total_height/cell_height);
		 cell_dimensions[1]=vertical_cell;
		 
		 // Array.newInstance with {columns, rows} yields boolean[columns][rows], so every lookup
		 // is cell_status[column][row]. In move, false is treated as solid ground and true as a
		 // drilled, passable cell; the loop below starts every cell at false.
		 boolean[][] cell_status= (boolean[][]) Array.newInstance(boolean.class,cell_dimensions);
		 celldata.setStart_x(start_x);
		 celldata.setStart_y(start_y);
		 celldata.setCell_width(cell_width);
		 celldata.setCell_height(cell_height);
		 celldata.setTotal_width(total_width);
		 celldata.setTotal_height(total_height);
		 celldata.setHorizontal_cell(horizontal_cell);
		 celldata.setVertical_cell(vertical_cell);
		 celldata.setCell_status(cell_status);
		 for(int m=0;m<horizontal_cell;m++)
		 {
			for(int n=0;n<vertical_cell;n++)
			{
				celldata.cell_status[m][n]=false;
			}
		}
		// Background pre set position after driller will located on central 
		// driller screen position 
		float x=((current_horizontal_screen-1)*gameSize.width)+((gameSize.width/2)-background_x);
		 x=-x;
		 // The layer's bottom sits at the bottom edge of the centre tile.
		 float y=background_y-(gameSize.height/2);
		 moving_layer=new MovingLayer(gamescreen_scale_x, gamescreen_scale_y, celldata, this);
		 moving_layer.setPosition(x,y);
		 this.addChild(moving_layer);
		 
		 driller=new Driller(gamescreen_scale_x);
		 //set drill position on mid of screen  with minor height 
		 minor_height= minor_height+(driller.dril_machine.getBoundingBox().size.height/2);
		 // The driller starts in the middle column. Its x is the centre of that column in grid
		 // coordinates plus the layer offset, which gives a window coordinate.
		 int pos=horizontal_cell/2;
		 horizontal_pointer=pos;
		 
		 x=celldata.getStart_x()+(pos*celldata.getCell_width())+(celldata.getCell_width()/2);
		 x=x+moving_layer.getPosition().x;
		 driller.setPosition(x,minor_height);
		 this.addChild(driller.dril_machine);
		 
		//initilize joystick 
		 threadEvents = new HandlerThread("joystick_thread");
		 threadEvents.start();
		 joystick_handler=new Handler(threadEvents.getLooper(), new GLThreadCallback(new JoyStickHandler()));
		 handlerRunning=true;
		 JoyStick joystick=new JoyStick(gamescreen_scale_y, joystick_handler);
		 this.addChild(joystick);
		 
		// set score board images 
		 explosion_effect=CCSprite.sprite("explosion/explosion1.png");
		 // The explosion sprite is prepared here, but move only adds it when a fatal condition
		 // fires.
		 explosion_effect.setAnchorPoint(0.5f, 0.5f);
		 explosion_effect.setScale(gamescreen_scale_x);
		 //initalize scoring boards 
		 score_background=CCSprite.sprite("score/score_background.png");
		 score_background.setScale(gamescreen_scale_x);
		 score_background.setAnchorPoint(0.5f, 0.5f);
		 x=(score_background.getBoundingBox().size.width/2);
		 y=winSize.height-(score_background.getBoundingBox().size.height/2);
		 score_background.setPosition(x,y);
		 this.addChild(score_background);
		 //Initalize slot images 
		 slot1=CCSprite.sprite("score/lableslot.png");
		 slot1.setScale(gamescreen_scale_x);
		 slot1.setAnchorPoint(0.5f, 0.5f);
		 x=(score_background.getBoundingBox().size.width/2);
		 y=winSize.height-(slot1.getBoundingBox().size.height/2);
		 // Slots are stacked down from the top edge, separated by gap scaled with the x scale.
		 y=y-(gap*gamescreen_scale_x);// scaled gap between slots 
		 slot1.setPosition(x,y);
		 this.addChild(slot1);
		//initalize health icon 
		 health_symbol=CCSprite.sprite("score/health_icon.png");
		 health_symbol.setScale(gamescreen_scale_x);
		 health_symbol.setAnchorPoint(0.5f, 0.5f);
		 // The expression reduces to slot1's width minus half the icon's width, so the icon's
		 // right edge sits at x equal to slot1's width. The fuel and temperature icons reuse this
		 // x.
		 float iconx=(score_background.getBoundingBox().size.width/2)+(slot1.getBoundingBox().size.width/2)-(health_symbol.getBoundingBox().size.width/2)-((score_background.getBoundingBox().size.width/2)-(slot1.getBoundingBox().size.width/2));
		 health_symbol.setPosition(iconx, y);
		 this.addChild(health_symbol);
		 
		 // Reduces to score_background's width minus slot1's width. All three labels are
		 // left-anchored at this x.
		 float lable_x=(score_background.getBoundingBox().size.width/2)-(slot1.getBoundingBox().size.width/2)+((score_background.getBoundingBox().size.width/2)-(slot1.getBoundingBox().size.width/2));
		 int level=DataSotre.createDataStore().get_hull_level(CCDirector.sharedDirector().getActivity());
		 
		 // Health starts at Hull.basevalue, but the divider comes from the capacity at the stored
		 // hull level. The first reading is therefore basevalue as a percentage of that capacity.
		 health_count=Hull.basevalue;
		 health_devider=Hull.capcity[level]/100;
		 current_health=CCLabel.makeLabel((health_count/health_devider)+"%","arialbd_0.ttf",slot1.getBoundingBox().size.height*8/10);
		 current_health.setColor(new ccColor3B(203,37,28));
		 current_health.setAnchorPoint(0,0.5f);
		 current_health.setPosition(lable_x,y);
		 
		 this.addChild(current_health);
		 
		 slot2=CCSprite.sprite("score/lableslot.png");
		 slot2.setScale(gamescreen_scale_x);
		 slot2.setAnchorPoint(0.5f, 0.5f);
		 
		 x=(score_background.getBoundingBox().size.width/2);
		 y=y-(slot2.getBoundingBox().size.height+(gap*gamescreen_scale_x));// scaled gap between slots 
		 slot2.setPosition(x,y);
		 this.addChild(slot2);
		 //initalize fuel icon 
		 fuel_symbol=CCSprite.sprite("score/fuel_icon.png");
		 fuel_symbol.setScale(gamescreen_scale_x);
		 fuel_symbol.setAnchorPoint(0.5f, 0.5f);
		 float fuel_icon_x=(score_background.getBoundingBox().size.width/2)+(slot1.getBoundingBox().size.width/2)-(fuel_symbol.getBoundingBox().size.width/2);
		 fuel_symbol.setPosition(iconx,y);
		 this.addChild(fuel_symbol);
		 
		 level=DataSotre.createDataStore().get_fuel_level(CCDirector.sharedDirector().getActivity());
		 // Same rule as health: Fuel.basevalue measured against the capacity at the stored fuel
		 // level.
		 fule_count=Fuel.basevalue;
		 fuel_devider=Fuel.capcity[level]/100;
		 current_fuel=CCLabel.makeLabel((fule_count/fuel_devider)+"%","arialbd_0.ttf",slot1.getBoundingBox().size.height*8/10);
		 current_fuel.setColor(new ccColor3B(182,121,61));
		 current_fuel.setAnchorPoint(0,0.5f);
		 current_fuel.setPosition(lable_x,y);
		 this.addChild(current_fuel);
		   
		 
		 level=DataSotre.createDataStore().get_cargo_level(CCDirector.sharedDirector().getActivity());
		 maximum_cargo_count=Cargo.capcity[level];
		 level=DataSotre.createDataStore().get_coolent_level(CCDirector.sharedDirector().getActivity());
		 maximum_coolent_temprature=Coolent.capcity[level];
		 level=DataSotre.createDataStore().get_drill_level(CCDirector.sharedDirector().getActivity());
		 // The drill capacity value is used directly as pixels per tick for both downward drilling
		 // and sideways moves.
		 DOWN_SPEED=Drill.capcity[level];
		 MOTION_SPEED=Drill.capcity[level];
		 slot3=CCSprite.sprite("score/lableslot.png");
		 slot3.setScale(gamescreen_scale_x);
		 slot3.setAnchorPoint(0.5f, 0.5f);
		 x=(score_background.getBoundingBox().size.width/2);
		 y=y-(slot3.getBoundingBox().size.height+(gap*gamescreen_scale_x));// scaled gap between slots 
		 slot3.setPosition(x,y);
		 this.addChild(slot3);
		 
		 
		 //initalize temprature icon 
		 temprature_symbol=CCSprite.sprite("score/temperature_icon.png");
		 temprature_symbol.setScale(gamescreen_scale_x);
		 temprature_symbol.setAnchorPoint(0.5f, 0.5f);
		 float temprature_icon_x=(score_background.getBoundingBox().size.width/2)+(slot1.getBoundingBox().size.width/2)-(temprature_symbol.getBoundingBox().size.width/2);
		 temprature_symbol.setPosition(iconx,y);
		 this.addChild(temprature_symbol);

		 tempature_label=CCLabel.makeLabel(current_temprature+" \u00b0C","arialbd_0.ttf",slot1.getBoundingBox().size.height*8/10);
		 tempature_label.setColor(new ccColor3B(100,96,96));
		 tempature_label.setAnchorPoint(0,0.5f);
		 tempature_label.setPosition(lable_x,y);
		 
		 this.addChild(tempature_label);

		 // The depth label hangs just below score_background, top-anchored, with a font size equal
		 // to the temperature label's height.
		 y=(winSize.height-score_background.getBoundingBox().size.height)-(gap*gamescreen_scale_x);
		 current_depth=CCLabel.makeLabel("0 ft.","arialbd_0.ttf",tempature_label.getBoundingBox().size.height);
		 current_depth.setColor(new ccColor3B(203,37,28));
		 current_depth.setAnchorPoint(0,1f);
		 current_depth.setPosition(lable_x,y);
		 this.addChild(current_depth);
		 
		 // nanobots, auxiliary fuel and dynamite are added later from the menu
		 nanoboats=CCSprite.sprite("score/nanobot.png");
		 // The nanobot icon is positioned but not added here. Because ccTouchesBegan checks
		 // isRunning, taps on it are ignored until PLACE_NANOBOAT adds it.
		 nanoboats.setScale(gamescreen_scale_x);
		 nanoboats.setAnchorPoint(0,0.5f);
		 x=0;
		 y=y-(current_depth.getBoundingBox().size.height+(nanoboats.getBoundingBox().size.height/2));
		 nanoboats.setPosition(x,y);
		 
		 setting_icon=CCSprite.sprite("score/settings_icon.png");
		 setting_icon.setScale(gamescreen_scale_x);
		 setting_icon.setAnchorPoint(0.5f,0.5f);
		 // The settings icon sits just right of score_background at the top edge. ccTouchesBegan
		 // tests it first in its if-else chain.
		 x=score_background.getBoundingBox().size.width+(gap*gamescreen_scale_x)+(setting_icon.getBoundingBox().size.width/2);
		 y=winSize.height-(setting_icon.getBoundingBox().size.height/2);
		 
		 setting_icon.setPosition(x,y);
		 this.addChild(setting_icon);
		 
		 auxilary_fuel=CCSprite.sprite("score/auxiliary_fuel_tank.png");
		 auxilary_fuel.setScale(gamescreen_scale_x);
		 auxilary_fuel.setAnchorPoint(0.5f,0.5f);
		
		 
		 // auxilary_fuel sits at the right edge just above the window middle, and dynamite sits
		 // one icon height above it. Both are added only by PLACE_* messages.
		 x=winSize.width-(auxilary_fuel.getBoundingBox().size.width/2);
		 y=(winSize.height/2)+(auxilary_fuel.getBoundingBox().size.height/2);
		 auxilary_fuel.setPosition(x,y);
		 
		 
		 dynamite=CCSprite.sprite("score/dynamite_icon.png");
		 dynamite.setScale(gamescreen_scale_x);
		 dynamite.setAnchorPoint(0.5f,0.5f);
		 x=winSize.width-(dynamite.getBoundingBox().size.width/2);
		 y=y+(dynamite.getBoundingBox().size.height);
		 dynamite.setPosition(x,y);
		 
		 // move runs every frame; loadAlert runs every 100 seconds.
		 schedule("move");
		 schedule("loadAlert",100);
		 
		 // Menu, credits and settings screens post back on this thread, which hands each message
		 // on to the render thread, where handleMessage runs.
		 handlerthread=new HandlerThread("menu_thread");
		 handlerthread.start();
		 handler=new Handler(handlerthread.getLooper(), new GLThreadCallback(this));
		 
		 minral_value=DataSotre.createDataStore().get_money(CCDirector.sharedDirector().getActivity());
		 
	 }

	/**
	 * CCScene holding the game play layer 
	 */
	public static CCScene scene()
	{  
		// Wraps a new layer in a scene. Tag 1 lets this layer be looked up from the scene.
		CCScene scene=CCScene.node();
		GamePlayScreen gameplayscreen=new GamePlayScreen();
		gameplayscreen.setTag(1);
		scene.addChild(gameplayscreen);
		return scene;
	}
	/**
	 * Each time the layer enters, it starts the engine loop and the background music and asks
	 * gameholder to send its banner message.
	 */
	@Override
	 public void onEnter() {
		super.onEnter();
		playdEnginesound();
		playBackgroundMusic();
		gameholder.senBannerAdMessage();
	}
	/**
	 * Saves minral_value before tearing down. Quitting both HandlerThreads ends their loopers, so
	 * messages posted to either handler afterwards are not processed.
	 */
	@Override
	   public void onExit()
	   {
		   
		   DataSotre.createDataStore().save_money(CCDirector.sharedDirector().getActivity(), minral_value);
		   
		   stopallsounds();
		   gameholder.senBannerCloseMessage();
		   gameholder.senAlertCloseMessage();
		   threadEvents.quit();
		   handlerthread.quit();
		   super.onExit();
	   }
	/**
	 * CCCallFuncN target at the end of each debris flight. The sender is the stone sprite, which
	 * is removed with cleanup.
	 */
	public void movepoints(Object sender)
		{
			CCSprite object= (CCSprite)sender;
			this.removeChild(object,true);
		}
	
	 /**
	  * First runs 0.5 s after a fatal condition, then reschedules itself at 0.05 s intervals. Each
	  * call shows the next of the thirteen frames and launches a smoke puff and one debris stone.
	  * The call after the last frame removes the effect, resets the counter and schedules gameover
	  * 5 s later.
	  */
	 public void doExplosion(float dt)
	 {
		
		 // Called on every frame, so any loop started in the meantime is silenced again; this also
		 // re-sends the banner close message each time.
		 stopallsounds();
		 unschedule("doExplosion");
		 schedule("doExplosion",0.05f);
		 if(explosion_anim_count<explosion_animation_path.length)
		 {
			explosion_effect.loadnewTexture(explosion_animation_path[explosion_anim_count]); 
			explosion_effect.setPosition(driller.dril_machine.getPosition());
			explosion_anim_count++;
			
			Smoke smoke=new Smoke(gamescreen_scale_x);
			float x=explosion_effect.getPosition().x;
			float y=explosion_effect.getPosition().y;
			smoke.smoke_circle.setPosition(x,y);
			addChild(smoke.smoke_circle);
			
			// Smoke rises straight to the top edge at 100 pixels per second while growing to ten
			// times its scale. From y 180 in a 480-pixel window, that takes 3 s.
			float distance=winSize.height-y;
			CCMoveTo motion_up = CCMoveTo.action((distance/100),CGPoint.make(x, winSize.height));
			CCCallFuncN callback=CCCallFuncN.action(smoke,"movesequance");
			CCSequence move_sequence = CCSequence.actions(motion_up,callback);
			smoke.smoke_circle.runAction(move_sequence);
			
			CCScaleTo scale_action = CCScaleTo.action((distance/100),10);
			callback=CCCallFuncN.action(smoke,"scalesequance");
			move_sequence = CCSequence.actions(scale_action,callback);
			smoke.smoke_circle.runAction(move_sequence);
			
			
			
			Random rand=new Random();
			int stone_no=0;
			// A coin flip picks the side of the arc; the two branches differ only in the sign of
			// x. CCBezierBy points are relative to the stone's starting position.
			if(rand.nextBoolean())
			{
				stone_no=rand.nextInt(10);	
				CCSprite stone=CCSprite.sprite(explosion_stone_path[stone_no]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f,0.5f);
				stone.setPosition(smoke.smoke_circle.getPosition());
				CCBezierConfig bezier = new CCBezierConfig();
				// In an 800x480 window, move_y falls in 240..719 and move_x in 400..1999. The
				// stone ends move_x/6 to the side and move_y below its start, and the flight takes
				// move_y/100 seconds, from 2.4 s to about 7.2 s.
				float move_y=(winSize.height/2)+(rand.nextInt((int)(winSize.height)));
				float move_x=(winSize.width/2)+(rand.nextInt((int)(winSize.width*2)));
				this.addChild(stone);
				bezier.controlPoint_1 = CGPoint.ccp(-move_x/12,move_y/2);
				bezier.controlPoint_2 = CGPoint.ccp(-move_x/8,-move_y/2);
				bezier.endPosition= CGPoint.ccp(-move_x/6,-move_y);
				CCBezierBy bezierForward = CCBezierBy.action(move_y/100, bezier);
				callback=CCCallFuncN.action(this,"movepoints");
			      move_sequence = CCSequence.actions(bezierForward,callback);
			      stone.runAction(move_sequence);
			}else
			{
				stone_no=rand.nextInt(10);		
				CCSprite stone=CCSprite.sprite(explosion_stone_path[stone_no]);
				stone.setScale(gamescreen_scale_x);
				stone.setAnchorPoint(0.5f,0.5f);
				stone.setPosition(smoke.smoke_circle.getPosition());
				CCBezierConfig bezier = new CCBezierConfig();
				float move_y=(winSize.height/2)+(rand.nextInt((int)(winSize.height)));
				float move_x=(winSize.width/2)+(rand.nextInt((int)(winSize.width*2)));
				this.addChild(stone);
				bezier.controlPoint_1 = CGPoint.ccp(move_x/12,move_y/2);
				bezier.controlPoint_2 = CGPoint.ccp(move_x/8,-move_y/2);
				bezier.endPosition= CGPoint.ccp(move_x/6,-move_y);
				CCBezierBy bezierForward = CCBezierBy.action(move_y/100, bezier);
			     callback=CCCallFuncN.action(this,"movepoints");
			      move_sequence = CCSequence.actions(bezierForward,callback);
			      stone.runAction(move_sequence);
			}
			
			
		 }else
		 {
			 unschedule("doExplosion");
			 removeChild(explosion_effect,true);
			 schedule("gameover",5.0f);
			 
			 explosion_anim_count=0;
		 }
	 }
	 /**
	  * Every 100 seconds asks gameholder to close and then resend its alert message; dt is only
	  * logged.
	  */
	 public void loadAlert(float dt)
	 {

		Log.d(TAG,"loadAlert :"+dt);
		gameholder.senAlertCloseMessage();
		gameholder.senAlertAdMessage();
	 }
	 /**
	  * Unschedules itself at once so it runs a single time. The sprite starts at five times the
	  * scale and shrinks to normal over 3 s while a 3 s fade-in runs in parallel. The fade's end
	  * callback swaps in the game-over panel and buttons.
	  */
	 public void gameover(float dt)
	 {
		 unschedule("gameover");
				
		 gameover_background=CCSprite.sprite("gameover.png");
		 gameover_background.setScale(gamescreen_scale_x*5);
		 gameover_background.setPosition((winSize.width/2),(winSize.height/2));
		 gameover_background.setAnchorPoint(0.5f, 0.5f);
		 
		 addChild(gameover_background);
		 
		 
		 CCScaleTo scale_action = CCScaleTo.action(3,gamescreen_scale_x);
		CCCallFuncN callback=CCCallFuncN.action(this,"gameover_scale_anim");
		 CCSequence move_sequence = CCSequence.actions(scale_action,callback);
		 gameover_background.runAction(move_sequence);
		 
		 CCFadeIn fadein=CCFadeIn.action(3);
	      callback=CCCallFuncN.action(this,"gameover_fadeout_anim");
	      move_sequence = CCSequence.actions(fadein,callback);
		 
		 gameover_background.runAction(move_sequence);
		 
	 }
	 /**
	  * Five degrees per row: row 0 gives 5 and row 9 gives 50, while the surface gives 0. The
	  * field's initial 50 is overwritten on the first move tick.
	  */
	 public void updateCurrentTemprature()
	 {
		 if(vertical_pointer>-1)
		 {
			 current_temprature=(vertical_pointer+1)*5;	 
		 }else
		 {
			 current_temprature=0;
		 }
		 
	 }
	 /**
	  * The player is created only when null, so move can call this every tick without restarting
	  * the loop. The engine and flying players are paused and dropped, so only one of the three
	  * loops plays at a time; playdEnginesound and playFlySound follow the same rule.
	  */
	 public void playdrillsound()
	 {
			if(drill_player==null)
			{
				drill_player=new MusicPlayer();
				drill_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.drill,true);
			}
				if(engine_player!=null)
				{
					engine_player.pauseSound();
					engine_player=null;
				}
				if(flying_player!=null)
				{
					flying_player.pauseSound();
					flying_player=null;
				}
		
	 }
	 public void playdEnginesound()
	 {
			if(engine_player==null)
			{
				engine_player=new MusicPlayer();
				engine_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.engine,true);
				
			}
				if(drill_player!=null)
				{
					drill_player.pauseSound();
					drill_player=null;
				}
				if(flying_player!=null)
				{
					flying_player.pauseSound();
					flying_player=null;
				}
		
	 }
	 /**
	  * Starts a looping player at volume 0.3 and keeps it in a field so stopallsounds can pause
	  * it.
	  */
	 public void playBackgroundMusic()
	 {
		 	background_music_player=new MusicPlayer();
		 	background_music_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.background,true,0.3f);
	 }
	 public void playFlySound()
	 {
		 if(flying_player==null)
			{
				flying_player=new MusicPlayer();
				flying_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.flying,true);
			}
				
				if(engine_player!=null)
				{
					engine_player.pauseSound();
					engine_player=null;
					
				}
				
				if(drill_player!=null)
				{
					drill_player.pauseSound();
					drill_player=null;
				}
				
	 }
	 /**
	  * One-shot effect through SoundEngine rather than a stored player, so stopallsounds does not
	  * touch it.
	  */
	 public void playGroundImpactSound()
	 {
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.impact_with_ground);
	 }
	 /**
	  * Each player is nulled after pausing, so the next play call builds a new player instead of
	  * resuming the old one. This method also asks gameholder to close the banner.
	  */
	 public void stopallsounds()
	 {
		 if(engine_player!=null)
			{
				engine_player.pauseSound();
				engine_player=null;
			}
			
			if(drill_player!=null)
			{
				drill_player.pauseSound();
				drill_player=null;
			}
			if(flying_player!=null)
			{
				flying_player.pauseSound();
				flying_player=null;
			}  
			if(lowfuel_warning_player!=null)
			{
				lowfuel_warning_player.pauseSound();
				lowfuel_warning_player=null;
			} 
			if(lowhealth_warning_player!=null)
			{
				lowhealth_warning_player.pauseSound();
				lowhealth_warning_player=null;
			} 
			if(hightemp_warning_player!=null)
			{
				hightemp_warning_player.pauseSound();
				hightemp_warning_player=null;
			}
			if(background_music_player!=null)
			{
				background_music_player.pauseSound();
				background_music_player=null;
			}
			
			gameholder.senBannerCloseMessage();
	 }
	 /**
	  * The null check keeps per-tick calls from stacking players. The warning loops until
	  * stoplowfuel_warning or stopallsounds drops the player; the health warning works the same
	  * way.
	  */
	 public void playlowfuel_warning()
	 {
			if(lowfuel_warning_player==null)
			{
				lowfuel_warning_player=new MusicPlayer();
				lowfuel_warning_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.low_fuel_warning,true);
			}
			
	 }
	 public void stoplowfuel_warning()
	 {if(lowfuel_warning_player!=null)
			{
				lowfuel_warning_player.pauseSound();
				lowfuel_warning_player=null;
			} 	
	 }
	 public void playlowhealth_warning()
	 {
		 if(lowhealth_warning_player==null)
			{
				lowhealth_warning_player=new MusicPlayer();
				lowhealth_warning_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.low_health_warning,true);
			}
	 }
	 public void stoplowhealth_warning()
	 {if(lowhealth_warning_player!=null)
			{
				lowhealth_warning_player.pauseSound();	
				lowhealth_warning_player=null;
			} 	
	 }
	 /**
	  * move starts this warning within ten degrees of the coolant limit and stops it below that
	  * band on every tick.
	  */
	 public void playhightemp_warning()
	 {
		 if(hightemp_warning_player==null)
		 {
			 hightemp_warning_player=new MusicPlayer();
			 hightemp_warning_player.playSound(CCDirector.sharedDirector().getActivity(),R.raw.high_temp_warning,true);
		 }
	 }
	 public void stophightemp_warning()
	 {
			if(hightemp_warning_player!=null)
			{
				hightemp_warning_player.pauseSound();
				hightemp_warning_player=null;
			} 	
	 }
    /**
     * Runs every frame and does nothing while menu_opened is set. Fuel, warnings, depth and
     * temperature are updated and the three fatal checks run before any motion, so a tick that
     * ends the game moves nothing. After that come smoke, fall detection and the fall-damage
     * counter. Finally one MOVING_MOTION branch advances the current cell step.
     */
    public void move(float dt)
    { 
    	float x=0;
    	float y=0;
    	if(menu_opened==false)
    	{
    if(MOVING_MOTION!=GameConstant.NO_MOTION)
    {
    	// Any motion costs one fuel unit per tick, while idle costs nothing. At 60 ticks a second,
    	// 2000 units last about 33 s of motion.
    	fule_count--;
    	current_fuel.setString((fule_count/fuel_devider)+"%");
    	// Fatal sequence shared by the fuel, health and temperature checks: stop move, block
    	// further input, freeze the driller's state, schedule doExplosion, swap to the destroyed
    	// texture and show the effect.
    	if(fule_count<=0&&handlerRunning==true)
    	{
    		unschedule("move");
    		handlerRunning=false;
    		driller.setChangeState(false);
    		CURRENT_MOTION=GameConstant.NO_MOTION;
    		schedule("doExplosion",0.5f);		
    		// Places the effect so that its bottom edge meets the bottom of the driller's cell.
    		y=driller.dril_machine.getPosition().y-(celldata.getCell_height()/2)+explosion_effect.getBoundingBox().size.height/2;
			x=driller.dril_machine.getPosition().x;
    		explosion_effect.setPosition(x, y);
    		driller.dril_machine.loadnewTexture("destroyed_spaceminor/distroyed_ spacemine.png");
    		driller.dril_machine.setRotation(0);
    		addChild(explosion_effect);
    		return;
    	}
    }
    	
    	/**
    	 * Low Fuel warning and feed 
    	 */
    	if((fule_count/fuel_devider)<=10)
    	{
    		// The warnings start at 10% or below, using the integer percentage. move never stops
    		// the fuel or health warning; they end only through their stop methods or
    		// stopallsounds.
    		playlowfuel_warning();
    	} 
    	
    /**
     * Low health warning and feed 
    */
    if((health_count/health_devider)<=10)
    	{
    		playlowhealth_warning();
    	} 
    //update menu red button status on display and not display 
    	if(vertical_pointer==-1)
    	{
    		 // At the surface, converts the driller's position to moving_layer coordinates by
    		 // subtracting the layer position and passes it to showmenuRed.
    		 x=driller.dril_machine.getPosition().x;
    		 y=driller.dril_machine.getPosition().y;
    		x=-(moving_layer.getPosition().x)+x;
    		y=y+-(moving_layer.getPosition().y);
    		moving_layer.showmenuRed(CGPoint.make(x,y));	
    	}
    	//update depth and temprature status 
    		 current_depth.setString(((-vertical_pointer-1)*25)+" ft.");
    		// The depth label just set reads (-vertical_pointer-1)*25: 0 ft at the surface, -25 ft
    		// in row 0 and -100 ft in row 3.
    		updateCurrentTemprature(); 
    		tempature_label.setString(current_temprature+" \u00b0C");
    		
    		if(health_count<=0&&handlerRunning==true)
    		{
    			unschedule("move");
    			driller.setChangeState(false);
    			handlerRunning=false;
        		schedule("doExplosion",0.5f);		
        		y=driller.dril_machine.getPosition().y-(celldata.getCell_height()/2)+explosion_effect.getBoundingBox().size.height/2;
    			x=driller.dril_machine.getPosition().x;
        		explosion_effect.setPosition(x, y);
        		driller.dril_machine.loadnewTexture("destroyed_spaceminor/distroyed_ spacemine.png");
        		driller.dril_machine.setRotation(0);
        		addChild(explosion_effect);
    			return;	
    		}
    		// Temperature rises five degrees per row. With a limit of 50, the warning runs from 45
    		// degrees (row 8), and the driller explodes above 50, from row 10 on.
    		if(current_temprature>=(maximum_coolent_temprature-10))
    		{
    			playhightemp_warning();
    		}else
    		{
    			stophightemp_warning();	
    		}    		
    	if(current_temprature>maximum_coolent_temprature&&handlerRunning==true)
    	{
    		unschedule("move");
    		driller.setChangeState(false);
    		handlerRunning=false;
    		schedule("doExplosion",0.5f);		
    		y=driller.dril_machine.getPosition().y-(celldata.getCell_height()/2)+explosion_effect.getBoundingBox().size.height/2;
			x=driller.dril_machine.getPosition().x;
    		explosion_effect.setPosition(x, y);
    		driller.dril_machine.loadnewTexture("destroyed_spaceminor/distroyed_ spacemine.png");
    		driller.dril_machine.setRotation(0);
    		addChild(explosion_effect);
    		return;
    	}
    		
		/***
		 * Driller 
		 */
			float new_minor_height=minor_height-((winSize.height/2)-background_y);
			driller.drillmotion();
			int smoke_limit=15;
			// smokcount starts at 0, so the first tick emits smoke and then every fifteenth tick
			// does. The puff leaves from the top corner opposite POINTING_DIRECTION and curves
			// half a window width sideways up to the top edge.
			if(smokcount%smoke_limit==0)
			{
				Smoke smoke=new Smoke(gamescreen_scale_x);
				float distance;
				CCCallFuncN callback;
				CCSequence move_sequence;
				if(POINTING_DIRECTION==GameConstant.LEFT_MOTION)
				{
					x=driller.dril_machine.getPosition().x+(driller.dril_machine.getBoundingBox().size.width/2);
					y=driller.dril_machine.getPosition().y+(driller.dril_machine.getBoundingBox().size.height/2);
					smoke.smoke_circle.setPosition(x, y);
					addChild(smoke.smoke_circle);
					distance=winSize.height-y;
					CCBezierConfig bezier = new CCBezierConfig();
					bezier.controlPoint_1 = CGPoint.ccp(winSize.width/4,(distance/8));
					bezier.controlPoint_2 = CGPoint.ccp((winSize.width/3), (distance/4));
					bezier.endPosition= CGPoint.ccp(winSize.width/2, (distance));
					CCBezierBy bezierForward = CCBezierBy.action(distance/100, bezier);
					callback=CCCallFuncN.action(smoke,"movesequance");
					move_sequence = CCSequence.actions(bezierForward,callback);
					smoke.smoke_circle.runAction(move_sequence);
					
				}else
				{
					 x=driller.dril_machine.getPosition().x-(driller.dril_machine.getBoundingBox().size.width/2);
					 y=driller.dril_machine.getPosition().y+(driller.dril_machine.getBoundingBox().size.height/2);
					smoke.smoke_circle.setPosition(x, y);
					addChild(smoke.smoke_circle);
					distance=winSize.height-y;
					CCBezierConfig bezier = new CCBezierConfig();
					bezier.controlPoint_1 = CGPoint.ccp(-winSize.width/4,(distance/8));
					bezier.controlPoint_2 = CGPoint.ccp((-winSize.width/3), (distance/4));
					bezier.endPosition= CGPoint.ccp(-winSize.width/2, (distance));
					CCBezierBy bezierForward = CCBezierBy.action(distance/100, bezier);
					callback=CCCallFuncN.action(smoke,"movesequance");
					move_sequence = CCSequence.actions(bezierForward,callback);
					smoke.smoke_circle.runAction(move_sequence);
				}
				
				CCScaleTo scale_action = CCScaleTo.action((distance/100),10);
				callback=CCCallFuncN.action(smoke,"scalesequance");
				move_sequence = CCSequence.actions(scale_action,callback);
				smoke.smoke_circle.runAction(move_sequence);
				
				// The fade lasts distance/75 seconds, longer than the distance/100 flight, so
				// movesequance removes the puff before it finishes fading. For example, 300 px
				// gives a 3 s flight and a 4 s fade.
				CCFadeOut fadeout=CCFadeOut.action(distance/75);
			      callback=CCCallFuncN.action(smoke,"scalesequance");
			      move_sequence = CCSequence.actions(fadeout,callback);
			      smoke.smoke_circle.runAction(move_sequence);
			}
			smokcount++;
			// above the ground line the driller falls unless it flies or steers
			if(driller.dril_machine.getPosition().y>(celldata.getCell_height()/2)+new_minor_height)
			{
				// Above the line at new_minor_height plus half a cell, where new_minor_height is
				// the surface shifted by vertical scrolling, sideways, idle and falling commands
				// become falling, while upward and diagonal flights continue. On or below the
				// line, falling turns back into idle.
				if(CURRENT_MOTION==GameConstant.RIGHT_MOTION||
				   CURRENT_MOTION==GameConstant.LEFT_MOTION||            
				   CURRENT_MOTION==GameConstant.NO_MOTION||
				   CURRENT_MOTION==GameConstant.FLY_MOTION_DOWN
						)
				{
					CURRENT_MOTION=GameConstant.FLY_MOTION_DOWN;
				}
			}else
			{
				if(CURRENT_MOTION==GameConstant.FLY_MOTION_DOWN)
				{
						CURRENT_MOTION=GameConstant.NO_MOTION;
				}
					
			}
			
			// falling starts when the cell below is already drilled
			if(moveheight==0&&vertical_pointer>=-1&&MOVING_MOTION!=GameConstant.UP_MOTION&&
					MOVING_MOTION!=GameConstant.FLY_MOTION_UP&&MOVING_MOTION!=GameConstant.UP_MOTION_LEFT&&
					MOVING_MOTION!=GameConstant.UP_MOTION_RIGHT&&MOVING_MOTION!=GameConstant.FLY_MOTION_LEFT&&
					MOVING_MOTION!=GameConstant.FLY_MOTION_RIGHT)
			{
			 // Only on a vertical boundary and when not flying upward: if the cell in the row
			 // below is already drilled, the driller drops into it.
			 if(((vertical_pointer+1)>=0&&(vertical_pointer+1)<celldata.getVertical_cell())&&
						(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell()))
				{
					
				if(celldata.cell_status[horizontal_pointer][vertical_pointer+1])
					{
						CURRENT_MOTION=GameConstant.FLY_MOTION_DOWN;
						MOVING_MOTION=GameConstant.FLY_MOTION_DOWN;
						
					}	
				}
			}
			// Each falling tick adds one point of pending damage, and any other motion clears it.
			// With UP_SPEED 12 and 60-pixel cells a row takes 5 ticks, so landing after three rows
			// costs 15 health.
			if(MOVING_MOTION==GameConstant.FLY_MOTION_DOWN)
			{
				possible_health_decrease++;
			}else
			{
				possible_health_decrease=0;
			}
			
			
			//Start Motion 
			
			// the driller can't drill down from the base platform 
        	if((MOVING_MOTION==GameConstant.DOWN_MOTION||MOVING_MOTION==GameConstant.DRILL_MOTION_DOWN)&&moveheight==0&&
        			vertical_pointer==-1&&
        	        horizontal_pointer<=(celldata.getHorizontal_cell()/2)&&horizontal_pointer>=((celldata.getHorizontal_cell()/2)-2))
        	{
        		// Drilling down from the surface is refused in columns mid-2 to mid. In row 0, a
        		// left move from mid+1 and a right move from mid-3 are refused, so the driller
        		// cannot enter that span sideways. With 73 columns mid is 36: down is blocked in
        		// columns 34 to 36, left from 37 and right from 33.
        		MOVING_MOTION=GameConstant.NO_MOTION;
        	}else if((MOVING_MOTION==GameConstant.LEFT_MOTION||MOVING_MOTION==GameConstant.DRILL_MOTION_LEFT)&&movewidth==0&&
        			vertical_pointer==0&&
        	        horizontal_pointer==(celldata.getHorizontal_cell()/2)+1)
        	{
        		MOVING_MOTION=GameConstant.NO_MOTION;
        	}
        	else if((MOVING_MOTION==GameConstant.RIGHT_MOTION||MOVING_MOTION==GameConstant.DRILL_MOTION_RIGHT)&&movewidth==0&&
        			vertical_pointer==0&&
        	        horizontal_pointer==(celldata.getHorizontal_cell()/2)-3)
        	{
    			MOVING_MOTION=GameConstant.NO_MOTION;
        	}else if(MOVING_MOTION==GameConstant.DRILL_MOTION_LEFT||MOVING_MOTION==GameConstant.LEFT_MOTION)
        	{
        		// left motion with drilling 
        		POINTING_DIRECTION=GameConstant.LEFT_MOTION;
        		// Left step, with or without drilling. The step may only start if one more cell
        		// keeps the driller right of start_x in the window; otherwise MOVING_MOTION falls
        		// back to CURRENT_MOTION.
        		driller.changeState(MOVING_MOTION);
        		if(movewidth==0&&((driller.dril_machine.getPosition().x-celldata.getCell_width())<celldata.getStart_x()))
        		{
        			//Drill can't move backword than start position 
        			movewidth=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else
        		{
        			// Steps accumulate to exactly one cell. With 60-pixel cells and speed 8, the
        			// eighth tick would give 64, so movewidth drops back to 56, delta becomes 4
        			// and the step ends at 60.
        			movewidth+=MOTION_SPEED;
        			float delta=MOTION_SPEED;
        			if(movewidth>celldata.getCell_width())
        			{
        				movewidth-=MOTION_SPEED;
        				delta=celldata.getCell_width()-movewidth;
        				movewidth=celldata.getCell_width();
        			}
        			// Below the surface, the target cell decides the sound and effect. A solid or
        			// off-grid cell gets a drill effect at the driller's leading edge and the
        			// drill loop; a drilled cell gets the engine loop. At the surface only the
        			// engine loop plays.
        			if(vertical_pointer>-1)
        			{
        				if((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())&&
        						(horizontal_pointer-1>=0&&horizontal_pointer-1<celldata.getHorizontal_cell()))
        				{
        					Log.d(TAG,"vertical pointer:"+vertical_pointer+"horizontal pointer :"+horizontal_pointer+"status :"+celldata.cell_status[horizontal_pointer][vertical_pointer]);
        					if(!celldata.cell_status[horizontal_pointer-1][vertical_pointer])
        					{
        						MOVING_MOTION=GameConstant.LEFT_MOTION;
        						x=-(moving_layer.getPosition().x)+driller.dril_machine.getPosition().x-(celldata.getCell_width()/2);
        						y=driller.dril_machine.getPosition().y-moving_layer.getPosition().y;
        						playdrillsound();
        						moving_layer.left_drill_effect(CGPoint.make(x,y));
        					}else
        					{
        						playdEnginesound();
        					}
        				}else
        				{
        					MOVING_MOTION=GameConstant.LEFT_MOTION;
        					x=-(moving_layer.getPosition().x)+driller.dril_machine.getPosition().x-(celldata.getCell_width()/2);
        					y=driller.dril_machine.getPosition().y-moving_layer.getPosition().y;
        					moving_layer.left_drill_effect(CGPoint.make(x,y));
        					playdrillsound();
        				}
        			}else
        			{
        				playdEnginesound();
        			}
        			// The driller walks on screen until it reaches the window centre; after that
        			// the tiles scroll instead. Once background_x passes one tile plus the
        			// overhang beyond the centre, it jumps back one tile and
        			// current_horizontal_screen drops. At screen 2 the scroll is undone and the
        			// driller moves instead. With 900-pixel tiles, an overhang of 50 and an
        			// 800-pixel window, the jump happens at 1350.
        			if(driller.dril_machine.getPosition().x>(winSize.width/2))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x-delta,driller.dril_machine.getPosition().y);
        			}else
        			{
        				background_x+=delta;
        				if((background_x-(gameSize.width+half_diffrence_horizontal))>=(winSize.width/2))
        				{
        					if(current_horizontal_screen>2)
        					{
        						current_horizontal_screen--;
        						background_x-=gameSize.width;
        					}else
        					{
        						background_x-=delta;
        						driller.setPosition(driller.dril_machine.getPosition().x-delta,driller.dril_machine.getPosition().y);
        					}
        				}
        			}
        			setBackground();
        			// When the step completes, the column moves, the new cell is marked drilled if
        			// it is inside the grid, and the joystick's current command takes over.
        			if(movewidth>=celldata.getCell_width())
        			{
        				movewidth=0;
        				horizontal_pointer--;
        				if(((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())
        						&&(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell())))
        				{
        					celldata.cell_status[horizontal_pointer][vertical_pointer]=true;
        				}
        				Log.d(TAG,"horizontal_postion="+horizontal_pointer);
        				MOVING_MOTION=CURRENT_MOTION;
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.UP_MOTION_LEFT)
        	{
        		// flying left 
        		playFlySound();
        		// Sideways step while flying. The target cell must already be drilled; a solid one
        		// turns the motion back to UP_MOTION without moving.
        		POINTING_DIRECTION=GameConstant.LEFT_MOTION;
        		driller.changeState(MOVING_MOTION);
        		if(movewidth==0&&((driller.dril_machine.getPosition().x-celldata.getCell_width())<celldata.getStart_x()))
        		{
        			movewidth=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else if((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())&&
        				(horizontal_pointer-1>=0&&horizontal_pointer-1<celldata.getHorizontal_cell()))
        		{
        			if(!celldata.cell_status[horizontal_pointer-1][vertical_pointer])
        			{
        				MOVING_MOTION=GameConstant.UP_MOTION;
        			}else
        			{
        				movewidth+=MOTION_SPEED;
        				float delta=MOTION_SPEED;
        				if(movewidth>celldata.getCell_width())
        				{
        					movewidth-=MOTION_SPEED;
        					delta=celldata.getCell_width()-movewidth;
        					movewidth=celldata.getCell_width();
        				}
        				if(driller.dril_machine.getPosition().x>(winSize.width/2))
        				{
        					driller.setPosition(driller.dril_machine.getPosition().x-delta,driller.dril_machine.getPosition().y);
        				}else
        				{
        					background_x+=delta;
        					if((background_x-(gameSize.width+half_diffrence_horizontal))>=(winSize.width/2))
        					{
        						if(current_horizontal_screen>2)
        						{
        							current_horizontal_screen--;
        							background_x-=gameSize.width;
        						}else
        						{
        							background_x-=delta;
        							driller.setPosition(driller.dril_machine.getPosition().x-delta,driller.dril_machine.getPosition().y);
        						}
        					}
        				}
        				setBackground();
        				if(movewidth>=celldata.getCell_width())
        				{
        					movewidth=0;
        					horizontal_pointer--;
        					if(((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())
        							&&(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell())))
        					{
        						celldata.cell_status[horizontal_pointer][vertical_pointer]=true;
        					}
        					Log.d(TAG,"horizontal_postion="+horizontal_pointer);
        					// Ends in UP_MOTION rather than CURRENT_MOTION, so the driller keeps
        					// climbing after stepping aside.
        					MOVING_MOTION=GameConstant.UP_MOTION;
        				}
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.FLY_MOTION_LEFT)
        	{
        		// flying diagonal up left 
        		playFlySound();
        		// Diagonal move up and left at UP_SPEED on both axes. It refuses to start at the
        		// left limit or within a cell and a half of the top edge, and it cancels if the
        		// diagonal target cell is solid. No cell is marked drilled along the way.
        		POINTING_DIRECTION=GameConstant.LEFT_MOTION;
        		driller.changeState(MOVING_MOTION);
        		if(movewidth==0&&((driller.dril_machine.getPosition().x-celldata.getCell_width())<celldata.getStart_x())
        				||moveheight==0&&(driller.dril_machine.getPosition().y+celldata.getCell_height())>(winSize.height-celldata.getCell_height()/2))
        		{
        			movewidth=0;
        			moveheight=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else if(vertical_pointer-1>=0&&vertical_pointer<celldata.getVertical_cell()
        				&&horizontal_pointer-1>=0&&horizontal_pointer-1<celldata.getHorizontal_cell()
        				&&!celldata.cell_status[horizontal_pointer-1][vertical_pointer-1])
        		{
        			movewidth=0;
        			moveheight=0;
        			MOVING_MOTION=CURRENT_MOTION;
        		}else
        		{
        			movewidth+=UP_SPEED;
        			float delta=UP_SPEED;
        			if(movewidth>celldata.getCell_width())
        			{
        				movewidth-=UP_SPEED;
        				delta=celldata.getCell_width()-movewidth;
        				movewidth=celldata.getCell_width();
        			}
        			if(driller.dril_machine.getPosition().x>(winSize.width/2))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x-delta,driller.dril_machine.getPosition().y);
        			}else
        			{
        				background_x+=delta;
        				if((background_x-(gameSize.width+half_diffrence_horizontal))>=(winSize.width/2))
        				{
        					if(current_horizontal_screen>2)
        					{
        						current_horizontal_screen--;
        						background_x-=gameSize.width;
        					}else
        					{
        						background_x-=delta;
        						driller.setPosition(driller.dril_machine.getPosition().x-delta,driller.dril_machine.getPosition().y);
        					}
        				}
        			}
        			moveheight+=UP_SPEED;
        			delta=UP_SPEED;
        			if(moveheight>celldata.getCell_height())
        			{
        				moveheight-=UP_SPEED;
        				delta=celldata.getCell_height()-moveheight;
        				moveheight=celldata.getCell_height();
        			}
        			// The driller rises on screen until three quarters of the window height; after
        			// that the tiles scroll down instead. Once background_y reaches the window
        			// centre minus one tile, the scroll is undone and the driller moves again.
        			if(driller.dril_machine.getPosition().y<(3*winSize.height/4))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y+delta);
        			}else
        			{
        				background_y-=delta;
        				if(background_y<=(winSize.height/2)-gameSize.height)
        				{
        					background_y+=delta;
        					driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y+delta);
        				}
        			}
        			setBackground();
        			// The step ends when either axis completes a cell, and both pointers then move
        			// by one.
        			if(movewidth>=celldata.getCell_width()||moveheight>=celldata.getCell_height())
        			{
        				movewidth=0;
        				moveheight=0;
        				horizontal_pointer--;
        				vertical_pointer--;
        				MOVING_MOTION=CURRENT_MOTION;
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.DRILL_MOTION_RIGHT||MOVING_MOTION==GameConstant.RIGHT_MOTION)
        	{
        		// right motion with drilling 
        		POINTING_DIRECTION=GameConstant.RIGHT_MOTION;
        		// Mirror of the left branch. The right limit is start_x in from the window's right
        		// edge, and scrolling jumps forward a tile with current_horizontal_screen capped
        		// at 4.
        		driller.changeState(MOVING_MOTION);
        		if(movewidth==0&&((driller.dril_machine.getPosition().x+celldata.getCell_width())>(winSize.width-celldata.getStart_x())))
        		{
        			movewidth=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else
        		{
        			movewidth+=MOTION_SPEED;
        			float delta=MOTION_SPEED;
        			if(movewidth>celldata.getCell_width())
        			{
        				movewidth-=MOTION_SPEED;
        				delta=celldata.getCell_width()-movewidth;
        				movewidth=celldata.getCell_width();
        			}
        			if(vertical_pointer>-1)
        			{
        				if((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())&&
        						(horizontal_pointer+1>=0&&horizontal_pointer+1<celldata.getHorizontal_cell()))
        				{
        					if(!celldata.cell_status[horizontal_pointer+1][vertical_pointer])
        					{
        						MOVING_MOTION=GameConstant.RIGHT_MOTION;
        						x=-(moving_layer.getPosition().x)+driller.dril_machine.getPosition().x+(celldata.getCell_width()/2);
        						y=driller.dril_machine.getPosition().y-moving_layer.getPosition().y;
        						moving_layer.right_drill_effect(CGPoint.make(x,y));
        						playdrillsound();
        					}else
        					{
        						playdEnginesound();
        					}
        				}else
        				{
        					MOVING_MOTION=GameConstant.RIGHT_MOTION;
        					x=-(moving_layer.getPosition().x)+driller.dril_machine.getPosition().x+(celldata.getCell_width()/2);
        					y=driller.dril_machine.getPosition().y-moving_layer.getPosition().y;
        					moving_layer.right_drill_effect(CGPoint.make(x,y));
        					playdrillsound();
        				}
        			}else
        			{
        				playdEnginesound();
        			}
        			if(driller.dril_machine.getPosition().x<(winSize.width/2))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x+delta,driller.dril_machine.getPosition().y);
        			}else
        			{
        				background_x-=delta;
        				if(((background_x+(gameSize.width+half_diffrence_horizontal)))<=(winSize.width/2))
        				{
        					if(current_horizontal_screen<4)
        					{
        						current_horizontal_screen++;
        						background_x+=gameSize.width;
        					}else
        					{
        						background_x+=delta;
        						driller.setPosition(driller.dril_machine.getPosition().x+delta,driller.dril_machine.getPosition().y);
        					}
        				}
        			}
        			setBackground();
        			if(movewidth>=celldata.getCell_width())
        			{
        				movewidth=0;
        				MOVING_MOTION=CURRENT_MOTION;
        				horizontal_pointer++;
        				if(((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())
        						&&(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell())))
        				{
        					celldata.cell_status[horizontal_pointer][vertical_pointer]=true;
        				}
        				Log.d(TAG,"horizontal_postion="+horizontal_pointer);
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.UP_MOTION_RIGHT)
        	{
        		// flying right 
        		playFlySound();
        		// Mirror of UP_MOTION_LEFT. A solid target returns to UP_MOTION, and a completed
        		// cell also ends in UP_MOTION.
        		POINTING_DIRECTION=GameConstant.RIGHT_MOTION;
        		driller.changeState(MOVING_MOTION);
        		if(movewidth==0&&((driller.dril_machine.getPosition().x+celldata.getCell_width())>(winSize.width-celldata.getStart_x())))
        		{
        			movewidth=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else if((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())&&
        				(horizontal_pointer+1>=0&&horizontal_pointer+1<celldata.getHorizontal_cell()))
        		{
        			if(!celldata.cell_status[horizontal_pointer+1][vertical_pointer])
        			{
        				Log.d(TAG,"<=Up Motion Right Return");
        				MOVING_MOTION=GameConstant.UP_MOTION;
        			}else
        			{
        				Log.d(TAG,"<=Up Motion Right");
        				movewidth+=MOTION_SPEED;
        				float delta=MOTION_SPEED;
        				if(movewidth>celldata.getCell_width())
        				{
        					movewidth-=MOTION_SPEED;
        					delta=celldata.getCell_width()-movewidth;
        					movewidth=celldata.getCell_width();
        				}
        				if(driller.dril_machine.getPosition().x<(winSize.width/2))
        				{
        					driller.setPosition(driller.dril_machine.getPosition().x+delta,driller.dril_machine.getPosition().y);
        				}else
        				{
        					background_x-=delta;
        					if(((background_x+(gameSize.width+half_diffrence_horizontal)))<=(winSize.width/2))
        					{
        						if(current_horizontal_screen<4)
        						{
        							current_horizontal_screen++;
        							background_x+=gameSize.width;
        						}else
        						{
        							background_x+=delta;
        							driller.setPosition(driller.dril_machine.getPosition().x+delta,driller.dril_machine.getPosition().y);
        						}
        					}
        				}
        				setBackground();
        				if(movewidth>=celldata.getCell_width())
        				{
        					movewidth=0;
        					MOVING_MOTION=GameConstant.UP_MOTION;
        					horizontal_pointer++;
        					if(((vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell())
        							&&(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell())))
        					{
        						celldata.cell_status[horizontal_pointer][vertical_pointer]=true;
        					}
        					Log.d(TAG,"horizontal_postion="+horizontal_pointer);
        				}
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.FLY_MOTION_RIGHT)
        	{
        		// flying diagonal up right 
        		playFlySound();
        		// Mirror of FLY_MOTION_LEFT. On completion the column rises by one and the row
        		// falls by one.
        		POINTING_DIRECTION=GameConstant.RIGHT_MOTION;
        		driller.changeState(MOVING_MOTION);
        		if(movewidth==0&&((driller.dril_machine.getPosition().x+celldata.getCell_width())>(winSize.width-celldata.getStart_x()))
        				||moveheight==0&&(driller.dril_machine.getPosition().y+celldata.getCell_height())>(winSize.height-celldata.getCell_height()/2))
        		{
        			movewidth=0;
        			moveheight=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else if(vertical_pointer-1>=0&&vertical_pointer<celldata.getVertical_cell()
        				&&horizontal_pointer+1>=0&&horizontal_pointer+1<celldata.getHorizontal_cell()
        				&&!celldata.cell_status[horizontal_pointer+1][vertical_pointer-1])
        		{
        			movewidth=0;
        			moveheight=0;
        			MOVING_MOTION=CURRENT_MOTION;
        		}else
        		{
        			movewidth+=UP_SPEED;
        			float delta=UP_SPEED;
        			if(movewidth>celldata.getCell_width())
        			{
        				movewidth-=UP_SPEED;
        				delta=celldata.getCell_width()-movewidth;
        				movewidth=celldata.getCell_width();
        			}
        			if(driller.dril_machine.getPosition().x<(winSize.width/2))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x+delta,driller.dril_machine.getPosition().y);
        			}else
        			{
        				background_x-=delta;
        				if(((background_x+(gameSize.width+half_diffrence_horizontal)))<=(winSize.width/2))
        				{
        					if(current_horizontal_screen<4)
        					{
        						current_horizontal_screen++;
        						background_x+=gameSize.width;
        					}else
        					{
        						background_x+=delta;
        						driller.setPosition(driller.dril_machine.getPosition().x+delta,driller.dril_machine.getPosition().y);
        					}
        				}
        			}
        			moveheight+=UP_SPEED;
        			delta=UP_SPEED;
        			if(moveheight>celldata.getCell_height())
        			{
        				moveheight-=UP_SPEED;
        				delta=celldata.getCell_height()-moveheight;
        				moveheight=celldata.getCell_height();
        			}
        			if(driller.dril_machine.getPosition().y<(3*winSize.height/4))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y+delta);
        			}else
        			{
        				background_y-=delta;
        				if(background_y<=(winSize.height/2)-gameSize.height)
        				{
        					background_y+=delta;
        					driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y+delta);
        				}
        			}
        			setBackground();
        			if(movewidth>=celldata.getCell_width()||moveheight>=celldata.getCell_height())
        			{
        				movewidth=0;
        				moveheight=0;
        				MOVING_MOTION=CURRENT_MOTION;
        				horizontal_pointer++;
        				vertical_pointer--;
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.DOWN_MOTION||MOVING_MOTION==GameConstant.DRILL_MOTION_DOWN)
        	{
        		// down motion with drilling 
        		POINTING_DIRECTION=GameConstant.LEFT_MOTION;
        		// Drilling down is refused when one more cell would take the driller below half a
        		// cell above the window bottom. The driller descends on screen to a quarter of the
        		// window height; after that the tiles scroll up, at most until background_y
        		// reaches the window centre plus ten tiles.
        		driller.changeState(MOVING_MOTION);
        		if(moveheight==0&&(driller.dril_machine.getPosition().y-celldata.getCell_height())<(celldata.getCell_height()/2))
        		{
        			moveheight=0;
    	 	 		MOVING_MOTION=CURRENT_MOTION;
    	 	 		if(MOVING_MOTION==GameConstant.NO_MOTION)
    	 	 		{
    	 	 			driller.changeState(POINTING_DIRECTION);	
    	 	 		}else
    	 	 		{
    	 	 			driller.changeState(MOVING_MOTION);
    	 	 		}
        		}else
        		{
        			moveheight+=DOWN_SPEED;
        			float delta=DOWN_SPEED;
        			if(moveheight>celldata.getCell_height())
        			{
        				moveheight-=DOWN_SPEED;
        				delta=celldata.getCell_height()-moveheight;
        				moveheight=celldata.getCell_height();
        			}
        			// A solid or off-grid cell in the next row turns the step into
        			// DRILL_MOTION_DOWN, with a drill effect just under the driller that is also
        			// given the driller's height.
        			if(vertical_pointer>=-1)
        			{
        				if(((vertical_pointer+1)>=0&&(vertical_pointer+1)<celldata.getVertical_cell())&&
        						(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell()))
        				{
        					if(!celldata.cell_status[horizontal_pointer][vertical_pointer+1])
        					{
        						MOVING_MOTION=GameConstant.DRILL_MOTION_DOWN;
        						x=driller.dril_machine.getPosition().x-moving_layer.getPosition().x;
        						y=-(moving_layer.getPosition().y)+driller.dril_machine.getPosition().y-(celldata.getCell_height()/2);
        						moving_layer.down_drill_effect(CGPoint.make(x,y),driller.dril_machine.getBoundingBox().size.height);
        						playdrillsound();
        					}else
        					{
        						playdEnginesound();
        					}
        				}else
        				{
        					MOVING_MOTION=GameConstant.DRILL_MOTION_DOWN;
        					x=driller.dril_machine.getPosition().x-moving_layer.getPosition().x;
        					y=-(moving_layer.getPosition().y)+driller.dril_machine.getPosition().y-(celldata.getCell_height()/2);
        					moving_layer.down_drill_effect(CGPoint.make(x,y),driller.dril_machine.getBoundingBox().size.height);
        					playdrillsound();
        				}
        			}else
        			{
        				playdEnginesound();
        			}
        			if(driller.dril_machine.getPosition().y>(winSize.height/4))
        			{
        				driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y-delta);
        			}else
        			{
        				background_y+=delta;
        				if(background_y>=(winSize.height/2)+(gameSize.height*10))
        				{
        					background_y-=delta;
        					driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y-delta);
        				}
        			}
        			setBackground();
        			if(moveheight>=celldata.getCell_height())
        			{
        				// The row advances, and the reached cell is marked drilled when it is
        				// inside the grid.
        				vertical_pointer++;
        				if(vertical_pointer>=0&&vertical_pointer<celldata.getVertical_cell()
        						&&horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell())
        				{
        					celldata.cell_status[horizontal_pointer][vertical_pointer]=true;
        				}
        				moveheight=0;
        				MOVING_MOTION=CURRENT_MOTION;
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.FLY_MOTION_DOWN)
        	{
        		// falling through drilled cells 
        		playFlySound();
        		// Falls through drilled cells at UP_SPEED. The tiles are laid out again only when
        		// they scroll, because moving the driller sprite alone leaves them unchanged.
        		POINTING_DIRECTION=GameConstant.LEFT_MOTION;
        		driller.changeState(MOVING_MOTION);
        		moveheight+=UP_SPEED;
        		float delta=UP_SPEED;
        		if(moveheight>celldata.getCell_height())
        		{
        			moveheight-=UP_SPEED;
        			delta=celldata.getCell_height()-moveheight;
        			moveheight=celldata.getCell_height();
        		}
        		if(driller.dril_machine.getPosition().y>(winSize.height/4))
        		{
        			driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y-delta);
        		}else
        		{
        			background_y+=delta;
        			if(background_y>=(winSize.height/2)+(gameSize.height*10))
        			{
        				background_y-=delta;
        				driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y-delta);
        			}
        			setBackground();
        		}
        		if(moveheight>=celldata.getCell_height())
        		{
        			vertical_pointer++;
        			moveheight=0;
        			// Landing happens when the next motion is not another fall and the cell below
        			// is solid or the lookup is outside the grid. The pending damage is then
        			// subtracted, health is clamped at zero, the bar updates and the impact sound
        			// plays; health 500 after 15 falling ticks becomes 485.
        			MOVING_MOTION=CURRENT_MOTION;
        			// landing on solid ground costs the health gathered while falling 
        			if(MOVING_MOTION!=GameConstant.FLY_MOTION_DOWN)
        			{
        				if((((vertical_pointer+1)>=0&&(vertical_pointer+1)<celldata.getVertical_cell())&&
        						(horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell())))
        				{
        					if(!celldata.cell_status[horizontal_pointer][vertical_pointer+1])
        					{
        						health_count=health_count-possible_health_decrease;
        						possible_health_decrease=0;
        						if(health_count<0)
        						{
        							health_count=0;	
        						}
        						current_health.setString((health_count/health_devider)+"%");
        						playGroundImpactSound();
        					}
        				}else if(vertical_pointer>=-1)
        				{
        					health_count=health_count-possible_health_decrease;
        					possible_health_decrease=0;
        					if(health_count<0)
        					{
        						health_count=0;	
        					}
        					current_health.setString((health_count/health_devider)+"%");
        					playGroundImpactSound();
        				}
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.UP_MOTION)
        	{
        		// flying up 
        		playFlySound();
        		// In row 1 or deeper, a solid cell directly above turns the climb sideways
        		// according to the joystick. UP keeps trying, LEFT or FLY_MOTION_LEFT becomes
        		// UP_MOTION_LEFT, the right commands become UP_MOTION_RIGHT, and anything else
        		// stops. From row 0 the way up to the surface is never blocked.
        		if(vertical_pointer-1>=0&&vertical_pointer-1<celldata.getVertical_cell()
        				&&horizontal_pointer>=0&&horizontal_pointer<celldata.getHorizontal_cell()
        				&&!celldata.cell_status[horizontal_pointer][vertical_pointer-1])
        		{
        			// solid cell above, turn the flight sideways 
        			if(CURRENT_MOTION==GameConstant.UP_MOTION)
        			{
        				MOVING_MOTION=GameConstant.UP_MOTION;
        			}else if(CURRENT_MOTION==GameConstant.LEFT_MOTION||CURRENT_MOTION==GameConstant.FLY_MOTION_LEFT)
        			{
        				MOVING_MOTION=GameConstant.UP_MOTION_LEFT;
        			}else if(CURRENT_MOTION==GameConstant.RIGHT_MOTION||CURRENT_MOTION==GameConstant.FLY_MOTION_RIGHT)
        			{
        				MOVING_MOTION=GameConstant.UP_MOTION_RIGHT;
        			}else
        			{
        				MOVING_MOTION=GameConstant.NO_MOTION;
        			}
        		}else
        		{
        			POINTING_DIRECTION=GameConstant.LEFT_MOTION;
        			driller.changeState(MOVING_MOTION);
        			// Otherwise the driller climbs one cell at UP_SPEED, unless it is within a
        			// cell and a half of the top edge.
        			if(moveheight==0&&(driller.dril_machine.getPosition().y+celldata.getCell_height())>(winSize.height-celldata.getCell_height()/2))
        			{
        				moveheight=0;
        				MOVING_MOTION=CURRENT_MOTION;
        				if(MOVING_MOTION==GameConstant.NO_MOTION)
        				{
        					driller.changeState(POINTING_DIRECTION);	
        				}else
        				{
        					driller.changeState(MOVING_MOTION);
        				}
        			}else
        			{
        				moveheight+=UP_SPEED;
        				float delta=UP_SPEED;
        				if(moveheight>celldata.getCell_height())
        				{
        					moveheight-=UP_SPEED;
        					delta=celldata.getCell_height()-moveheight;
        					moveheight=celldata.getCell_height();
        				}
        				if(driller.dril_machine.getPosition().y<(3*winSize.height/4))
        				{
        					driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y+delta);
        				}else
        				{
        					background_y-=delta;
        					if(background_y<=(winSize.height/2)-gameSize.height)
        					{
        						background_y+=delta;
        						driller.setPosition(driller.dril_machine.getPosition().x,driller.dril_machine.getPosition().y+delta);
        					}
        				}
        				setBackground();
        				if(moveheight>=celldata.getCell_height())
        				{
        					vertical_pointer--;
        					moveheight=0;
        					MOVING_MOTION=CURRENT_MOTION;
        				}
        			}
        		}
        	}else if(MOVING_MOTION==GameConstant.NO_MOTION)
        	{
        		// Idle: each tick sets the idle sprite state and keeps the engine loop; the null
        		// check in playdEnginesound prevents restarts.
        		driller.changeState(GameConstant.NO_MOTION);
        		playdEnginesound();
        	}
      }
    }
    /***
     * Repositions the background tiles and the moving layer 
     */
    public void setBackground()
    {
    	
    	// The second tile column goes to the right of the first while background_x is at or left
    	// of the window centre, and to its left otherwise, so both sides of the window stay
    	// covered.
    	if(background_x<=winSize.width/2)
    	{
    		screen1_background.setPosition(background_x,background_y);
    		screen2_background.setPosition(background_x+gameSize.width,background_y);
    		screen1_top_background.setPosition(background_x,background_y+gameSize.height);
    		screen2_top_background.setPosition(background_x+gameSize.width,background_y+gameSize.height);
    		for(int i=0;i<10;i++)
    		{
    			screen1_bottom_background[i].setPosition(background_x,background_y-(gameSize.height*(i+1)));
    			screen2_bottom_background[i].setPosition(background_x+gameSize.width,background_y-(gameSize.height*(i+1)));
    		}
    	}else
    	{
    		screen1_background.setPosition(background_x,background_y);
    		screen2_background.setPosition(background_x-gameSize.width,background_y);
    		screen1_top_background.setPosition(background_x,background_y+gameSize.height);
    		screen2_top_background.setPosition(background_x-gameSize.width,background_y+gameSize.height);
    		for(int i=0;i<10;i++)
    		{
    			screen1_bottom_background[i].setPosition(background_x,background_y-(gameSize.height*(i+1)));
    			screen2_bottom_background[i].setPosition(background_x-gameSize.width,background_y-(gameSize.height*(i+1)));
    		}
    	}
    	
    	// Shifts moving_layer along with the tiles. With a 900-pixel tile, an 800-pixel window, an
    	// overhang of 50 and screen 3, background_x 400 gives -1850 and 450 gives -1800.
    	float x=((current_horizontal_screen-1)*gameSize.width)+((winSize.width/2)-background_x)+half_diffrence_horizontal;
        x=-x;
        float y=background_y-(gameSize.height/2);
        moving_layer.setPosition(x, y);
	    	
    }
    /**
     * Replaces the running scene with MenuScreen's scene before delegating to the superclass.
     */
    @Override
    public void onBackPressed()
    {
    	
		CCDirector.sharedDirector().replaceScene(MenuScreen.scene());
		super.onBackPressed();
    }
    public void updateSmoke(float dt)
    {
    	for (Smoke smoke : smoke_list)
    	{	
    		float x=smoke.smoke_circle.getPosition().x+smoke.velocity_x/10;		
    		float y=smoke.smoke_circle.getPosition().y+(smoke.velocity_y/10);
    		if(smoke.velocity_x==0)
    		{
    			smoke.velocity_x-=1;
    		}
    		if(smoke.velocity_y>10)
    		{
    			smoke.velocity_y-=1;
    		}
    		smoke.smoke_circle.setPosition(x,y);
    	}
    }
    /**
     * Overrides the node position getter to return the driller's position in moving_layer
     * coordinates. Any caller of getPosition on this layer gets that point instead of the layer's
     * own position.
     */
    @Override
    public CGPoint getPosition()
    {
		float x=driller.dril_machine.getPosition().x;
		float y=driller.dril_machine.getPosition().y;
		x=-(moving_layer.getPosition().x)+x;
		y=y+-(moving_layer.getPosition().y);
		return CGPoint.make(x,y);
		
    }  
    /**
     * Wraps one smoke sprite. movesequance, run at the end of the sprite's flight, removes it from
     * the outer layer; scalesequance is an empty end-of-action callback.
     */
    class Smoke
    {	
    	public String[] path=new String[]{
    			"miner_motion_image/left_smoke2.png","miner_motion_image/left_smoke3.png",
    			"miner_motion_image/left_smoke4.png"};
    	
    	public float velocity_x=100f;
		public float velocity_y=100f;
    	public CCSprite smoke_circle=null;
    	public Smoke(float scale)
    	{
    		Random rand=new Random();
    		// nextInt(2) picks only the first two paths.
    		smoke_circle=CCSprite.sprite(path[rand.nextInt(2)]);
    		smoke_circle.setAnchorPoint(0.5f,0.5f);
    		smoke_circle.setScale(scale);
    	}
    	public void movesequance(Object sender)
    	{
    	removeChild(smoke_circle,true);
    	}
    	public void scalesequance(Object sender)
    	{
    	}
    	
    }
    
    
    /**
     * Maps joystick message codes onto the motion fields. Every listed code replaces
     * CURRENT_MOTION, but MOVING_MOTION is set only when idle, so a cell step in progress finishes
     * first and then picks up CURRENT_MOTION. Nothing changes once handlerRunning is false.
     * Returning true marks each message as handled.
     */
    class JoyStickHandler implements Handler.Callback
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			if(handlerRunning==true)
			{
				switch(msg.what)
				{
				case GameConstant.NO_MOTION:
					CURRENT_MOTION=GameConstant.NO_MOTION;	
				break;
				
				case GameConstant.UP_MOTION:
					CURRENT_MOTION=GameConstant.UP_MOTION;
					if(MOVING_MOTION==GameConstant.NO_MOTION)
					{
						MOVING_MOTION=GameConstant.UP_MOTION;
						
					}
					break;
					
				case GameConstant.DOWN_MOTION:
					CURRENT_MOTION=GameConstant.DOWN_MOTION;
					if(MOVING_MOTION==GameConstant.NO_MOTION)
					{
						MOVING_MOTION=GameConstant.DOWN_MOTION;
						
					}
					break; 
				case GameConstant.LEFT_MOTION:
					CURRENT_MOTION=GameConstant.LEFT_MOTION;
					
					if(MOVING_MOTION==GameConstant.NO_MOTION)
					{
						MOVING_MOTION=GameConstant.LEFT_MOTION;
						
					}
					
				  break;
				  
				case GameConstant.RIGHT_MOTION:
					CURRENT_MOTION=GameConstant.RIGHT_MOTION;
					
					if(MOVING_MOTION==GameConstant.NO_MOTION)
					{
						MOVING_MOTION=GameConstant.RIGHT_MOTION;
						
					}
					break;  
				case GameConstant.FLY_MOTION_LEFT:
					CURRENT_MOTION=GameConstant.FLY_MOTION_LEFT;
					if(MOVING_MOTION==GameConstant.NO_MOTION)
					{
						MOVING_MOTION=GameConstant.FLY_MOTION_LEFT;
						
					}
					break; 
				 
				case GameConstant.FLY_MOTION_RIGHT:
					CURRENT_MOTION=GameConstant.FLY_MOTION_RIGHT;
					if(MOVING_MOTION==GameConstant.NO_MOTION)
					{
						MOVING_MOTION=GameConstant.FLY_MOTION_RIGHT;
						
					}
					break; 
				default:
					break;
				}
			}
			return true;
		}
		
	}

	public void gameover_scale_anim(Object sender)
	{
	}
	/**
	 * Swaps the intro sprite for a normally scaled panel and places both buttons by their top-left
	 * corners. With a 400-pixel panel in an 800-pixel window at scale 1, the panel's left edge is
	 * at 200, so the bribe button starts at x 467.
	 */
	public void gameover_fadeout_anim(Object sender)
	{
				
		removeChild(gameover_background,true);
		gameover_background=null;
		gameover_Menu_background=CCSprite.sprite("gameover.png");
		gameover_Menu_background.setScale(gamescreen_scale_x);
		gameover_Menu_background.setAnchorPoint(0.5f, 0.5f);
		gameover_Menu_background.setPosition((winSize.width/2),(winSize.height/2));
		addChild(gameover_Menu_background);
		
		//Initalize bribe button
		gameover_bribebutton=CCSprite.sprite("gameover_bribe.png");
		gameover_bribebutton.setScale(gamescreen_scale_x);
		gameover_bribebutton.setAnchorPoint(0f,1f);
		float x=(winSize.width/2)-(gameover_Menu_background.getBoundingBox().size.width/2);
		x=x+(gameover_bribebutton_pos[0]*gamescreen_scale_x);
		float y=(winSize.height/2)+(gameover_Menu_background.getBoundingBox().size.height/2);
		y=y-(gameover_bribebutton_pos[1]*gamescreen_scale_x);
		gameover_bribebutton.setPosition(x,y);
		addChild(gameover_bribebutton);
		
		
		//Initalize menu button
		gameover_menubutton=CCSprite.sprite("gameover_menu.png");
		gameover_menubutton.setScale(gamescreen_scale_x);
		gameover_menubutton.setAnchorPoint(0f,1f);
		 x=(winSize.width/2)-(gameover_Menu_background.getBoundingBox().size.width/2);
		x=x+(gameover_menubutton_pos[0]*gamescreen_scale_x);
		y=(winSize.height/2)+(gameover_Menu_background.getBoundingBox().size.height/2);
		y=y-(gameover_menubutton_pos[1]*gamescreen_scale_x);
		gameover_menubutton.setPosition(x,y);
		addChild(gameover_menubutton);
		
	}
	@Override
	public void onResume() {
	}

	/**
	 * Stops every loop and closes the banner through stopallsounds.
	 */
	@Override
	public void onPause() {
		super.onPause();	
		stopallsounds();
	}
	
	
	/**
	 * The touch point is flipped to GL coordinates before the hit tests. Both game-over buttons
	 * lead to gameholder's menu screen. The red menu button opens the menu only while it is shown
	 * and no menu is open. The remaining tests form one if-else chain, so a tap triggers at most
	 * one of settings, nanobots, auxiliary fuel or dynamite. Returning true claims the touch.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		Log.d(TAG,"GamePlayScreen :ccTouchesBegan :");
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if(gameover_bribebutton!=null)
		{
		if(CGRect.containsPoint(gameover_bribebutton.getBoundingBox(),location))
		{	
			playButtonsound();
			gameholder.displayMenuScreen();

		}
		
		}
		
		if(gameover_menubutton!=null)
		{
		if(CGRect.containsPoint(gameover_menubutton.getBoundingBox(),location))
		{	
			playButtonsound();
			gameholder.displayMenuScreen();
		}	
		}
		if(menuOnButton!=null)
		{
		if(displayed_menu==true&&menu_opened==false&&CGRect.containsPoint(menuOnButton.getBoundingBox(),location))
		{	
			playButtonsound();
			stopallsounds();			
			//Open menu screen 
			openMenu();
		}	
		}
		if(CGRect.containsPoint(setting_icon.getBoundingBox(),location))
		{			
			Log.d(TAG,"Setting icon clicked");
			playButtonsound();
			stopallsounds();
			// Touch stays disabled until CLOSE_SETTINGS turns it back on.
			setIsTouchEnabled(false);
		 	openSettings();
		 	

		}else if(nanoboats.isRunning()&&CGRect.containsPoint(nanoboats.getBoundingBox(),location))
		{		
			 playButtonsound();
			 stoplowhealth_warning();
			 removeChild(nanoboats,true );
			 // Nanobots refill health to the full capacity of the stored hull level and reset the
			 // divider to match.
			 int level=DataSotre.createDataStore().get_hull_level(CCDirector.sharedDirector().getActivity());
			 health_count=Hull.capcity[level];
			 health_devider=Hull.capcity[level]/100; 
			 current_health.setString((health_count/health_devider)+"%");
		}else if(auxilary_fuel.isRunning()&&CGRect.containsPoint(auxilary_fuel.getBoundingBox(),location))
		{		
			 playButtonsound();
			 stoplowfuel_warning();
			 removeChild(auxilary_fuel,true );
			 // Adds the amount at index 2 of Fuel.capcity, then caps the total at the stored
			 // level's capacity. With a capacity of 3000, fuel at 2500 and 1500 added, the result
			 // is 3000.
			 int level=DataSotre.createDataStore().get_fuel_level(CCDirector.sharedDirector().getActivity());
			 fule_count=fule_count+Fuel.capcity[2];
			 if(fule_count>Fuel.capcity[level])
			 {
				 fule_count=Fuel.capcity[level];
			 }
			 fuel_devider=Fuel.capcity[level]/100; 
			 current_fuel.setString((fule_count/fuel_devider)+"%");
		}else if(CGRect.containsPoint(dynamite.getBoundingBox(),location))
		{
			 playButtonsound();
			 removeChild(dynamite,true );
		}

		
		
		return true;
	}
	 /**
	  * Disables touch and resets the cargo count, so isCargofull turns false and minralCollected
	  * adds money again. Setting menu_opened pauses move, and MenuLayer receives the menu handler
	  * and the current money.
	  */
	 public void openMenu()
		{
		 setIsTouchEnabled(false);
			current_cargo_count=0;
		    menu_opened=true;
		    menu_layer = new MenuLayer(gamescreen_scale_x, gamescreen_scale_y, handler);
		    menu_layer.setMoneyLable(minral_value);
	 		addChild(menu_layer);  
		}
	 public void openGetCredits()
		{
		    menu_opened=true;
		    setIsTouchEnabled(false);
		    getcredits_screen = new GetCredits(gamescreen_scale_x, gamescreen_scale_y, handler);
	 		addChild(getcredits_screen);  
		}
	 /**
	  * Unlike openMenu and openGetCredits, this leaves touch as it is; the settings-icon tap
	  * disables touch before calling it.
	  */
	 public void openSettings()
		{
		    menu_opened=true;
		    setting_screen = new SettingScreen(handler);
	 		addChild(setting_screen);  
		}
	 /**
	  * A joystick.png sprite is created only to measure its scaled size, so the button is centred
	  * in a joystick-sized box at the bottom-left corner.
	  */
	 @Override
		public void displayRedMenuOnButton()
		{
			if(displayed_menu==false)
			{
				displayed_menu=true;
				menuOnButton=CCSprite.sprite("menuopen.png");
				
				CCSprite circle=CCSprite.sprite("joystick.png");
				circle.setScale(gamescreen_scale_x);
				menuOnButton.setScale(gamescreen_scale_x);
				menuOnButton.setAnchorPoint(0.5f,0.5f);
				menuOnButton.setPosition(circle.getBoundingBox().size.width/2,circle.getBoundingBox().size.height/2);
				this.addChild(menuOnButton);
			}
		}
		/**
		 * Removes the button with cleanup and drops the reference, which ccTouchesBegan checks for
		 * null.
		 */
		@Override
		public void removeRedMenuOnButton()
		{
			if(displayed_menu==true)
			{
				displayed_menu=false;
				removeChild(menuOnButton,true);
				menuOnButton=null;
			}
		}

		/**
		 * Clears menu_opened so move resumes, and removes menu_layer.
		 */
		@Override
		public void close() {
			menu_opened=false;
			removeChild(menu_layer,true);
		}

		/**
		 * The sound plays on every call, but money is added only while the count is below the
		 * limit. The count rises anyway, so with a limit of 10 the eleventh mineral adds nothing.
		 */
		@Override
		public void minralCollected(int value) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.hitminral);
			if(current_cargo_count<maximum_cargo_count)
			{
				minral_value=minral_value+value;	
			}
			current_cargo_count++;
		}

		public void playButtonsound()
	 {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.buttonpress);	
	 }


		/**
		 * Handles the menu, credits and settings messages. CLOSE_ID and OPEN_GET_CREDITS take the
		 * updated money from arg1. REPAIRE_ID and REFUEL_ID fill up to the stored level's
		 * capacity, while the purchase cases only recompute the divider, so the bar falls as
		 * capacity grows: health 500 with capacity going from 1000 to 2000 moves from 50% to 25%.
		 */
		@Override
		public boolean handleMessage(Message msg) {
			int cargo_level;
			int coolent_level;
			int drill_level;
			switch (msg.what) {
			case MENU_ID.CLOSE_ID:
				setIsTouchEnabled(true);
				gameholder.senBannerAdMessage();
				menu_opened=false;
				removeChild(menu_layer,true);
				minral_value=msg.arg1;			
				menu_layer=null;
				break;
			case MENU_ID.OPEN_GET_CREDITS:
				menu_opened=false;	
				removeChild(menu_layer,true);
				minral_value=msg.arg1;
				menu_layer=null;
			    openGetCredits();
			    break;			
			case MENU_ID.REPAIRE_ID:
			{
				int level=DataSotre.createDataStore().get_hull_level(CCDirector.sharedDirector().getActivity());
				health_count=Hull.capcity[level];
				health_devider=Hull.capcity[level]/100; 
				current_health.setString((health_count/health_devider)+"%");
			}
			break;
			case MENU_ID.REFUEL_ID:
			{
				int level=DataSotre.createDataStore().get_fuel_level(CCDirector.sharedDirector().getActivity());
				fule_count=Fuel.capcity[level];
				fuel_devider=Fuel.capcity[level]/100; 
				current_fuel.setString((fule_count/fuel_devider)+"%");
			}
				break;
			case MENU_ID.HULL_PURCHASE:	
				// level is declared inside this case, but the whole switch body is one scope, so
				// FUEL_PURCHASE reuses it and assigns it before reading.
				int level=DataSotre.createDataStore().get_hull_level(CCDirector.sharedDirector().getActivity());
				health_devider=Hull.capcity[level]/100; 
				current_health.setString((health_count/health_devider)+"%");
				break;
			case MENU_ID.FUEL_PURCHASE:	
				level=DataSotre.createDataStore().get_fuel_level(CCDirector.sharedDirector().getActivity());
				fuel_devider=Fuel.capcity[level]/100; 
				current_fuel.setString((fule_count/fuel_devider)+"%");
				break;
			case MENU_ID.CARGO_PURCHASE:		
				cargo_level=DataSotre.createDataStore().get_cargo_level(CCDirector.sharedDirector().getActivity());
				maximum_cargo_count=Cargo.capcity[cargo_level];
			    break;		
			case MENU_ID.COOLENT_PURCHASE:	
				coolent_level=DataSotre.createDataStore().get_coolent_level(CCDirector.sharedDirector().getActivity());
				maximum_coolent_temprature=Coolent.capcity[coolent_level];
			    break;			
			case MENU_ID.DRILL_PURCHASE:	
				drill_level=DataSotre.createDataStore().get_drill_level(CCDirector.sharedDirector().getActivity());
				MOTION_SPEED=Drill.capcity[drill_level];
				DOWN_SPEED=Drill.capcity[drill_level];
			    break;
			// Each PLACE_* case adds its prepared icon and then reorders menu_layer to z-order 0.
			case MENU_ID.PLACE_DYANAMITE:
				addChild(dynamite);
				reorderChild(menu_layer,0);
			   break;
			case MENU_ID.PLACE_NANOBOAT:
				addChild(nanoboats);
				reorderChild(menu_layer,0);
			    break;
			case MENU_ID.PLACE_AUXILARY_TANK:
				addChild(auxilary_fuel);
				reorderChild(menu_layer,0);
			    break;
			case MENU_ID.CLOSE_GET_CREDITS:
				setIsTouchEnabled(true);
				gameholder.senBannerAdMessage();
				menu_opened=false;
				removeChild(getcredits_screen,true);			
				getcredits_screen=null;
			    break;
			case MENU_ID.CLOSE_SETTINGS:
				menu_opened=false;
				setIsTouchEnabled(true);
				gameholder.senBannerAdMessage();				
				removeChild(setting_screen,true);
				setting_screen=null;
			    break;
			case MENU_ID.OPEN_SETTINGS:				
				openSettings();
			    break;
			default:
				break;
			}
			return false;
		}
		/**
		 * True once the count reaches the limit; with a limit of 10, the tenth collected mineral
		 * makes it true.
		 */
		@Override
		public boolean isCargofull() {
			Log.d(TAG,"maximum cargo count:"+maximum_cargo_count+"Current cargo count:"+current_cargo_count);
			if(current_cargo_count>=maximum_cargo_count)
			{
				return true;
			}
			return false;
		}
}

/*
 * Builds the main menu layer: a background scaled to cover the screen, a centred frame, and five
 * buttons placed by coordinates measured on the frame image. A tap on a button plays a click and
 * runs a shrink-and-restore animation, and only when that finishes does actiondone carry out the
 * button's action, telling buttons apart by sprite tag. Settings and help open as child overlays
 * that are given a Handler; when they close, a message comes back to handleMessage, which removes
 * the overlay and re-enables touches.
 */
package org.valleno.moonminor.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;

import com.valleno.moonminor.model2.DataSotre;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.valleno.moonminor.R;
import org.valleno.moonminor.view.child.HelpScreen;
import org.valleno.moonminor.view.child.MENU_ID;
import org.valleno.moonminor.view.child.SettingScreen;

public class MenuScreen extends CCLayer  implements  android.os.Handler.Callback{	
	
	private CCSprite background;
	/**
	 * Set once in the constructor. The frame, buttons and getCocosPoint reuse the x factor on both
	 * axes so they keep their aspect ratio.
	 */
	float menu_screen_scale_x=0,menu_screen_scale_y=0;
	float menu_button_x=0;
	
	private CCSprite frame;
	/**
	 * Top-left corner of the scaled frame in screen coordinates, the origin that getCocosPoint
	 * measures button positions from.
	 */
	private CGPoint frame_corner;
	
	private CCSprite help_button,more_button,setting_button,new_game,continue_game;
	
	/**
	 * One flag per button, set when its tap animation starts and cleared in actiondone, so further
	 * taps on that button during the animation are ignored.
	 */
	private boolean help_button_anim = false,more_button_anim= false,new_game_anim= false,
						setting_button_anim = false, continue_game_anim = false;
	
	public Handler postAnimation;
	
	boolean isanimating = true;
	
	public MenuScreen() {
		
		setIsTouchEnabled(true);
		
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		background = CCSprite.sprite("background.png");
		float content_width = background.getContentSize().width;
		float content_height = background.getContentSize().height; 
		// Tries one uniform scale that covers the window: first by width, then by height, and only
		// if neither covers both axes does it stretch each axis separately. Example: a 480x320
		// image on an 800x600 window gives 1.667 by width (800x533, too short), then 1.875 by
		// height (900x600), which is kept; the centred sprite overflows equally on both sides.
		float scale = winSize.width / content_width;
		float result_width = content_width * scale;
		float result_height = content_height * scale;
		if(result_width >= winSize.width && result_height >= winSize.height){
			menu_screen_scale_x = scale;
			menu_screen_scale_y = scale; 
		}else {
			scale = winSize.height / content_height;
	        result_width = content_width * scale;
	        result_height = content_height * scale;
	        if (result_width >= winSize.width && result_height >= winSize.height){
	        	menu_screen_scale_x = scale;
	        	menu_screen_scale_y = scale;
	        }else{
	        	menu_screen_scale_x = winSize.width / content_width;
	        	menu_screen_scale_y = winSize.height / content_height;
	        }
		}
		background.setScaleX(menu_screen_scale_x);
		background.setScaleY(menu_screen_scale_y);
		background.setAnchorPoint(.5f,.5f);
		background.setPosition(winSize.width/2,winSize.height/2);
		addChild(background);
		
		frame = CCSprite.sprite("menuframe.png");
		frame.setScaleX(menu_screen_scale_x);
		// Uses the x scale for the height too, so the frame is not distorted when the background
		// has been stretched.
		frame.setScaleY(menu_screen_scale_x);
		frame.setAnchorPoint(.5f,.5f);
		frame.setPosition(winSize.width/2,winSize.height/2);
		addChild(frame);
		
		// The bounding box already includes the scale, so x is the frame's left edge and y its top
		// edge in the bottom-up cocos coordinate system.
		float x = winSize.width/2 - frame.getBoundingBox().size.width/2;
		float y = winSize.height/2 + frame.getBoundingBox().size.height/2;
		frame_corner = CGPoint.make(x,y);
		
		help_button =  CCSprite.sprite("help.png");
		help_button.setScaleX(menu_screen_scale_x);
		help_button.setScaleY(menu_screen_scale_x);
		help_button.setAnchorPoint(.5f,.5f);
		// Button centres are given in frame-image pixels from its top-left corner with y growing
		// downward; getCocosPoint turns them into screen points.
		CGPoint help_point = getCocosPoint(CGPoint.make(194, 136));
		help_button.setPosition(help_point);
		// The tag is what actiondone switches on to pick this button's action.
		help_button.setTag(HELP_ID);
		addChild(help_button);
		
		more_button =  CCSprite.sprite("more.png");
		more_button.setScaleX(menu_screen_scale_x);
		more_button.setScaleY(menu_screen_scale_x);
		more_button.setAnchorPoint(.5f,.5f);
		CGPoint more_point = getCocosPoint(CGPoint.make(451, 136));
		more_button.setPosition(more_point);
		more_button.setTag(MORE_ID);
		addChild(more_button);
		
		new_game =  CCSprite.sprite("newgame.png");
		new_game.setScaleX(menu_screen_scale_x);
		new_game.setScaleY(menu_screen_scale_x);
		new_game.setAnchorPoint(.5f,.5f);
		CGPoint new_point = getCocosPoint(CGPoint.make(194, 203));
		new_game.setPosition(new_point);
		new_game.setTag(NEW_GAME_ID);
		addChild(new_game);
		
		setting_button =  CCSprite.sprite("setting.png");
		setting_button.setScaleX(menu_screen_scale_x);
		setting_button.setScaleY(menu_screen_scale_x);
		setting_button.setAnchorPoint(.5f,.5f);
		CGPoint setting_point = getCocosPoint(CGPoint.make(451, 203));
		setting_button.setPosition(setting_point);
		setting_button.setTag(SETTING_ID);
		addChild(setting_button);
		
		continue_game =  CCSprite.sprite("continue.png");
		continue_game.setScaleX(menu_screen_scale_x);
		continue_game.setScaleY(menu_screen_scale_x);
		continue_game.setAnchorPoint(.5f,.5f);
		CGPoint continue_point = getCocosPoint(CGPoint.make(323, 269));
		continue_game.setPosition(continue_point);
		continue_game.setTag(CONTINUE_ID);
		addChild(continue_game);
		
		
		// Messages to this handler arrive on menu_thread, which hands each on to the render thread,
		// where handleMessage runs. The overlays receive it so they can report when they close.
		handlerthread = new HandlerThread("menu_thread");
		handlerthread.start();
		handler = new Handler(handlerthread.getLooper() ,new GLThreadCallback(this));
	}
	
	/**
	 * Wraps a new menu layer, tagged 1, in a fresh scene for the director to run.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		
		MenuScreen menuscreen = new MenuScreen();
		menuscreen.setTag(1);
       
		scene.addChild(menuscreen);

		return scene;
	}
	
	/**
	 * Shared by setTag and the switch in actiondone; they work as case labels because they are
	 * final with literal values.
	 */
	private final int HELP_ID = 1,MORE_ID = 2, NEW_GAME_ID = 3,SETTING_ID = 4, CONTINUE_ID = 5;
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		// Loops the background track while the menu is shown; overlays and a new game pause it.
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),R.raw.background, true);
	}
	
	@Override
	public void onExit() {
		SoundEngine.sharedEngine().pauseSound();
		// Stops the looper of the menu thread started in the constructor, so messages posted to
		// handler after this are not delivered.
		handlerthread.quit();
		super.onExit();
	}
	
	/**
	 * Maps a point in unscaled frame-image pixels (origin top-left, y down) to screen coordinates.
	 * Example: with scale 1.5 and frame_corner (100, 500), the help point (194, 136) lands at
	 * (391, 296).
	 */
	public CGPoint getCocosPoint(CGPoint originalpoint){
		float x = frame_corner.x + originalpoint.x * menu_screen_scale_x;
		float y = frame_corner.y - originalpoint.y * menu_screen_scale_x;
		return CGPoint.make(x, y);
	}
	
	public  void playButtonsound() {
		 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buttonpress);
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		// Android touch y grows downward; convertToGL flips it into the same space as the sprites'
		// bounding boxes.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),
				event.getY()));
		
		// Buttons are tested in this order and only the first one containing the point reacts.
		if (CGRect.containsPoint(new_game.getBoundingBox(), location)) {
			if(new_game_anim == false){
				new_game_anim = true;
				playButtonsound();
				// New game pauses the music at tap time, as settings does below, while help pauses
				// it later in openHelp.
				SoundEngine.sharedEngine().pauseSound();
				// Shrinks to 75% over 0.2 s, the reverse restores the size, and only then is
				// actiondone called with this sprite, so the button's action waits for the
				// animation.
				CCIntervalAction sc = CCScaleBy.action( 0.2f, 0.75f );
				CCIntervalAction sc_back = sc.reverse( );
				// The callback is looked up by its method name string, so renaming actiondone
				// breaks it without a compile error.
				CCCallFuncN actionMoveDone = CCCallFuncN.action(  this, "actiondone" );
				CCSequence enlarge = CCSequence.actions( sc,  sc_back );
				CCSequence actions =  CCSequence.actions(enlarge, actionMoveDone);
				new_game.runAction(actions);
			}
		} else if (CGRect.containsPoint(help_button.getBoundingBox(),
				location)) {
			if(help_button_anim == false){
				help_button_anim = true;
				playButtonsound();
				CCIntervalAction sc = CCScaleBy.action( 0.2f, 0.75f );
				CCIntervalAction sc_back = sc.reverse( );
				CCCallFuncN actionMoveDone = CCCallFuncN.action(  this, "actiondone" );
				CCSequence enlarge = CCSequence.actions( sc,  sc_back );
				CCSequence actions =  CCSequence.actions(enlarge, actionMoveDone);
				help_button.runAction(actions);
			}
		} else if (CGRect.containsPoint(setting_button.getBoundingBox(),
				location)) {
			if(setting_button_anim == false){
				setting_button_anim = true;
				playButtonsound();
				SoundEngine.sharedEngine().pauseSound();
				CCIntervalAction sc = CCScaleBy.action( 0.2f, 0.75f );
				CCIntervalAction sc_back = sc.reverse( );
				CCCallFuncN actionMoveDone = CCCallFuncN.action( this, "actiondone" );
				CCSequence enlarge = CCSequence.actions( sc,  sc_back );
				CCSequence actions =  CCSequence.actions(enlarge, actionMoveDone);
				setting_button.runAction(actions);
			}
		}  else if (CGRect.containsPoint(more_button.getBoundingBox(),
				location)) {
			if(more_button_anim == false){
				more_button_anim = true;
				playButtonsound();
				CCIntervalAction sc = CCScaleBy.action( 0.2f, 0.75f );
				CCIntervalAction sc_back = sc.reverse( );
				CCCallFuncN actionMoveDone = CCCallFuncN.action(  this, "actiondone" );
				CCSequence enlarge = CCSequence.actions( sc,  sc_back );
				CCSequence actions =  CCSequence.actions(enlarge, actionMoveDone);
				more_button.runAction(actions);
			}
		}  else if (CGRect.containsPoint(continue_game.getBoundingBox(),
				location)) {
			if(continue_game_anim == false){
				continue_game_anim = true;
				playButtonsound();
				CCIntervalAction sc = CCScaleBy.action( 0.2f, 0.75f );
				CCIntervalAction sc_back = sc.reverse( );
				CCCallFuncN actionMoveDone = CCCallFuncN.action(  this, "actiondone" );
				CCSequence enlarge = CCSequence.actions( sc,  sc_back );
				CCSequence actions =  CCSequence.actions(enlarge, actionMoveDone);
				continue_game.runAction(actions);
			}
		}
		
		// Returns the base class result whether or not a button was hit.
		return super.ccTouchesBegan(event);
	}
	
	/**
	 * Receives the sprite whose animation finished, performs that button's action by its tag, then
	 * clears the button's flag so it can be tapped again.
	 */
	public void actiondone( Object object ) {
		 CCSprite sender =  (CCSprite) object;
		 switch (sender.getTag()) {
		case HELP_ID:
			openHelp();
			help_button_anim = false;
			break;
		case MORE_ID:
			String url1 = "https://play.google.com/store/apps/developer?id=ExampleStudio";
			// Hands a web address to whichever activity handles ACTION_VIEW; the menu itself stays
			// unchanged.
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url1));
			CCDirector.sharedDirector().getActivity().startActivity(i1);
			more_button_anim = false;
			break;
		case NEW_GAME_ID:	
			// A new game wipes the saved level and sets money to 1000 before the play scene is
			// created; continue skips both steps and keeps saved progress.
			DataSotre.createDataStore().clearLevel(CCDirector.sharedDirector().getActivity());
		
			DataSotre.createDataStore().save_money(CCDirector.sharedDirector().getActivity(), 1000);
			
			CCDirector.sharedDirector().replaceScene(GamePlayScreen.scene());
			new_game_anim = false;
			break;
		case SETTING_ID:
			openSettings();
			setting_button_anim = false;

			break;
			
		case CONTINUE_ID:
			CCDirector.sharedDirector().replaceScene(GamePlayScreen.scene());
			continue_game_anim = false;
			break;
		default:
			break;
		}
	}
	
	public SettingScreen setting_screen = null;
	public void openSettings()
	{
		// Disables the menu's touches so taps do not reach the buttons under the overlay; the
		// overlay gets handler so it can post its close message.
		setIsTouchEnabled(false);
		SoundEngine.sharedEngine().pauseSound();
		setting_screen = new SettingScreen(handler);
		addChild(setting_screen);
	}
	
	public HelpScreen helpscreen = null;
	public void openHelp()
	{
		// Same steps as openSettings, with the help overlay instead.
		setIsTouchEnabled(false);
		SoundEngine.sharedEngine().pauseSound();
		helpscreen = new HelpScreen(handler);
		addChild(helpscreen);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back on the menu finishes the activity after the base handling.
		CCDirector.sharedDirector().getActivity().finish();
	}
	
	HandlerThread handlerthread = null;
	Handler handler = null;
	
	@Override
	public boolean handleMessage(Message msg) {
		
		// Each close message undoes what openSettings or openHelp did: touches come back on, the
		// overlay is detached and dropped, and the looping music restarts. Other message codes are
		// ignored.
		switch (msg.what) 
		{
			// settings screen closed
			case MENU_ID.CLOSE_SETTINGS:
				setIsTouchEnabled(true);
				// Passing true also cleans up the overlay's running actions as it is detached.
				removeChild(setting_screen, true);
				setting_screen = null;
				SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
						R.raw.background, true);
				break;
				
			// help screen closed
			case MENU_ID.CLOSE_HELP:
				setIsTouchEnabled(true);
				removeChild(helpscreen, true);
				helpscreen = null;
				SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
						R.raw.background, true);
				
				break;	
		default:
			break;
		}
		return false;
	}

}

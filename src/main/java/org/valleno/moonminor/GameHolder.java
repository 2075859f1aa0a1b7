/*
 * Runs the game in one full-screen activity whose only view is a cocos2d GL surface, showing a
 * splash scene on first start and then, after a delayed message, the menu. The ad and menu request
 * methods only queue Message codes, which HolderControl handles on the main thread by calling back
 * into the display and destroy methods here. onStart loads sound settings into the shared
 * SoundEngine before any scene runs. onPause and onBackPressed hand the event to the running
 * scene's child with tag 1 when it is a known screen type.
 */
package org.valleno.moonminor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.pad.android.iappad.AdController;
import com.valleno.moonminor.model2.DataSotre;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.GLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.valleno.moonminer.control.HolderControl;
import org.valleno.moonminor.view.GamePlayScreen;
import org.valleno.moonminor.view.MenuScreen;

/**
 * Hosts the cocos2d GL view. Ad controllers are created and destroyed from HolderControl
 * messages on this activity's handler, and those still open are destroyed with the activity.
 */
public class GameHolder extends Activity 
{
	/**
	 * Created in onCreate and attached to the director in onStart, which therefore depends on
	 * onCreate having run first.
	 */
	private GLSurfaceView _glSurfaceView = null;
    private HolderControl holder_control = null;
    /**
     * Built in onCreate with no looper argument, so it uses the main thread's looper, and
     * HolderControl runs there whatever thread sends a message.
     */
    private Handler handler;
	private com.pad.android.xappad.AdController icon_controller;
	private com.pad.android.xappad.AdController notification_controller;
	private AdController alert_adcontroller;
	private AdController banner_adcontroller;
	private AdController Interstitial_adcontroller;
	
	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws, so the title
        // bar is dropped here first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _glSurfaceView = new CCGLSurfaceView(this);
        setContentView(_glSurfaceView);
        holder_control = new HolderControl(this);
        handler = new Handler(holder_control);
        // Adding Notification on start up 
        loadNotification();    }
    
     // loading notification on startup 
     public void loadNotification()
	 {
    	//enter your notifications id.
			 notification_controller = new com.pad.android.xappad.AdController(this,"YOUR_NOTIFICATION_AD_ID");
			 notification_controller.loadNotification();
			 
			 //enter your icon id.
			 icon_controller=new com.pad.android.xappad.AdController(this,"YOUR_ICON_AD_ID");
			 icon_controller.loadIcon();

	 }			
    @Override
    protected void onDestroy()
    {
    	
    	  super.onDestroy();
    	  // Drops every pending message on this handler, including a menu message still delayed
    	  // from onStart, so HolderControl does not act on a destroyed activity.
    	  handler.removeCallbacksAndMessages(null);
    	  // Each destroy method checks for null, so calling them for ads never shown does nothing.
    	  destroyBannerAd();
    	  destroyAlertAd();
    	  destroyInterstialAd();
    
    }
    // call to display Banner and also close banner if it's available 
    public void senBannerAdMessage() 
    {
    	Log.d(GamePlayScreen.TAG, "Sending message to display banner");
		// Only queues the request; displayBannerAd runs later on the handler's thread, so this can
		// be called from any thread.
		Message.obtain(handler,HolderControl.ID_DISPLAY_BANER_AD).sendToTarget();
    }
    
    public void senBannerCloseMessage() {
    	Message.obtain(handler,HolderControl.CLOSE_BANER_AD).sendToTarget();
    }
    
    public void displayBannerAd() {
		Log.d(GamePlayScreen.TAG, "Display ad here");
		// ADD YOU BENNER ID
		banner_adcontroller = new AdController(this, "YOUR_BANNER_AD_ID");
		banner_adcontroller.loadAd();
	}
    
    public void destroyBannerAd() {
		if(banner_adcontroller != null) {
			banner_adcontroller.destroyAd();
			banner_adcontroller = null;
		}
	}
	
	  //Alter ad controller 
   public void senAlertAdMessage() 
    {
    	Log.d(GamePlayScreen.TAG, "Sending message to display alert add");
		Message.obtain(handler,HolderControl.ID_DISPLAY_ALERT_AD).sendToTarget();
    }
    
    public void senAlertCloseMessage() {
    	Message.obtain(handler,HolderControl.CLOSE_ALERT_AD).sendToTarget();
    }
    
    public void displayAlertAd() {
		Log.d(GamePlayScreen.TAG, "Display alert ad here");
		// ADD YOU ALERT AD ID
		alert_adcontroller = new AdController(this, "YOUR_ALERT_AD_ID");
		alert_adcontroller.loadAd();
	}
    
    public void destroyAlertAd() {
		if(alert_adcontroller != null) {
			alert_adcontroller.destroyAd();
			alert_adcontroller = null;
		}
	}
    //end Alter ad controller 
    
    		////////Interstitial Ad //////////
    public void sendInterstialAdMessage()
    {
    	Log.d(GamePlayScreen.TAG, "Sending message to display alert add");
		Message.obtain(handler,HolderControl.ID_DISPLAY_INTERSTIAL_AD).sendToTarget();
    }
    
    public void sendInterCloseMessage() {
    	Message.obtain(handler,HolderControl.CLOSE_INTERSTIAL_AD).sendToTarget();
    }
    
    public void displayInterstialAd() {
		Log.d(GamePlayScreen.TAG, "Display ad here");
		// ADD YOU INTERSTITIAL AD ID
		Interstitial_adcontroller = new AdController(this, "YOUR_INTERSTITIAL_AD_ID");
		Interstitial_adcontroller.loadAd();
	}
    
    public void destroyInterstialAd() {
		if(Interstitial_adcontroller != null) {
			Interstitial_adcontroller.destroyAd();
			Interstitial_adcontroller = null;
		}
	}
	  
    @Override
    protected void onStart()
    {
    	super.onStart();
    	
	CCDirector.sharedDirector().attachInView(_glSurfaceView);
	CCDirector.sharedDirector().setDisplayFPS(true);
	// animation interval: 180 frames per second
	CCDirector.sharedDirector().setAnimationInterval(1.0f / 180.0f);
	// Null only while no scene has been run, so the splash scene and the menu message are set up
	// once; later starts keep the scene already running.
	CCScene current_screen = CCDirector.sharedDirector().getRunningScene();
	// Runs before any scene starts, so mute flags and volumes are in place before the first sound.
	preloadSounds();
        if(current_screen == null)
        {
        	current_screen = org.valleno.moonminor.view.SplashScreen.scene();
        	CCDirector.sharedDirector().runWithScene(current_screen);
        	//very firsttime it will be null
        	Message display_menu = Message.obtain(handler, HolderControl.ID_DISPLAY_MENU_SCREEN);
        	// splash screen is displayed for four seconds
        	handler.sendMessageDelayed(display_menu, 4000); 
        }

    }
    
    public void preloadSounds()
	 {
		 // The music setting drives the SoundEngine sound channel, whose mute flag MusicPlayer
		 // checks before playing; the sound setting below drives the effects channel.
		 boolean music_setting = DataSotre.createDataStore().get_music_setting(this);
		 if (music_setting)
		 {
			 SoundEngine.sharedEngine().unmute_sound();
		 }else 
		 {
			 SoundEngine.sharedEngine().muteSound();
		 }
		 
		 boolean sound_setting = DataSotre.createDataStore().get_sound_setting(this);
		 if (sound_setting)
		 {
			 SoundEngine.sharedEngine().unmute_effect();
		 }else 
		 {
			 SoundEngine.sharedEngine().muteEffect();
		 }
		 // One stored volume is used for both channels; MusicPlayer reads it back through
		 // getSoundsVolume.
		 float volume = DataSotre.createDataStore().get_volume(this);
		 SoundEngine.sharedEngine().setEffectsVolume(volume);
		 SoundEngine.sharedEngine().setSoundVolume(volume);
		 //Preload the sound effects
		 SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.buttonpress);
		 SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.hitminral);
		 SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.impact_with_ground);
		 SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.buycell);
	 }
    //menu screen appears
    public void displayMenuScreen() 
    {
    	Message display_menu = Message.obtain(handler, HolderControl.ID_DISPLAY_MENU_SCREEN);
    	// Sent without delay, unlike the splash timer, so the menu replaces the current scene as
    	// soon as the main thread handles it.
    	handler.sendMessage(display_menu);
    }
    
    @Override
	 public void onPause()
	 {
		super.onPause();
	 	// Pausing the director first stops scene updates before GamePlayScreen.onPause runs.
	 	CCDirector.sharedDirector().pause();
	 	//Notify current displayed scene before activity pause
	 	CCScene current_scene = CCDirector.sharedDirector().getRunningScene();
	 	//Scene is active and contain this tag, call game screen pause
	 	CCNode node = null;
	 	if(current_scene != null)
	 		node = current_scene.getChildByTag(1);
	 	if(node != null)
	 	{
	 		Log.d("GAMEHOLDER", "node is not null");
		 	if(node instanceof GamePlayScreen)
		 	{
		 		GamePlayScreen pause_screen = (GamePlayScreen)node;
		 		pause_screen.onPause();
		 	}
	 	}
	 	//Stop music if activity pause and on stop is not call
	 	SoundEngine.sharedEngine().pauseSound();

	 }
	 
    @Override
	 public void onResume()
	 {
		 super.onResume();
		 CCDirector.sharedDirector().resume();
	 }
    
    @Override
	public void onStop()
	{
		super.onStop();
		//Whenever coming out...stop the updates
		if(isFinishing())
		CCDirector.sharedDirector().end(); 
		
	}
    @Override
	public void onBackPressed()
	{
		CCScene current_scene = CCDirector.sharedDirector().getRunningScene();
		CCNode  node = null;
		if(current_scene != null)
			node = current_scene.getChildByTag(1);
	// Back goes to the tag 1 screen when there is one; a tagged child of another type swallows the
	// press, and only a scene with no such child lets the activity close.
	if (node!=null)	
	{
		Log.d("GAMEHOLDER", "node is not null");
		if(node instanceof MenuScreen) {
			Log.d("GAMEHOLDER", "node is instanse of MenuScreen");
			MenuScreen menu_screen = (MenuScreen)node;
			menu_screen.onBackPressed();
		} else if(node instanceof GamePlayScreen) {
			Log.d("GAMEHOLDER", "node is instanse of GamePlayScreen");
			GamePlayScreen game_screen = (GamePlayScreen)node;
			game_screen.onBackPressed();
		}
	}
	else
	{
		super.onBackPressed();
	}
			
	}
    
	}

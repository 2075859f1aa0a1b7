package org.valleno.moonminor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * Plays the intro video, then opens GameHolder and finishes, so back never returns here.
 */
public class SplashScreen extends Activity
{

	/**
	 * Starts GameHolder and closes this activity.
	 */
	Runnable flash = new Runnable()
	{
		@Override
		public void run()
		{
			Intent game_holder =  new Intent(SplashScreen.this, GameHolder.class);
			startActivity(game_holder);
			finish();
		}
	};
	Handler h = new Handler();
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features must be requested before content
        // is added.
        setfullScreen();
        setContentView(R.layout.playerlayout);
        final VideoView myVideoView = findViewById(R.id.video_view);
        // Resolves raw/spencorp inside this package.
        myVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/spencorp"));
        myVideoView.requestFocus();
        myVideoView.start();
        // The fixed delay does not follow the video length. A longer video is cut off, and a
        // shorter one leaves a wait.
		// start the game after the intro video
		h.postDelayed(flash, 10000);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving before the video ends opens no game.
        h.removeCallbacks(flash);
    }
    
    public void setfullScreen()
	{//Active fullscreen and disable status bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	}
}

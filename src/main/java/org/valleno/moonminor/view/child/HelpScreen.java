/*
 * Shows four full-screen help pages. The next button cycles through them, and the exit button
 * sends CLOSE_HELP to the handler. Every sprite is scaled so the first page fills the display.
 * Entering the layer starts looping music and asks the GameHolder activity for an interstitial
 * message, and exiting pauses the music and sends the matching close message.
 */
package org.valleno.moonminor.view.child;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.valleno.moonminor.GameHolder;
import org.valleno.moonminor.R;

public class HelpScreen extends CCLayer {

	private float gamescreen_scale_x;
	private float gamescreen_scale_y;
	private CCSprite background;
	private CCSprite exit;
	private CCSprite next;
	/**
	 * Button centres in the unscaled help image's pixel space, multiplied by the scale so they
	 * land on the same spot at any size; at a scale of 2, next is centred at x 1494.
	 */
	private float[] exit_arr={495,110};
	private float[] next_arr={747,110};
	private String[] screens={"helpscreen/help1.png","helpscreen/help2.png",
			"helpscreen/help3.png","helpscreen/help4.png"};
	/**
	 * Index into screens, from 0 to 3.
	 */
	private int current_screen=0;
	/**
	 * Set by a field initialiser, which runs before the constructor body that needs it.
	 */
	private CGSize winsize=CCDirector.sharedDirector().displaySize();
	private Handler handler;
	public HelpScreen(Handler handler)
	{
		this.handler=handler;
		setIsTouchEnabled(true);		
		background=CCSprite.sprite(screens[0]);	
		// Scale factors come from the first page's size and stretch it to fill the display; later
		// pages reuse these factors.
		float content_width=background.getContentSize().width;
		float content_height=background.getContentSize().height;
		gamescreen_scale_x=winsize.width/content_width;
		gamescreen_scale_y=winsize.height/content_height;
		background.setScaleX(gamescreen_scale_x);
		background.setScaleY(gamescreen_scale_y);
		background.setAnchorPoint(0.5f, 0.5f);
		background.setPosition(winsize.width/2,winsize.height/2);
		addChild(background);
		
		exit=CCSprite.sprite("helpscreen/exit.png");	
		exit.setScaleX(gamescreen_scale_x);
		exit.setScaleY(gamescreen_scale_y);
		exit.setAnchorPoint(0.5f, 0.5f);
		exit.setPosition(exit_arr[0]*gamescreen_scale_x,exit_arr[1]*gamescreen_scale_y);
		addChild(exit);
		
		next=CCSprite.sprite("helpscreen/next.png");	
		next.setScaleX(gamescreen_scale_x);
		next.setScaleY(gamescreen_scale_y);
		next.setAnchorPoint(0.5f, 0.5f);
		next.setPosition(next_arr[0]*gamescreen_scale_x,next_arr[1]*gamescreen_scale_y);
		addChild(next);
		
	}
	public void onEnter() {
		super.onEnter();
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
				R.raw.background, true);	

		// The activity must be a GameHolder, or the cast throws ClassCastException.
		GameHolder holder=(GameHolder) CCDirector.sharedDirector().getActivity();
		holder.sendInterstialAdMessage();
	}
	public void onExit() {
			
		SoundEngine.sharedEngine().pauseSound();
		GameHolder holder=(GameHolder) CCDirector.sharedDirector().getActivity();
		holder.sendInterCloseMessage();
		super.onExit();
	}
	public boolean ccTouchesBegan(MotionEvent event)
	{
		CGPoint location=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if(CGRect.containsPoint(exit.getBoundingBox(), location))
		{
			playButtonsound();
			Message.obtain(handler, MENU_ID.CLOSE_HELP).sendToTarget();
		}
		else
		{
			if(CGRect.containsPoint(next.getBoundingBox(), location))
			{
				playButtonsound();
				// Wraps after the fourth page, so page index 3 goes back to 0.
				if(current_screen<3)
				{
					current_screen++;
					background.loadnewTexture(screens[current_screen]);
				}
				else
				{
					current_screen=0;
					background.loadnewTexture(screens[current_screen]);
				}
			}
		}
		// Returns the base layer's result rather than always consuming the touch.
		return super.ccTouchesBegan(event);
	}
	public void playButtonsound()
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buttonpress);
	}

}

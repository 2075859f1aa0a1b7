/*
 * Shows one full-screen splash image, scaled to cover the window the same way as the menu
 * background, with no input handling or timing of its own.
 */
package org.valleno.moonminor.view;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class SplashScreen extends CCLayer
{
	float splash_screen_scale_x=0,splash_screen_scale_y=0;
	
	public SplashScreen() 
	{
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		CCSprite background;
   		background = CCSprite.sprite("splashscreen.png");
		
   		float content_width = background.getContentSize().width;
		float content_height = background.getContentSize().height; 
		float scale = winSize.width / content_width;
		float result_width = content_width * scale;
		float result_height = content_height * scale;
		// Keeps a uniform scale when matching the width, or else the height, makes the image cover
		// the window; otherwise each axis is stretched. Example: a 480x320 image on an 800x480
		// window scales by 1.667 to 800x533, which covers it, so both factors are 1.667.
		if(result_width >= winSize.width && result_height >= winSize.height){
			splash_screen_scale_x = scale;
			splash_screen_scale_y = scale; 
		}else {
			scale = winSize.height / content_height;
	        result_width = content_width * scale;
	        result_height = content_height * scale;
	        if (result_width >= winSize.width && result_height >= winSize.height){
	        	splash_screen_scale_x = scale;
	        	splash_screen_scale_y = scale;
	        }else{
	        	splash_screen_scale_x = winSize.width / content_width;
	        	splash_screen_scale_y = winSize.height / content_height;
	        }
		}
		background.setScaleX(splash_screen_scale_x);
		background.setScaleY(splash_screen_scale_y);
		background.setAnchorPoint(.5f,.5f);
		background.setPosition(winSize.width/2,winSize.height/2);
		addChild(background);
		
	}

	/**
	 * Wraps a new splash layer, tagged 1, in a fresh scene for the director to run.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		
		SplashScreen game_levels = new SplashScreen();
 		game_levels.setTag(1);
		
		scene.addChild(game_levels);

		return scene;
	}
	
}

/*
 * Animates the miner sprite by cycling four-frame textures chosen by the current motion, tilting
 * it for diagonal flight. The constructor fills all texture arrays from the shared cache once.
 * changeState switches the motion and shows its next frame at once. drillmotion, called
 * repeatedly, advances that motion's frames on alternate calls. Both read and write the same frame
 * index and motion fields, and setChangeState(false) freezes both. CURRENT_POINTING remembers the
 * last horizontal direction so that stopping shows a matching idle frame.
 */
package org.valleno.moonminor.view.child;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.valleno.moonminor.GameConstant;

public class Driller {
	private float driller_scale=0;
	/**
	 * The on-screen sprite; callers place it in a scene, while this class only changes its
	 * texture, rotation, anchor and position.
	 */
	public CCSprite dril_machine=null;
	/**
	 * Four frame paths per direction; each array must keep four entries to match its texture array
	 * and the wrap at index 4.
	 */
	private String[] left_path={"miner_motion_image/miner_left1.png","miner_motion_image/miner_left2.png",
			"miner_motion_image/miner_left3.png","miner_motion_image/miner_left4.png"};
	private String[] right_path={"miner_motion_image/miner_right1.png","miner_motion_image/miner_right2.png",
			"miner_motion_image/miner_right3.png","miner_motion_image/miner_right4.png"};
	private String[] down_path={"miner_motion_image/miner_down1.png","miner_motion_image/miner_down2.png",
			"miner_motion_image/miner_down3.png","miner_motion_image/miner_down4.png"};
	private String[] fly_path={"miner_motion_image/miner_fly1.png","miner_motion_image/miner_fly2.png",
			"miner_motion_image/miner_fly3.png","miner_motion_image/miner_fly4.png"};
	private CCTexture2D[] left_texture=new CCTexture2D[4];
	private CCTexture2D[] right_texture=new CCTexture2D[4];
	private CCTexture2D[] down_texture=new CCTexture2D[4];
	private CCTexture2D[] fly_texture=new CCTexture2D[4];	
	/**
	 * Motion last passed to changeState; drillmotion reads it to pick which frame cycle to
	 * advance.
	 */
	private int CURRENT_MOTION=GameConstant.NO_MOTION;
		/**
		 * Last horizontal direction, used by NO_MOTION to choose a left- or right-facing idle
		 * frame.
		 */
		private int CURRENT_POINTING=GameConstant.LEFT_MOTION;
	/**
	 * Next frame index, from 0 to 4; a 4 wraps to 0 on its next use, so after frame 3 is shown the
	 * next frame shown is frame 0.
	 */
	private int CURRENT_STATE=0;
	/**
	 * Call counter for drillmotion, cycling 0 to 99.
	 */
	private int motion_count=0;
	/**
	 * When false, changeState and drillmotion both do nothing, so the current frame stays on
	 * screen.
	 */
	private boolean changestate=true;
	
	/**
	 * Starts on the first left frame before the texture arrays are filled, then loads all sixteen
	 * frames.
	 */
	public Driller(float scaleto)
	{
		dril_machine=CCSprite.sprite("miner_motion_image/miner_left1.png");
		dril_machine.setScale(scaleto);
		dril_machine.setAnchorPoint(0.5f,0.5f);
		loadallTexture();		
	}
	public void setChangeState(boolean state)
	{
		this.changestate=state;
	}
	/**
	 * Acts only when the motion differs from the current one, so repeated calls with the same
	 * motion leave frame stepping to drillmotion; a new motion shows its next frame immediately.
	 */
	public void changeState(int motion)
	{
		if(changestate==true)
		{

		if(CURRENT_MOTION!=motion)
		{
		CURRENT_MOTION=motion;
		switch(CURRENT_MOTION)
		{
		case GameConstant.NO_MOTION:
			// Resets the cycle so the idle frame is frame 0 of the last facing direction.
			CURRENT_STATE=0;
			dril_machine.setRotation(0);
			if(CURRENT_POINTING==GameConstant.RIGHT_MOTION)
			{
				dril_machine.loadnewTexture(right_texture[0]);
			}
			else
			{
				dril_machine.loadnewTexture(left_texture[CURRENT_STATE]);
			}
			break;
		case GameConstant.UP_MOTION:
		case GameConstant.FLY_MOTION_UP:
		case GameConstant.FLY_MOTION_DOWN:
		case GameConstant.UP_MOTION_LEFT:
		case GameConstant.UP_MOTION_RIGHT:
		case GameConstant.FLY_MOTION_LEFT:
		case GameConstant.FLY_MOTION_RIGHT:
			// Shared step: show the frame at CURRENT_STATE, wrapping 4 back to 0, then advance the
			// index.
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(fly_texture[CURRENT_STATE]);				
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(fly_texture[CURRENT_STATE]);
			}
			CURRENT_STATE++;
			// Left-leaning motions tilt to 340 degrees and right-leaning ones to 20, that is 20
			// degrees either side of upright; the other flying motions stay upright.
			if(CURRENT_MOTION==GameConstant.FLY_MOTION_LEFT || CURRENT_MOTION==GameConstant.UP_MOTION_LEFT)
			{
				dril_machine.setRotation(340);
				break;
			}
			if(CURRENT_MOTION==GameConstant.FLY_MOTION_RIGHT || CURRENT_MOTION==GameConstant.UP_MOTION_RIGHT)
			{
				dril_machine.setRotation(20);
				break;
			}
			dril_machine.setRotation(0);
			break;
		case GameConstant.DOWN_MOTION:
		case GameConstant.DRILL_MOTION_DOWN:
			dril_machine.setRotation(0);
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(down_texture[CURRENT_STATE]);	
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(down_texture[CURRENT_STATE]);
			}
			CURRENT_STATE++;
			break;
		case GameConstant.LEFT_MOTION:
		case GameConstant.DRILL_MOTION_LEFT:
			dril_machine.setRotation(0);
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(left_texture[CURRENT_STATE]);				
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(left_texture[CURRENT_STATE]);
			}
			// Records the facing so a later NO_MOTION shows a left idle frame.
			CURRENT_POINTING=GameConstant.LEFT_MOTION;
			CURRENT_STATE++;
			break;
		case GameConstant.RIGHT_MOTION:
		case GameConstant.DRILL_MOTION_RIGHT:
			dril_machine.setRotation(0);
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(right_texture[CURRENT_STATE]);	
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(right_texture[CURRENT_STATE]);
			}
			CURRENT_STATE++;
			CURRENT_POINTING=GameConstant.RIGHT_MOTION;
			break;
		}
		}
		else
		{
			CURRENT_MOTION=motion;
		}
		}
	}
	
	
	
	// load all the textures saperetly
	public void loadallTexture()
	{
		for(int i=0;i<left_path.length;i++)
		{
			left_texture[i]=CCTextureCache.sharedTextureCache().addImage(left_path[i]);
		}
		for(int i=0;i<right_path.length;i++)
		{
			right_texture[i]=CCTextureCache.sharedTextureCache().addImage(right_path[i]);
		}
		for(int i=0;i<down_path.length;i++)
		{
			down_texture[i]=CCTextureCache.sharedTextureCache().addImage(down_path[i]);
		}
		for(int i=0;i<fly_path.length;i++)
		{
			fly_texture[i]=CCTextureCache.sharedTextureCache().addImage(fly_path[i]);
		}
	}
	/**
	 * Reapplies the centre anchor so x and y give the sprite's centre.
	 */
	public void setPosition(float  x,float y)
	{
		dril_machine.setAnchorPoint(0.5f,0.5f);
		dril_machine.setPosition(x, y);
		
	}
	/**
	 * Advances the current motion's frame on every second call without touching rotation or
	 * facing; NO_MOTION matches no case, so the idle frame holds.
	 */
	public void drillmotion()
	{		
		if(this.changestate==true)
		{
		motion_count++;
		// Resetting at 100 keeps parity: counts run 98, 99, 0, 1, so frames still change on
		// alternate calls across the reset.
		if(motion_count==100)
		{
			motion_count=0;
		}
		if(motion_count%2==0)
		{
		switch(CURRENT_MOTION)
		{
		
		case GameConstant.UP_MOTION:
		case GameConstant.FLY_MOTION_UP:
		case GameConstant.FLY_MOTION_DOWN:
		case GameConstant.UP_MOTION_LEFT:
		case GameConstant.UP_MOTION_RIGHT:
		case GameConstant.FLY_MOTION_LEFT:
		case GameConstant.FLY_MOTION_RIGHT:
		    {
		    	if(CURRENT_STATE<4)
		    	{
		    		dril_machine.loadnewTexture(fly_texture[CURRENT_STATE]);				
		    	}
		    	else
		    	{
		    		CURRENT_STATE=0;
		    		dril_machine.loadnewTexture(fly_texture[CURRENT_STATE]);
		    	}
		    	CURRENT_STATE++;
		    	break;
		    }
		case GameConstant.DOWN_MOTION:
		case GameConstant.DRILL_MOTION_DOWN:
		{
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(down_texture[CURRENT_STATE]);	
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(down_texture[CURRENT_STATE]);
			}
			CURRENT_STATE++;
			break;
		}
		case GameConstant.LEFT_MOTION:
		case GameConstant.DRILL_MOTION_LEFT:
		{
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(left_texture[CURRENT_STATE]);				
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(left_texture[CURRENT_STATE]);
			}
			CURRENT_STATE++;
			break;
		}
		case GameConstant.RIGHT_MOTION:
		case GameConstant.DRILL_MOTION_RIGHT:
		{
			if(CURRENT_STATE<4)
			{
				dril_machine.loadnewTexture(right_texture[CURRENT_STATE]);	
			}
			else
			{
				CURRENT_STATE=0;
				dril_machine.loadnewTexture(right_texture[CURRENT_STATE]);
			}
			CURRENT_STATE++;
			break;
		}
		}
		}
		return;
		
	  }
	}
}

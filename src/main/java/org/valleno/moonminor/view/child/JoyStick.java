/*
 * Draws an on-screen joystick in the bottom-right corner as a cocos2d layer and turns drags of its
 * button into direction messages for an Android Handler. A touch must begin on the button in
 * ccTouchesBegan before ccTouchesMoved reacts. Each move places the button at the finger, clamped
 * to a ring, converts the offset to an angle clockwise from up, and passes it to joyMotionDetect,
 * which posts a message only when the direction sector changes. On release the button slides back
 * to the center, then joystickMoved resets the state and posts NO_MOTION.
 */
package org.valleno.moonminor.view.child;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.valleno.moonminor.GameConstant;

public class JoyStick extends CCLayer {

	/**
	 * Uniform scale applied to both sprites; since bounding boxes include it, every radius and
	 * position computed later scales with it.
	 */
	private float JoyStick_scale = 0;
	private CGSize winSize = null;
	
	/**
	 * Every state other than NORMAL_STATE is positive, which ccTouchesMoved relies on when it
	 * tests CURRENT_STATE > NORMAL_STATE to mean a drag started on the button.
	 */
	private final int NORMAL_STATE 				= 	0x0;
	private final int MOTION_STARTED 			= 	0x1;
	private final int MOTION_STATE_UP 			= 	0x2;
	private final int MOTION_STATE_DOWN 		=	0x3;
	private final int MOTION_STATE_LEFT 		= 	0x4;
	private final int MOTION_STATE_RIGHT 		= 	0x5;
	private final int MOTION_STATE_UP_RIGHT 	= 	0x6;
	private final int MOTION_STATE_UP_LEFT 		= 	0x7;
	
	/**
	 * Tracks both whether a drag is armed and the last reported direction, so joyMotionDetect can
	 * skip repeat messages for the same sector.
	 */
	private int CURRENT_STATE = NORMAL_STATE;
 
	private CCSprite joystick 		= null; 		// joystick
	private CCSprite joystick_button= null; 		// button of the joystick
	private CGPoint  joystick_origine= null;
	
	
	
	/**
	 * Receives every direction message; sendToTarget queues them, so they are handled on this
	 * Handler's thread rather than inside the touch callback.
	 */
	public Handler joystick_handler = null;
	
	public JoyStick(float JoyStick_scale, Handler handler){
		 winSize = CCDirector.sharedDirector().displaySize(); // get window's width and hight
		 
         setIsTouchEnabled(true);							 // make this layer touchable
         this.JoyStick_scale = JoyStick_scale;				//set joystick scale
         
         /**
          * Init joystick layer
          * Calculate the center point of the joystick
          */
         joystick = CCSprite.sprite("joystick.png");
         joystick.setScaleX(this.JoyStick_scale);
         joystick.setScaleY(this.JoyStick_scale);
         joystick.setAnchorPoint(0.5f, 0.5f);
         // Centers the base half its scaled size in from the right and bottom edges, e.g. an
         // 800-wide screen and a 200-by-200 scaled sprite give (700, 100).
         joystick_origine = CGPoint.make(winSize.width - joystick.getBoundingBox().size.width / 2, 
        		 						 joystick.getBoundingBox().size.height / 2);
         joystick.setPosition(joystick_origine);
         this.addChild(joystick);
         
         joystick_button = CCSprite.sprite("joystick_button.png");
         joystick_button.setScaleX(this.JoyStick_scale);
         joystick_button.setScaleY(this.JoyStick_scale);
         joystick_button.setAnchorPoint(0.5f, 0.5f);
         joystick_button.setPosition(joystick_origine);
         this.addChild(joystick_button);
         
         joystick_handler = handler;
         
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean handled = false;

		CGPoint pos = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// Only a touch landing on the button arms the joystick; a touch elsewhere returns false.
		if(CGRect.containsPoint(joystick_button.getBoundingBox(), pos))
		{
			CURRENT_STATE = MOTION_STARTED;
			handled = true;
		}
		return handled;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint pos  = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// Movement outside the base's bounding box is ignored, leaving the button and state where
		// they were.
		if(CGRect.containsPoint(joystick.getBoundingBox(), pos))
		{
			// angle of the touch around the joystick center, in degrees clockwise from up
			double angle = Math.atan((joystick.getPosition().y - pos.y) / (joystick.getPosition().x - pos.x));	
			angle = ((180.0f * angle)/Math.PI)%360.0f;
			
			// Maps the atan result to 0–360 degrees clockwise from up: up-right at 45 gives 45,
			// directly right gives 0 then 90, down-left at 45 gives 45 then 225, up-left gives -45
			// then 315.
			if (pos.x > joystick.getPosition().x){
				if (angle >= 0.0d && angle <= 90.0d)  			angle = 90.0d 	- 	angle;
				else if (angle <= 0.0d && angle >= -90.0d)	 	angle = 90.0d 	- 	angle;
			}else{
				if (angle >= 0.0d && angle <= 90.0d)  			angle = 180.0d 	+ 	(90.0d - angle);
				else if (angle <= 0.0d && angle >= -90.0d)	 	angle = 270.0d 	- 	angle;
			}
			
			float distanse = CGPoint.ccpDistance(joystick.getPosition(), pos);
			
			// The limit is the base radius minus the button radius, so the button never reaches
			// past the base's edge.
			if (distanse <= joystick.getBoundingBox().size.width / 2 - joystick_button.getBoundingBox().size.width / 2){
				// Drags that did not begin on the button leave CURRENT_STATE at NORMAL_STATE and
				// move nothing.
				if (CURRENT_STATE > NORMAL_STATE){
					joystick_button.setPosition(pos);
					joyMotionDetect(angle);
				}
			}else{
				if (CURRENT_STATE > NORMAL_STATE){
					// Beyond the limit the button is pinned to the ring along the same angle; sin
					// gives x and cos gives y because angles run clockwise from up, so 90 degrees
					// yields (r, 0), straight right of center.
					float vx = (float) Math.sin((Math.PI * angle)/180.0d) * (joystick.getBoundingBox().size.width / 2 - joystick_button.getBoundingBox().size.width / 2);
					float vy = (float) Math.cos((Math.PI * angle)/180.0d) * (joystick.getBoundingBox().size.width / 2 - joystick_button.getBoundingBox().size.width / 2);
					
					CGPoint point = CGPoint.ccp(vx, vy);
					CGPoint point_new = CGPoint.ccpAdd(joystick.getPosition(), point);
					
					joystick_button.setPosition(point_new);
					joyMotionDetect(angle);
				}
			}
		}
		return super.ccTouchesMoved(event);
	}
	
	public void joyMotionDetect(double angle){
		// Sectors in degrees: 60–120 right, 30–60 up-right, 150–210 down, 240–300 left, 300–330
		// up-left, above 330 or below 30 up. A shared boundary goes to the test checked first, so
		// 60 is right; angles in 120–150 or 210–240 send nothing and keep the previous state.
		if (angle >=  60.0d && angle <= 120.0d) {
			if (CURRENT_STATE != MOTION_STATE_RIGHT){
				CURRENT_STATE  = MOTION_STATE_RIGHT;
				
				Message.obtain(joystick_handler, GameConstant.RIGHT_MOTION).sendToTarget();
			}
			
		}else{
			if (angle >=  30.0d && angle <=  60.0d){
				if (CURRENT_STATE != MOTION_STATE_UP_RIGHT){
					CURRENT_STATE  = MOTION_STATE_UP_RIGHT;
					
					Message.obtain(joystick_handler, GameConstant.FLY_MOTION_RIGHT).sendToTarget();
				}
				
			}else{
				if (angle >= 150.0d && angle <= 210.0d) {
					if (CURRENT_STATE != MOTION_STATE_DOWN){
						CURRENT_STATE  = MOTION_STATE_DOWN;
						
						Message.obtain(joystick_handler, GameConstant.DOWN_MOTION).sendToTarget();
					}
					CURRENT_STATE  = MOTION_STATE_DOWN;
				}else{
					if (angle >= 240.0d && angle <= 300.0d) {
						if (CURRENT_STATE != MOTION_STATE_LEFT){
							CURRENT_STATE  = MOTION_STATE_LEFT;
							
							Message.obtain(joystick_handler, GameConstant.LEFT_MOTION).sendToTarget();
						}
						
					}else{
						if (angle >= 300.0d && angle <= 330.0d) {
							if (CURRENT_STATE != MOTION_STATE_UP_LEFT){
								CURRENT_STATE  = MOTION_STATE_UP_LEFT;
								
								Message.obtain(joystick_handler, GameConstant.FLY_MOTION_LEFT).sendToTarget();
							}
							
						}else{
							if ((angle > 330.0d || angle < 30.0d)){
								if (CURRENT_STATE != MOTION_STATE_UP){
									CURRENT_STATE  = MOTION_STATE_UP;
									
									Message.obtain(joystick_handler, GameConstant.UP_MOTION).sendToTarget();
								}
							}
						}
					}	
				}
				
			}
		}
	}
	
	/**
	 * Invoked by name through CCCallFuncN after the return animation, so renaming it breaks the
	 * release path.
	 */
	public void joystickMoved(Object sender){
		CURRENT_STATE = NORMAL_STATE;
		Message.obtain(joystick_handler, GameConstant.NO_MOTION).sendToTarget();
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		// Callback to indicate that motion has stopped
		CCCallFuncN handler_call_back = CCCallFuncN.action(this, "joystickMoved");
		// MoveTo button to the center of the Joystick
		CCMoveTo move_action = CCMoveTo.action(CGPoint.ccpDistance(joystick_button.getPosition(), joystick.getPosition()) / 2000.0f, joystick.getPosition());
		// Duration is distance over 2000, so a button 100 points out returns in 0.05 s; the
		// callback follows the move, so NO_MOTION is posted only once the button is centered, even
		// if the drag never armed.
		CCSequence move_sequence = CCSequence.actions(move_action, handler_call_back);
		joystick_button.runAction(move_sequence);
		
		return super.ccTouchesMoved(event);
	}
	
}

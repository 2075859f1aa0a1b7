/*
 * Builds a full-screen credits panel with a background, a title, a close button and five rows,
 * each a cash icon, a label and a buy button. Sprites are laid out from the top down, inside
 * margins one twentieth of the display size, with every sprite scaled by the given factors.
 * Touches are hit-tested against those sprites and turned into messages for the handler. Looping
 * background music plays while the layer is on screen, and button presses play effects.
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
import org.valleno.moonminor.R;

public class GetCredits extends CCLayer {

	private CCSprite background;
	private CCSprite closebutton;
	private CCSprite getcredits;
	/**
	 * Five rows; row i uses the credit(i+1) and button(i+1) images.
	 */
	private CCSprite[] buttons = new CCSprite[5];
	private CCSprite[] lable = new CCSprite[5];
	private CCSprite[] cash_icon = new CCSprite[5];
	private Handler handler;
	private CGSize winsize;

	public GetCredits(float gamescreen_scale_x, float gamescreen_scale_y,
			Handler handler) {

		setIsTouchEnabled(true);
		this.handler = handler;
		winsize = CCDirector.sharedDirector().displaySize();
		// set the background
		background = CCSprite.sprite("menus/spaceship_menu.png");
		background.setScaleX(gamescreen_scale_x);
		background.setScaleY(gamescreen_scale_y);
		background.setAnchorPoint(0.5f, 0.5f);
		background.setPosition(winsize.width / 2, winsize.height / 2);
		addChild(background);

		float x;
		float y = winsize.height;
		// set the get credits message
		getcredits = CCSprite.sprite("getcredits/get_credits.png");
		getcredits.setScaleX(gamescreen_scale_x);
		getcredits.setScaleY(gamescreen_scale_y);
		// The title's centre sits half its scaled size inside the left and top margins, so its
		// edges meet those margins.
		x = winsize.width / 20
				+ (getcredits.getBoundingBox().size.width / 2);
		y = winsize.height - winsize.height / 20
				- (getcredits.getBoundingBox().size.height / 2);
		getcredits.setAnchorPoint(0.5f, 0.5f);
		getcredits.setPosition(x, y);
		addChild(getcredits);

		// set the close button
		closebutton = CCSprite.sprite("getcredits/close_btn.png");
		closebutton.setScaleX(gamescreen_scale_x);
		closebutton.setScaleY(gamescreen_scale_y);
		// The close button mirrors the title at the right margin and shares the title's y.
		x = winsize.width - winsize.width / 20
				- (closebutton.getBoundingBox().size.width / 2);
		closebutton.setAnchorPoint(0.5f, 0.5f);
		closebutton.setPosition(x, y);
		addChild(closebutton);

		// The first row starts three quarters of the title's height below the title's centre.
		y = y - ((getcredits.getBoundingBox().size.height * 3) / 4);
		for (int i = 0; i < 5; i++) {
			float buttons_x;
			float lable_x;
			float cash_icon_x = winsize.width / 20;
			float cash_icon_y;
			float lable_y;
			float buttons_y;

			cash_icon[i] = CCSprite.sprite("getcredits/cash_icon.png");
			cash_icon[i].setScaleX(gamescreen_scale_x);
			cash_icon[i].setScaleY(gamescreen_scale_y);
			// Moving down half an icon height reaches the row's centre, and moving down another
			// half at the loop's end reaches the next row's top. For example, with rows starting
			// at 406 and icons 50 high, the centres fall at 381 and 331.
			y = y - cash_icon[i].getBoundingBox().size.height / 2;
			cash_icon_y = y;
			// cash_icon_x restarts at the left margin on each row; with anchor 0 the icon's left
			// edge sits half an icon width past the margin.
			cash_icon_x = cash_icon_x
					+ cash_icon[i].getBoundingBox().size.width / 2;
			cash_icon[i].setAnchorPoint(0f, 0.5f);
			cash_icon[i].setPosition(cash_icon_x, cash_icon_y);
			addChild(cash_icon[i]);
			// The label's left edge starts at the icon's right edge.
			lable_x = cash_icon_x + cash_icon[i].getBoundingBox().size.width;
			lable[i] = CCSprite.sprite("getcredits/credit" + (i + 1) + ".png");
			lable[i].setScaleX(gamescreen_scale_x);
			lable[i].setScaleY(gamescreen_scale_y);
			lable_y = cash_icon_y;
			lable[i].setAnchorPoint(0f, 0.5f);
			lable[i].setPosition(lable_x, lable_y);
			addChild(lable[i]);

			buttons_x = winsize.width - winsize.width / 20;
			buttons_y = cash_icon_y;
			buttons[i] = CCSprite.sprite("getcredits/button" + (i + 1)
					+ ".png");
			buttons[i].setScaleX(gamescreen_scale_x);
			buttons[i].setScaleY(gamescreen_scale_y);
			// Right-anchored so the button's right edge meets the right margin.
			buttons[i].setAnchorPoint(1f, 0.5f);
			buttons[i].setPosition(buttons_x, buttons_y);
			addChild(buttons[i]);
			y = y - cash_icon[i].getBoundingBox().size.height / 2;
		}

	}

	public void onEnter() {

		super.onEnter();
		SoundEngine.sharedEngine().playSound(
				CCDirector.sharedDirector().getActivity(), R.raw.background,
				true);

	}

	public void onExit() {

		// Pauses the music before the base exit.
		SoundEngine.sharedEngine().pauseSound();
		super.onExit();
	}

	public void playButtonsound() {
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.buttonpress);
	}

	public void playMoneysound()
	{
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.buycell);
	}
	/**
	 * Converts the touch to GL coordinates (bottom-left origin) to match the bounding boxes. The
	 * close button and every buy button send the same close message; only the sound differs, and
	 * the first button hit stops the search. Always returns true.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		if (CGRect.containsPoint(closebutton.getBoundingBox(), location)) {
			playButtonsound();
			Message.obtain(handler, MENU_ID.CLOSE_GET_CREDITS).sendToTarget();
		} else {
			for (int i = 0; i < 5; i++) {
				if (CGRect.containsPoint(buttons[i].getBoundingBox(), location)) {
					playMoneysound();
					Message.obtain(handler, MENU_ID.CLOSE_GET_CREDITS).sendToTarget();
					break;
				}
			}
		}

		return true;
	}

}

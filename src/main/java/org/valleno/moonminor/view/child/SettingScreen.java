/*
 * Builds a settings layer over a stretched background by walking a y cursor down from the top
 * edge, row by row, and restores the saved sound, music and volume choices from DataSotre as it
 * builds. Touches are hit-tested against sprite bounding boxes. The slider track sets the volume
 * live in SoundEngine, and the sound and music toggles flip and save their flag and swap textures.
 * Close and main-menu taps save the volume, then either notify the owning Handler or replace the
 * scene. Entering the layer starts looping background music and asks the GameHolder activity for
 * an interstitial ad; leaving pauses the music and sends the close message.
 */
package org.valleno.moonminor.view.child;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.valleno.moonminor.model2.DataSotre;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.valleno.moonminor.GameHolder;
import org.valleno.moonminor.R;
import org.valleno.moonminor.view.GamePlayScreen;
import org.valleno.moonminor.view.MenuScreen;

public class SettingScreen extends CCLayer {

	/**
	 * Receives MENU_ID.CLOSE_SETTINGS when the close button is tapped; the owner decides what
	 * closing means.
	 */
	private Handler handler;
	private CGSize winsize;
	private CCSprite background;
	/**
	 * Ratios of display size to background image size; positions use both, but most sprites scale
	 * uniformly by the y ratio so they keep their aspect ratio.
	 */
	private float gamescreen_scale_x, gamescreen_scale_y;
	private CCSprite setting, closebutton, mainmenu;
	private CCSprite line1, line2, spencorp_logo;
	private CCSprite soundL, sound_on_button, sound_off_button;
	private CCSprite musicL, music_on_button, music_off_button;
	private CCSprite volumeL, volume_minus, volume_button, volume_plus;
	private CCSprite volume_line;
	/**
	 * Left end and scaled width of the slider track in screen points; together they map a touch x
	 * to a volume in [0,1] and back.
	 */
	private float line_width, line_start;

	/**
	 * Layout cursor and margins in background-image units; the constructor multiplies them by the
	 * scale factors and then reuses them as screen coordinates.
	 */
	private float y = 20, x = 33, x1 = 19;

	/**
	 * Overwritten from DataSotre in the constructor and saved back only when close or main menu is
	 * tapped.
	 */
	private float volume = 0.5f;

	private boolean issound_on = true;
	private boolean ismusic_on = true;

	public SettingScreen(Handler _handler) {
		super();

		this.setIsTouchEnabled(true);

		this.handler = _handler;
		
		Log.d(GamePlayScreen.TAG, "Inside setting screen");
		winsize = CCDirector.sharedDirector().displaySize();

		background = CCSprite.sprite("menus/spaceship_menu.png");
		float bgwidth = background.getContentSize().width;
		float bgheight = background.getContentSize().height;

		// Non-uniform stretch so the background fills the display exactly, e.g. a 480x320 image on
		// a 1280x720 display gives ratios of 2.667 and 2.25.
		gamescreen_scale_x = (winsize.width / bgwidth);
		gamescreen_scale_y = (winsize.height / bgheight);
		background.setScaleX(gamescreen_scale_x);
		background.setScaleY(gamescreen_scale_y);
		background.setAnchorPoint(0.5f, 0.5f);
		background.setPosition(winsize.width / 2, winsize.height / 2);
		this.addChild(background);

		x *= gamescreen_scale_x;
		y *= gamescreen_scale_y;
		setting = CCSprite.sprite("settings/settingslable.png");
		setting.setScaleX(gamescreen_scale_y);
		setting.setScaleY(gamescreen_scale_y);
		// With anchor 0.5 the position is the sprite centre, so the title sits half its height
		// below the scaled top margin; later rows offset by half bounding-box sizes the same way.
		y = (winsize.height - y - setting.getBoundingBox().size.height / 2);
		x += setting.getBoundingBox().size.width / 2;
		setting.setAnchorPoint(0.5f, 0.5f);
		setting.setPosition(x, y);
		this.addChild(setting);

		x = 19 * gamescreen_scale_x;
		closebutton = CCSprite.sprite("settings/close.png");
		closebutton.setScaleX(gamescreen_scale_y);
		closebutton.setScaleY(gamescreen_scale_y);
		// Right-aligns the close button with the same scaled margin and reuses y to keep it on the
		// title's row.
		x = (winsize.width - x - closebutton.getBoundingBox().size.width / 2);
		closebutton.setAnchorPoint(0.5f, 0.5f);
		closebutton.setPosition(x, y);
		this.addChild(closebutton);

		// From here y only moves down: each row subtracts the previous row's remaining half
		// height, a gap, and then its own half height.
		y = y - setting.getBoundingBox().size.height / 2;
		x1 = 19 * gamescreen_scale_x;
		line1 = CCSprite.sprite("settings/line1.png");
		line1.setScaleX(gamescreen_scale_y);
		line1.setScaleY(gamescreen_scale_y);
		y = y - line1.getBoundingBox().size.height / 2;
		x1 += line1.getBoundingBox().size.width / 2;
		line1.setAnchorPoint(0.5f, 0.5f);
		line1.setPosition(x1, y);
		this.addChild(line1);

		y = y - line1.getBoundingBox().size.height;
		y = y - 20 * gamescreen_scale_y;
		float mainx1 = 33 * gamescreen_scale_x;
		soundL = CCSprite.sprite("settings/soundslable.png");
		soundL.setScaleX(gamescreen_scale_y);
		soundL.setScaleY(gamescreen_scale_y);
		y = y - soundL.getBoundingBox().size.height / 2;
		x1 = mainx1 + soundL.getBoundingBox().size.width / 2;
		soundL.setAnchorPoint(0.5f, 0.5f);
		soundL.setPosition(x1, y);
		this.addChild(soundL);

		// mainx2 and mainx3 are the left edges of the on and off columns, shared by the sound,
		// music and volume rows so that they line up.
		float mainx2 = mainx1 + soundL.getBoundingBox().size.width
				+ 20 * gamescreen_scale_x;
		// The saved flag decides which image of each on/off pair looks enabled; the touch handler
		// swaps textures using the same pairing.
		issound_on=DataSotre.createDataStore().get_sound_setting(CCDirector.sharedDirector().getActivity());
		if (issound_on) {
			sound_on_button = CCSprite
					.sprite("settings/on_enabled_button.png");
		} else {
			sound_on_button = CCSprite
					.sprite("settings/on_disabled_button.png");
		}

		sound_on_button.setScaleX(gamescreen_scale_y);
		sound_on_button.setScaleY(gamescreen_scale_y);
		x1 = mainx2 + sound_on_button.getBoundingBox().size.width / 2;
		sound_on_button.setAnchorPoint(0.5f, 0.5f);
		sound_on_button.setPosition(x1, y);
		this.addChild(sound_on_button);

		float mainx3 = mainx2 + sound_on_button.getBoundingBox().size.width
				+ 20 * gamescreen_scale_x;
		if (issound_on) {
			sound_off_button = CCSprite
					.sprite("settings/off_disabled_button.png");
		} else {
			sound_off_button = CCSprite
					.sprite("settings/off_enabled_button.png");
		}

		sound_off_button.setScaleX(gamescreen_scale_y);
		sound_off_button.setScaleY(gamescreen_scale_y);
		x1 = mainx3 + sound_off_button.getBoundingBox().size.width / 2;
		sound_off_button.setAnchorPoint(0.5f, 0.5f);
		sound_off_button.setPosition(x1, y);
		this.addChild(sound_off_button);

		y = y - sound_on_button.getBoundingBox().size.height;
		y = y - 10 * gamescreen_scale_y;
		musicL = CCSprite.sprite("settings/musiclable.png");
		musicL.setScaleX(gamescreen_scale_y);
		musicL.setScaleY(gamescreen_scale_y);
		y = y - musicL.getBoundingBox().size.height / 2;
		x1 = mainx1 + musicL.getBoundingBox().size.width / 2;
		musicL.setAnchorPoint(0.5f, 0.5f);
		musicL.setPosition(x1, y);
		this.addChild(musicL);

		ismusic_on=DataSotre.createDataStore().get_music_setting(CCDirector.sharedDirector().getActivity());
		if (ismusic_on) {
			music_on_button = CCSprite
					.sprite("settings/on_enabled_button.png");
		} else {
			music_on_button = CCSprite
					.sprite("settings/on_disabled_button.png");
		}

		music_on_button.setScaleX(gamescreen_scale_y);
		music_on_button.setScaleY(gamescreen_scale_y);
		x1 = mainx2 + music_on_button.getBoundingBox().size.width / 2;
		music_on_button.setAnchorPoint(0.5f, 0.5f);
		music_on_button.setPosition(x1, y);
		this.addChild(music_on_button);

		if (ismusic_on) {
			music_off_button = CCSprite
					.sprite("settings/off_disabled_button.png");
		} else {
			music_off_button = CCSprite
					.sprite("settings/off_enabled_button.png");
		}

		music_off_button.setScaleX(gamescreen_scale_y);
		music_off_button.setScaleY(gamescreen_scale_y);
		x1 = mainx3 + music_off_button.getBoundingBox().size.width / 2;
		music_off_button.setAnchorPoint(0.5f, 0.5f);
		music_off_button.setPosition(x1, y);
		this.addChild(music_off_button);

		y = y - music_on_button.getBoundingBox().size.height;
		y = y - 10 * gamescreen_scale_y;
		volumeL = CCSprite.sprite("settings/volume_lable.png");
		volumeL.setScaleX(gamescreen_scale_y);
		volumeL.setScaleY(gamescreen_scale_y);
		y = y - volumeL.getBoundingBox().size.height / 2;
		x1 = mainx1 + volumeL.getBoundingBox().size.width / 2;
		volumeL.setAnchorPoint(0.5f, 0.5f);
		volumeL.setPosition(x1, y);
		this.addChild(volumeL);

		volume_minus = CCSprite.sprite("settings/volume_minus.png");
		volume_minus.setScaleX(gamescreen_scale_y);
		volume_minus.setScaleY(gamescreen_scale_y);
		x1 = mainx2 + volume_minus.getBoundingBox().size.width / 2;
		volume_minus.setAnchorPoint(0.5f, 0.5f);
		volume_minus.setPosition(x1, y);
		this.addChild(volume_minus);

		volume_button = CCSprite.sprite("settings/volume_adjustment.png");
		volume_button.setScaleX(gamescreen_scale_y);
		volume_button.setScaleY(gamescreen_scale_y);
		// x1 was the minus button's centre; adding its full width plus half the knob width gives
		// the knob centre at zero volume, which becomes line_start.
		x1 += volume_minus.getBoundingBox().size.width
				+ volume_button.getBoundingBox().size.width / 2;

		line_start = x1;

		volume_line = CCSprite.sprite("settings/volume_line.png");
		volume_line.setScaleX(gamescreen_scale_y);
		volume_line.setScaleY(gamescreen_scale_y);
		volume_line.setAnchorPoint(0.5f, 0.5f);
		line_width = volume_line.getBoundingBox().size.width;
		// Centring the track at line_start + line_width/2 makes its bounding box span line_start
		// to line_start + line_width, the range the slider maps onto 0 to 1.
		x1 += line_width / 2;
		volume_line.setPosition(x1, y);
		this.addChild(volume_line);

		// Applied to effects and music alike; the knob x is line_start + line_width*volume, so
		// with line_start 300, width 200 and volume 0.5 the knob sits at 400.
		volume=DataSotre.createDataStore().get_volume(CCDirector.sharedDirector().getActivity());
		SoundEngine.sharedEngine().setEffectsVolume(volume);
		SoundEngine.sharedEngine().setSoundVolume(volume);
		float volume_button_x = line_start + line_width * volume;
		volume_button.setAnchorPoint(0.5f, 0.5f);
		volume_button.setPosition(volume_button_x, y);
		this.addChild(volume_button);

		// Steps past the track's right half, then adds half the widths of the minus button and the
		// knob as spacing before the plus button.
		x1 += volume_line.getBoundingBox().size.width / 2
				+ volume_minus.getBoundingBox().size.width / 2
				+ volume_button.getBoundingBox().size.width / 2;
		volume_plus = CCSprite.sprite("settings/volume_plus.png");
		volume_plus.setScaleX(gamescreen_scale_y);
		volume_plus.setScaleY(gamescreen_scale_y);
		volume_plus.setAnchorPoint(0.5f, 0.5f);
		x1 += volume_plus.getBoundingBox().size.width / 2;
		volume_plus.setPosition(x1, y);
		this.addChild(volume_plus);

		y = y - volumeL.getBoundingBox().size.height / 2;
		y = y - 10 * gamescreen_scale_y;
		x1 = 19 * gamescreen_scale_x;
		line2 = CCSprite.sprite("settings/line2.png");
		// Unlike the other sprites, this divider scales by the x ratio on both axes.
		line2.setScaleX(gamescreen_scale_x);
		line2.setScaleY(gamescreen_scale_x);
		y = y - line2.getBoundingBox().size.height / 2;
		x1 += line2.getBoundingBox().size.width / 2;
		line2.setAnchorPoint(0.5f, 0.5f);
		line2.setPosition(x1, y);
		this.addChild(line2);

		// Spacing below the divider reuses the volume label's half height rather than the
		// divider's.
		y = y - volumeL.getBoundingBox().size.height / 2;
		y = y - 10 * gamescreen_scale_y;
		x1 = 19 * gamescreen_scale_x;
		spencorp_logo = CCSprite.sprite("settings/spencorplogo.png");
		spencorp_logo.setScaleX(gamescreen_scale_y);
		spencorp_logo.setScaleY(gamescreen_scale_y);
		y = y - spencorp_logo.getBoundingBox().size.height / 2;
		x1 += spencorp_logo.getBoundingBox().size.width / 2;
		spencorp_logo.setAnchorPoint(0.5f, 0.5f);
		spencorp_logo.setPosition(x1, y);
		this.addChild(spencorp_logo);

		x1 = 19 * gamescreen_scale_x;
		mainmenu = CCSprite.sprite("settings/mainmenu.png");
		mainmenu.setScaleX(gamescreen_scale_y);
		mainmenu.setScaleY(gamescreen_scale_y);
		// Right-aligned at the logo's y so that both sit on the bottom row.
		x1 = (winsize.width - x1 - mainmenu.getBoundingBox().size.width / 2);
		mainmenu.setAnchorPoint(0.5f, 0.5f);
		mainmenu.setPosition(x1, y);
		this.addChild(mainmenu);
		
		
		Log.d(GamePlayScreen.TAG, "Displaying setting screen");
		
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Starts the background track looping each time the layer enters the scene.
		SoundEngine.sharedEngine().playSound(
				CCDirector.sharedDirector().getActivity(),
				R.raw.background, true);
		// Assumes the hosting activity is a GameHolder; the cast throws otherwise.
		GameHolder gh = (GameHolder)CCDirector.sharedDirector().getActivity();
		gh.sendInterstialAdMessage();
	}

	@Override
	public void onExit() {

		// Pauses the music before super.onExit so it stops whenever the layer leaves.
		SoundEngine.sharedEngine().pauseSound();
		GameHolder gh = (GameHolder)CCDirector.sharedDirector().getActivity();
		gh.sendInterCloseMessage();
		super.onExit();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		Log.d(GamePlayScreen.TAG, "SettingScreen :ccTouchesBegan :" );
		// Touch coordinates have a top-left origin; convertToGL flips them into the bottom-left
		// space that the sprite bounding boxes use.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		// Checks run in this order and only the first hit acts, so where boxes overlap the order
		// is close, main menu, slider, sound, then music.
		if (CGRect.containsPoint(closebutton.getBoundingBox(), location)) {
			playButtonsound();
			// Volume is saved only here and on main menu; moving the slider alone does not save
			// it.
			DataSotre.createDataStore().save_volume(CCDirector.sharedDirector().getActivity(), volume);
			Message.obtain(handler, MENU_ID.CLOSE_SETTINGS).sendToTarget();

		} else if (CGRect.containsPoint(mainmenu.getBoundingBox(), location)) {
			playButtonsound();
			DataSotre.createDataStore().save_volume(CCDirector.sharedDirector().getActivity(), volume);
			CCDirector.sharedDirector().replaceScene(MenuScreen.scene());
		} else if (CGRect.containsPoint(volume_line.getBoundingBox(), location)) {
			// The knob follows the raw touch x, and the volume is clamped afterwards; e.g.
			// line_start 300, width 200 and a touch at 350 give (350-300)/200 = 0.25.
			volume_button.setPosition(location.x, volume_line.getPosition().y);
			volume = (location.x - line_start) / line_width;
			if (volume < 0) {
				volume = 0;
			} else if (volume > 1) {
				volume = 1;
			}
			SoundEngine.sharedEngine().setEffectsVolume(volume);
			SoundEngine.sharedEngine().setSoundVolume(volume);

		} else if (CGRect.containsPoint(sound_on_button.getBoundingBox(),
				location)
				|| CGRect.containsPoint(sound_off_button.getBoundingBox(),
						location)) {
			playButtonsound();
			// Tapping either the on or the off button flips the state rather than setting it, so
			// tapping on while sound is already on turns it off.
			issound_on = !issound_on;
			DataSotre.createDataStore().save_sound_setting(CCDirector.sharedDirector().getActivity(), issound_on);
			if (issound_on) {
				sound_on_button
						.loadnewTexture("settings/on_enabled_button.png");
				sound_off_button
						.loadnewTexture("settings/off_disabled_button.png");
				// The sound toggle only mutes or unmutes effects; music is handled by its own
				// toggle.
				SoundEngine.sharedEngine().unmute_effect();
			} else {
				sound_on_button
						.loadnewTexture("settings/on_disabled_button.png");
				sound_off_button
						.loadnewTexture("settings/off_enabled_button.png");
				SoundEngine.sharedEngine().muteEffect();
			}

		} else if (CGRect.containsPoint(music_on_button.getBoundingBox(),
				location)
				|| CGRect.containsPoint(music_off_button.getBoundingBox(),
						location)) {
			playButtonsound();
			ismusic_on = !ismusic_on;
			DataSotre.createDataStore().save_music_setting(CCDirector.sharedDirector().getActivity(), ismusic_on);
			if (ismusic_on) {
				music_on_button
						.loadnewTexture("settings/on_enabled_button.png");
				music_off_button
						.loadnewTexture("settings/off_disabled_button.png");
				// Unmutes, then restarts the looping background track, because turning music off
				// paused it.
				SoundEngine.sharedEngine().unmute_sound();
				SoundEngine.sharedEngine().playSound(
						CCDirector.sharedDirector().getActivity(), R.raw.background, true);
			} else {
				music_on_button
						.loadnewTexture("settings/on_disabled_button.png");
				music_off_button
						.loadnewTexture("settings/off_enabled_button.png");

				// Pauses, then mutes, so the track stays silent until the music toggle unmutes it.
				SoundEngine.sharedEngine().pauseSound();
				SoundEngine.sharedEngine().muteSound();

			}

		}
		// Always reports the touch as handled.
		return true;
	}
	
	/**
	 * Plays the click as an effect, so it follows the effects volume and mute state.
	 */
	public void playButtonsound(){
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(),
				R.raw.buttonpress);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		// Uses the same mapping and clamping as the slider branch in ccTouchesBegan, so dragging
		// along the track changes the volume live; drags outside the track are ignored.
		if (CGRect.containsPoint(volume_line.getBoundingBox(), location)) {
			volume_button.setPosition(location.x, volume_line.getPosition().y);
			volume = (location.x - line_start) / line_width;
			Log.d(GamePlayScreen.TAG, "Volume:" + volume);
			if (volume < 0) {
				volume = 0;
			} else if (volume > 1) {
				volume = 1;
			}
			SoundEngine.sharedEngine().setEffectsVolume(volume);
			SoundEngine.sharedEngine().setSoundVolume(volume);
		}
		return super.ccTouchesMoved(event);
	}

}

/*
 * Tests of the main menu on a running GameHolder. Each starts past the splash with MenuScreen
 * running, taps the menu's buttons by tag and follows what they open. The help and settings layers
 * close through menu.handlerthread, so a test checks a close only after Play.handled has drained
 * it.
 */
package org.valleno.moonminor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.valleno.moonminor.view.Play.ads;
import static org.valleno.moonminor.view.Play.field;
import static org.valleno.moonminor.view.Play.frames;
import static org.valleno.moonminor.view.Play.handled;
import static org.valleno.moonminor.view.Play.screen;
import static org.valleno.moonminor.view.Play.shows;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.valleno.moonminor.model2.DataSotre;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.valleno.moonminor.view.child.HelpScreen;
import org.valleno.moonminor.view.child.SettingScreen;

/** The main menu and what it opens, tapped on the game view. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Play play;
	private MenuScreen menu;

	@Before
	public void start() {
		play = Play.start();
		menu = (MenuScreen) screen();
	}

	@After
	public void end() {
		Play.end();
	}

	/**
	 * Tags the menu's buttons carry, read with getChildByTag.
	 */
	private static final int HELP = 1, MORE = 2, NEW_GAME = 3, SETTINGS = 4, CONTINUE = 5;

	/** Taps a menu button and lets its animation and action run. */
	private void choose(int button) {
		play.tap(menu.getChildByTag(button));
		// Half a second covers a button's press animation and the action that runs after it.
		frames(0.5);
	}

	@Test
	public void newGameAnimatesThenClearsTheLevelsStoresMoneyAndPlays() {
		DataSotre.createDataStore().save_hull_level(play.holder, 2);
		DataSotre.createDataStore().save_money(play.holder, 40);
		CCNode button = menu.getChildByTag(NEW_GAME);
		play.tap(button);
		// 0.1 s into the press the button is shrunk below 0.95 and the menu is still running. By
		// 0.5 s it is back at scale 1 and the game has replaced the menu.
		frames(0.1);
		assertTrue(button.getScaleX() < 0.95f);
		assertSame(menu, screen());
		frames(0.4);
		assertEquals(1f, button.getScaleX(), 0.001f);
		// New game drops the stored hull level to 0 and sets the stored money to 1000 before the
		// game reads them. Hull level 0 gives a health_devider of 10.
		assertEquals(0, DataSotre.createDataStore().get_hull_level(play.holder));
		assertEquals(1000, DataSotre.createDataStore().get_money(play.holder));
		GamePlayScreen game = (GamePlayScreen) screen();
		assertEquals(10, game.health_devider);
		assertEquals(1000, (int) field(game, "minral_value"));
	}

	@Test
	public void continuePlaysWithTheStoredLevelsAndMoney() {
		DataSotre.createDataStore().save_hull_level(play.holder, 2);
		DataSotre.createDataStore().save_coolent_level(play.holder, 1);
		DataSotre.createDataStore().save_money(play.holder, 777);
		choose(CONTINUE);
		GamePlayScreen game = (GamePlayScreen) screen();
		// Continue reads the stored levels and resets nothing. Hull 2 gives a health_devider of
		// 30, coolant 1 gives a maximum_coolent_temprature of 125, and the stored money becomes
		// minral_value.
		assertEquals(30, game.health_devider);
		assertEquals(125, game.maximum_coolent_temprature);
		assertEquals(777, (int) field(game, "minral_value"));
		assertEquals(2, DataSotre.createDataStore().get_hull_level(play.holder));
	}

	@Test
	public void helpStepsThroughFourPagesAndExitGivesTheMenuBack() {
		choose(HELP);
		HelpScreen help = menu.helpscreen;
		assertNotNull(help);
		// While help is open the menu takes no touches.
		assertFalse(menu.isTouchEnabled());
		frames(0.1);
		assertTrue(ads().contains("loadAd YOUR_INTERSTITIAL_AD_ID"));
		CCSprite page = field(help, "background");
		CCSprite next = field(help, "next");
		// Next cycles through the four pages, so the fourth tap wraps from help4 back to help1.
		for (String image : new String[] { "help2", "help3", "help4", "help1" }) {
			play.tap(next);
			assertTrue(image, shows(page, "helpscreen/" + image + ".png"));
		}
		play.tap((CCNode) field(help, "exit"));
		handled(menu.handlerthread);
		// After exit the layer is stopped and its field cleared, touches are back on and the
		// interstitial is destroyed. Help can then open again.
		assertNull(menu.helpscreen);
		assertFalse(help.isRunning());
		assertTrue(menu.isTouchEnabled());
		assertTrue(ads().contains("destroyAd YOUR_INTERSTITIAL_AD_ID"));
		choose(HELP);
		assertNotNull(menu.helpscreen);
	}

	@Test
	public void settingsStoreAndApplySoundMusicAndVolume() {
		choose(SETTINGS);
		SettingScreen settings = menu.setting_screen;
		assertNotNull(settings);
		frames(0.1);
		assertTrue(ads().contains("loadAd YOUR_INTERSTITIAL_AD_ID"));
		SoundEngine engine = SoundEngine.sharedEngine();

		// Each off tap stores the setting, mutes the engine at once and swaps both buttons'
		// images.
		play.tap((CCNode) field(settings, "sound_off_button"));
		assertFalse(DataSotre.createDataStore().get_sound_setting(play.holder));
		assertTrue(Play.<Boolean>field(engine, "effectMute"));
		assertTrue(shows((CCNode) field(settings, "sound_on_button"), "settings/on_disabled_button.png"));
		assertTrue(shows((CCNode) field(settings, "sound_off_button"), "settings/off_enabled_button.png"));
		play.tap((CCNode) field(settings, "sound_on_button"));
		assertTrue(DataSotre.createDataStore().get_sound_setting(play.holder));
		assertFalse(Play.<Boolean>field(engine, "effectMute"));
		assertTrue(shows((CCNode) field(settings, "sound_on_button"), "settings/on_enabled_button.png"));

		play.tap((CCNode) field(settings, "music_off_button"));
		assertFalse(DataSotre.createDataStore().get_music_setting(play.holder));
		assertTrue(engine.isSound_Mute());
		assertTrue(shows((CCNode) field(settings, "music_off_button"), "settings/off_enabled_button.png"));
		play.tap((CCNode) field(settings, "music_on_button"));
		assertTrue(DataSotre.createDataStore().get_music_setting(play.holder));
		assertFalse(engine.isSound_Mute());

		CCNode line = field(settings, "volume_line");
		float start = line.getBoundingBox().origin.x, width = line.getBoundingBox().size.width;
		float y = line.getPosition().y;
		// Volume is the touch's fraction along volume_line, e.g. a quarter of its width gives
		// 0.25. A drag moves volume_button with the touch and sets both the sound and the effects
		// volume.
		play.touch(MotionEvent.ACTION_DOWN, start + width / 4, y);
		assertEquals(0.25f, engine.getSoundsVolume(), 0.01f);
		play.touch(MotionEvent.ACTION_MOVE, start + width * 0.75f, y);
		assertEquals(0.75f, engine.getSoundsVolume(), 0.01f);
		assertEquals(0.75f, Play.<Float>field(engine, "effectsVolume"), 0.01f);
		assertEquals(start + width * 0.75f, ((CCNode) field(settings, "volume_button")).getPosition().x, 0.01f);
		// Dragging does not store the volume: the stored value still reads 0.5 until close stores
		// 0.75.
		assertEquals(0.5f, DataSotre.createDataStore().get_volume(play.holder), 0);

		play.tap((CCNode) field(settings, "closebutton"));
		assertEquals(0.75f, DataSotre.createDataStore().get_volume(play.holder), 0.01f);
		// Running only the handler thread's looper is not enough; the layer goes only once the
		// main looper runs as well.
		shadowOf(menu.handlerthread.getLooper()).idle();
		assertSame(settings, menu.setting_screen);
		handled(menu.handlerthread);
		assertNull(menu.setting_screen);
		assertFalse(settings.isRunning());
		assertTrue(menu.isTouchEnabled());
		assertTrue(ads().contains("destroyAd YOUR_INTERSTITIAL_AD_ID"));
		choose(SETTINGS);
		assertNotNull(menu.setting_screen);
	}

	@Test
	public void settingsMainMenuOpensANewMainMenu() {
		choose(SETTINGS);
		// Main menu in the settings replaces the running menu with a new MenuScreen.
		play.tap((CCNode) field(menu.setting_screen, "mainmenu"));
		frames(0.1);
		assertTrue(screen() instanceof MenuScreen);
		assertNotSame(menu, screen());
	}

	@Test
	public void moreOpensTheStorePage() {
		choose(MORE);
		// More starts an ACTION_VIEW intent for the store page.
		Intent intent = shadowOf(play.holder).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"), intent.getData());
	}

	@Test
	public void backOnTheMenuClosesTheActivity() {
		play.holder.onBackPressed();
		assertTrue(play.holder.isFinishing());
	}

	@Test
	public void pauseStopsTheFramesAndResumeContinuesThem() {
		CCNode button = menu.getChildByTag(NEW_GAME);
		play.tap(button);
		// Paused right after the tap, a second of frames neither animates the button nor leaves
		// the menu. After resume, 0.5 s is enough to open the game.
		play.controller.pause();
		frames(1);
		assertEquals(1f, button.getScaleX(), 0);
		assertSame(menu, screen());
		play.controller.resume();
		frames(0.5);
		assertTrue(screen() instanceof GamePlayScreen);
	}
}

/*
 * Robolectric tests of the app's Android side: SplashScreen plays its intro and hands over to
 * GameHolder, GameHolder builds the full-screen engine view and applies the stored sound settings,
 * a boot broadcast asks for an ad, and GameHolder's ad messages reach the ad log. Time moves only
 * when Play.frames runs the main looper, and ads() reads what was logged under the AdController
 * tag. The director is shared across tests, so end() stops it after each one; otherwise its
 * running scene would carry over into the next test.
 */
package org.valleno.moonminor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.valleno.moonminor.view.Play.ads;
import static org.valleno.moonminor.view.Play.count;
import static org.valleno.moonminor.view.Play.field;
import static org.valleno.moonminor.view.Play.frames;
import static org.valleno.moonminor.view.Play.screen;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import com.valleno.moonminor.model2.DataSotre;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.valleno.moonminor.view.MenuScreen;
import org.valleno.moonminor.view.Play;

/** The launcher, the game view's start, the boot receiver and the ad round trip. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
	@After
	public void end() {
		Play.end();
	}

	@Test
	public void splashPlaysTheIntroThenOpensTheGameAndFinishes() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		VideoView video = splash.findViewById(R.id.video_view);
		assertEquals("android.resource://org.valleno.moonminor/raw/spencorp", shadowOf(video).getVideoURIString());
		// The intro hands over between 9.9 and 10.1 seconds. At 9.9 the activity has not finished;
		// 0.2 seconds later it has started GameHolder and is finishing.
		frames(9.9);
		assertFalse(splash.isFinishing());
		frames(0.2);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameHolder.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheIntroOpensNoGame() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		controller.get().onBackPressed();
		// The activity is destroyed before the intro's time is up, and 10.1 seconds later no
		// activity has been started.
		controller.pause().stop().destroy();
		frames(10.1);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void gameViewShowsSplashThenMenuAndAppliesTheStoredSettings() {
		ActivityController<GameHolder> controller = Robolectric.buildActivity(GameHolder.class);
		GameHolder holder = controller.get();
		// The settings are stored before setup so that GameHolder's start reads them.
		DataSotre.createDataStore().save_music_setting(holder, false);
		DataSotre.createDataStore().save_sound_setting(holder, false);
		DataSotre.createDataStore().save_volume(holder, 0.25f);
		controller.setup();
		assertTrue((holder.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(((ViewGroup) holder.findViewById(android.R.id.content)).getChildAt(0) instanceof CCGLSurfaceView);
		assertTrue(screen() instanceof org.valleno.moonminor.view.SplashScreen);
		// Music off mutes the engine's sound and sound off sets effectMute. The one stored volume,
		// 0.25, reaches both the sounds and the effects.
		assertTrue(SoundEngine.sharedEngine().isSound_Mute());
		assertTrue(Play.<Boolean>field(SoundEngine.sharedEngine(), "effectMute"));
		assertEquals(0.25f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		assertEquals(0.25f, Play.<Float>field(SoundEngine.sharedEngine(), "effectsVolume"), 0);
		// The four effects are preloaded, keyed by their raw resource ids.
		Map<Integer, Integer> effects = field(SoundEngine.sharedEngine(), "effects");
		assertTrue(effects.keySet().containsAll(Arrays.asList(R.raw.buttonpress, R.raw.hitminral,
				R.raw.impact_with_ground, R.raw.buycell)));
		assertTrue(ads().contains("loadNotification YOUR_NOTIFICATION_AD_ID"));
		assertTrue(ads().contains("loadIcon YOUR_ICON_AD_ID"));
		// The splash scene runs for between 3.9 and 4.1 seconds before the menu replaces it.
		frames(3.9);
		assertTrue(screen() instanceof org.valleno.moonminor.view.SplashScreen);
		frames(0.2);
		CCNode menu = screen();
		assertTrue(menu instanceof MenuScreen);

		DataSotre.createDataStore().save_music_setting(holder, true);
		// A stop and restart keeps the running menu rather than starting over. It also re-reads
		// the music setting saved in the meantime.
		controller.pause().stop().restart().resume();
		frames(5);
		assertSame(menu, screen());
		assertFalse(SoundEngine.sharedEngine().isSound_Mute());
	}

	@Test
	public void bootRequestsANotificationAd() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// One tenth of a second lets the broadcast's work reach the log, and it must do so exactly
		// once.
		frames(0.1);
		assertEquals(1, count(ads(), "loadNotification YOUR_BOOT_NOTIFICATION_AD_ID"));
	}

	@Test
	public void eachAdRequestReachesTheAdControllerAndASecondCloseDoesNothing() {
		GameHolder holder = Robolectric.buildActivity(GameHolder.class).setup().get();
		holder.senBannerAdMessage();
		holder.senAlertAdMessage();
		holder.sendInterstialAdMessage();
		frames(0.1);
		// Each close is sent twice, yet only one destroyAd per ad may appear, and it must come
		// after that ad's loadAd.
		for (int i = 0; i < 2; i++) {
			holder.senBannerCloseMessage();
			holder.senAlertCloseMessage();
			holder.sendInterCloseMessage();
		}
		frames(0.1);
		List<String> ads = ads();
		for (String ad : new String[] { "YOUR_BANNER_AD_ID", "YOUR_ALERT_AD_ID", "YOUR_INTERSTITIAL_AD_ID" }) {
			assertEquals(ad, 1, count(ads, "loadAd " + ad));
			assertEquals(ad, 1, count(ads, "destroyAd " + ad));
			assertTrue(ad, ads.indexOf("loadAd " + ad) < ads.indexOf("destroyAd " + ad));
		}
	}
}

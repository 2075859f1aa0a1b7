/*
 * Runs the app as a launcher would and prints what it reaches, asserting nothing. It resolves the
 * package's launch activity, lets the intro run, then follows the intent that activity started
 * into GameHolder. Last, it prints the layer tagged 1 of the running scene, once before the splash
 * time and once after it.
 */
package org.valleno.moonminor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric as a launcher would, and prints each screen it reaches:
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Screen: " + splash.getClass().getSimpleName() + " (intro video)");
		// Ten seconds of main-looper time let the intro end and start the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Screen: " + next.getComponent().getShortClassName() + ", splash finished: " + splash.isFinishing());
		Robolectric.buildActivity(GameHolder.class, next).setup();
		System.out.println("Scene: " + CCDirector.sharedDirector().getRunningScene().getChildByTag(1).getClass().getSimpleName());
		// Four more seconds pass the splash, so the second print shows what follows it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		System.out.println("Scene: " + CCDirector.sharedDirector().getRunningScene().getChildByTag(1).getClass().getSimpleName());
	}
}

/*
 * Helpers every view test shares. start builds GameHolder and passes the splash, and frames
 * advances the paused main looper that drives the engine. touch and tap turn engine-space points
 * into MotionEvents on the content view's first child, while field, shows and ads read the state
 * tests check. end must run after each test, since the director is shared across tests.
 */
package org.valleno.moonminor.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGRect;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.valleno.moonminor.GameHolder;

/** Runs GameHolder on Robolectric and touches its game view in screen pixels, as a player does. */
public class Play {
	/**
	 * Built but not set up, so a test can store settings through holder before calling setup.
	 */
	public final ActivityController<GameHolder> controller = Robolectric.buildActivity(GameHolder.class);
	public final GameHolder holder = controller.get();

	/** Starts the game view and lets the 4 s splash pass, so the main menu runs. */
	public static Play start() {
		Play play = new Play();
		play.controller.setup();
		frames(4.1);
		return play;
	}

	/** Runs the main looper, and so the engine's frames, for that many seconds. */
	public static void frames(double seconds) {
		// The duration is cut to whole milliseconds, e.g. 0.005 s gives 5 ms and 0.0004 s gives 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits until a handler thread has handled what was sent to it, then runs what it posted back. */
	public static void handled(HandlerThread thread) {
		// The handler thread's looper runs first, so whatever its messages posted to the main
		// looper is there to run second.
		shadowOf(thread.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The layer tagged 1 of the running scene. */
	public static CCNode screen() {
		return CCDirector.sharedDirector().getRunningScene().getChildByTag(1);
	}

	/** A touch at a point of the engine's space, y up, sent to the game view in screen pixels. */
	public void touch(int action, float x, float y) {
		float height = CCDirector.sharedDirector().displaySize().height;
		long now = SystemClock.uptimeMillis();
		// Only y is flipped, from the engine's y-up space to the view's y-down one, e.g. with a
		// height of 480 the point y 100 is sent as 380; x is sent unchanged.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, height - y, 0);
		((ViewGroup) holder.findViewById(android.R.id.content)).getChildAt(0).onTouchEvent(event);
	}

	/** Taps the centre of a node whose parent fills the screen. */
	public void tap(CCNode node) {
		CGRect box = node.getBoundingBox();
		float x = box.origin.x + box.size.width / 2, y = box.origin.y + box.size.height / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Whether a sprite shows that asset image. */
	public static boolean shows(CCNode sprite, String image) {
		// Compares identity, relying on the cache returning the texture it already holds for that
		// path.
		return field(sprite, "texture") == CCTextureCache.sharedTextureCache().addImage(image);
	}

	/** The messages the ad stand-in logged. */
	public static List<String> ads() {
		List<String> ads = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController"))
			ads.add(item.msg);
		return ads;
	}

	public static int count(List<String> list, String item) {
		int count = 0;
		for (String each : list)
			if (each.equals(item))
				count++;
		return count;
	}

	/** Reads a field, private ones too, declared by the object's class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		// Walks from the object's class up to Object. Where a subclass declares a field with the
		// same name as a superclass field, the subclass's field is read.
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Ends the engine's run, so the next test starts with no running scene. */
	public static void end() {
		CCDirector.sharedDirector().end();
	}
}

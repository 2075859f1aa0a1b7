/*
 * Shared steps for tests that play the game. playGame opens the game from the menu and finds the
 * JoyStick and its knob centre, and steer and release drag the knob through Play.touch. frames
 * runs the engine in 5 ms slices and drains the joystick's own looper after each one, so what the
 * stick sends reaches the game within the same slice.
 */
package org.valleno.moonminor.view;

import static org.robolectric.Shadows.shadowOf;
import static org.valleno.moonminor.view.Play.field;
import static org.valleno.moonminor.view.Play.screen;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.valleno.moonminor.view.child.JoyStick;

/** Opens the game from the main menu and steers it with the joystick, as a player does. */
public abstract class Driving {
	/**
	 * Drag offsets in engine points from the knob centre; y grows upwards.
	 */
	static final float[] RIGHT = { 40, 0 }, LEFT = { -40, 0 }, DOWN = { 0, -40 }, UP = { 0, 40 }, UP_LEFT = { -40, 40 };
	final Context context = RuntimeEnvironment.getApplication();
	Play play;
	GamePlayScreen game;
	JoyStick stick;
	CGPoint centre;

	/** Opens the game from the main menu with Continue, as a player does. */
	void playGame() {
		play = Play.start();
		play.tap(screen().getChildByTag(5));
		Play.frames(0.5);
		game = (GamePlayScreen) screen();
		for (CCNode child : game.getChildren())
			if (child instanceof JoyStick)
				stick = (JoyStick) child;
		// The knob's rest position, read before any touch, is the point every drag starts from.
		centre = ((CCNode) field(stick, "joystick")).getPosition();
	}

	@After
	public void end() {
		Play.end();
	}

	/** Runs frames one at a time, letting the joystick thread handle what each sent. */
	void frames(double seconds) {
		// One pass per 5 ms, e.g. 0.15 s gives 30 passes; a value below 5 ms still runs one pass.
		for (int ms = 0; ms < seconds * 1000; ms += 5) {
			Play.frames(0.005);
			shadowOf(stick.joystick_handler.getLooper()).idle();
		}
	}

	void steer(float[] direction) {
		play.touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
		play.touch(MotionEvent.ACTION_MOVE, centre.x + direction[0], centre.y + direction[1]);
		shadowOf(stick.joystick_handler.getLooper()).idle();
	}

	/** Lets go with the knob near the centre, so the wish ends within a frame. */
	void release(float[] direction) {
		// Dividing by 40 leaves the knob a point or less from the centre before it is let go, e.g.
		// RIGHT becomes (1, 0).
		play.touch(MotionEvent.ACTION_MOVE, centre.x + direction[0] / 40, centre.y + direction[1] / 40);
		play.touch(MotionEvent.ACTION_UP, centre.x + direction[0] / 40, centre.y + direction[1] / 40);
	}

	/** A short drag: one cell's move, then what follows it (a fall). */
	void step(float[] direction) {
		steer(direction);
		frames(0.005);
		release(direction);
		frames(0.15);
	}

	List<String> labels(CCNode layer) {
		List<String> labels = new ArrayList<String>();
		for (CCNode child : layer.getChildren())
			if (child instanceof CCLabel)
				labels.add(Play.<String>field(child, "string"));
		return labels;
	}
}

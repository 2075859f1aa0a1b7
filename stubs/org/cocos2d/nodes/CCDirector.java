// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// One shared director: it keeps the view and its activity, and a frame loop on the main thread
// ticks the running scene's schedules and actions with the elapsed time. Nothing is rendered.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.GLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();

	private Activity activity;
	private GLSurfaceView view;
	private Handler handler;
	private CCScene runningScene, nextScene;
	private long interval = 1000 / 60, lastFrame;
	private boolean animating;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (nextScene != null) {
				CCScene old = runningScene;
				runningScene = nextScene;
				nextScene = null;
				if (old != null) {
					old.onExit();
					old.cleanup();
				}
				runningScene.onEnter();
			}
			if (runningScene != null)
				((CCNode) runningScene).tick(dt);
			if (animating)
				handler.postDelayed(this, interval);
		}
	};

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(GLSurfaceView view) {
		this.view = view;
		activity = (Activity) view.getContext();
		if (handler == null || handler.getLooper() != Looper.getMainLooper())
			handler = new Handler(Looper.getMainLooper());
	}

	public Activity getActivity() {
		return activity;
	}

	public GLSurfaceView getOpenGLView() {
		return view;
	}

	/**
	 * Ignored here; cocos2d draws a frames-per-second counter on screen when this is true.
	 */
	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		interval = Math.max(1, (long) (seconds * 1000));
	}

	public CGSize displaySize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** Screen pixels, y down, to GL space, y up. */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.make(point.x, displaySize().height - point.y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
		resume();
	}

	/** The swap happens at the start of the next frame. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public void pause() {
		animating = false;
		handler.removeCallbacks(frame);
	}

	public void resume() {
		if (animating)
			return;
		animating = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, interval);
	}

	public void end() {
		if (handler != null)
			pause();
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = nextScene = null;
	}
}

// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.opengl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView {
	private final Handler renderThread = new Handler(Looper.getMainLooper());

	public GLSurfaceView(Context context) {
		super(context);
	}

	/** Runs the event on the render thread, here the main thread that runs the director's frames. */
	public void queueEvent(Runnable event) {
		// Cocos2d's view runs queued events on its own GL thread.
		renderThread.post(event);
	}
}

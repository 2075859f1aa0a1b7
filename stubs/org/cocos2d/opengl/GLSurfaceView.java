// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView {
	public GLSurfaceView(Context context) {
		super(context);
	}
}

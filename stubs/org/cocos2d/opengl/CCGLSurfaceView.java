// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// The engine's view: it renders nothing and hands each touch to every touch-enabled layer of the
// running scene, whatever the others return.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		List<CCLayer> layers = new ArrayList<CCLayer>();
		if (scene != null)
			collect(scene, layers);
		for (CCLayer layer : layers) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			// Cancel and other pointer actions reach no layer here, while cocos2d passes a cancel
			// to the layers' ccTouchesCancelled.
			default:
				break;
			}
		}
		return true;
	}

	private static void collect(CCNode node, List<CCLayer> layers) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add((CCLayer) node);
		for (CCNode child : node.getChildren())
			collect(child, layers);
	}
}

// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node() {
		// The new scene's content size stays 0 by 0, while cocos2d sizes a new scene to the
		// window.
		return new CCScene();
	}
}

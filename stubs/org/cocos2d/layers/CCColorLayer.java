// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private ccColor4B color;

	protected CCColorLayer(ccColor4B color, float width, float height) {
		reinit(color, width, height);
	}

	public void reinit(ccColor4B color, float width, float height) {
		// The color is only kept and nothing draws it, while cocos2d fills the layer's rectangle
		// with it.
		this.color = color;
		setContentSize(width, height);
	}
}

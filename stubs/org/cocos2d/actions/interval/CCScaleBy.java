// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCScaleTo {
	private CCScaleBy(float duration, float scale) {
		super(duration, scale);
	}

	public static CCScaleBy action(float duration, float scale) {
		return new CCScaleBy(duration, scale);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		endX = startX * scale;
		endY = startY * scale;
	}

	@Override
	public CCIntervalAction reverse() {
		return new CCScaleBy(duration, 1 / scale);
	}
}

// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCIntervalAction {
	private final float scale;
	private float startX, startY;

	private CCScaleBy(float duration, float scale) {
		super(duration);
		this.scale = scale;
	}

	public static CCScaleBy action(float duration, float scale) {
		return new CCScaleBy(duration, scale);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startX = target.getScaleX();
		startY = target.getScaleY();
	}

	@Override
	public void update(float t) {
		float factor = 1 + (scale - 1) * t;
		target.setScaleX(startX * factor);
		target.setScaleY(startY * factor);
	}

	@Override
	public CCIntervalAction reverse() {
		return new CCScaleBy(duration, 1 / scale);
	}
}

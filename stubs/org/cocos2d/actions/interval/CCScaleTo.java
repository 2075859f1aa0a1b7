// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	protected final float scale;
	protected float startX, startY, endX, endY;

	protected CCScaleTo(float duration, float scale) {
		super(duration);
		this.scale = scale;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startX = target.getScaleX();
		startY = target.getScaleY();
		endX = endY = scale;
	}

	@Override
	public void update(float t) {
		target.setScaleX(startX + (endX - startX) * t);
		target.setScaleY(startY + (endY - startY) * t);
	}
}

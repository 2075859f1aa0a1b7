// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// A cubic Bezier path whose control and end points are relative to the start.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;

public class CCBezierBy extends CCIntervalAction {
	private final CCBezierConfig config;
	private float startX, startY;

	private CCBezierBy(float duration, CCBezierConfig config) {
		super(duration);
		this.config = config;
	}

	public static CCBezierBy action(float duration, CCBezierConfig config) {
		return new CCBezierBy(duration, config);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startX = target.getPositionRef().x;
		startY = target.getPositionRef().y;
	}

	@Override
	public void update(float t) {
		float x = bezier(config.controlPoint_1.x, config.controlPoint_2.x, config.endPosition.x, t);
		float y = bezier(config.controlPoint_1.y, config.controlPoint_2.y, config.endPosition.y, t);
		target.setPosition(startX + x, startY + y);
	}

	private static float bezier(float c1, float c2, float end, float t) {
		float u = 1 - t;
		return 3 * t * u * u * c1 + 3 * t * t * u * c2 + t * t * t * end;
	}
}

// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	private final CGPoint end;
	private float startX, startY;

	private CCMoveTo(float duration, CGPoint end) {
		super(duration);
		this.end = CGPoint.make(end.x, end.y);
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startX = target.getPositionRef().x;
		startY = target.getPositionRef().y;
	}

	@Override
	public void update(float t) {
		target.setPosition(startX + (end.x - startX) * t, startY + (end.y - startY) * t);
	}
}

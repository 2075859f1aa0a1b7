// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// An action over frame time: each step adds the elapsed time and updates the target with the
// fraction done, 0 to 1. A zero duration finishes on its first step.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction {
	protected final float duration;
	protected CCNode target;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public void start(CCNode target) {
		this.target = target;
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	public abstract void update(float t);
}

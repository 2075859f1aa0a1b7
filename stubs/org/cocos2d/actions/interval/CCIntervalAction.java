// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	protected CCIntervalAction(float duration) {
		super(duration);
	}

	/** Only the actions the game reverses have a reverse. */
	public CCIntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}
}

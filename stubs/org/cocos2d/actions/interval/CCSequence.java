// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// Runs its actions one after another; an action that ends starts the next in the same frame.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int index;

	private CCSequence(CCFiniteTimeAction[] actions) {
		// The sequence's own duration is 0 here, while cocos2d gives a sequence the sum of its
		// actions' durations and splits its update among them.
		super(0);
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[rest.length + 1];
		actions[0] = first;
		System.arraycopy(rest, 0, actions, 1, rest.length);
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public void step(float dt) {
		while (index < actions.length) {
			actions[index].step(dt);
			if (!actions[index].isDone())
				return;
			dt = 0;
			if (++index < actions.length)
				actions[index].start(target);
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	public void update(float t) {
	}
}

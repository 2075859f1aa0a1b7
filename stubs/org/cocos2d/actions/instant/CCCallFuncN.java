// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// Calls receiver.selector(Object sender) with the node that runs the action, by reflection.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object receiver;
	private final Method method;

	private CCCallFuncN(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		try {
			method = receiver.getClass().getMethod(selector, Object.class);
			method.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static CCCallFuncN action(Object receiver, String selector) {
		return new CCCallFuncN(receiver, selector);
	}

	@Override
	public void update(float t) {
		try {
			method.invoke(receiver, target);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}

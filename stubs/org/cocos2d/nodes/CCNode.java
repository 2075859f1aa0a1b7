// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// No drawing: a node keeps its place in the tree, its geometry, its schedules and its actions, and
// the director ticks them while the node runs. The lists are copy-on-write because the game's
// handler threads add and remove children while the frame loop runs.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final List<CCNode> children = new CopyOnWriteArrayList<CCNode>();
	private final List<Timer> timers = new CopyOnWriteArrayList<Timer>();
	private final List<CCFiniteTimeAction> actions = new CopyOnWriteArrayList<CCFiniteTimeAction>();
	private final CGPoint position = CGPoint.make(0, 0);
	private final CGPoint anchorPoint = CGPoint.make(0, 0);
	private final CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private int tag = -1, zOrder;
	private boolean running;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		if (running)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child))
			return;
		if (running)
			child.onExit();
		if (cleanup)
			child.cleanup();
	}

	public void reorderChild(CCNode child, int z) {
		if (child != null && children.remove(child)) {
			boolean was = running;
			running = false;
			addChild(child, z);
			running = was;
		}
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public int getChildrenCount() {
		return children.size();
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	/** The node's own position, never overridden, unlike getPosition. */
	public final CGPoint getPositionRef() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.x = x;
		anchorPoint.y = y;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float rotation) {
		// Only stored, since nothing draws a node; cocos2d rotates the node's drawing and its
		// children by this many degrees, clockwise.
		this.rotation = rotation;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setContentSize(float width, float height) {
		contentSize.width = width;
		contentSize.height = height;
	}

	/** In the parent's space; rotation is left out. */
	public CGRect getBoundingBox() {
		// Cocos2d builds the box from the node's full node-to-parent transform, rotation included,
		// and does not take the plain scaled rectangle used here.
		float width = contentSize.width * scaleX, height = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : children)
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : children)
			child.onExit();
		running = false;
	}

	/** Stops the node's schedules and actions, and its children's. */
	public void cleanup() {
		timers.clear();
		actions.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	public void draw(GL10 gl) {
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method selector(float dt) every interval seconds while the node runs. */
	public void schedule(String selector, float interval) {
		for (Timer timer : timers)
			if (timer.selector.equals(selector)) {
				timer.interval = interval;
				return;
			}
		timers.add(new Timer(selector, interval));
	}

	public void unschedule(String selector) {
		for (Timer timer : timers)
			if (timer.selector.equals(selector))
				timers.remove(timer);
	}

	public void runAction(CCFiniteTimeAction action) {
		action.start(this);
		actions.add(action);
	}

	/** One frame of elapsed time for this node and the nodes under it. */
	void tick(float dt) {
		if (!running)
			return;
		for (Timer timer : timers)
			if (timers.contains(timer))
				timer.tick(dt);
		for (CCFiniteTimeAction action : actions) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
		for (CCNode child : children)
			child.tick(dt);
	}

	private final class Timer {
		final String selector;
		final Method method;
		float interval, elapsed;

		Timer(String selector, float interval) {
			this.selector = selector;
			this.interval = interval;
			try {
				method = CCNode.this.getClass().getMethod(selector, float.class);
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException(e);
			}
		}

		void tick(float dt) {
			elapsed += dt;
			if (elapsed < interval)
				return;
			float passed = elapsed;
			elapsed = 0;
			try {
				method.invoke(CCNode.this, passed);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}

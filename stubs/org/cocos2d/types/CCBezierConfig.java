// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.types;

public class CCBezierConfig {
	public CGPoint controlPoint_1, controlPoint_2, endPosition;
}

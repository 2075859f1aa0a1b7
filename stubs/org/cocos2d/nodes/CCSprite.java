// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private int opacity = 255;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String path) {
		CCSprite sprite = new CCSprite();
		sprite.loadnewTexture(path);
		return sprite;
	}

	public void loadnewTexture(String path) {
		setTexture(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public void loadnewTexture(CCTexture2D texture) {
		setTexture(texture);
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
		CGSize size = texture.getContentSize();
		setContentSize(size.width, size.height);
	}

	public void setOpacity(int opacity) {
		// Only stored; cocos2d draws the sprite with this alpha, from 0 to 255.
		this.opacity = opacity;
	}
}

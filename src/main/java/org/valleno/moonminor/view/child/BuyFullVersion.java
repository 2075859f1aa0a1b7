/*
 * Empty cocos2d layer declaring background and close-button sprite fields.
 */
package org.valleno.moonminor.view.child;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class BuyFullVersion extends CCLayer {
	private CCSprite background;
	private CCSprite close_button;
}

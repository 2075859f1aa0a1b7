/*
 * Gold mineral, valued at 100, with a centred minral/gold.png sprite.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Gold extends Minrel {
public Gold(){
	super(100);
	sprite = CCSprite.sprite("minral/gold.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Gold";
}
}

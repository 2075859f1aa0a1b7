/*
 * Quartz mineral valued at 20, using a centred minral/quartz.png sprite.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Quartz extends Minrel {
public Quartz(){
	super(20);
	sprite = CCSprite.sprite("minral/quartz.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Quartz";
}
}

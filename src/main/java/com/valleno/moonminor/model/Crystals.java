/*
 * Crystals mineral passing 80 to Minrel, drawn from a centred minral/crystals.png.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Crystals extends Minrel {
public Crystals(){
	super(80);
	sprite = CCSprite.sprite("minral/crystals.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Crystals";
}
}

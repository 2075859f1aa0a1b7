/*
 * Ambersa mineral passing 250 to Minrel, with a centred minral/ambersa.png sprite.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Ambersa extends Minrel {
public Ambersa(){
	super(250);
	sprite = CCSprite.sprite("minral/ambersa.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Ambersa";
}
}

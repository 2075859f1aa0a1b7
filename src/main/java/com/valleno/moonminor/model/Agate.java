/*
 * Agate mineral, worth 40, shown with minral/agate.png anchored at its centre.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Agate extends Minrel {
public Agate(){
	super(40);
	sprite = CCSprite.sprite("minral/agate.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Agate";
}
}

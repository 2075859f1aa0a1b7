/*
 * Pyrite mineral worth 10, drawn from minral/pyrite.png with a centred anchor.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Pyrite extends Minrel {
public Pyrite(){
	super(10);
	sprite = CCSprite.sprite("minral/pyrite.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Pyrite";
}
}

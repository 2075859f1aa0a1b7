/*
 * Malachite mineral worth 50, its sprite minral/malachite.png anchored at the centre.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Malachite extends Minrel {
public Malachite(){
	super(50);
	sprite = CCSprite.sprite("minral/malachite.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Malachite";
}
}

/*
 * Fluorite mineral worth 25, shown with minral/fluorite.png anchored at its middle.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Fluorite extends Minrel {
public Fluorite(){
	super(25);
	sprite = CCSprite.sprite("minral/fluorite.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Fluorite";
}
}

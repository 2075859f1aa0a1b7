/*
 * Calcite mineral worth 10, using minral/calcite.png with its anchor point centred.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Calcite extends Minrel {
public Calcite(){
	super(10);
	sprite = CCSprite.sprite("minral/calcite.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Calcite";
}
}

/*
 * Beryl mineral valued at 15, drawn from minral/beryl.png with centred anchor.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Beryl extends Minrel {
public Beryl(){
	super(15);
	sprite = CCSprite.sprite("minral/beryl.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Beryl";
}
}

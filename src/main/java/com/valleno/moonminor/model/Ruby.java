/*
 * Ruby mineral worth 150, shown with minral/ruby.png anchored at its centre.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Ruby extends Minrel {
public Ruby(){
	super(150);
	sprite = CCSprite.sprite("minral/ruby.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Ruby";
}
}

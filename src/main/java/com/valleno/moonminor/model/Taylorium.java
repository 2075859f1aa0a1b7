/*
 * Taylorium mineral passing 200 to Minrel, drawn from a centred minral/taylorium.png.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Taylorium extends Minrel {
public Taylorium(){
	super(200);
	sprite = CCSprite.sprite("minral/taylorium.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Taylorium";
}
}

/*
 * Amethyst mineral worth 10, its sprite minral/amethyst.png centred on its anchor.
 */
package com.valleno.moonminor.model;

import org.cocos2d.nodes.CCSprite;

public class Amethyst extends Minrel {
public Amethyst(){
	super(10);
	sprite = CCSprite.sprite("minral/amethyst.png");
    sprite.setAnchorPoint(0.5f, 0.5f);
    name = "Amethyst";
}
}

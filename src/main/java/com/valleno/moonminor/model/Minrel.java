/*
 * Base type for minable items: each subclass passes its doller value to this constructor, then
 * sets its own centred sprite and name. getMinral picks a random subclass for a given height.
 */
package com.valleno.moonminor.model;

import java.util.Random;

import org.cocos2d.nodes.CCSprite;

public class Minrel {
public CCSprite sprite;
public int doller = 10;
public int id = 0;
public String name = "";
public  Minrel(int doller){
this.doller = doller;
}
public void setSprite(CCSprite newSprite){
	this.sprite = newSprite;
}
public int getDoller(){
	return this.doller;
}
// Deeper positions allow a wider range of (more valuable) minerals.
public static Minrel getMinral(int currentHieght){
	// The height tier sets the bound n passed to nextInt, so ids 0 to n-1 can come up. For
	// example, height 650 gives nextInt(6), choosing Amethyst, Beryl, Calcite, Pyrite, Quartz or
	// Agate. A negative height matches no branch and leaves random_id at 0.
	Random rand = new Random();
	int random_id = 0;
	if(currentHieght >=1500){
		random_id = rand.nextInt(12);
	}else if(currentHieght >=1500){
		random_id = rand.nextInt(11);
	}else if(currentHieght >=1400){
		random_id = rand.nextInt(10);
	}else if(currentHieght >=900){
		random_id = rand.nextInt(8);
	}else if(currentHieght >=700){
		random_id = rand.nextInt(7);
	}else if(currentHieght >=600){
		random_id = rand.nextInt(6);
	}else if(currentHieght >=300){
		random_id = rand.nextInt(5);
	}else if(currentHieght >=0){
		random_id = rand.nextInt(4);
	}
	// Case order maps each id to one mineral, and any other id falls back to Amethyst.
	Minrel newMinral;
	switch (random_id) {
	case 0:
		newMinral = new Amethyst();
		break;
	case 1:
		newMinral = new Beryl();
		break;
	case 2:
		newMinral = new Calcite();
		break;
	case 3:
		newMinral = new Pyrite();
		break;
	case 4:
		newMinral = new Quartz();
		break;
	case 5:
		newMinral = new Agate();
		break;
	case 6:
		newMinral = new Crystals();
		break;
	case 7:
		newMinral = new Fluorite();
		break;
	case 8:
		newMinral = new Ambersa();
		break;
	case 9:
		newMinral = new Gold();
		break;
	case 10:
		newMinral = new Ruby();
		break;
	case 11:
		newMinral = new Taylorium();
		break;
	case 12:
		newMinral = new Malachite();
		break;

	default:
		newMinral = new Amethyst();
		break;
	}
	return newMinral;
}
public String getName() {
	
	return name;
}
}

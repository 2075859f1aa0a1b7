/*
 * Five drill tiers lined up by index in description, price and capcity; basevalue matches
 * capcity[0], which is 4.
 */
package com.valleno.moonminor.model2;

public class Drill {
public static String[] description = {
	"Base Speed, 2x",
	"Silver Speed, 2.6x",
	"Gold Speed, 3.2x",
	"Platinum Speed, 3.8x",
	"Thermal Speed, 4.4x"	
	
};
public static int[] price = {   0,250,  400,  600, 1000};
public static int[] capcity = {  4, 6,  7,  8,   8};
public static int basevalue = 4;
}

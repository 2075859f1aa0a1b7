/*
 * Five hull tiers paired by index across description, price and capcity; basevalue equals
 * capcity[0], the free tier.
 */
package com.valleno.moonminor.model2;

public class Hull {
public static String[] description = {
	"Base Health,20 health",
	"Iron,40 health",
	"Steel,60 health",
	"Rhinite, 90 health",
	"Gold,130 health"
	};
public static int[] price = {    0,250,  400,  600, 1000};
public static int[] capcity = { 1000, 2000, 3000, 4500, 6500};
public static int basevalue = 1000;
}

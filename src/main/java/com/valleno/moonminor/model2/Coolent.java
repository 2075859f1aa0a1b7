/*
 * Five coolant tiers paired by index across description, price and capcity; basevalue equals
 * capcity[0], the free tier.
 */
package com.valleno.moonminor.model2;

public class Coolent {
public static String[] description = {
	 "Twin Fans,50°C",
	 "Turbine,125°C",
	 "Dual Turbines,175°C",
	 "Liquid Nitrogen,275°C",
	 "Super Freon,500°C"
};
public static int[] price = {   0,250,  400,  600, 1000};
public static int[] capcity = {  50, 125,  175,  275,   500};
public static int basevalue = 50;
}

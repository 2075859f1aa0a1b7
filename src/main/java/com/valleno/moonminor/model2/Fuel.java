/*
 * Five fuel tiers indexed in parallel across description, price and capcity; basevalue equals the
 * free tier's 3000.
 */
package com.valleno.moonminor.model2;

public class Fuel {
public static String[] description = {
"Base Fuel,20 gal",
"Big Tank,35 gal",
"Large Tank,50 gal",
"Huge Tank,70",
"Titanic Tank,90"
};
public static int[] price = {0,250,400,600,1000};
public static int[] capcity = {3000,5300,7500,10500,13500 };
public static int basevalue = 3000;
}

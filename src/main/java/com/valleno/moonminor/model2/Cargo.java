package com.valleno.moonminor.model2;

public class Cargo {
public static String[] description = {
	 "Base Cap,10 Slots",
	 "Big Bay,15 Slots",    
	 "Giant Bay,20 Slots",
	 "Humongous Bay,25 Slots",
	 "Leviathan Bay,35 Slots"
	
};
/**
 * The price, capcity and description arrays line up by index, and index 0 costs nothing.
 */
public static int[] price = {  0,250,  400,  600,1000};
public static int[] capcity = {   10,   15,   20,   25,  35};
public static int basevalue = 10;
}

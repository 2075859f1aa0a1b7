/*
 * Distinct integer codes, 0 through 15, for menu actions such as opening and closing panels,
 * repairing, refueling, purchases and item placement.
 */
package org.valleno.moonminor.view.child;

public class MENU_ID {
	public static final int CLOSE_ID 		= 0;
	public static final int OPEN_GET_CREDITS= 1;
	public static final int REPAIRE_ID 		= 2;
	public static final int REFUEL_ID 		= 3;
	
	/**
	 * Purchase codes continue the numbering, keeping every value unique.
	 */
	public static final int HULL_PURCHASE = 4;
	public static final int FUEL_PURCHASE = 5;
	public static final int CARGO_PURCHASE = 6;
	public static final int COOLENT_PURCHASE = 7;
	
	public static final int DRILL_PURCHASE = 8;
	public static final int PLACE_DYANAMITE = 9;
	public static final int PLACE_NANOBOAT = 10;
	public static final int PLACE_AUXILARY_TANK = 11;
	
	public static final int CLOSE_GET_CREDITS = 12;
	public static final int CLOSE_SETTINGS = 13;
	public static final int OPEN_SETTINGS = 14;
	public static final int CLOSE_HELP = 15;
	
}

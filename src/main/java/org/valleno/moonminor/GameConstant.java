/*
 * Distinct int codes 0 to 14 for motion states, named as plain directions, fly, drill and
 * up-left/right variants; NO_MOTION is 0, so a zeroed int field reads as no motion.
 */
package org.valleno.moonminor;

public class GameConstant 
{

	public static final int NO_MOTION = 0;
	public static final int UP_MOTION= 1;
	public static final int DOWN_MOTION = 2;
	public static final int LEFT_MOTION = 3;
	public static final int RIGHT_MOTION = 4;
	public static final int FLY_MOTION_UP = 5;
	public static final int FLY_MOTION_DOWN = 6;
	public static final int DRILL_MOTION_UP = 7;
	public static final int DRILL_MOTION_DOWN = 8;
	public static final int DRILL_MOTION_LEFT = 9; 
	public static final int DRILL_MOTION_RIGHT = 10; 
	public static final int UP_MOTION_LEFT = 11; 
	public static final int UP_MOTION_RIGHT = 12; 
	public static final int FLY_MOTION_LEFT = 13; 
	public static final int FLY_MOTION_RIGHT = 14; 
	
}

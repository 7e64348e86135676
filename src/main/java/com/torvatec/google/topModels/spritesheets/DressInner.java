/*
 * Declares thirty-four int ids, 0 through 33, for the dress numbers that DressOuter does not list.
 * Together the two interfaces name each of DRESS001 through DRESS057 exactly once: 34 names here
 * plus 23 there makes 57. Each value is the entry's position in this list, not the number in its
 * name.
 */
package com.torvatec.google.topModels.spritesheets;

public interface DressInner {
	public static final int DRESS001_ID = 0;
	public static final int DRESS002_ID = 1;
	public static final int DRESS003_ID = 2;
	public static final int DRESS004_ID = 3;
	public static final int DRESS005_ID = 4;
	public static final int DRESS006_ID = 5;
	public static final int DRESS007_ID = 6;
	public static final int DRESS008_ID = 7;
	public static final int DRESS009_ID = 8;
	public static final int DRESS010_ID = 9;
	public static final int DRESS011_ID = 10;
	/**
	 * The names jump from 011 to 016, but the values carry on from 10 to 11. From this point on, a
	 * value cannot be worked out from its name: DRESS016_ID is 11, not 15. The missing numbers 012
	 * to 015 are in DressOuter.
	 */
	public static final int DRESS016_ID = 11;
	public static final int DRESS017_ID = 12;
	public static final int DRESS018_ID = 13;
	public static final int DRESS019_ID = 14;
	public static final int DRESS020_ID = 15;
	public static final int DRESS021_ID = 16;
	public static final int DRESS022_ID = 17;
	public static final int DRESS023_ID = 18;
	public static final int DRESS024_ID = 19;
	public static final int DRESS025_ID = 20;
	public static final int DRESS026_ID = 21;
	public static final int DRESS027_ID = 22;
	public static final int DRESS028_ID = 23;
	public static final int DRESS029_ID = 24;
	public static final int DRESS030_ID = 25;
	public static final int DRESS031_ID = 26;
	public static final int DRESS032_ID = 27;
	/**
	 * After a gap of 033 to 039, which DressOuter holds, DRESS040 continues the count at 28.
	 */
	public static final int DRESS040_ID = 28;
	public static final int DRESS041_ID = 29;
	public static final int DRESS042_ID = 30;
	/**
	 * The last run, DRESS048 through DRESS050, takes values 31 through 33. Numbers 043 to 047 are
	 * listed in DressOuter.
	 */
	public static final int DRESS048_ID = 31;
	public static final int DRESS049_ID = 32;
	public static final int DRESS050_ID = 33;
}

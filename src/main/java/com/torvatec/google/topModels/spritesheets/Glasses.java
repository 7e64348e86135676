/*
 * Declares fourteen int ids, 0 through 13, each one less than the number in its name.
 * GLASSES010_ID is 9 here but 1 in DailyBonus, so code that sees both interfaces must qualify the
 * name.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Glasses {
	public static final int GLASSES001_ID = 0;
	public static final int GLASSES002_ID = 1;
	public static final int GLASSES003_ID = 2;
	public static final int GLASSES004_ID = 3;
	public static final int GLASSES005_ID = 4;
	public static final int GLASSES006_ID = 5;
	public static final int GLASSES007_ID = 6;
	public static final int GLASSES008_ID = 7;
	public static final int GLASSES009_ID = 8;
	public static final int GLASSES010_ID = 9;
	public static final int GLASSES011_ID = 10;
	public static final int GLASSES012_ID = 11;
	public static final int GLASSES013_ID = 12;
	public static final int GLASSES014_ID = 13;
}

/*
 * Declares thirteen int ids, 0 through 12, for widely spaced headdress numbers. Each value is the
 * entry's position, not the number in its name. For example, HEADDRESS009_ID is 3 and
 * HEADDRESS028_ID is 12.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Headdress {
	public static final int HEADDRESS001_ID = 0;
	public static final int HEADDRESS003_ID = 1;
	public static final int HEADDRESS004_ID = 2;
	/**
	 * From here on, the gaps between name numbers grow while the values still rise by one at each
	 * step.
	 */
	public static final int HEADDRESS009_ID = 3;
	public static final int HEADDRESS014_ID = 4;
	public static final int HEADDRESS018_ID = 5;
	public static final int HEADDRESS019_ID = 6;
	public static final int HEADDRESS023_ID = 7;
	public static final int HEADDRESS024_ID = 8;
	public static final int HEADDRESS025_ID = 9;
	public static final int HEADDRESS026_ID = 10;
	public static final int HEADDRESS027_ID = 11;
	public static final int HEADDRESS028_ID = 12;
}

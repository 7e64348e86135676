/*
 * Declares twenty-seven int ids, 0 through 26. The numbers in the names skip 010, 014, 015 and
 * 021, but the values have no gaps. A value can therefore match its name's number minus one only
 * up to HAIR009. HAIR005_ID is 4 here but 2 in DailyBonus.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Hair {
	public static final int HAIR001_ID = 0;
	public static final int HAIR002_ID = 1;
	public static final int HAIR003_ID = 2;
	public static final int HAIR004_ID = 3;
	public static final int HAIR005_ID = 4;
	public static final int HAIR006_ID = 5;
	public static final int HAIR007_ID = 6;
	public static final int HAIR008_ID = 7;
	public static final int HAIR009_ID = 8;
	/**
	 * HAIR010 is absent, so HAIR011_ID is 9, two less than its name's number.
	 */
	public static final int HAIR011_ID = 9;
	public static final int HAIR012_ID = 10;
	public static final int HAIR013_ID = 11;
	/**
	 * HAIR014 and HAIR015 are absent, so HAIR016_ID is 12 and the difference from the name grows
	 * to four.
	 */
	public static final int HAIR016_ID = 12;
	public static final int HAIR017_ID = 13;
	public static final int HAIR018_ID = 14;
	public static final int HAIR019_ID = 15;
	public static final int HAIR020_ID = 16;
	/**
	 * HAIR021 is absent, so from HAIR022_ID, which is 17, to HAIR031_ID, which is 26, each value
	 * is the name's number minus five.
	 */
	public static final int HAIR022_ID = 17;
	public static final int HAIR023_ID = 18;
	public static final int HAIR024_ID = 19;
	public static final int HAIR025_ID = 20;
	public static final int HAIR026_ID = 21;
	public static final int HAIR027_ID = 22;
	public static final int HAIR028_ID = 23;
	public static final int HAIR029_ID = 24;
	public static final int HAIR030_ID = 25;
	public static final int HAIR031_ID = 26;
}

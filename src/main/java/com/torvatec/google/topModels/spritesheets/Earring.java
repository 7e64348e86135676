package com.torvatec.google.topModels.spritesheets;

public interface Earring {
	/**
	 * Declares twenty-three int ids for earrings, numbered 0 through 22 with no gaps. Each value
	 * is one less than the number in its name, so EARRING010_ID is 9. The values are compile-time
	 * constants, copied into the code that reads them.
	 */
	public static final int EARRING001_ID = 0;
	public static final int EARRING002_ID = 1;
	public static final int EARRING003_ID = 2;
	public static final int EARRING004_ID = 3;
	public static final int EARRING005_ID = 4;
	public static final int EARRING006_ID = 5;
	public static final int EARRING007_ID = 6;
	public static final int EARRING008_ID = 7;
	public static final int EARRING009_ID = 8;
	public static final int EARRING010_ID = 9;
	public static final int EARRING011_ID = 10;
	public static final int EARRING012_ID = 11;
	public static final int EARRING013_ID = 12;
	public static final int EARRING014_ID = 13;
	public static final int EARRING015_ID = 14;
	public static final int EARRING016_ID = 15;
	public static final int EARRING017_ID = 16;
	public static final int EARRING018_ID = 17;
	public static final int EARRING019_ID = 18;
	public static final int EARRING020_ID = 19;
	public static final int EARRING021_ID = 20;
	public static final int EARRING022_ID = 21;
	/**
	 * EARRING023_ID holds the highest value, 22, so the interface defines 23 ids in all.
	 */
	public static final int EARRING023_ID = 22;
}

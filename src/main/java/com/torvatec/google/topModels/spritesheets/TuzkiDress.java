/*
 * Declares thirty-two int ids, 0 through 31, where TUZKIDRESSn has the value n minus one. The same
 * names also appear in TuzkiDressInner and TuzkiDressOuter, which split these thirty-two names
 * between them, 21 and 11. Their values match the values here only for 001 through 020. Because
 * the names repeat across interfaces with different numbers, a class that implements more than one
 * of them must qualify each name.
 */
package com.torvatec.google.topModels.spritesheets;

public interface TuzkiDress {
	public static final int TUZKIDRESS001_ID = 0;
	public static final int TUZKIDRESS002_ID = 1;
	public static final int TUZKIDRESS003_ID = 2;
	public static final int TUZKIDRESS004_ID = 3;
	public static final int TUZKIDRESS005_ID = 4;
	public static final int TUZKIDRESS006_ID = 5;
	public static final int TUZKIDRESS007_ID = 6;
	public static final int TUZKIDRESS008_ID = 7;
	public static final int TUZKIDRESS009_ID = 8;
	public static final int TUZKIDRESS010_ID = 9;
	public static final int TUZKIDRESS011_ID = 10;
	public static final int TUZKIDRESS012_ID = 11;
	public static final int TUZKIDRESS013_ID = 12;
	public static final int TUZKIDRESS014_ID = 13;
	public static final int TUZKIDRESS015_ID = 14;
	public static final int TUZKIDRESS016_ID = 15;
	public static final int TUZKIDRESS017_ID = 16;
	public static final int TUZKIDRESS018_ID = 17;
	public static final int TUZKIDRESS019_ID = 18;
	public static final int TUZKIDRESS020_ID = 19;
	/**
	 * TUZKIDRESS021_ID is 20 here but 0 in TuzkiDressOuter.
	 */
	public static final int TUZKIDRESS021_ID = 20;
	public static final int TUZKIDRESS022_ID = 21;
	public static final int TUZKIDRESS023_ID = 22;
	public static final int TUZKIDRESS024_ID = 23;
	public static final int TUZKIDRESS025_ID = 24;
	public static final int TUZKIDRESS026_ID = 25;
	public static final int TUZKIDRESS027_ID = 26;
	public static final int TUZKIDRESS028_ID = 27;
	/**
	 * TUZKIDRESS029_ID is 28 here but 20 in TuzkiDressInner.
	 */
	public static final int TUZKIDRESS029_ID = 28;
	public static final int TUZKIDRESS030_ID = 29;
	public static final int TUZKIDRESS031_ID = 30;
	public static final int TUZKIDRESS032_ID = 31;
}

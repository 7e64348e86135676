/*
 * Declares twenty-one int ids for TUZKIDRESS001 through 020 plus 029. The first twenty values, 0
 * through 19, equal the values TuzkiDress gives the same names. The numbers 021 to 028 and 030 to
 * 032 are listed in TuzkiDressOuter.
 */
package com.torvatec.google.topModels.spritesheets;

public interface TuzkiDressInner {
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
	 * TUZKIDRESS029_ID follows straight after 020 and is 20 here, while TuzkiDress gives the same
	 * name 28.
	 */
	public static final int TUZKIDRESS029_ID = 20;
}

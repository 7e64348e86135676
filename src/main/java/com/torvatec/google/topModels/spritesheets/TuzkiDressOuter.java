/*
 * Declares eleven int ids, 0 through 10, for TUZKIDRESS021–028 and 030–032, by position in the
 * list. For example, TUZKIDRESS021_ID is 0 here, while TuzkiDress gives it 20.
 */
package com.torvatec.google.topModels.spritesheets;

public interface TuzkiDressOuter {
	public static final int TUZKIDRESS021_ID = 0;
	public static final int TUZKIDRESS022_ID = 1;
	public static final int TUZKIDRESS023_ID = 2;
	public static final int TUZKIDRESS024_ID = 3;
	public static final int TUZKIDRESS025_ID = 4;
	public static final int TUZKIDRESS026_ID = 5;
	public static final int TUZKIDRESS027_ID = 6;
	public static final int TUZKIDRESS028_ID = 7;
	/**
	 * TUZKIDRESS029 is in TuzkiDressInner, so TUZKIDRESS030_ID comes straight after 028 with the
	 * value 8.
	 */
	public static final int TUZKIDRESS030_ID = 8;
	public static final int TUZKIDRESS031_ID = 9;
	public static final int TUZKIDRESS032_ID = 10;
}

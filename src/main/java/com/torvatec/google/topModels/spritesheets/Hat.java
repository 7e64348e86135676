/*
 * Declares thirteen int ids, 0 through 12, listed without gaps, each one less than the number in
 * its name. For example, HAT013_ID is 12.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Hat {
	public static final int HAT001_ID = 0;
	public static final int HAT002_ID = 1;
	public static final int HAT003_ID = 2;
	public static final int HAT004_ID = 3;
	public static final int HAT005_ID = 4;
	public static final int HAT006_ID = 5;
	public static final int HAT007_ID = 6;
	public static final int HAT008_ID = 7;
	public static final int HAT009_ID = 8;
	public static final int HAT010_ID = 9;
	public static final int HAT011_ID = 10;
	public static final int HAT012_ID = 11;
	public static final int HAT013_ID = 12;
}

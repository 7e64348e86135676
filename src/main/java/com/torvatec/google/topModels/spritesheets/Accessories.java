/*
 * Declares fifteen int ids for accessories, numbered 0 through 14 in the order they are listed,
 * with no gaps. Each value is one less than the number in its name. The values are compile-time
 * constants and are copied into any code that reads them, so renumbering them means recompiling
 * every user.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Accessories {
	public static final int ACCESSORIES001_ID = 0;
	public static final int ACCESSORIES002_ID = 1;
	public static final int ACCESSORIES003_ID = 2;
	public static final int ACCESSORIES004_ID = 3;
	public static final int ACCESSORIES005_ID = 4;
	public static final int ACCESSORIES006_ID = 5;
	public static final int ACCESSORIES007_ID = 6;
	public static final int ACCESSORIES008_ID = 7;
	public static final int ACCESSORIES009_ID = 8;
	public static final int ACCESSORIES010_ID = 9;
	public static final int ACCESSORIES011_ID = 10;
	public static final int ACCESSORIES012_ID = 11;
	public static final int ACCESSORIES013_ID = 12;
	public static final int ACCESSORIES014_ID = 13;
	public static final int ACCESSORIES015_ID = 14;
}

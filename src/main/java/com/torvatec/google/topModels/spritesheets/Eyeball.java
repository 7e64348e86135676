/*
 * Declares nine int ids, 0 through 8, each one less than the number in its name. For example,
 * EYEBALL009_ID is 8. The values are compile-time constants, copied into the code that uses them.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Eyeball {
	public static final int EYEBALL001_ID = 0;
	public static final int EYEBALL002_ID = 1;
	public static final int EYEBALL003_ID = 2;
	public static final int EYEBALL004_ID = 3;
	public static final int EYEBALL005_ID = 4;
	public static final int EYEBALL006_ID = 5;
	public static final int EYEBALL007_ID = 6;
	public static final int EYEBALL008_ID = 7;
	public static final int EYEBALL009_ID = 8;
}

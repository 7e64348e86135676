/*
 * Declares ten int ids, 0 through 9, each one below the number in its name, so EYESHADOW010_ID is
 * 9. As compile-time constants, they are copied into every place that reads them.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Eyeshadow {
	public static final int EYESHADOW001_ID = 0;
	public static final int EYESHADOW002_ID = 1;
	public static final int EYESHADOW003_ID = 2;
	public static final int EYESHADOW004_ID = 3;
	public static final int EYESHADOW005_ID = 4;
	public static final int EYESHADOW006_ID = 5;
	public static final int EYESHADOW007_ID = 6;
	public static final int EYESHADOW008_ID = 7;
	public static final int EYESHADOW009_ID = 8;
	public static final int EYESHADOW010_ID = 9;
}

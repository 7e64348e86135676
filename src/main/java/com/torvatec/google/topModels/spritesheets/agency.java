/*
 * Declares fourteen int identifiers numbered 0 through 13 in declaration order, with the eight
 * LV_TITLE entries running in sequence from 4 to 11, for code that implements or references this
 * interface.
 */
package com.torvatec.google.topModels.spritesheets;

public interface agency
{
	

	public static final int BOTTOM_BAR_ID = 0;
	public static final int CAMERAICON_ID = 1;
	public static final int JOBANIMATED_ID = 2;
	public static final int LUCKDRAWICON_ID = 3;
	public static final int LV_TITLE01_ID = 4;
	public static final int LV_TITLE02_ID = 5;
	public static final int LV_TITLE03_ID = 6;
	public static final int LV_TITLE04_ID = 7;
	public static final int LV_TITLE05_ID = 8;
	public static final int LV_TITLE06_ID = 9;
	public static final int LV_TITLE07_ID = 10;
	public static final int LV_TITLE08_ID = 11;
	public static final int NAME_BAR_ID = 12;
	public static final int OUT_ID = 13;
}

/*
 * Declares ten int ids, 0 through 9, by position in the list. JOB_PIC_ID is 7 here but 60 in
 * CommonUI, so the two must not be confused.
 */
package com.torvatec.google.topModels.spritesheets;

public interface JobItems {
	public static final int COIN_BAR_ID = 0;
	public static final int DO_01_ID = 1;
	public static final int DO_02_ID = 2;
	public static final int DO_LOCK_ID = 3;
	public static final int DO_ON_ID = 4;
	public static final int EN_BAR_01_ID = 5;
	public static final int EXP_BAR_ID = 6;
	public static final int JOB_PIC_ID = 7;
	public static final int RATING_OFF_ID = 8;
	public static final int RATING_ON_ID = 9;
}

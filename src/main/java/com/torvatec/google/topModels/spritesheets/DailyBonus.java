/*
 * Declares eight int ids, 0 through 7. Some names also appear in other interfaces with different
 * values: HAIR005_ID is 2 here but 4 in Hair. Reused names therefore need to be qualified with the
 * interface name.
 */
package com.torvatec.google.topModels.spritesheets;

public interface DailyBonus {
	public static final int DRESS041_COPY_ID = 0;
	public static final int GLASSES010_ID = 1;
	public static final int HAIR005_ID = 2;
	public static final int NECKLACE001_ID = 3;
	public static final int DALIY_BONUS_BG_ID = 4;
	public static final int DALIY_BONUS_COINS_ID = 5;
	public static final int DALIY_BONUS_NOT_OPEN_ID = 6;
	public static final int DALIY_BONUS_OK_ID = 7;
}

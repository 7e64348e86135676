/*
 * Declares nine int ids, 0 through 8, in the order they are listed. PARTS_05_01_ID, which is 8, is
 * the only entry with a two-part suffix and comes after PARTS_04_ID.
 */
package com.torvatec.google.topModels.spritesheets;

public interface InAppPurchase {
	public static final int BUYPOINT_BACK_EN_ID = 0;
	public static final int BUYPOINT_BG_EN_ID = 1;
	public static final int BUYPOINT_EARN_POINT_EN_ID = 2;
	public static final int BUYPOINT_MONEY_BAR_ID = 3;
	public static final int PARTS_01_ID = 4;
	public static final int PARTS_02_ID = 5;
	public static final int PARTS_03_ID = 6;
	public static final int PARTS_04_ID = 7;
	public static final int PARTS_05_01_ID = 8;
}

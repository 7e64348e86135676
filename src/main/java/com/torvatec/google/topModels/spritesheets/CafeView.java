/*
 * Declares seven int ids, 0 through 6, in the order they are listed. A value is only the entry's
 * position in the list and says nothing about what the name refers to.
 */
package com.torvatec.google.topModels.spritesheets;

public interface CafeView {
	public static final int CAFE_BG_ID = 0;
	public static final int CAFE_MENU_BAR_ID = 1;
	public static final int CAFE_MENU_BG_EN_ID = 2;
	public static final int COFFEE_ID = 3;
	public static final int EN_BAR_ID = 4;
	public static final int PASTA_ID = 5;
	public static final int SANDWICH_ID = 6;
}

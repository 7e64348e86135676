/*
 * Declares six int ids, 0 through 5, where SHOPn has the value n minus one.
 */
package com.torvatec.google.topModels.spritesheets;

public interface StreetShops {
	public static final int SHOP01_ID = 0;
	public static final int SHOP02_ID = 1;
	public static final int SHOP03_ID = 2;
	public static final int SHOP04_ID = 3;
	public static final int SHOP05_ID = 4;
	public static final int SHOP06_ID = 5;
}

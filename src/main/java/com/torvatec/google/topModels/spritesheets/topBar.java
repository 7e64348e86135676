package com.torvatec.google.topModels.spritesheets;

/**
 * Declares ten int identifiers covering 0 through 9 with each value used once, though not in
 * declaration order.
 */
public interface topBar
{
	

	public static final int ADDCOIN2_ID = 1;
	public static final int COIN_ID = 2;
	public static final int EN2_ID = 3;
	public static final int EN_BAR1_ID = 5;
	public static final int EN_BAR2_ID = 6;
	/**
	 * EN_BAR_ID is 4 and is listed after EN_BAR1 and EN_BAR2, which hold 5 and 6.
	 */
	public static final int EN_BAR_ID = 4;
	public static final int EN_BAR_01_ID = 7;
	public static final int EXP_BAR1_ID = 8;
	/**
	 * EX_ID holds 0 despite being listed near the end.
	 */
	public static final int EX_ID = 0;
	public static final int TOP_BAR_ID = 9;
}

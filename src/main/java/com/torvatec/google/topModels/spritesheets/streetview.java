package com.torvatec.google.topModels.spritesheets;

/**
 * Declares sixteen int identifiers covering 0 through 15 with each value used once, though
 * declaration order and numeric order differ.
 */
public interface streetview
{
	

	public static final int AGENT_ID = 1;
	public static final int ARROW_ID = 2;
	public static final int BG_L_ID = 3;
	/**
	 * BIN_ID takes 0 even though it is listed fourth, so AGENT, ARROW and BG_L start at 1 and the
	 * rest follow in sequence.
	 */
	public static final int BIN_ID = 0;
	public static final int FLOOR_ID = 4;
	public static final int GOBUTTON_ID = 5;
	public static final int MAIL_BOX_ID = 6;
	public static final int PROPS_ID = 7;
	public static final int SHOP07_ID = 8;
	public static final int SHOP08_ID = 9;
	public static final int SIDE_CHA_01_ID = 10;
	public static final int SIDE_CHA_02_ID = 11;
	public static final int SIDE_CHA_03_ID = 12;
	public static final int SIDE_CHA_04_ID = 13;
	public static final int SIDE_CHA_05_ID = 14;
	public static final int TRESS_ID = 15;
}

/*
 * Declares seventy-seven shared int ids, 0 through 76, each fixed by its position in the list.
 * Several numbered runs sit inside the list, and because each run is contiguous its members follow
 * simple offsets. Those offsets hold only while nothing is inserted or removed ahead of or inside
 * a run. As compile-time constants, the values are copied into the code that reads them.
 */
package com.torvatec.google.topModels.spritesheets;

public interface CommonUI {
	/**
	 * The first five entries, 0 through 4, come before the run that starts at ADDCOIN2_ID, which
	 * is 5.
	 */
	public static final int BAR2_ID = 0;
	public static final int BAR3_ID = 1;
	public static final int BLANKLARGE_ID = 2;
	public static final int POPUP_BLING_ID = 3;
	public static final int POPUP_GLOSS_ID = 4;
	public static final int ADDCOIN2_ID = 5;
	public static final int AGENT_ID = 6;
	public static final int AGENT_NEXT_ID = 7;
	public static final int AGENT_OK_ID = 8;
	public static final int ARROWLR_ID = 9;
	public static final int BACK_ID = 10;
	public static final int BOTTOM_ID = 11;
	/**
	 * BOTTOM_ICON_01 through BOTTOM_ICON_18 take values 12 through 29, so icon n has the value 11
	 * + n. For example, BOTTOM_ICON_05_ID is 16.
	 */
	public static final int BOTTOM_ICON_01_ID = 12;
	public static final int BOTTOM_ICON_02_ID = 13;
	public static final int BOTTOM_ICON_03_ID = 14;
	public static final int BOTTOM_ICON_04_ID = 15;
	public static final int BOTTOM_ICON_05_ID = 16;
	public static final int BOTTOM_ICON_06_ID = 17;
	public static final int BOTTOM_ICON_07_ID = 18;
	public static final int BOTTOM_ICON_08_ID = 19;
	public static final int BOTTOM_ICON_09_ID = 20;
	public static final int BOTTOM_ICON_10_ID = 21;
	public static final int BOTTOM_ICON_11_ID = 22;
	public static final int BOTTOM_ICON_12_ID = 23;
	public static final int BOTTOM_ICON_13_ID = 24;
	public static final int BOTTOM_ICON_14_ID = 25;
	public static final int BOTTOM_ICON_15_ID = 26;
	public static final int BOTTOM_ICON_16_ID = 27;
	public static final int BOTTOM_ICON_17_ID = 28;
	public static final int BOTTOM_ICON_18_ID = 29;
	public static final int BOTTOM_TOOLBAR_BG_ID = 30;
	public static final int BUY_ID = 31;
	public static final int DONE_ID = 32;
	public static final int EN_ID = 33;
	public static final int FREE_MONEY_ID = 34;
	public static final int HINT_ARROW_ID = 35;
	/**
	 * HL_BOTTOM_ICON_n has the value 35 + n, exactly 24 more than BOTTOM_ICON_n. For example,
	 * HL_BOTTOM_ICON_05_ID is 40, which is 16 + 24. That gap lasts only while both runs of
	 * eighteen stay contiguous and nothing is added between them.
	 */
	public static final int HL_BOTTOM_ICON_01_ID = 36;
	public static final int HL_BOTTOM_ICON_02_ID = 37;
	public static final int HL_BOTTOM_ICON_03_ID = 38;
	public static final int HL_BOTTOM_ICON_04_ID = 39;
	public static final int HL_BOTTOM_ICON_05_ID = 40;
	public static final int HL_BOTTOM_ICON_06_ID = 41;
	public static final int HL_BOTTOM_ICON_07_ID = 42;
	public static final int HL_BOTTOM_ICON_08_ID = 43;
	public static final int HL_BOTTOM_ICON_09_ID = 44;
	public static final int HL_BOTTOM_ICON_10_ID = 45;
	public static final int HL_BOTTOM_ICON_11_ID = 46;
	public static final int HL_BOTTOM_ICON_12_ID = 47;
	public static final int HL_BOTTOM_ICON_13_ID = 48;
	public static final int HL_BOTTOM_ICON_14_ID = 49;
	public static final int HL_BOTTOM_ICON_15_ID = 50;
	public static final int HL_BOTTOM_ICON_16_ID = 51;
	public static final int HL_BOTTOM_ICON_17_ID = 52;
	public static final int HL_BOTTOM_ICON_18_ID = 53;
	/**
	 * The four INFORMATION entries, 54 through 57, differ only in their suffix and are listed next
	 * to each other.
	 */
	public static final int INFORMATION_EN_ID = 54;
	public static final int INFORMATION_JA_ID = 55;
	public static final int INFORMATION_ZH_ID = 56;
	public static final int INFORMATION_ZN_ID = 57;
	public static final int JOB_BG01B_ID = 58;
	public static final int JOB_EN_ID = 59;
	/**
	 * JOB_PIC_ID is 60 here but 7 in JobItems. A class that implements both interfaces cannot use
	 * the bare name, because Java rejects an ambiguous inherited field, so it must be written as
	 * CommonUI.JOB_PIC_ID.
	 */
	public static final int JOB_PIC_ID = 60;
	/**
	 * The side-bar run starts at 02 rather than 01, so L_SIDE_BAR_n has the value 59 + n. For
	 * example, L_SIDE_BAR_05_ID is 64.
	 */
	public static final int L_SIDE_BAR_02_ID = 61;
	public static final int L_SIDE_BAR_03_ID = 62;
	public static final int L_SIDE_BAR_04_ID = 63;
	public static final int L_SIDE_BAR_05_ID = 64;
	public static final int LINE_ID = 65;
	public static final int LOCK2_ID = 66;
	public static final int MAKEUP_BOTTOM1_ID = 67;
	public static final int NOITEM_ID = 68;
	public static final int OUT_ID = 69;
	public static final int POPUPCLOSE_ID = 70;
	public static final int PRICE_ID = 71;
	public static final int PRICE2_ID = 72;
	public static final int SAVE_BOTTOM_ID = 73;
	public static final int SHOP_BT_NO_ID = 74;
	public static final int SHOP_BT_YES_ID = 75;
	/**
	 * TOP_ID is the last and highest value, 76, which gives 77 ids in total.
	 */
	public static final int TOP_ID = 76;
}

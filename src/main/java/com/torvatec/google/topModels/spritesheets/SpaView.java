/*
 * Declares fifteen int ids, 0 through 14, by position in the list. The two entries named with ANIM
 * take 0 and 1, ahead of the others.
 */
package com.torvatec.google.topModels.spritesheets;

public interface SpaView {
	public static final int BUYBUTTONANIM_ID = 0;
	public static final int EYEMASKANIM_ID = 1;
	public static final int BUBBLE_01_ID = 2;
	public static final int BUBBLE_02_ID = 3;
	public static final int EYEMASK_ID = 4;
	public static final int FACEMASK_ID = 5;
	public static final int HAND_ID = 6;
	public static final int HOURGLASS_ID = 7;
	/**
	 * MASK1 through MASK5 take values 8 through 12, so MASKn has the value 7 + n.
	 */
	public static final int MASK1_ID = 8;
	public static final int MASK2_ID = 9;
	public static final int MASK3_ID = 10;
	public static final int MASK4_ID = 11;
	public static final int MASK5_ID = 12;
	public static final int SPA_BG_ID = 13;
	public static final int SPA_BG2_ID = 14;
}

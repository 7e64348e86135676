/*
 * Declares thirteen int identifiers numbered 0 through 12 in declaration order.
 */
package com.torvatec.google.topModels.spritesheets;

public interface photoUI
{
	

	public static final int COVER01_ID = 0;
	public static final int COVER02_ID = 1;
	public static final int COVER03_ID = 2;
	public static final int COVER04_ID = 3;
	/**
	 * FACEBOOK_ID is 4 here but 1 in photo, and ROLL_ID is 12 here but 3 there, so the same name
	 * means a different number depending on which interface supplies it.
	 */
	public static final int FACEBOOK_ID = 4;
	public static final int ICON_1_00001_ID = 5;
	public static final int JOB_BG01B_ID = 6;
	public static final int LOCK_COVER_ID = 7;
	public static final int MORE_COVERS_DOWN_ID = 8;
	public static final int MORE_COVERS_UP_ID = 9;
	public static final int PHOTO_BG_ID = 10;
	public static final int PHOTO_BORDER_ADJUSTED_ID = 11;
	public static final int ROLL_ID = 12;
}

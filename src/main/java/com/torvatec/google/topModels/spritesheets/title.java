/*
 * Declares three int identifiers numbered 0 through 2, matching title_fmm name for name and value
 * for value.
 */
package com.torvatec.google.topModels.spritesheets;

public interface title
{
	

	public static final int SPLASH2_ID = 0;
	public static final int TAPICON_EN_ID = 1;
	public static final int TITLE_SCREEN_EN_00047_ID = 2;
}

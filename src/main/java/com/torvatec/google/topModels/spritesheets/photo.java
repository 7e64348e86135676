/*
 * Declares four int identifiers numbered 0 through 3 in declaration order.
 */
package com.torvatec.google.topModels.spritesheets;

public interface photo
{
	

	public static final int BG_ID = 0;
	public static final int FACEBOOK_ID = 1;
	public static final int PHOTO_BORDER_ID = 2;
	public static final int ROLL_ID = 3;
}

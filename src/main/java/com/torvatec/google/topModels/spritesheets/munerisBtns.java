/*
 * Declares five int identifiers numbered 0 through 4 in declaration order.
 */
package com.torvatec.google.topModels.spritesheets;

public interface munerisBtns
{
	

	public static final int FBCONNECT_ID = 0;
	public static final int ICON_MOREAPPS_ID = 1;
	public static final int ICON_RATE_ID = 2;
	public static final int ICON_SENDMAIL_ID = 3;
	public static final int TRANSPARENT_ID = 4;
}

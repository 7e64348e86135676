/*
 * Declares five int ids, 0 through 4, each one less than the number in its name.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Lipstick {
	public static final int LIPSTICK001_ID = 0;
	public static final int LIPSTICK002_ID = 1;
	public static final int LIPSTICK003_ID = 2;
	public static final int LIPSTICK004_ID = 3;
	public static final int LIPSTICK005_ID = 4;
}

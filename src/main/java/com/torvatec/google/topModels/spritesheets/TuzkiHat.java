/*
 * Declares five int ids, 0 through 4, each one less than the number in its name.
 */
package com.torvatec.google.topModels.spritesheets;

public interface TuzkiHat {
	public static final int TUZKIHAT001_ID = 0;
	public static final int TUZKIHAT002_ID = 1;
	public static final int TUZKIHAT003_ID = 2;
	public static final int TUZKIHAT004_ID = 3;
	public static final int TUZKIHAT005_ID = 4;
}

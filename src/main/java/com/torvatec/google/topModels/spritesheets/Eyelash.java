/*
 * Declares a single int id, EYELASH001_ID, whose value is 0.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Eyelash {
	public static final int EYELASH001_ID = 0;
}

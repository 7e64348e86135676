/*
 * Declares four int ids, 0 through 3, one for each listed entry.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Quest {
	public static final int COMPLETED_EN_ID = 0;
	public static final int MAILBOXANIM_ID = 1;
	public static final int OKBUTTONANIM_ID = 2;
	public static final int QUEST03_EN_ID = 3;
}

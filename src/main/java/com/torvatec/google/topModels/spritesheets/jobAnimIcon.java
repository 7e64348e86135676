/*
 * Declares seven int identifiers, JOB1 through JOB7, numbered 0 through 6 in the order of their
 * suffixes.
 */
package com.torvatec.google.topModels.spritesheets;

public interface jobAnimIcon
{
	

	public static final int JOB1_ID = 0;
	public static final int JOB2_ID = 1;
	public static final int JOB3_ID = 2;
	public static final int JOB4_ID = 3;
	public static final int JOB5_ID = 4;
	public static final int JOB6_ID = 5;
	public static final int JOB7_ID = 6;
}

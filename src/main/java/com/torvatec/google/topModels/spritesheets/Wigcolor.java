/*
 * Declares fifteen int ids, 0 through 14, named HAIRCOLOR001 through HAIRCOLOR015. Each value is
 * one less than the number in its name, so HAIRCOLOR015_ID is 14. These names differ from the
 * HAIRnnn names in Hair, so the two sets never share a name. As compile-time constants, the values
 * are copied into the code that reads them.
 */
package com.torvatec.google.topModels.spritesheets;

public interface Wigcolor {
	public static final int HAIRCOLOR001_ID = 0;
	public static final int HAIRCOLOR002_ID = 1;
	public static final int HAIRCOLOR003_ID = 2;
	public static final int HAIRCOLOR004_ID = 3;
	public static final int HAIRCOLOR005_ID = 4;
	public static final int HAIRCOLOR006_ID = 5;
	public static final int HAIRCOLOR007_ID = 6;
	public static final int HAIRCOLOR008_ID = 7;
	public static final int HAIRCOLOR009_ID = 8;
	public static final int HAIRCOLOR010_ID = 9;
	public static final int HAIRCOLOR011_ID = 10;
	public static final int HAIRCOLOR012_ID = 11;
	public static final int HAIRCOLOR013_ID = 12;
	public static final int HAIRCOLOR014_ID = 13;
	public static final int HAIRCOLOR015_ID = 14;
}

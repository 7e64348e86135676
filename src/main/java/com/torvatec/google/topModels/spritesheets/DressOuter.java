/*
 * Declares twenty-three int ids, 0 through 22, for DRESS012–015, 033–039, 043–047 and 051–057, the
 * numbers that DressInner leaves out. Each value is the entry's position in this list. For
 * example, DRESS033_ID is 4 because four names come before it.
 */
package com.torvatec.google.topModels.spritesheets;

public interface DressOuter {
	public static final int DRESS012_ID = 0;
	public static final int DRESS013_ID = 1;
	public static final int DRESS014_ID = 2;
	public static final int DRESS015_ID = 3;
	public static final int DRESS033_ID = 4;
	public static final int DRESS034_ID = 5;
	public static final int DRESS035_ID = 6;
	public static final int DRESS036_ID = 7;
	public static final int DRESS037_ID = 8;
	public static final int DRESS038_ID = 9;
	public static final int DRESS039_ID = 10;
	/**
	 * DRESS043_ID is 11 here, while DRESS042 is in DressInner. Names that are next to each other
	 * by number can therefore live in different interfaces and use unrelated values.
	 */
	public static final int DRESS043_ID = 11;
	public static final int DRESS044_ID = 12;
	public static final int DRESS045_ID = 13;
	public static final int DRESS046_ID = 14;
	public static final int DRESS047_ID = 15;
	public static final int DRESS051_ID = 16;
	public static final int DRESS052_ID = 17;
	public static final int DRESS053_ID = 18;
	public static final int DRESS054_ID = 19;
	public static final int DRESS055_ID = 20;
	public static final int DRESS056_ID = 21;
	public static final int DRESS057_ID = 22;
}

// Stand-in for AndEngine GLES1's EaseSineInOut: sine ease-in-out of a 0..1 progress.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut {
	private static EaseSineInOut INSTANCE;

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pPercentage) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * pPercentage));
	}
}

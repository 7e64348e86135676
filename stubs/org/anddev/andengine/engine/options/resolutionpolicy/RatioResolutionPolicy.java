// Stand-in for AndEngine GLES1's RatioResolutionPolicy: nothing is laid out by it.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * Ratios ignored here; AndEngine sizes the view by them.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

// Stand-in for AndEngine GLES1's ColorBackground: draws nothing.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	/**
	 * Colour ignored here; AndEngine clears to it.
	 */
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}

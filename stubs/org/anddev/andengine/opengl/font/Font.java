// Stand-in for AndEngine GLES1's Font: measures text with fixed factors of its size (0.55 per character,
// 1.2 per line); renders no glyphs.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.ITexture;

import android.graphics.Typeface;

public class Font {
	private final float mSize;

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.55f;
	}

	public float getLineHeight() {
		return this.mSize * 1.2f;
	}
}

// Stand-in for AndEngine GLES1's ChangeableText: a Text whose string can change, cut to its maximum length (newlines not counted) if one is given.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	private final int mMaxLength;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT, Integer.MAX_VALUE);
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT, pCharactersMaximum);
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText, pHorizontalAlign);
		this.mMaxLength = pCharactersMaximum;
		this.setText(pText);
	}

	public void setText(final String pText) {
		int end = 0;
		for (int characters = 0; end < pText.length(); end++) {
			if (pText.charAt(end) != '\n' && ++characters > this.mMaxLength) {
				break;
			}
		}
		this.updateText(pText.substring(0, end));
	}
}

// Stand-in for AndEngine GLES1's Text: a string measured with its Font (widest line x line count); draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Entity {
	private final Font mFont;
	private String mText;
	private float mWidth, mHeight;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY);
		this.mFont = pFont;
		this.updateText(pText);
		this.setScaleCenter(this.mWidth / 2, this.mHeight / 2);
		this.setRotationCenter(this.mWidth / 2, this.mHeight / 2);
	}

	void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		this.mWidth = 0;
		for (final String line : lines) {
			this.mWidth = Math.max(this.mWidth, this.mFont.getStringWidth(line));
		}
		this.mHeight = lines.length * this.mFont.getLineHeight();
	}

	public String getText() {
		return this.mText;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}

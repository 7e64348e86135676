// Stand-in for AndEngine GLES1's TextureRegion: a rectangle in a texture, with flip flags; nothing is drawn.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion {
	protected final ITexture mTexture;
	protected final int mTexturePositionX;
	protected final int mTexturePositionY;
	protected int mWidth;
	protected int mHeight;
	protected final String mName;
	/**
	 * Only a horizontal flip is kept; AndEngine's regions can also be flipped vertically.
	 */
	protected boolean mFlippedHorizontal;

	public TextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final String pName) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pX;
		this.mTexturePositionY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mName = pName;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void setWidth(final int pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final int pHeight) {
		this.mHeight = pHeight;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	protected <T extends TextureRegion> T copyStateTo(final T pCopy) {
		pCopy.mFlippedHorizontal = this.mFlippedHorizontal;
		return pCopy;
	}

	public TextureRegion deepCopy() {
		return this.copyStateTo(new TextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight, this.mName));
	}

	@Override
	public String toString() {
		return (this.mName == null ? "" : this.mName + " ") + this.mWidth + "x" + this.mHeight
				+ (this.mFlippedHorizontal ? " flippedH" : "");
	}
}

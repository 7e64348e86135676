/*
 * Shows a packed texture region at its untrimmed size: a transparent rectangle frame sized to the
 * region's source width and height carries one child Sprite that draws the packed pixels at the
 * region's source offset. setTextureRegion records that offset, size and rotation, places the
 * child, and reapplies any stored flips. The flip setters swap axes on the child when the region
 * was packed rotated, and mirror the child's offset inside the frame. Resizing through setWidth or
 * setHeight scales the stored region size and offset by the new-to-old frame ratio, then re-places
 * the child through the flip setters. Color, alpha and collision calls act on the child.
 */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;

public class TexturePackSprite extends Rectangle {
	// ===========================================================
	// Fields
	// ===========================================================

	protected Sprite mSpr;
	/**
	 * Region rotation, offset and size in frame coordinates; setWidth and setHeight rescale these
	 * together with the frame.
	 */
	protected boolean mRegionRotated;
	protected int mRegionOffsetX;
	protected int mRegionOffsetY;
	protected int mRegionWidth;
	protected int mRegionHeight;

	/**
	 * Multipliers applied to the offsets when the child is placed; the constructor and setBaseSize
	 * set them to 1.
	 */
	protected float mFactorX;
	protected float mFactorY;
	/**
	 * Stored flip state, reapplied when the region changes or the frame is resized.
	 */
	protected boolean mFlippedHorizontal;
	protected boolean mFlippedVertical;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TexturePackSprite(final float pX, final float pY, final TexturePackerTextureRegion texRegion) {
		// Uses the region's source size as the frame size.
		this(pX, pY, texRegion.getSourceWidth(), texRegion.getSourceHeight(), texRegion);
	}
	
	public TexturePackSprite(final float pX, final float pY, final float pWidth,
			final float pHeight, final TexturePackerTextureRegion texRegion) {
		super(pX, pY, pWidth, pHeight);

		// Calls the parent's setColor because this class's override forwards to the child, which
		// does not exist yet; zero alpha keeps the frame itself invisible so only the child shows.
		super.setColor(0,0,0,0);

		this.mFactorX = 1;
		this.mFactorY = 1;
		this.mFlippedHorizontal = false;
		this.mFlippedVertical = false;

		// The child must exist and the flip flags must be false before setTextureRegion runs,
		// because that method positions mSpr and reapplies set flips.
		this.mSpr = new Sprite(0, 0, texRegion);
		this.setTextureRegion(texRegion);

		this.attachChild(this.mSpr);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// Collision is tested against the child's bounds, which cover the drawn pixels rather than
		// the full frame.
		return this.mSpr.collidesWith(pOtherShape);
	}

	public TexturePackerTextureRegion getTextureRegion() {
		// The cast holds as long as the child only receives TexturePackerTextureRegion instances,
		// as the constructor and setTextureRegion give it.
		return (TexturePackerTextureRegion)this.mSpr.getTextureRegion();
	}

	public void setTextureRegion(final TexturePackerTextureRegion pTextureRegion) {
		// Uses the parent's setSize rather than this class's override, which would rescale the
		// region fields by the old-to-new ratio.
		super.setSize(pTextureRegion.getSourceWidth(), pTextureRegion.getSourceHeight());

		this.mRegionRotated = pTextureRegion.isRotated();
		this.mRegionOffsetX = pTextureRegion.getSourceX();
		this.mRegionOffsetY = pTextureRegion.getSourceY();
		this.mRegionWidth = pTextureRegion.getWidth();
		this.mRegionHeight = pTextureRegion.getHeight();

		this.mSpr.setPosition(this.mRegionOffsetX, this.mRegionOffsetY);
		this.mSpr.setSize(this.mRegionWidth, this.mRegionHeight);
		this.mSpr.setTextureRegion(pTextureRegion);

		// Regions packed rotated are turned back by -90 degrees around (w/2, w/2)
		if (this.mRegionRotated) {
			this.mSpr.setRotationCenter(0.5f * this.mRegionWidth, 0.5f * this.mRegionWidth);
			this.mSpr.setRotation(-90);
		} else {
			this.mSpr.setRotation(0);
		}

		// Reapplies stored flips so the mirrored position uses the new region's offsets; when a
		// flag is false, the child keeps the unflipped position set above.
		if (this.mFlippedHorizontal) {
			this.setFlippedHorizontal(true);
		}

		if (this.mFlippedVertical) {
			this.setFlippedVertical(true);
		}
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {

		this.mFlippedHorizontal = pFlippedHorizontal;

		// A rotated region's own x axis lies along the frame's vertical, so a horizontal flip of
		// the frame is a vertical flip of the child.
		if (this.mRegionRotated) {
			this.mSpr.setFlippedVertical(pFlippedHorizontal);
		} else {
			this.mSpr.setFlippedHorizontal(pFlippedHorizontal);
		}

		if (pFlippedHorizontal) {
			// Mirrors the offset within the frame's width; the y the vertical flip set stays.
			// Example: width 100, offset 20, region 60 gives x=20. Width 100, offset 10, region 60
			// gives x=30.
			this.mSpr.setPosition((this.getWidth() - this.mRegionOffsetX - this.mRegionWidth) * this.mFactorX, this.mSpr.getY());
		} else {
			this.mSpr.setPosition((this.mRegionOffsetX * this.mFactorX), this.mSpr.getY());
		}
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {

		this.mFlippedVertical = pFlippedVertical;

		// As in setFlippedHorizontal, the child's axes are swapped when the region was packed
		// rotated.
		if (this.mRegionRotated) {
			this.mSpr.setFlippedHorizontal(pFlippedVertical);
		} else {
			this.mSpr.setFlippedVertical(pFlippedVertical);
		}

		if (pFlippedVertical) {
			// Mirrors the offset within the frame's height; see the horizontal case.
			this.mSpr.setPosition(this.mSpr.getX(), (this.getHeight() - this.mRegionOffsetY - this.mRegionHeight) * this.mFactorY);
		} else {
			this.mSpr.setPosition(this.mSpr.getX(), (this.mRegionOffsetY * this.mFactorY));
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void setBaseSize() {
		// Goes through setWidth and setHeight while the frame still has its current size, so the
		// child's region and offsets are scaled back with it.
		this.setWidth(this.mBaseWidth);
		this.setHeight(this.mBaseHeight);
		super.setBaseSize();
		// The factors are reset only after both axes have been restored.
		this.mFactorX = this.mFactorY = 1;
	}

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		// Resizes each axis separately, so both the region size and the offset scale per axis.
		this.setWidth(pWidth);
		this.setHeight(pHeight);
	}

	@Override
	public void setWidth(final float pWidth) {
		float factorAdjustX = 1;
		// A zero-width frame leaves the factor at 1, so the division never runs on zero. Example:
		// going from width 200 to 100 gives a factor of 0.5, so region width 60 becomes 30 and
		// offset 20 becomes 10.
		if (this.getWidth() > 0) {
			factorAdjustX = pWidth / this.getWidth();
		}

		super.setWidth(pWidth);
		// The int cast truncates, so 45 scaled by 0.5 becomes 22.
		this.mRegionWidth = (int)(this.mRegionWidth * factorAdjustX);
		this.mRegionOffsetX = (int)(this.mRegionOffsetX * factorAdjustX);

		// Places the child at the scaled offset, mirrored again if the sprite is flipped.
		this.setFlippedHorizontal(this.mFlippedHorizontal);
		this.mSpr.setWidth(this.mRegionWidth);
	}

	@Override
	public void setHeight(final float pHeight) {
		// Same scaling as setWidth, applied to the height: a factor of 1 when the height is zero,
		// and the new height divided by the old otherwise.
		float factorAdjustY = 1;
		if (this.getHeight() > 0) {
			factorAdjustY = pHeight / this.getHeight();
		}

		super.setHeight(pHeight);
		this.mRegionHeight = (int)(this.mRegionHeight * factorAdjustY);
		this.mRegionOffsetY = (int)(this.mRegionOffsetY * factorAdjustY);

		this.setFlippedVertical(this.mFlippedVertical);
		this.mSpr.setHeight(this.mRegionHeight);
	}

	@Override
	public void setAlpha(final float pAlpha) {
		// Only the child's alpha and color change; the frame keeps the transparent color set in
		// the constructor.
		this.mSpr.setAlpha(pAlpha);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mSpr.setColor(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue,
			final float pAlpha) {
		this.mSpr.setColor(pRed, pGreen, pBlue, pAlpha);
	}
}

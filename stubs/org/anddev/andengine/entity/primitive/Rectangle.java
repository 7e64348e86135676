// Stand-in for AndEngine GLES1's Rectangle: a sized, coloured entity; draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.IShape;

public class Rectangle extends Entity implements IShape {
	protected float mBaseWidth;
	protected float mBaseHeight;
	private float mWidth, mHeight;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mBaseWidth = this.mWidth = pWidth;
		this.mBaseHeight = this.mHeight = pHeight;
		this.setScaleCenter(pWidth / 2, pHeight / 2);
		this.setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setBaseSize() {
		this.mWidth = this.mBaseWidth;
		this.mHeight = this.mBaseHeight;
	}
}

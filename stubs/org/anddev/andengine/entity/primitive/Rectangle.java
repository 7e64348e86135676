// Stand-in for AndEngine GLES1's Rectangle: a sized, coloured entity; draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.RectangularShape;

public class Rectangle extends RectangularShape {
	protected float mBaseWidth;
	protected float mBaseHeight;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
	}

	public void setBaseSize() {
		this.mWidth = this.mBaseWidth;
		this.mHeight = this.mBaseHeight;
	}
}

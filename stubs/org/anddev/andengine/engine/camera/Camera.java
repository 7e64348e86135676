// Stand-in for AndEngine GLES1's Camera: the visible scene size (its origin is taken as 0,0) and the size of the surface showing it.
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mWidth, mHeight;
	private int mSurfaceWidth, mSurfaceHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mSurfaceWidth = (int) pWidth;
		this.mSurfaceHeight = (int) pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public int getSurfaceWidth() {
		return this.mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return this.mSurfaceHeight;
	}

	/** Set by the RenderSurfaceView when it is laid out; until then the surface is the camera's size. */
	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}
}

// Stand-in for AndEngine GLES1's ScreenCapture: there is no renderer, so on the next frame it writes a blank PNG of the asked size.
package org.anddev.andengine.entity.util;

import java.io.FileOutputStream;

import org.anddev.andengine.entity.Entity;

import android.graphics.Bitmap;

public class ScreenCapture extends Entity {
	private int mWidth, mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pWidth, final int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mFilePath = pFilePath;
		this.mCallback = pCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IScreenCaptureCallback callback = this.mCallback;
		if (callback != null) {
			this.mCallback = null;
			Exception failure = null;
			try (FileOutputStream out = new FileOutputStream(this.mFilePath)) {
				// The image is all transparent pixels, because nothing is read back from a frame
				// buffer, unlike AndEngine, whose capture reads the drawn pixels during drawing
				// rather than in onUpdate.
				Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (final Exception e) {
				failure = e;
			}
			if (failure == null) {
				callback.onScreenCaptured(this.mFilePath);
			} else {
				callback.onScreenCaptureFailed(this.mFilePath, failure);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}

// Stand-in for AndEngine GLES1's ScrollDetector: DOWN and MOVE are handled; onScroll once the finger has moved past a trigger distance, then on each move; UP is handled only if the gesture scrolled.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTriggered;
	private float mDownX, mDownY, mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mDownX = this.mLastX = x;
				this.mDownY = this.mLastY = y;
				this.mTriggered = false;
				return true;
			case TouchEvent.ACTION_MOVE:
				if (!this.mTriggered && (Math.abs(x - this.mDownX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(y - this.mDownY) > TRIGGER_SCROLL_MINIMUM_DISTANCE)) {
					this.mTriggered = true;
				}
				if (this.mTriggered) {
					this.mScrollDetectorListener.onScroll(this, pTouchEvent, x - this.mLastX, y - this.mLastY);
					this.mLastX = x;
					this.mLastY = y;
				}
				return true;
			case TouchEvent.ACTION_UP:
				final boolean triggered = this.mTriggered;
				this.mTriggered = false;
				return triggered;
			default:
				return false;
		}
	}

	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}

// Stand-in for AndEngine GLES1's ClickDetector: onClick when a DOWN is followed by an UP without moving past a small distance.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private static final float TRIGGER_CLICK_MAXIMUM_DISTANCE = 10;

	private final IClickDetectorListener mClickDetectorListener;
	private boolean mDown;
	private float mDownX, mDownY;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mDown = true;
				this.mDownX = pTouchEvent.getX();
				this.mDownY = pTouchEvent.getY();
				return true;
			case TouchEvent.ACTION_UP:
				// Here a click is decided only by distance; AndEngine's ClickDetector decides it
				// by the time between DOWN and UP.
				final boolean click = this.mDown && Math.abs(pTouchEvent.getX() - this.mDownX) <= TRIGGER_CLICK_MAXIMUM_DISTANCE && Math.abs(pTouchEvent.getY() - this.mDownY) <= TRIGGER_CLICK_MAXIMUM_DISTANCE;
				this.mDown = false;
				if (click) {
					this.mClickDetectorListener.onClick(this, pTouchEvent);
				}
				return click;
			default:
				return this.mDown;
		}
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}
}

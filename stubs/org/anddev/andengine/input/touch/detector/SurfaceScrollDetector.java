// Stand-in for AndEngine GLES1's SurfaceScrollDetector: a ScrollDetector (the camera never moves, so scene and surface distances agree).
package org.anddev.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}

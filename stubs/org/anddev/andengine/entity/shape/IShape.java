// Stand-in for AndEngine GLES1's IShape: a sized entity that can be a touch area.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public interface IShape {
	float getWidth();

	float getHeight();

	/** Called by the scene with coordinates local to this shape; true ends the dispatch. */
	default boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Overlap of both shapes' bounds in scene coordinates. */
	default boolean collidesWith(final IShape pOtherShape) {
		// Rotation is ignored here; AndEngine tests the rotated outlines.
		final float[] a = ((Entity) this).convertLocalToSceneCoordinates(0, 0);
		final float[] b = ((Entity) this).convertLocalToSceneCoordinates(this.getWidth(), this.getHeight());
		final float[] c = ((Entity) pOtherShape).convertLocalToSceneCoordinates(0, 0);
		final float[] d = ((Entity) pOtherShape).convertLocalToSceneCoordinates(pOtherShape.getWidth(), pOtherShape.getHeight());
		return a[0] < d[0] && c[0] < b[0] && a[1] < d[1] && c[1] < b[1];
	}
}

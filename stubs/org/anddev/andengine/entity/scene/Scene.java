// Stand-in for AndEngine GLES1's Scene: updates its handlers and children each frame and dispatches touches (child scene, touch areas, scene listener); draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IShape> mTouchAreas = new ArrayList<IShape>();
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled, mOnSceneTouchListenerBindingEnabled, mFrontToBack;
	private IShape mBoundTouchArea;
	private boolean mOnSceneTouchListenerBound;

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setBackground(final ColorBackground pBackground) {
	}

	public void setBackground(final SpriteBackground pBackground) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		// The child scene is not linked back to this scene as its parent here, unlike AndEngine,
		// which sets that link.
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void registerTouchArea(final IShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final IShape pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public List<IShape> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mFrontToBack = true;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		this.mOnSceneTouchListener = pListener;
	}

	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) {
		this.mOnSceneTouchListenerBindingEnabled = pEnabled;
	}

	/** One frame: unless a child scene is modal for update, this scene's handlers, modifiers and children; then the child scene. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				handler.onUpdate(pSecondsElapsed);
			}
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch in scene (camera) coordinates: child scene first, then touch areas, then the scene touch listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final boolean down = pSceneTouchEvent.isActionDown();
		IShape bound = null;
		if (!down) {
			bound = this.mBoundTouchArea;
			final boolean listenerBound = this.mOnSceneTouchListenerBound;
			if (pSceneTouchEvent.isActionUp()) {
				this.mBoundTouchArea = null;
				this.mOnSceneTouchListenerBound = false;
			}
			if (bound != null && this.touchArea(pSceneTouchEvent, bound)) {
				return true;
			}
			if (listenerBound) {
				return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
			}
		}
		final List<IShape> areas = new ArrayList<IShape>(this.mTouchAreas);
		if (this.mFrontToBack) {
			Collections.reverse(areas);
		}
		for (final IShape area : areas) {
			if (area != bound && this.contains(area, pSceneTouchEvent) && this.touchArea(pSceneTouchEvent, area)) {
				if (down && this.mTouchAreaBindingEnabled) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		if (this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			this.mOnSceneTouchListenerBound = down && this.mOnSceneTouchListenerBindingEnabled;
			return true;
		}
		return false;
	}

	private boolean contains(final IShape pArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = ((Entity) pArea).convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return local[0] >= 0 && local[1] >= 0 && local[0] < pArea.getWidth() && local[1] < pArea.getHeight();
	}

	private boolean touchArea(final TouchEvent pSceneTouchEvent, final IShape pArea) {
		final float[] local = ((Entity) pArea).convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return this.onAreaTouched(pSceneTouchEvent, pArea, local[0], local[1]);
	}

	/** Hands a hit to the area; MenuScene also handles its menu items here. */
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final IShape pArea, final float pLocalX, final float pLocalY) {
		return pArea.onAreaTouched(pSceneTouchEvent, pLocalX, pLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}

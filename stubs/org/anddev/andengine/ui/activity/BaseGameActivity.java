// Stand-in for AndEngine GLES1's BaseGameActivity: loads the engine on create, loads the game on the first resume with window focus, starts the engine on each such resume and stops it on pause.
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameLoaded;
	private boolean mGamePaused = true;
	private boolean mActivityResumed;
	private boolean mHasWindowFocus;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// AndEngine also applies the engine options here, such as full screen, screen orientation
		// and wake lock; this stub applies none.
		this.mEngine = this.onLoadEngine();
		this.onSetContentView();
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
	}

	protected ViewGroup.LayoutParams createSurfaceViewLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mActivityResumed = true;
		if (this.mGamePaused && this.mHasWindowFocus) {
			this.doResume();
		}
	}

	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		this.mHasWindowFocus = pHasWindowFocus;
		if (pHasWindowFocus && this.mGamePaused && this.mActivityResumed) {
			this.doResume();
		}
	}

	protected void doResume() {
		if (!this.mGameLoaded) {
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
			this.mGameLoaded = true;
		}
		this.mGamePaused = false;
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mActivityResumed = false;
		this.mGamePaused = true;
		this.mEngine.stop();
	}
}

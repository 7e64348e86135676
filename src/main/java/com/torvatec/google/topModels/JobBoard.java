/*
 * A vertically scrolling board of job entries drawn on a sprite background. loadJobs loads two
 * sprite sheets, builds seven JobBoardItemContainer rows 250 units apart, and registers each row's
 * do-button on the scene. Touches on the board go to a SurfaceScrollDetector, which calls
 * onScroll; onScroll shifts every tracked row within fixed limits. updateBoard refreshes each
 * row's lock and stars and can restore the starting layout, and the hint methods switch the rows'
 * arrows.
 */
package com.torvatec.google.topModels;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.MainScenes.JobScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;

public class JobBoard extends TexturePackSprite implements ScrollDetector.IScrollDetectorListener {
	private ITexture mCurrentTexture;
	private TexturePackTextureRegionLibrary mCurrentTexturePackTextureRegionLibrary;
	
	/**
	 * The detector reports drags back to this board through onScroll.
	 */
	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);
	/**
	 * Kept in attach order, so index 0 is the top row and the last index is the bottom row, as
	 * onScroll and updateBoard assume.
	 */
	private List<JobBoardItemContainer> mUIItems = new ArrayList<JobBoardItemContainer>();
	
	private Scene mScene;
	private Engine mEngine;
	private Context mContext;
	private JobScene mJobScene;
	
	private Sprite mSidebar_slider;
	private int mCurrentCatagory = -1;
	private int mCurrentItemId = -1;
	private NormalItem mCurrentNormalItem;
	private Entity mSideBar;
	public JobBoard(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion, Scene pScene,
			Engine pEngine, Context pContext, JobScene pJobScene) {
		super(pX, pY, pTextureRegion);
		this.mScene = pScene;
		this.mEngine = pEngine;
		this.mContext = pContext;
		this.mJobScene = pJobScene;
	}
	
	/**
	 * Only containers attached through this overload are tracked, scrolled and updated; other
	 * entities attached through the inherited method are not in mUIItems.
	 */
	public void attachChild(JobBoardItemContainer pJobBoardItemContainer) {
		super.attachChild(pJobBoardItemContainer);
		mUIItems.add(pJobBoardItemContainer);
	}
	
	/**
	 * Each call loads both textures again and appends seven more rows, so calling it twice doubles
	 * the board.
	 */
	public void loadJobs() throws TexturePackParseException {
		String spritesheetfile = "JobItems";
		TexturePackLoader texturePackLoader = new TexturePackLoader(mContext, "spritesheets/");
		TexturePack spritesheetTexturePack = texturePackLoader.loadFromAsset(mContext, spritesheetfile + ".xml");
		mCurrentTexture = spritesheetTexturePack.getTexture();
		mCurrentTexturePackTextureRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();
		mEngine.getTextureManager().loadTexture(mCurrentTexture);
		
		String spritesheetfile2 = "jobAnimIcon";
		TexturePackLoader texturePackLoader2 = new TexturePackLoader(mContext, "spritesheets/");
		TexturePack spritesheetTexturePack2 = texturePackLoader2.loadFromAsset(mContext, spritesheetfile2 + ".xml");
		ITexture mCurrentTexture2 = spritesheetTexturePack2.getTexture();
		TexturePackTextureRegionLibrary mjobIconTextureRegionLibrary = spritesheetTexturePack2.getTexturePackTextureRegionLibrary();
		mEngine.getTextureManager().loadTexture(mCurrentTexture2);

		// Each row gets the running value, which then grows by 10 plus twice its 1-based index:
		// the first rows get 10, 22, 36 and 52.
		int prevExp = 10;
		for (int i = 0; i < 7; i ++) {
			JobBoardItemContainer item = new JobBoardItemContainer(10,i*250,mCurrentTexturePackTextureRegionLibrary,mjobIconTextureRegionLibrary, prevExp, i+1, "Hello there", mScene);
			prevExp += 10 + (i+1) * 2;
			this.attachChild(item);
			mScene.registerTouchArea(item.mDoButton);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false when the detector does not handle the event lets the scene offer it to
		// other touch areas.
		boolean result = mScrollDetector.onTouchEvent(pSceneTouchEvent);
		if (result) {
			return true;
		}
		Log.v("debug", "not handled y=" + pTouchAreaLocalY);
		return false;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// Named leftmost and rightmost, these are really the top y of the first row and the bottom
		// y of the last row.
		if (mUIItems.size() == 0) return;
		float leftmost = mUIItems.get(0).getY();
		float rightmost = mUIItems.get(mUIItems.size() - 1).getY() + mUIItems.get(mUIItems.size() - 1).getHeight();
		
		// A downward drag is clamped so the first row stops at y 0: with the top row at -100, a
		// drag of 150 becomes 100; at y 0 any downward drag becomes 0.
		if (pDistanceY > 0) {
			if (pDistanceY > -leftmost) pDistanceY = -leftmost;
		} else {
			// An upward drag is clamped so the bottom edge stops at 480: with the bottom at 1700,
			// a drag of -1500 becomes -1220.
			if (-pDistanceY > (rightmost - 480)) pDistanceY = 480 - rightmost;
		}
		
		for (int i = 0; i < mUIItems.size(); i ++) {
			Entity itemcontainer = mUIItems.get(i);
			itemcontainer.setPosition(itemcontainer.getX(), itemcontainer.getY() + pDistanceY);
		}
	}
	
	/**
	 * When resetPosition is true, rows return to the loadJobs layout at x 10 and y index times
	 * 250.
	 */
	public void updateBoard(boolean resetPosition) {
		for (int i = 0; i < mUIItems.size(); i ++) {
			JobBoardItemContainer itemcontainer = mUIItems.get(i);
			if (resetPosition) {
				itemcontainer.setPosition(10,i*250);
			}
			// The 1-based index matches the number passed to each row when loadJobs created it.
			itemcontainer.updateLock(i + 1);
			itemcontainer.updateStars();
		}
	}
	
	/**
	 * Shows an arrow only on rows whose lock sprite is hidden, so updateBoard should run first for
	 * the lock state to be current.
	 */
	public void showHintArrow() {
		for (int i = 0; i < mUIItems.size(); i ++) {
			JobBoardItemContainer itemcontainer = mUIItems.get(i);
			if (!itemcontainer.mLock.isVisible()) {
				itemcontainer.setArrowVisibility(true);
			}
			
		}		
	}
	
	public void hideHintArrow() {
		for (int i = 0; i < mUIItems.size(); i ++) {
			JobBoardItemContainer itemcontainer = mUIItems.get(i);
			itemcontainer.setArrowVisibility(false);
		}		

	}
}

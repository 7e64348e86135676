/*
 * A horizontally scrollable bar of clothing-category icons. loadCatagoryBar must run first: it
 * loads the CommonUI sprite sheet and builds one icon container per category ID in order, so
 * mItems and CatIDList share indices. Tapping an icon leads to changeCatagory, which un-highlights
 * the previous icon, commits or reverts the try-on for that category in the Globals worn-item
 * arrays, then highlights the new one. Touches on the bar feed a scroll detector whose onScroll
 * callback shifts all icons together.
 */
package com.torvatec.google.topModels;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;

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

/**
 * The bar is its own scroll listener; the detector created in the field below calls back into
 * onScroll.
 */
public class CatagoryBar extends TexturePackSprite implements
		ScrollDetector.IScrollDetectorListener {
	private ITexture mCurrentTexture;
	private TexturePackTextureRegionLibrary mCurrentTexturePackTextureRegionLibrary;

	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(
			this);

	private List<CatagoryItemContainer> mItems = new ArrayList<CatagoryItemContainer>();

	private Context mContext;
	private Scene mScene;
	private Engine mEngine;

	private DisplayBoard mDisplayboard;
	private AnimGirl mGirl;
	
	/**
	 * -1 means no category chosen yet; while it holds, changeCatagory skips the un-highlight and
	 * try-on steps.
	 */
	private int mCurrentCatagory = -1;
	private int[] CatIDList;
	private Sprite mSprite = null;

	/**
	 * Index into both CatIDList and mItems of the highlighted icon.
	 */
	int position = 0;

	public CatagoryBar(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/**
	 * Only this constructor sets the scene, engine, context, board and girl that loadCatagoryBar
	 * and checkIfGirlInnerDressShouldBeVisible use.
	 */
	public CatagoryBar(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion, Scene pScene,
			Engine pEngine, Context pContext, DisplayBoard pDisplayboard, AnimGirl pGirl) {
		super(pX, pY, pTextureRegion);
		mScene = pScene;
		mEngine = pEngine;
		mContext = pContext;
		mDisplayboard = pDisplayboard;
		mGirl = pGirl;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The detector turns drag moves into onScroll calls; its result is returned as whether the
		// touch was handled.
		boolean handled = this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return handled;
	}

	/**
	 * This overload is chosen at compile time for container arguments, so every container attached
	 * in loadCatagoryBar is also recorded in mItems in attach order.
	 */
	public void attachChild(CatagoryItemContainer pCatagoryItemSprite) {
		super.attachChild(pCatagoryItemSprite);
		this.mItems.add(pCatagoryItemSprite);
	}

	public void changeCatagory(int pId) {
		// Reads CatIDList, so changeCatagory needs loadCatagoryBar to have run.
		Log.d("Position of category and current category",
				Integer.toString(position) + " "
						+ Integer.toString(CatIDList[position]));
		if (mCurrentCatagory != -1) {
			// The three groups have their own icon IDs; every other category's icon is found by
			// offset, category ID plus BOTTOM_ICON_01_ID, e.g. category 3 uses BOTTOM_ICON_01_ID +
			// 3.
			if (mCurrentCatagory == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
				this.mItems
						.get(position)
						.mCatagoryItemSprite
						.setTextureRegion(
								mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_16_ID)
										.deepCopy());
				this.mItems.get(position).setBubbleVisible(false);
			} else if (mCurrentCatagory == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
				this.mItems
						.get(position)
						.mCatagoryItemSprite
						.setTextureRegion(
								mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_15_ID)
										.deepCopy());
				this.mItems.get(position).setBubbleVisible(false);
			} else if (mCurrentCatagory == GameConfiguration.ITEMGROUPS.TUZKIHAT.mId) {
				this.mItems
						.get(position)
						.mCatagoryItemSprite
						.setTextureRegion(
								mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_17_ID)
										.deepCopy());
				this.mItems.get(position).setBubbleVisible(false);
			} else {
				this.mItems
						.get(position)
						.mCatagoryItemSprite
						.setTextureRegion(
								mCurrentTexturePackTextureRegionLibrary.get(
										mCurrentCatagory + CommonUI.BOTTOM_ICON_01_ID).deepCopy());
				this.mItems.get(position).setBubbleVisible(false);
			}

			// Keep the tried-on item if it is owned, otherwise revert to the worn item
			if (Globals.TEMPONBODYITEMS[mCurrentCatagory] 
					!= Globals.ONBODYITEMS[mCurrentCatagory]){
				if (Globals.containItem(mCurrentCatagory,
						Globals.TEMPONBODYITEMS[mCurrentCatagory])) {
					Globals.ONBODYITEMS[mCurrentCatagory] = Globals.TEMPONBODYITEMS[mCurrentCatagory];
				} else {
					Globals.TEMPONBODYITEMS[mCurrentCatagory] = Globals.ONBODYITEMS[mCurrentCatagory];

					Globals.Girl.changeItem(mCurrentCatagory,
							Globals.ONBODYITEMS[mCurrentCatagory]);
				}
			}

		}

		// Linear search for pId; if it appears more than once the last match wins, and if it is
		// absent position and mCurrentCatagory keep their old values.
		for (int i = 0; i < CatIDList.length; i++) {
			if (CatIDList[i] == pId) {
				position = i;
				this.mCurrentCatagory = pId;
			}
		}

		if (mCurrentCatagory == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
			this.mItems
					.get(position)
					.mCatagoryItemSprite
					.setTextureRegion(
							mCurrentTexturePackTextureRegionLibrary.get(CommonUI.HL_BOTTOM_ICON_16_ID)
									.deepCopy());
			this.mItems.get(position).setBubbleVisible(true);
		} else if (mCurrentCatagory == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
			this.mItems
					.get(position)
					.mCatagoryItemSprite
					.setTextureRegion(
							mCurrentTexturePackTextureRegionLibrary.get(CommonUI.HL_BOTTOM_ICON_15_ID)
									.deepCopy());
			this.mItems.get(position).setBubbleVisible(true);

			// Switching to outer dress or hat may need the inner dress shown again.
			checkIfGirlInnerDressShouldBeVisible();
		} else if (mCurrentCatagory == GameConfiguration.ITEMGROUPS.TUZKIHAT.mId) {
			this.mItems
					.get(position)
					.mCatagoryItemSprite
					.setTextureRegion(
							mCurrentTexturePackTextureRegionLibrary.get(CommonUI.HL_BOTTOM_ICON_17_ID)
									.deepCopy());
			this.mItems.get(position).setBubbleVisible(true);

			checkIfGirlInnerDressShouldBeVisible();
		} else {
			this.mItems
					.get(position)
					.mCatagoryItemSprite
					.setTextureRegion(
							mCurrentTexturePackTextureRegionLibrary.get(
									pId + CommonUI.HL_BOTTOM_ICON_01_ID).deepCopy());
			this.mItems.get(position).setBubbleVisible(true);
		}
	}
	
	/**
	 * Shows the girl's inner dress when no inner dress is being tried, that is when its temp entry
	 * is -1; otherwise visibility is left alone.
	 */
	public void checkIfGirlInnerDressShouldBeVisible(){
		if (Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId] == -1)
			mGirl.setInnerDressVisible(true);
	}
	
	/**
	 * Applies the same commit-or-revert rule as changeCatagory to the open category, so a tried
	 * item that containItem rejects is taken off the girl when the scene is left.
	 */
	public void onLeaveScene() {
		if (mCurrentCatagory != -1
				&& Globals.TEMPONBODYITEMS[mCurrentCatagory] != Globals.ONBODYITEMS[mCurrentCatagory]) {
			if (Globals.containItem(mCurrentCatagory,
					Globals.TEMPONBODYITEMS[mCurrentCatagory])) {
				Globals.ONBODYITEMS[mCurrentCatagory] = Globals.TEMPONBODYITEMS[mCurrentCatagory];
			} else {
				Globals.TEMPONBODYITEMS[mCurrentCatagory] = Globals.ONBODYITEMS[mCurrentCatagory];

				Globals.Girl.changeItem(mCurrentCatagory,
						Globals.ONBODYITEMS[mCurrentCatagory]);
			}
		}
	}

	public void loadCatagoryBar(int[] IDList) throws TexturePackParseException {

		String spritesheetfile = "CommonUI";

		final TexturePackLoader spritesheetTexturePackLoader = new TexturePackLoader(
				mContext, "spritesheets/");

		final TexturePack spritesheetTexturePack = spritesheetTexturePackLoader
				.loadFromAsset(mContext, spritesheetfile + ".xml");
		mCurrentTexture = spritesheetTexturePack.getTexture();
		mCurrentTexturePackTextureRegionLibrary = spritesheetTexturePack
				.getTexturePackTextureRegionLibrary();

		// The texture has to be in the engine's texture manager before any sprite using its
		// regions is drawn.
		mEngine.getTextureManager().loadTexture(mCurrentTexture);

		CatagoryItemSprite catItemSprite = null;

		CatIDList = IDList;

		// Each ID gets an icon sprite and a hidden bar background, placed 50px apart from x 0 at y
		// 5; only the icon sprite is registered as a touch area.
		for (int i = 0; i < CatIDList.length; i++) {

			if (CatIDList[i] == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId) {
				catItemSprite = new CatagoryItemSprite(0, 0,
						mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_16_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						this);
			} else if (CatIDList[i] == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId) {
				catItemSprite = new CatagoryItemSprite(0, 0,
						mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_15_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						this);
			} else if (CatIDList[i] == GameConfiguration.ITEMGROUPS.TUZKIHAT.mId) {
				catItemSprite = new CatagoryItemSprite(0, 0,
						mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BOTTOM_ICON_17_ID)
								.deepCopy(), CatIDList[i], null, mDisplayboard,
						this);
			} else {
				catItemSprite = new CatagoryItemSprite(0, 0,
						mCurrentTexturePackTextureRegionLibrary.get(
								CatIDList[i] + CommonUI.BOTTOM_ICON_01_ID).deepCopy(), CatIDList[i],
						null, mDisplayboard, this);
			}

			TexturePackSprite catBgSprite = new TexturePackSprite(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(CommonUI.BAR3_ID).deepCopy());

			CatagoryItemContainer catItemContainer = new CatagoryItemContainer(
					i * 50, 5, catBgSprite, catItemSprite);

			this.attachChild(catItemContainer);

			mScene.registerTouchArea(catItemContainer.mCatagoryItemSprite);
		}

	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// Six icons end at 250 + 53 = 303, inside the 320px bar, so scrolling starts only at seven
		// or more.
		if (mItems.size() > 6) {
			float leftmost = mItems.get(0).getX();
			float rightmost = mItems.get(mItems.size() - 1).getX() + 53;

			// Clamp the scroll so the items stay within the 320px wide bar
			if (pDistanceX > 0) {
				if (pDistanceX > -leftmost)
					pDistanceX = -leftmost;
			} else {
				if (-pDistanceX > rightmost - 320f)
					pDistanceX = 320f - rightmost;
			}

			// All containers move by the same amount, keeping their 50px spacing.
			for (int i = 0; i < mItems.size(); i++) {
				Entity temp = mItems.get(i);
				temp.setPosition(temp.getX() + pDistanceX, temp.getY());
			}
		}
	}

}

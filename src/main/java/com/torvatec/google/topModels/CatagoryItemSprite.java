/*
 * An icon in the category bar. On a finger lift, unless the HUD is showing, it plays the click
 * sound, has the display board load its category, has the bar move the highlight and commit or
 * revert try-ons, then has the board set its side bar. Sprite sheet parse failures are printed and
 * the touch is still consumed.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.mainconfig.Globals;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;

public class CatagoryItemSprite extends TexturePackSprite {
	private int mId;
	private String mName;
	private DisplayBoard mBoard;
	private CatagoryBar mCatagorybar;

	public CatagoryItemSprite(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/**
	 * pName may be null; CatagoryBar always passes null.
	 */
	public CatagoryItemSprite(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion, int pId, String pName,
			DisplayBoard pDisplayboard, CatagoryBar pCatagoryBar) {
		super(pX, pY, pTextureRegion);
		mId = pId;
		mName = pName;
		mBoard = pDisplayboard;
		mCatagorybar = pCatagoryBar;
	}

	public void loadCatagory(int pId) {

	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Returning true below consumes every touch event, including the ignored down and move
		// events and those while the HUD is visible.
		if (pSceneTouchEvent.isActionUp() && !Globals.HUDVisible) {
			Log.v("CatagoryItemSprite", mId + " touched");
			try {
				Globals.SoundManager.getSound("Click").play();
				this.mBoard.loadCatagory(mId);
				this.mCatagorybar.changeCatagory(mId);
				this.mBoard.setSideBar(mId, 0, false);
			} catch (TexturePackParseException e) {
				e.printStackTrace();
			}

		}
		return true;
	}
}

/*
 * A touchable sprite for one selectable item: once built with a group id, an item id, an AnimGirl
 * and a DisplayBoard, a touch tells both to switch to that item. Decorate can add child sprites
 * for an item image, buy, new and price markers at fixed offsets.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;

public class ItemSprite extends TexturePackSprite{

	private int mGroupId;
	private int mItemId;
	private AnimGirl mGirl;
	private DisplayBoard mDisplayboard;
	private TexturePackSprite mBuySprite;
	private TexturePackSprite mPriceSprite;
	private TexturePackSprite mNewSprite;
	private TexturePackSprite mItemSprite;
	private int mprice_heart;
	private int mprice_gold;

	public ItemSprite(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * Only this constructor sets the girl and board that onAreaTouched calls, so sprites that will
	 * get touches must be built with it.
	 */
	public ItemSprite(final float pX, final float pY, final TexturePackerTextureRegion pTexturePackerTextureRegion, final int pGroupId, final int pItemId, final AnimGirl pGirl, final DisplayBoard pDisplayboard){
		super(pX, pY, pTexturePackerTextureRegion);
		mGroupId = pGroupId;
		mItemId = pItemId;
		mGirl = pGirl;
		mDisplayboard = pDisplayboard;
	}
	
	
	/**
	 * Stores the two prices; the three boolean flags are accepted but not read here.
	 */
	public ItemSprite(final float pX, final float pY,
			final TexturePackerTextureRegion pTextureRegion,
			final boolean pShowBuy, 
			final boolean pShowPrice,
			final boolean pShowNew,
			final int pPrice_gold, final int pPrice_heart) {
		this(pX, pY, pTextureRegion);
		mprice_gold = pPrice_gold;
		mprice_heart = pPrice_heart;
	}
	
	
	/**
	 * Each call creates four new child sprites. The attach order sets the draw order: the item
	 * image is drawn first, and the buy marker last, on top.
	 */
	public void Decorate(TexturePackerTextureRegion pBuyTextureRegion,
			TexturePackerTextureRegion pPriceTextureRegion,
			TexturePackerTextureRegion pNewTextureRegion,TexturePackerTextureRegion pItemTextureRegion) {
		this.mItemSprite = new TexturePackSprite(10,10,pItemTextureRegion);
		this.mBuySprite = new TexturePackSprite(10,0,pBuyTextureRegion);
		this.mNewSprite = new TexturePackSprite(50,0,pNewTextureRegion);
		this.mPriceSprite = new TexturePackSprite(0,100,pPriceTextureRegion);
		this.attachChild(mItemSprite);
		this.attachChild(mPriceSprite);
		this.attachChild(mNewSprite);
		this.attachChild(mBuySprite);
	}
	
	
	

	/**
	 * Runs for every touch action on the sprite, so a press, a drag and a release each trigger a
	 * change. Returning true keeps the touch from other areas.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		Log.v("itemsprite", "itemsprite touched " + mGroupId + " " + mItemId);
		mGirl.changeItem(mGroupId, mItemId);
		mDisplayboard.changeItem(mItemId, false);
		return true;
	}
	
}

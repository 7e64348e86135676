/*
 * Groups five child item sprites (left top, right top, left bottom, right bottom, center) under
 * one texture-pack sprite so they move, fade and unload together. The constructor attaches all
 * five as children. setAlpha fades the box and its parts to one value and gives one chosen part
 * another. setUIBindId copies a bind id down to all five parts, and unLoadResource removes their
 * touch areas and detaches them. The inner ShawdowBoxInternItem is a sprite that, when touched,
 * asks the girl to change to this box's group and item.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ShadowBoxItem extends TexturePackSprite {

	/**
	 * Group and item handed to the girl when an inner item is touched; they are set only in the
	 * constructor.
	 */
	private int mGroupId;
	private int mItemId;
	private int mUIBindId;
	
	private AnimGirl mGirl;
	private DisplayBoard mDisplayboard;

	private NormalItem mLeftTopItem;
	private NormalItem mRightTopItem;
	private NormalItem mLeftBottomItem;
	private NormalItem mRightBottomItem;
	private NormalItem mCenterItem;
	
	private Scene mScene;
	
	public ShadowBoxItem(final float pX, final float pY, final TexturePackerTextureRegion pTextureRegion,
			final int groupId, final int itemId, final int UIBindId,
			final AnimGirl girl, final DisplayBoard displayboard,
			final NormalItem leftTopItem, final NormalItem rightTopItem, final NormalItem leftBottomItem, final NormalItem rightBottomItem, final NormalItem centerItem, final Scene pScene) {
		super(pX, pY, pTextureRegion);
		
		mGroupId = groupId;
		mUIBindId = UIBindId;
		mItemId = itemId;
	
		mGirl = girl;
		mDisplayboard = displayboard;

		mLeftTopItem = leftTopItem;
		mRightTopItem = rightTopItem;
		mLeftBottomItem = leftBottomItem;
		mRightBottomItem = rightBottomItem;
		mCenterItem = centerItem;
		
		mScene = pScene;
		
		// As children, the parts draw and move relative to the box.
		attachChild(mLeftTopItem);
		attachChild(mRightTopItem);
		attachChild(mLeftBottomItem);
		attachChild(mRightBottomItem);
		attachChild(mCenterItem);
	}
	
	public int getItemId(){
		return mItemId;
	}
	
	public int getGroupId(){
		return mGroupId;
	}
	
	
	/**
	 * The box and every part get notfade first, then the part chosen by uiid is set to uifade, so
	 * one part stands out; uiid is expected to be 0 to 4. For example uiid 2, uifade 1 and notfade
	 * 0.5 leave the left bottom part opaque and the rest half faded.
	 */
	public void setAlpha(int uiid, float uifade, float notfade)
	{
		super.setAlpha(notfade);
		
		mLeftTopItem.setAlpha(notfade);
		mRightTopItem.setAlpha(notfade);
		mLeftBottomItem.setAlpha(notfade);
		mRightBottomItem.setAlpha(notfade);
		mCenterItem.setAlpha(notfade);
				
		TexturePackSprite shadowboxitem = null;
		
		// 0: left top, 1: right top, 2: left bottom, 3: right bottom, 4: center
		switch (uiid)
		{
		case 0:
			shadowboxitem = mLeftTopItem;
			break;
		case 1:
			shadowboxitem = mRightTopItem;
			break;
		case 2:
			shadowboxitem = mLeftBottomItem;
			break;
		case 3:
			shadowboxitem = mRightBottomItem;
			break;
		case 4:
			shadowboxitem = mCenterItem;
			break;
		}
	
		shadowboxitem.setAlpha(uifade);
	}
	
	public void unLoadResource()
	{
		// Touch areas are removed before detaching so the scene no longer dispatches touches to
		// the five parts.
		mScene.unregisterTouchArea(mLeftTopItem);
		mScene.unregisterTouchArea(mRightTopItem);
		mScene.unregisterTouchArea(mLeftBottomItem);
		mScene.unregisterTouchArea(mRightBottomItem);
		mScene.unregisterTouchArea(mCenterItem);
		
		detachChildren();
	}
	
	public class ShawdowBoxInternItem extends Sprite
	{
	
		private int mGroupId;
		private int mItemId;
		private int mUIId;
		
		private AnimGirl mGirl;
		private DisplayBoard mDisplayboard;
		
		public ShawdowBoxInternItem(final float pX, final float pY, final float pWidth,
				final float pHeight, final TextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
			// Takes the group, item, girl and board of the shadow box it belongs to.
			mGroupId = ShadowBoxItem.this.mGroupId;
			mItemId = ShadowBoxItem.this.mItemId;
			mGirl = ShadowBoxItem.this.mGirl;
			mDisplayboard = ShadowBoxItem.this.mDisplayboard;
		}

		/**
		 * Calls changeItem for every touch event that reaches it, presses and releases alike, and
		 * always consumes the event.
		 */
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
			
			Log.v("shawdowitem", "shawdowitem touched "+mGroupId+" "+mItemId);

			mGirl.changeItem(mGroupId, mItemId);
			
			return true;
		}	
	}

	public int getUIBindId()
	{
		return mUIBindId;
	}

	/**
	 * Keeps the box and all five parts on the same bind id.
	 */
	public void setUIBindId(int UIBindId)
	{
		mUIBindId = UIBindId;
		
		mLeftTopItem.setUIBindId(UIBindId);
		mRightTopItem.setUIBindId(UIBindId);
		mLeftBottomItem.setUIBindId(UIBindId);
		mRightBottomItem.setUIBindId(UIBindId);
		mCenterItem.setUIBindId(UIBindId);
	}
	
}

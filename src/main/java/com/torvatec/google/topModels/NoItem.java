/*
 * Touch handler for a wardrobe sprite that puts its item on the girl and records it as the
 * temporary on-body item for its group, with no purchase step. Outer dresses and hats are written
 * to both the regular and the Tuzki groups and also committed to ONBODYITEMS. For the Tuzki inner
 * dress group, the handler only makes the inner dress visible again after the shared steps.
 */
package com.torvatec.google.topModels;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;

public class NoItem extends TexturePackSprite {
	
	private AnimGirl mGirl;
	private int mGroupId;
	private int mItemId;
    private int mUIBindId;
    private DisplayBoard mDisplayboard;
	private Scene mScene;

	public NoItem(float pX, float pY, TexturePackerTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * Binds the item's group, item id and display-board slot, along with the girl, board and scene
	 * that the touch handler updates.
	 */
	public NoItem( float pX,  float pY,TexturePackerTextureRegion pTextureRegion,int pGroupId,int pItemId,int pUIbindId,AnimGirl pGirl,DisplayBoard pDBoard,Scene pScene){
		super(pX,pY,pTextureRegion);
		mGroupId=pGroupId;
		mItemId=pItemId;
	    mUIBindId=pUIbindId;
		mGirl=pGirl;
		mDisplayboard=pDBoard;
		mScene=pScene;	
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		// Acts only on finger release and only while the HUD is hidden; the touch is consumed in
		// every case, since true is always returned.
		if(pSceneTouchEvent.isActionUp() && !Globals.HUDVisible){
			Globals.SoundManager.getSound("Click").play();
			mGirl.changeItem(mGroupId, mItemId);
			// Always passes false here, where NormalItem passes true for items not yet owned.
			mDisplayboard.changeItem(mUIBindId, false);
			
			mDisplayboard.setSideBar(mGroupId, mItemId,false);
			Globals.TEMPONBODYITEMS[mGroupId]=mItemId;
			
			// Outer dresses and hats are kept in sync between the regular and Tuzki groups
			if(mGroupId==GameConfiguration.ITEMGROUPS.DRESSOUTER.mId||mGroupId==GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
				// Unlike other groups, these also update ONBODYITEMS, so the choice is kept rather
				// than only tried on.
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId]=mItemId;
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId]=mItemId;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId]=mItemId;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId]=mItemId;
				mGirl.changeItem(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId, mItemId);
				mGirl.changeItem(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId, mItemId);
			}else if(mGroupId==GameConfiguration.ITEMGROUPS.HAT.mId||mGroupId==GameConfiguration.ITEMGROUPS.TUZKIHAT.mId){
				
			Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]=mItemId;
			Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]=mItemId;
			Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]=mItemId;
			Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]=mItemId;
			mGirl.changeItem(GameConfiguration.ITEMGROUPS.HAT.mId, mItemId);
			mGirl.changeItem(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId, mItemId);		

		}else if(mGroupId==GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId){
			mGirl.setInnerDressVisible(true);
		}
			
		}
		
		return true;
	}
}

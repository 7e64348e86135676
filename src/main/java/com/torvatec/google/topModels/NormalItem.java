/*
 * Shop item sprite with a two-step touch: the first release tries the item on and updates the
 * display board, and a second release on the same unowned item starts a purchase. mSingleClicked
 * holds that state between touches and is cleared whenever another board item is current or the
 * item is already owned. A locked container shows the required-level popup instead of trying the
 * item on. Buying opens the buy menu with the container's price and experience, and onBuyConfirmed
 * later adds the item and disables the container's buy controls.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.MakeupScene;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.QuestManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;

public class NormalItem extends TexturePackSprite {
	
	private AnimGirl mGirl;
	private int mGroupId;
	private int mItemId;
    private int mUIBindId;
    /**
     * Index into this group's mItemPropsList, used to look up the price.
     */
    private int mPosition;
    
    private DisplayBoard mDisplayboard;
	private Scene mScene;
	
	/**
	 * True after a successful try-on, arming the next release as a purchase request.
	 */
	private boolean mSingleClicked=false;
	
	private MakeupScene mMakeupScene;
	
	
	public NormalItem( float pX,  float pY,TexturePackerTextureRegion pTextureRegion,int pGroupId,int pItemId,int pPosition,int pUIbindId,AnimGirl pGirl,DisplayBoard pDBoard,Scene pScene, MakeupScene pMakeupScene){
		super(pX,pY,pTextureRegion);
		mGroupId=pGroupId;
		mPosition=pPosition;
		mItemId=pItemId;
	    mUIBindId=pUIbindId;
		mGirl=pGirl;
		mDisplayboard=pDBoard;
		mScene=pScene;
		mMakeupScene=pMakeupScene;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		// Only releases count, and none while the HUD is visible; true is returned in every case,
		// so the touch is always consumed.
		if(pSceneTouchEvent.isActionUp() && !Globals.HUDVisible){
			Globals.SoundManager.getSound("Click").play();
			// A second click only counts as a purchase request on the same, not yet owned item
			if(mDisplayboard.getCurrentItemId()!=mUIBindId||Globals.containItem(mGroupId, mItemId)){
				mSingleClicked=false;
			}
			
			if(!mSingleClicked){
				// The container is the parent, or the grandparent inside a ShadowBoxItem; a locked
				// container shows the required level popup and nothing is tried on.
				DisplayBoardItemContainer container = (DisplayBoardItemContainer)(getParent() instanceof ShadowBoxItem ? getParent().getParent() : getParent());
				if(container.isLocked()){
					Log.d("item is locked", "showing lock popup");
					mMakeupScene.mReqLevelMenu.setOpen(true);
					mMakeupScene.mReqLevelMenu.setJobLevelReqText(container.getLockLevel());
					mScene.setChildScene(mMakeupScene.mReqLevelMenu, false, true, true);
					// Stays unarmed, so a later tap runs the lock check again rather than
					// attempting a purchase.
					mSingleClicked=false;
				}else{
					
					Log.v("normalitemsprite", "normalitemsprite touched "+mGroupId+" "+mItemId+" "+mUIBindId+" "+pSceneTouchEvent.getAction()+" x:"+pTouchAreaLocalX+" y:"+pTouchAreaLocalY);
					Globals.TEMPONBODYITEMS[mGroupId]=mItemId;
					
					mGirl.changeItem(mGroupId, mItemId);
					// Passes true for items not yet owned and false for owned ones.
					if(Globals.containItem(mGroupId, mItemId)){
						mDisplayboard.changeItem(mUIBindId, false);
					}else{
						mDisplayboard.changeItem(mUIBindId, true);
					}
					
					
					// Eye shadow, lipstick and rouge pass true to setSideBar and also move the
					// slider to match the new item.
					if(mGroupId==GameConfiguration.ITEMGROUPS.EYESHADOW.mId||mGroupId==GameConfiguration.ITEMGROUPS.LIPSTICK.mId||mGroupId==GameConfiguration.ITEMGROUPS.ROUGE.mId){
						mDisplayboard.setSideBar(mGroupId, mItemId,true);
						mDisplayboard.updateSliderPosition();
					}else{
						
						mDisplayboard.setSideBar(mGroupId, mItemId,false);
					}
					mDisplayboard.setCurrentNormalItem(this);
					mSingleClicked=true;
				}
			}else{
					// values() is indexed by mGroupId, so the group id must equal the position of
					// its enum constant.
					int price=GameConfiguration.ITEMGROUPS.values()[mGroupId].mItemPropsList[mPosition].price;
					
					// Equal gold is enough: a price of 100 with Gold at 100 opens the
					// confirmation.
					if(price<=Globals.Gold){
						onDoubleClicked(Globals.TopModelActivity.getResources().getString(R.string.confirmpurchase), false);
					}else{
						mMakeupScene.mNotEnoughMenu.setmOnLeaving(false);
						Globals.SoundManager.getSound("NotEnough").play();
						mScene.setChildScene(mMakeupScene.mNotEnoughMenu);
					}
					// Disarms after either outcome, so another purchase attempt needs a fresh
					// try-on tap followed by a second tap.
					mSingleClicked=false;
			}
			
		}
		
		return true;
	}
	
	public void onBuyConfirmed(int pGroupId,int pItemId){
		// Items nested in a ShadowBoxItem belong to a set: the grandparent container is disabled
		// and ids pItemId to pItemId + 4 are all added, so 10 adds 10 through 14.
		if(this.getParent() instanceof ShadowBoxItem){
			((DisplayBoardItemContainer)getParent().getParent()).setTagsEnable(false);
			((DisplayBoardItemContainer)getParent().getParent()).setBuyEnable(false);
			Globals.addItem(pGroupId, pItemId);
			Globals.addItem(pGroupId, pItemId+1);
			Globals.addItem(pGroupId, pItemId+2);
			Globals.addItem(pGroupId, pItemId+3);
			Globals.addItem(pGroupId, pItemId+4);
		}else{
			((DisplayBoardItemContainer)getParent()).setTagsEnable(false);
			((DisplayBoardItemContainer)getParent()).setBuyEnable(false);
			Globals.addItem(pGroupId, pItemId);
			// Single purchases outside a set report quest progress only during quests 0, 4, 5, 7
			// and 9.
			if(Globals.CurrentQuest==0 || Globals.CurrentQuest==4 || Globals.CurrentQuest==5 || Globals.CurrentQuest==7 || Globals.CurrentQuest==9){
				QuestManager.checkQuestProgress(pGroupId);
			}
		}
		
	}
	
	public void onDoubleClicked(String pText, boolean pLeavingMode){
		// For set items, the preview uses the ShadowBoxItem's own texture region rather than this
		// sprite's.
		if(this.getParent() instanceof ShadowBoxItem){
			mMakeupScene.mBuyItemMenu.setBuyItemMenu(((DisplayBoardItemContainer)getParent().getParent()).getmPrice(), 
												((DisplayBoardItemContainer)getParent().getParent()).getmExp(), 
												((TexturePackSprite)getParent()).getTextureRegion() ,
												this, pText, pLeavingMode);
		}else{
			mMakeupScene.mBuyItemMenu.setBuyItemMenu(((DisplayBoardItemContainer)getParent()).getmPrice(), 
					((DisplayBoardItemContainer)getParent()).getmExp(), 
					this.getTextureRegion(),
					this, pText, pLeavingMode);
		}
		
		// Existing modifiers are cleared before setAnimation, so a reopened menu starts its
		// animation fresh.
		mMakeupScene.mBuyItemMenu.clearEntityModifiers();
		mMakeupScene.mBuyItemMenu.setAnimation();
		mScene.setChildScene(mMakeupScene.mBuyItemMenu,false,true,true);
	}



	public int getUIBindId() {
		return mUIBindId;
	}



	public void setUIBindId(int uIBindId) {
		mUIBindId = uIBindId;
	}



	public int getmGroupId() {
		return mGroupId;
	}



	public int getmItemId() {
		return mItemId;
	}


    public int getPosition(){
    	return mPosition;
    }
	
}

/*
 * Builds one slot of a display board: the item sprite plus a price tag, a level lock badge and a
 * buy badge, each attached as a child. Setup only happens when the item id is not -1. Price, lock
 * level and the "new" flag then come from GameConfiguration, and Globals.Level and
 * Globals.containItem decide which badges start visible. Later calls to updateLock and
 * updatePriceAndBuyTag refresh that visibility as the player's level and inventory change.
 * unloadresource tears the slot down again. compareTo lets slots be sorted by lock level.
 */
package com.torvatec.google.topModels;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class DisplayBoardItemContainer extends Entity implements Comparable<DisplayBoardItemContainer> {

	private boolean mNew;

	private boolean mBuy;
	private boolean mSale;

	private TexturePackSprite mPriceTag;
	private TexturePackSprite mLock;
	private TexturePackSprite mItem;

	private Scene mScene;

	/**
	 * Index of this item inside its group's mItemPropsList, used to look up price and lock level.
	 */
	private int mPosition;
	private int mGroupId;
	private int mItemId;
	private int mPrice;
	private int mExp;

	/**
	 * Stored from the constructor; not read anywhere else in this class.
	 */
	private AnimGirl mGirl;

	private int mLockLevel;
	/**
	 * Mirrors the lock badge's visibility and is kept in step with it by every method that shows
	 * or hides the lock.
	 */
	private boolean isLocked;

	public int getmPrice() {
		return mPrice;
	}

	public int getmExp() {
		return mExp;
	}

	private DisplayBoard mDisplayboard;
	
	/**
	 * Only created when the item id is not -1.
	 */
	private TexturePackSprite mBuySprite; 

	public DisplayBoardItemContainer(	final float pX, final float pY,
										final TextureRegion pTextureRegion,
										int _groupid,
										int _position,
										final int _itemId,
										final AnimGirl _animGirl,
										final DisplayBoard _displayBoard,
										final TexturePackSprite _item,
										final boolean _isNew,
										final Scene scene)
	{
		super(pX, pY);
		mGroupId = _groupid;
		mItemId = _itemId;
		mGirl = _animGirl;
		mDisplayboard = _displayBoard;
		// mItem must be assigned before any getWidth or getHeight call below, because both read
		// the item sprite's size.
		mItem = _item;
		mNew = _isNew;
		mScene = scene;
		mPosition = _position;

		this.attachChild(mItem);

		if(mItemId != -1){
			// Price is looked up by group ordinal and position, so _groupid must be a valid
			// ITEMGROUPS index.
			mPrice = GameConfiguration.ITEMGROUPS.values()[_groupid].mItemPropsList[mPosition].price;
			Text pricetext = new Text(20, 0, Globals.DefaultFont, Integer.toString(mPrice), HorizontalAlign.RIGHT);
			pricetext.setColor(0, 0, 0);

			if (	mGroupId == GameConfiguration.ITEMGROUPS.DRESSINNER.mId
			 || 	mGroupId == GameConfiguration.ITEMGROUPS.DRESSOUTER.mId
			 ||  	mGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId
			 ||  	mGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId)
			{
				// Dress groups get a tag shifted 5 px left and 4 px lower than the other groups.
				// For example, a 125 px wide item gives x = (125 - 45) / 2 - 5 = 35.
				mPriceTag = new TexturePackSprite((this.getWidth() - 45) / 2 - 5, this.getHeight() - 10, Globals.commonUI.get(CommonUI.PRICE_ID).deepCopy());
			}
			else
			{
				mPriceTag = new TexturePackSprite((this.getWidth() - 45) / 2, this.getHeight() - 14, Globals.commonUI.get(CommonUI.PRICE_ID).deepCopy());
			}
			
			// Centres the price text inside the tag, then nudges it 5 px right.
			pricetext.setPosition(mPriceTag.getWidth() / 2 - pricetext.getWidth() / 2 + 5,0);
			mPriceTag.attachChild(pricetext);
			this.attachChild(mPriceTag);

			// Replaces the _isNew constructor argument with the configuration's own flag.
			mNew = GameConfiguration.isNew(mGroupId, mItemId);

			mLockLevel = GameConfiguration.ITEMGROUPS.values()[_groupid].mItemPropsList[_position].levelLocked;

			// The badge reads "Lv" plus the required level, for example "Lv5".
			Text locktext = new Text(18, 17, Globals.DefaultFont, "Lv" + Integer.toString(mLockLevel), HorizontalAlign.CENTER);

			TexturePackerTextureRegion tr = Globals.commonUI.get(CommonUI.LOCK2_ID);
			mLock = new TexturePackSprite(	(this.getWidth() - tr.getWidth()) / 2,
											this.getHeight() - tr.getHeight(), tr.deepCopy());

			mLock.attachChild(locktext);
			this.attachChild(mLock);

			// The lock shows only while the required level is above the player's current level. At
			// level 5, an item needing level 5 is unlocked.
			if(mLockLevel > Globals.Level){
				mLock.setVisible(true);
				isLocked = true;
			}
			else{
				mLock.setVisible(false);
				isLocked = false;
			}
			
			//the buy texture region
			final TexturePackerTextureRegion buyTR = Globals.commonUI.get(CommonUI.BUY_ID);
			
			//the buy texturesprite
			mBuySprite = new TexturePackSprite((this.getWidth() - buyTR.getWidth()) / 2, 0, buyTR.deepCopy());
			mBuySprite.setScale(.8f);
			
			//attach to itself
			this.attachChild(mBuySprite);
			
			//in default the buy sprite should be invisible
			mBuySprite.setVisible(false);
			
			// Owned items and locked items both hide their price tag.
			if(Globals.containItem(mGroupId, mItemId) || isLocked){
				mPriceTag.setVisible(false);
				mBuySprite.setVisible(false);
			}
		}
	}

	public Entity getmItem() {
		return mItem;
	}

	public void setmItem(TexturePackSprite mItem) {
		this.mItem = mItem;
	}

	/**
	 * Sizes come from the item sprite, so the badges are laid out relative to the item image.
	 */
	public float getWidth(){
		return mItem.getWidth();
	}

	public float getHeight(){
		return mItem.getHeight();
	}

	@Override
	public void setAlpha(float pAlpha){
		super.setAlpha(pAlpha);
		mItem.setAlpha(pAlpha);
	}

	/**
	 * Requires mItem to be a ShadowBoxItem; any other type makes the cast throw
	 * ClassCastException.
	 */
	public void setAlphaToShadowBoxItem(int bindUiId, float pAlpha, float otherUiAlpha){
		super.setAlpha(pAlpha);
		((ShadowBoxItem)mItem).setAlpha(bindUiId, pAlpha, otherUiAlpha);
	}
	
	/*
	* When the fasion store container do not need to show,
	* this function remove the resource from VRAW
	*/
	public void unloadresource(){
		// Removes touch handling for the item before it is detached from the scene graph.
		mScene.unregisterTouchArea(mItem);

		if(!(mItem instanceof NoItem)){
			// Removes the price text from the tag.
			mPriceTag.detachChildren();
		}

		this.detachChildren();
		this.detachSelf();

		if(mItem instanceof ShadowBoxItem)
			((ShadowBoxItem)mItem).unLoadResource();
	}

	public void setTagsEnable(boolean flag){
		mPriceTag.setVisible(flag);
	}
	
	/*
	* 	enable or disable the buy sprite
	*/
	public void setBuyEnable(boolean flag){
		if((mItem instanceof NoItem))
			return; 
		// NoItem slots have no buy badge to toggle.
		mBuySprite.setVisible(flag);
	}

	public boolean isNew(){
		return mNew;
	}

	public boolean isSale() {
		return mSale;
	}

	public int getUIBindId(){
		// Falls back to -2 for item types other than NormalItem and ShadowBoxItem.
		if(mItem instanceof NormalItem) {
			return ((NormalItem)mItem).getUIBindId();
		} else if(mItem instanceof ShadowBoxItem) {
			return ((ShadowBoxItem)mItem).getUIBindId();
		}
		return -2;
	}

	public void setUIBindId(int uiId) {
		if(mItem instanceof NormalItem) {
			((NormalItem)mItem).setUIBindId(uiId);
		} else if(mItem instanceof ShadowBoxItem) {
			((ShadowBoxItem)mItem).setUIBindId(uiId);
		}
	}

	public boolean isLocked(){
		return isLocked;
	}

	public void updateLock(){
		if(!(mItem instanceof NoItem)){
			if(mLockLevel > Globals.Level){
				mLock.setVisible(true);
				isLocked = true;
			}
			else{
				mLock.setVisible(false);
				isLocked = false;
				// Unlocking always shows the price tag again, even for owned items. Calling
				// updatePriceAndBuyTag afterwards hides it again for those.
				mPriceTag.setVisible(true);
			}
		}
	}
	
	//update the buy sprite and price tag
	public void updatePriceAndBuyTag()
	{
		// Owning an item hides both tags and also clears any lock.
		if(!(mItem instanceof NoItem) && Globals.containItem(mGroupId, mItemId)){
			mPriceTag.setVisible(false);
			mBuySprite.setVisible(false);
			
			if(mLock.isVisible()){
				mLock.setVisible(false);
				isLocked = false;
			}
		}
	}

	public int getLockLevel() {
		return mLockLevel;
	}

	public void setLockLevel(int lockLevel) {
		this.mLockLevel = lockLevel;
	}

	public int getPosition() {
		return mPosition;
	}

	public int getItemId() {
		return mItemId;
	}

	@Override
	public int compareTo(DisplayBoardItemContainer another) {
		// Sorts ascending by lock level. Levels 3 and 5 give -2, so the level 3 slot comes first.
		return mLockLevel - another.getLockLevel();
	}
}

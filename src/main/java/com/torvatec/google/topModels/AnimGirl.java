/*
 * Builds and maintains a layered dress-up figure as an AndEngine entity. It keeps one sprite per
 * item group, plus extra sprites for the hair back, the base body and arm, and arm layers attached
 * under the dress sprites. changeItem is the single path for putting on or clearing an item: it
 * hides rival groups, swaps the group's texture pack, and fills the extra sprites from that pack.
 * It then reapplies the small-hat and arm rules, which read the shared Globals arrays
 * TEMPONBODYITEMS and ONBODYITEMS; the onExit methods also clear conflicting groups in those
 * arrays. loadDefaultface must run before any BASE item is applied.
 */
package com.torvatec.google.topModels;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.ItemDatabaseConfig;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.util.Debug;

public class AnimGirl extends Entity{
	
	/**
	 * One ItemResource per ITEMGROUPS value, indexed by position; every lookup uses
	 * mItems.get(group.mId), so the list index and each group's mId must agree.
	 */
	private List<ItemResource> mItems;
	/**
	 * Robe sprite loaded once from gfx/spa/spa.xml and kept hidden until setUpSpaGirl shows it.
	 */
	private TexturePackSprite mSpaRobe;
	/**
	 * Arm layer attached as a child of the DRESSINNER sprite; addAdditionalTextures fills it and
	 * checkIfJacketOn shows or hides it.
	 */
	private ItemResource clothArm;
	/**
	 * baseArm and baseBody stay null until loadDefaultface creates them, so applying a BASE item
	 * before that call fails in addAdditionalTextures.
	 */
	private ItemResource baseArm;
	private ItemResource baseBody;
	/**
	 * Arm layer under the DRESSOUTER sprite; unlike clothArm, checkIfJacketOn never toggles it.
	 */
	private ItemResource jacketArm;
	private ItemResource tuzkiInnerArm;
	private ItemResource tuzkiOuterArm;
	/**
	 * Attached to this entity before any group sprite, and filled with the current hair's
	 * "back.png" region or a blank one.
	 */
	private ItemResource hairBack;
	/**
	 * Placeholder region for every empty sprite; cleared groups receive a deep copy of it rather
	 * than this instance.
	 */
	private TexturePackerTextureRegion mBlankTextureRegion;
	private Engine mEngine;
	private Context mContext;
	private TexturePackSprite testSprite;
	/**
	 * Result of the last checkIfJacketOn run: true when clothArm and tuzkiInnerArm were made
	 * visible.
	 */
	private boolean armVisibility;
	
	/**
	 * Per-layer state: the sprite drawn, the item id it shows, and the pack it came from, whose
	 * texture is kept so the next change can unload it.
	 */
	class ItemResource{
		public SpecialSprite mSprite;
		public int mCurrentItem; // -1 if there is no item
		public TexturePackTextureRegionLibrary mRegionLibrary;
		public ITexture mTexture;
		
		public ItemResource(){
		}
		
		/**
		 * Shallow copy: the new instance shares the same sprite, region library and texture
		 * objects as iR.
		 */
		public ItemResource(ItemResource iR){
			this.mSprite = iR.mSprite;
			this.mCurrentItem = iR.mCurrentItem;
			this.mRegionLibrary = iR.mRegionLibrary;
			this.mTexture = iR.mTexture;
		}
	}
	
	public AnimGirl(float pX, float pY, TexturePackerTextureRegion pTextureRegion, 
			Engine pEngine, Context pContext, TexturePackerTextureRegion pBlankTextureRegion) {
		super(pX, pY);
		mItems = new ArrayList<ItemResource>();
		mEngine = pEngine;
		mContext = pContext;
		mBlankTextureRegion = pBlankTextureRegion;
		
		// ALWAYS populate in this order!!
		for(int i = 0; i < GameConfiguration.ITEMGROUPS.values().length; i++){
			ItemResource item = new ItemResource();
			item.mSprite = new SpecialSprite(0, 0, pBlankTextureRegion);
			item.mCurrentItem = -1;
			mItems.add(item);
		}
		
		//Hair Back Init
		hairBack = new ItemResource();
		hairBack.mSprite = new SpecialSprite(0,0,pBlankTextureRegion);
		hairBack.mCurrentItem=-1;
		this.attachChild(hairBack.mSprite);
		
		
		// Arm sprites start blank; their real regions arrive through addAdditionalTextures when
		// the owning dress group changes.
		clothArm = new ItemResource();
		clothArm.mSprite = new SpecialSprite(0,0,pBlankTextureRegion);
		clothArm.mCurrentItem=-1;
		// Sets clothArm to be under its parent
		clothArm.mSprite.setZIndex(mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.getZIndex()-1); 
		// As a child of the dress sprite, the arm moves with it and is not drawn while that sprite
		// is hidden.
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.attachChild(clothArm.mSprite);
		
		
		
		jacketArm = new ItemResource();
		jacketArm.mSprite = new SpecialSprite(0,0,pBlankTextureRegion);
		jacketArm.mCurrentItem=-1;
		// Same pattern as clothArm: one below the DRESSOUTER sprite's z-index and attached to it.
		jacketArm.mSprite.setZIndex(mItems.get(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId).mSprite.getZIndex()-1);
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId).mSprite.attachChild(jacketArm.mSprite);		
		
		//Tuzki Inner Arm Init
		tuzkiInnerArm = new ItemResource();
		tuzkiInnerArm.mSprite = new SpecialSprite(0,0,pBlankTextureRegion);
		tuzkiInnerArm.mCurrentItem = -1;
		tuzkiInnerArm.mSprite.setZIndex(mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.getZIndex()-1);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.attachChild(tuzkiInnerArm.mSprite);	
		
		//Tuzki Outer Arm Init
		tuzkiOuterArm = new ItemResource();
		tuzkiOuterArm.mSprite = new SpecialSprite(0,0,pBlankTextureRegion);
		tuzkiOuterArm.mCurrentItem = -1;
		tuzkiOuterArm.mSprite.setZIndex(mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.getZIndex()-1);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.attachChild(tuzkiOuterArm.mSprite);	
		
		//Spa Robe Loader
		try {
			// The robe uses one fixed region name from this pack; a parse failure is only logged.
			final TexturePack spritesheetTexturePack = new TexturePackLoader(mContext, "gfx/spa/").loadFromAsset(mContext, "spa.xml");	
			final ITexture spritesheetTexture = spritesheetTexturePack.getTexture();
			final TexturePackTextureRegionLibrary spritesheetRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(spritesheetTexture);
			TexturePackerTextureRegion robe_textureregion = spritesheetRegionLibrary.get("pv_"+ "SPADRESS001_"+"BASE001_00000.png");
			// x = -65 matches the offset updateSpritePosition gives a 450-wide sprite.
			mSpaRobe = new TexturePackSprite(-65, 0, robe_textureregion);
		    mSpaRobe.setVisible(false);
		}catch (final TexturePackParseException e) {
	    	Debug.e(e);
		}
		
		// Attaches group sprites in ITEMSORDER, adding the robe to the child list directly ahead
		// of the HAIR sprite.
		for(int i = 0; i < GameConfiguration.ITEMSORDER.length; i++){
			if(mItems.get(GameConfiguration.ITEMSORDER[i]).mSprite.equals(mItems.get(GameConfiguration.ITEMGROUPS.HAIR.mId).mSprite))
				this.attachChild(mSpaRobe);
			this.attachChild(mItems.get(GameConfiguration.ITEMSORDER[i]).mSprite);
		}
		// Reorders all children by z-index once every sprite is attached.
		this.sortChildren();
	}

	/**
	 * Puts item pItemId on group pGroupId, or clears the group when pItemId is -1. Example:
	 * DRESSINNER with item 4 loads gfx/animItems/DRESS005.xml and shows the region named by
	 * getFileNameBasedonString.
	 */
	public void changeItem(int pGroupId, int pItemId){
		
		Log.v("GirlDebug", pGroupId+" "+pItemId);
		
		// Child updates are suppressed while regions and textures are swapped; both branches reach
		// the reset at the end.
		super.mChildrenIgnoreUpdate = true;
		if(pItemId != -1){
			// Hides the rival groups first and makes this group visible, even if an earlier call
			// had hidden it.
			removeOtherClothes(pGroupId,pItemId);
			
			String foldername = "";
			// Both plain dress groups share the DRESS prefix and both TUZKI dress groups share
			// TUZKIDRESS; every other group uses its upper-cased enum name.
			if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSINNER.mId || pGroupId == GameConfiguration.ITEMGROUPS.DRESSOUTER.mId)
				foldername = "DRESS";
			else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId || pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId)
				foldername = "TUZKIDRESS";
			else
				foldername = GameConfiguration.ITEMGROUPS.values()[pGroupId].mName.toUpperCase();
			
				
			// Item ids are zero-based but pack numbers are one-based and three digits: item 4
			// gives "005".
			String folderNumName = convertIdToName(pItemId);
			
			// The previous pack's texture is unloaded before the new one loads, so a group holds
			// at most one loaded pack; the extra layers fed from it share that texture.
			mEngine.getTextureManager().unloadTexture(mItems.get(pGroupId).mTexture);
			mItems.get(pGroupId).mTexture = null;
			mItems.get(pGroupId).mRegionLibrary = null;
			try {
				
		        String filename = getFileNameBasedonString(pGroupId, foldername, folderNumName);
		        
			    // Pack file is folder plus number, e.g. DRESS + 005 gives "DRESS005.xml" under
			    // gfx/animItems/.
			    final TexturePack spritesheetTexturePack = new TexturePackLoader(mContext, "gfx/animItems/").loadFromAsset(mContext, foldername+folderNumName + ".xml");	
			    final ITexture spritesheetTexture = spritesheetTexturePack.getTexture();
			    final TexturePackTextureRegionLibrary spritesheetRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();

		        mEngine.getTextureManager().loadTexture(spritesheetTexture);
		        
		        TexturePackerTextureRegion textureRegion = spritesheetRegionLibrary.get(filename);
		       
		        ItemResource item = mItems.get(pGroupId);
		        item.mRegionLibrary = spritesheetRegionLibrary;
		        item.mTexture = spritesheetTexture;
		        // The region is set before positioning, because updateSpritePosition decides by
		        // the sprite's width.
		        mItems.get(pGroupId).mSprite.setTextureRegion(textureRegion);
		        
		        updateSpritePosition(item.mSprite);
		        
		        // Arm, body and hair-back layers are read from the region library just stored on
		        // the item.
		        addAdditionalTextures(pGroupId,pItemId,foldername,folderNumName);
		        
			}catch (final TexturePackParseException e) {
		    	Debug.e(e);
			}
			
			// Set after the try block, so it is recorded whether or not the pack parsed.
			mItems.get(pGroupId).mCurrentItem = pItemId;
			
			if(pGroupId == GameConfiguration.ITEMGROUPS.HAT.mId 
					||  pGroupId == GameConfiguration.ITEMGROUPS.HAIR.mId){
				// Runs after mCurrentItem is set, because the HAIR branch of checkIfNeedSmallerHat
				// acts only when the hat sprite already shows the pending hat.
				checkIfNeedSmallerHat(pGroupId,pItemId);
			}
			
			// Eyeshadow and lipstick keep their own alpha
			if (pGroupId == GameConfiguration.ITEMGROUPS.EYESHADOW.mId
					|| pGroupId == GameConfiguration.ITEMGROUPS.LIPSTICK.mId) {
				
			} else {
				// Any alpha from setItemAlpha is reset here; update reapplies ITEMSALPHA
				// afterwards.
				mItems.get(pGroupId).mSprite.setAlpha(1.0f);
			}

		}
		else{
			
			// Clearing: a fresh copy of the blank region, resized to its dimensions so
			// updateSpritePosition sees the blank width.
			mItems.get(pGroupId).mSprite.setTextureRegion(mBlankTextureRegion.deepCopy());
			mItems.get(pGroupId).mCurrentItem = pItemId;
			mItems.get(pGroupId).mSprite.setSize(mBlankTextureRegion.getWidth(),mBlankTextureRegion.getHeight());
			updateSpritePosition(mItems.get(pGroupId).mSprite);

			// Blanks the group's extra layer if it has one; BASE is not handled there, so baseArm
			// and baseBody keep their regions.
			removeAdditionalTextures(pGroupId,pItemId);

		}
		
		//Check if a jacket is on, turn on or off arm textures
		checkIfJacketOn();
		super.mChildrenIgnoreUpdate = false;
	}
	
	/**
	 * Enforces rival groups by visibility only: DRESSOUTER with TUZKIDRESSOUTER, DRESSINNER with
	 * TUZKIDRESSINNER, and the trio HAT, TUZKIHAT, HEADDRESS. The hidden group keeps its item and
	 * texture; other groups are untouched.
	 */
	private void removeOtherClothes(int pGroupId, int pItemId){
		if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSOUTER.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(true);
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSINNER.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(true);
			// Read by onExitFashion when deciding whether to clear TUZKIDRESSINNER; this class
			// sets it but never resets it.
			Globals.DressInnerTouched = true;
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.HAT.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.HEADDRESS.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setVisible(true);
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(true);
			
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIHAT.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.HEADDRESS.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(true);
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.HEADDRESS.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.HEADDRESS.mId).mSprite.setVisible(true);
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
			mItems.get(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(false);
			mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(true);
		}

	}
	
	/**
	 * For each TUZKI group whose pending choice in TEMPONBODYITEMS is owned according to
	 * Globals.containItem, clears the rival plain groups on screen and in both Globals arrays.
	 */
	public void onExitTuzki(){
				
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId]!=-1)
		{
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId])){
				changeItem(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId]=-1;
			}
			
		}
		
		// The plain inner dress is only hidden, not cleared, so its item stays in both arrays.
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId]!=-1){
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId])){
				Log.d("Inner Dress", "Settign Inner dress invisible");
				setInnerDressVisible(false);		
			}
		}
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]!=-1)
		{
			// An owned TUZKI hat removes both HAT and HEADDRESS, matching the trio rule in
			// removeOtherClothes.
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId])){
				changeItem(GameConfiguration.ITEMGROUPS.HAT.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]=-1;
				changeItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HEADDRESS.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.HEADDRESS.mId]=-1;
				
			}
		}
	}

	/**
	 * Mirror of onExitTuzki for HEADDRESS: an owned headdress clears TUZKIHAT and HAT on screen
	 * and in both arrays.
	 */
	public void onExitJewel(){
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HEADDRESS.mId]!=-1)
		{
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HEADDRESS.mId])){
				changeItem(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]=-1;
				
				changeItem(GameConfiguration.ITEMGROUPS.HAT.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]=-1;
				
			}
		}
		
	}
	
	/**
	 * Mirror for the plain groups: an owned outer dress clears TUZKIDRESSOUTER, an owned inner
	 * dress may clear TUZKIDRESSINNER, and an owned hat clears TUZKIHAT and HEADDRESS.
	 */
	public void onExitFashion(){
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId]!=-1)
		{
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId])){
				changeItem(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId]=-1;
				
			}
		}
		
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSINNER.mId]!=-1){
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.DRESSINNER.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSINNER.mId])){
				// Skips the clear only when the pending inner dress equals the committed one and
				// DressInnerTouched is false. Pending 3, committed 3, flag false: nothing happens;
				// pending 5, committed 3: TUZKIDRESSINNER is cleared.
				if(!((Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSINNER.mId]==Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSINNER.mId])&&Globals.DressInnerTouched==false)){
					changeItem(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId, -1);
					Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId]=-1;
					Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId]=-1;
				}
			}
		}	
		if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]!=-1)
		{
			if (Globals.containItem(GameConfiguration.ITEMGROUPS.HAT.mId, Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId])){
				changeItem(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIHAT.mId]=-1;
				changeItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, -1);
				Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HEADDRESS.mId]=-1;
				Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.HEADDRESS.mId]=-1;
			}
		}
	}
	
	/**
	 * Hat items 1 and 2 have a "small.png" variant that is used while a hair from SMALLERHAIRS is
	 * on. The hat region is always looked up in the hat group's library; after a hair change that
	 * happens only once that hat is loaded, since update() changes the hair before the hat.
	 */
	private void checkIfNeedSmallerHat(int pGroupId,int pItemId){
		String foldername = "HAT";
		if(pGroupId == GameConfiguration.ITEMGROUPS.HAT.mId){
			// Only hat items 1 and 2 have a small variant; any other hat keeps the region
			// changeItem set.
			if(pItemId == 1 || pItemId == 2){
				boolean isSmallerHairOn = false;
				for(int i=0; i<ItemDatabaseConfig.SMALLERHAIRS.length;i++){
					// This branch tests the pending hair in TEMPONBODYITEMS, not what the HAIR
					// sprite shows.
					if(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAIR.mId]==ItemDatabaseConfig.SMALLERHAIRS[i]){
						isSmallerHairOn = true;
						break;
					}
				}
				if(isSmallerHairOn){
					
					String folderNumName = convertIdToName(pItemId);
					
					// Hat item 1 gives "pv_HAT002small.png", looked up in the library changeItem
					// just stored for the hat.
					String path = "pv_" + foldername + folderNumName;
					String suffix = "small.png";

				    TexturePackerTextureRegion smallhat_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix);
					
					mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setTextureRegion(smallhat_textureregion);
					
				}
				Log.d("SmallerHairs","Smaller Hair is on " + Boolean.toString(isSmallerHairOn));
			}
		}else if (pGroupId == GameConfiguration.ITEMGROUPS.HAIR.mId) {
			// Acts only when the pending hat is 1 or 2 and the hat sprite already shows it;
			// otherwise the later hat change picks the variant.
			if((Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId] == 1|| Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId] == 2)
					&& mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mCurrentItem == Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]){
				boolean isSmallerHairOn = false;
				for(int i=0; i<ItemDatabaseConfig.SMALLERHAIRS.length;i++){
					// Here the hair tested is the one just applied, pItemId.
					if(pItemId==ItemDatabaseConfig.SMALLERHAIRS[i]){
						isSmallerHairOn = true;
						break;
					}
				}
				if(isSmallerHairOn){
					String folderNumName = convertIdToName(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]);
					
					
					
					String path = "pv_" + foldername + folderNumName;
					String suffix = "small.png";

				    TexturePackerTextureRegion smallhat_textureregion = mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mRegionLibrary.get(path + suffix);
					
					mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setTextureRegion(smallhat_textureregion);
					mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mCurrentItem = Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId];
				}else{
					// A hair outside SMALLERHAIRS restores the regular region, e.g.
					// "pv_HAT003_00000.png" for hat 2.
					String folderNumName = convertIdToName(Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId]);
					
					
					
					String path = "pv_" + foldername + folderNumName;
					String suffix = "_00000.png";

				    TexturePackerTextureRegion reghat_textureregion = mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mRegionLibrary.get(path + suffix);
					
					mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setTextureRegion(reghat_textureregion);
					mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mCurrentItem = Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.HAT.mId];
				}
				Log.d("SmallerHairs","Smaller Hair is on " + Boolean.toString(isSmallerHairOn));
			}
		}
	}
	
	/**
	 * Shows clothArm and tuzkiInnerArm when neither outer group has a pending item, or when a
	 * pending outer item is in its group's list of outers that keep the inner arms; otherwise
	 * hides both. Example: DRESSOUTER 3, not listed, with no TUZKI outer hides the arms.
	 */
	private void checkIfJacketOn(){
		int outerJacketVal = Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.DRESSOUTER.mId];
		int TuzkiJacketVal = Globals.TEMPONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId];
		
		Log.d("checkifjacketon","OuterJacketVal " + Integer.toString(outerJacketVal) + " TuzkiJacketVal " + Integer.toString(TuzkiJacketVal));
		
		
		//-1 indicates that there is no outer cloth or Tuzki Dress on
		boolean idInList = false;
		boolean tuzkiIdInList = false;
		// The lists are searched only for ids other than -1, so each in-list flag implies its
		// group holds an item; the last clause of the test below therefore adds no case beyond the
		// two before it.
		if(outerJacketVal != -1 ){
			for(int i=0;i < ItemDatabaseConfig.OUTERWITHINNERARMS.length;i++){
				if(outerJacketVal == ItemDatabaseConfig.OUTERWITHINNERARMS[i]){
					idInList = true;
					break;
				}
			}
		}
	
		if(TuzkiJacketVal != -1 ){
			for(int i=0;i < ItemDatabaseConfig.TUZKIOUTERWITHINNERARMS.length;i++){
				if(TuzkiJacketVal == ItemDatabaseConfig.TUZKIOUTERWITHINNERARMS[i]){
					tuzkiIdInList = true;
					break;
				}
			}
		}

		Log.d("checkifjacketon","OuterJacketInList " + Boolean.toString(idInList) + " TuzkiJacketinList " + Boolean.toString(tuzkiIdInList));
		
		if((TuzkiJacketVal == -1 && outerJacketVal == -1)||( (tuzkiIdInList == true) && (TuzkiJacketVal != -1))
				|| ((idInList == true) && (outerJacketVal != -1)) || ((idInList == true) && (tuzkiIdInList == true))){
			// Only these two arm layers are toggled; jacketArm and tuzkiOuterArm keep whatever
			// visibility they had.
			clothArm.mSprite.setVisible(true);
			tuzkiInnerArm.mSprite.setVisible(true);
			armVisibility = true;
		}
		else
		{
			clothArm.mSprite.setVisible(false);
			tuzkiInnerArm.mSprite.setVisible(false);
			armVisibility = false;
		}
		
	}
	
	/**
	 * Used by onExitTuzki to hide the plain inner dress; removeOtherClothes and removeSpaRobe can
	 * show it again.
	 */
	public void setInnerDressVisible(boolean vis){
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(vis);
	}
	
	/**
	 * Clearing a dress group blanks its arm sprite, and clearing the hair blanks the hair back,
	 * using the shared region at index 2 of commonUI.
	 */
	private void removeAdditionalTextures(int pGroupId, int pItemId){
		if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSOUTER.mId){
			// Each cleared layer gets its own deep copy of the shared blank region and records the
			// -1 it was called with.
			jacketArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			jacketArm.mCurrentItem=pItemId;
		}else if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSINNER.mId){
			clothArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			clothArm.mCurrentItem=pItemId;
		}else if(pGroupId == GameConfiguration.ITEMGROUPS.HAIR.mId){
			hairBack.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			hairBack.mCurrentItem=pItemId;
		}else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId){
			tuzkiInnerArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			tuzkiInnerArm.mCurrentItem=pItemId;
		}else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
			tuzkiOuterArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
			tuzkiOuterArm.mCurrentItem=pItemId;
		}
	}
	
	private void addAdditionalTextures(int pGroupId, int pItemId, String foldername, String folderNumName){
		// Body and arm regions both come from the base pack, named "pv_" + folder + number +
		// "body.png" or "arm_00000.png".
		if(pGroupId == GameConfiguration.ITEMGROUPS.BASE.mId){
			String path = "pv_" + foldername + folderNumName;
			String suffix_body = "body.png";
			String suffix_arm = "arm_00000.png";
			
			TexturePackerTextureRegion body_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix_body);
			TexturePackerTextureRegion arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix_arm);
			
			baseBody.mSprite.setTextureRegion(body_textureregion);
			baseBody.mRegionLibrary = mItems.get(pGroupId).mRegionLibrary;
			baseBody.mCurrentItem=pItemId;
			baseArm.mSprite.setTextureRegion(arm_textureregion);
			baseArm.mRegionLibrary = mItems.get(pGroupId).mRegionLibrary;
			baseArm.mCurrentItem=pItemId; 
			
			// Base item 0 keeps its arm at the origin; other base items use the width rule in
			// updateSpritePosition.
			if(pItemId!=0)
				updateSpritePosition(baseArm.mSprite); 
			else if(pItemId ==0){
				baseArm.mSprite.setPosition(0, 0); // the tuzki base is top aligned
			}
			
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.HAIR.mId){
			String path = "pv_" + foldername + folderNumName;
			String suffix = "back.png";

		    
		    TexturePackerTextureRegion hairback_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix);
		    // Hairs without a "back.png" region get a blank back layer, so the previous hair's
		    // back does not remain.
		    if(hairback_textureregion != null){
		    	hairBack.mSprite.setTextureRegion(hairback_textureregion);
		    	hairBack.mCurrentItem=pItemId;
		    	updateSpritePosition(hairBack.mSprite);
		    }else{
		    	hairBack.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy()); 
		    	hairBack.mCurrentItem=pItemId;
		    	updateSpritePosition(hairBack.mSprite); 
		    }
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSINNER.mId){
			String path = "pv_" + foldername + folderNumName;
			String suffix = "arm.png";
		    String suffix2 = "arm_00000.png";

		    
		    // Tries "arm.png" first, then "arm_00000.png"; if neither exists the arm layer is
		    // blanked.
		    TexturePackerTextureRegion arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix);
		    if(arm_textureregion == null)
		    	arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix2);
		    if(arm_textureregion != null){
		    	clothArm.mSprite.setTextureRegion(arm_textureregion);
		    	clothArm.mCurrentItem=pItemId;
		    }
		    else{
		    	clothArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy()); 
		    	clothArm.mCurrentItem=pItemId;
		    }
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.DRESSOUTER.mId){
			String path = "pv_" + foldername + folderNumName;
			String suffix = "arm.png";
		    String suffix2 = "arm_00000.png";

		    
		    TexturePackerTextureRegion arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix);
		    if(arm_textureregion == null)
		    	arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix2);
		    if(arm_textureregion != null){
		    	jacketArm.mSprite.setTextureRegion(arm_textureregion);
		    	jacketArm.mCurrentItem=pItemId;
		    }
		    else {
		    	jacketArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
		    	jacketArm.mCurrentItem=pItemId;
		    }
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId){
			// TUZKI dresses look up only "arm_00000.png", with a blank fallback.
			String path = "pv_" + foldername + folderNumName;
			String suffix = "arm_00000.png";
			
			
			TexturePackerTextureRegion arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix);
			if(arm_textureregion != null){
		    	tuzkiInnerArm.mSprite.setTextureRegion(arm_textureregion);
		    	tuzkiInnerArm.mCurrentItem=pItemId;
		    }
			
			else 
			{
				tuzkiInnerArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				tuzkiInnerArm.mCurrentItem=pItemId;
					
			}
		}
		else if(pGroupId == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
			String path = "pv_" + foldername + folderNumName;
			String suffix = "arm_00000.png";
			
			
			TexturePackerTextureRegion arm_textureregion = mItems.get(pGroupId).mRegionLibrary.get(path + suffix);
			if(arm_textureregion != null){
		    	tuzkiOuterArm.mSprite.setTextureRegion(arm_textureregion);
		    	tuzkiOuterArm.mCurrentItem=pItemId;
		    }
			
			else 
			{
				tuzkiOuterArm.mSprite.setTextureRegion(Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy());
				tuzkiOuterArm.mCurrentItem=pItemId;
					
			}
		}
		
	}
	
	// Aligns a sprite horizontally depending on its texture width
	public void updateSpritePosition(TexturePackSprite temp){
		// A 450-wide sprite goes to x = -65, a 390-wide one to x = -38, any other width to x = 0;
		// y is always 0.
		if(temp.getWidth()==450){
			temp.setPosition(-65, 0);
		}else if(temp.getWidth()==390){
			temp.setPosition(-38, 0);
		}else
			temp.setPosition(0, 0);
	}
	
	/**
	 * Returns true only if the asset opens; any IOException, FileNotFoundException included, is
	 * logged and gives false.
	 */
	public static boolean assetExists(Context context, String path) {  
	    boolean bAssetOk = false;  
	    try {  
	        InputStream stream = context.getAssets().open(path);  
	        stream.close();  
	        bAssetOk = true;  
	    } catch (FileNotFoundException e) {  
	        Log.w("IOUtilities", "assetExists failed: " + e.toString());  
	    } catch (IOException e) {  
	        Log.w("IOUtilities", "assetExists failed: " + e.toString());  
	    }  
	    return bAssetOk;   
	}
	
	/**
	 * Builds the first region name for a group: "pv_" + folder + number + a suffix chosen by group
	 * id. Group 0 uses "head_00000.png", group 3 "front_00000.png", groups 10, 12–15 and 17–19
	 * ".png", the rest up to 20 "_00000.png". Folder F, number 005, group 1 gives
	 * "pv_F005_00000.png".
	 */
	private String getFileNameBasedonString(int pGroupId, String folderName, String folderNumName){
		
		String filename = "";
		
		switch(pGroupId){
		case 0:
			filename = "pv_" + folderName + folderNumName + "head_00000.png";
			break;
		case 1:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
	        break;
		case 2:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
        	break;
		case 3:
			filename = "pv_" + folderName + folderNumName + "front_00000.png";
       		break;
		case 4:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 5:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
	        break;
		case 6:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
        	break;
		case 7:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
       		break;
		case 8:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 9:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
	        break;
		case 10:
			filename = "pv_" + folderName + folderNumName + ".png";
        	break;
		case 11:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
       		break;
		case 12:
			filename = "pv_" + folderName + folderNumName + ".png";
			break;
		case 13:
			filename = "pv_" + folderName + folderNumName + ".png";
	        break;
		case 14:
			filename = "pv_" + folderName + folderNumName + ".png";
        	break;
		case 15:
			filename = "pv_" + folderName + folderNumName + ".png";
       		break;
		case 16:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		case 17:
			filename = "pv_" + folderName + folderNumName + ".png";
	        break;
		case 18:
			filename = "pv_" + folderName + folderNumName + ".png";
        	break;
		case 19:
			filename = "pv_" + folderName + folderNumName + ".png";
       		break;
		case 20:
			filename = "pv_" + folderName + folderNumName + "_00000.png";
			break;
		default:
			break;
		}
		
		Log.d("foldername",folderNumName);
		Log.d("filename",filename);
		
		return filename;
	}
	
	/**
	 * Zero-padded and one-based: 0 gives "001", 9 gives "010", 99 gives "100". Ids of 999 and
	 * above give four or more digits and fall through to "000".
	 */
	private String convertIdToName(int pItemId)
	{
		String name = "000";
	    String num = Integer.toString(pItemId+1);
	    if(num.length()==1)
	     name = "00"+num;
	    else if(num.length()==2)
	     name = "0"+num;
	    else if(num.length()==3)
	     name = num;
	    return name;
	}
	
	public void unloadItemTextureRegion()
	{
		
	}
	
	/**
	 * The alpha lasts until changeItem next runs on this group, which resets it to 1 except for
	 * EYESHADOW and LIPSTICK.
	 */
	public void setItemAlpha(int pGroupId, float pAlpha)
	{
		mItems.get(pGroupId).mSprite.setAlpha(pAlpha);
	}

	/**
	 * Creates baseArm and baseBody as blank children of the BASE sprite; must run before any BASE
	 * item is applied.
	 */
	public void loadDefaultface()
	{
		baseArm = new ItemResource();
		baseArm.mSprite = new SpecialSprite(0,0,mBlankTextureRegion);
		baseArm.mCurrentItem=-1;
		mItems.get(GameConfiguration.ITEMGROUPS.BASE.mId).mSprite.attachChild(baseArm.mSprite);
		
		baseBody = new ItemResource();
		baseBody.mSprite = new SpecialSprite(0,0,mBlankTextureRegion);
		baseBody.mCurrentItem=-1;
		mItems.get(GameConfiguration.ITEMGROUPS.BASE.mId).mSprite.attachChild(baseBody.mSprite);
		
		this.sortChildren();
	}
	
	public void loadDefault()
	{
		loadDefaultface();
		
		// Only the first 18 groups get defaults, and -1 entries are skipped; each applied default
		// is also registered with Globals.addItem.
		for(int i = 0; i < 18; i++)
			if(GameConfiguration.DEFAULTITEMS[i] != -1){
				changeItem(i, GameConfiguration.DEFAULTITEMS[i]);
				Globals.addItem(i,GameConfiguration.DEFAULTITEMS[i]);
			}		
	}
	
	/**
	 * Replays the committed selection: every group is reapplied in index order, including clears
	 * for -1 entries, then its stored alpha is restored.
	 */
	public void update(){
		Log.d("Updated On Body Items",Arrays.toString(Globals.ONBODYITEMS));
		// Runs before the loop because changeItem's hat and arm checks read TEMPONBODYITEMS.
		Globals.cloneOnBodyItemsToTemp();
		for(int i = 0; i < Globals.ONBODYITEMS.length; i++){
			changeItem(i, Globals.ONBODYITEMS[i]);
			// Overrides the alpha reset done inside changeItem.
			mItems.get(i).mSprite.setAlpha(Globals.ITEMSALPHA[i]);
		}
	}

	/**
	 * Scales the whole entity, children included, instead of resizing it; 1 restores natural size.
	 */
	public void setSize(float val) {
		setScale(val);
	}
	
	public void resetGirl()
	{
		setPosition(0,0);
		setSize(1);
	}
	
	public void setGirlPosition(int x, int y)
	{
		setPosition(x,y);
	}
	
	/**
	 * Shows the robe and hides the dress, hat, accessory and TUZKI layers plus both inner arm
	 * layers. Items and Globals are left alone, so removeSpaRobe can restore the view.
	 */
	public void setUpSpaGirl(){
		mSpaRobe.setVisible(true);
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.ACCESSORIES.mId).mSprite.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(false);
		clothArm.mSprite.setVisible(false);
		tuzkiInnerArm.mSprite.setVisible(false);
	}
	
	public void removeSpaRobe(){
		mSpaRobe.setVisible(false);
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSOUTER.mId).mSprite.setVisible(true);
		// The plain inner dress returns only when no TUZKI inner dress is committed, keeping the
		// rival rule; the other groups are simply made visible.
		mItems.get(GameConfiguration.ITEMGROUPS.DRESSINNER.mId).mSprite.setVisible(Globals.ONBODYITEMS[GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId] == -1);
		mItems.get(GameConfiguration.ITEMGROUPS.HAT.mId).mSprite.setVisible(true);
		mItems.get(GameConfiguration.ITEMGROUPS.ACCESSORIES.mId).mSprite.setVisible(true);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId).mSprite.setVisible(true);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId).mSprite.setVisible(true);
		mItems.get(GameConfiguration.ITEMGROUPS.TUZKIHAT.mId).mSprite.setVisible(true);
		// Recomputes the inner arm layers that setUpSpaGirl hid.
		checkIfJacketOn();
	}
}

/*
 * Shows a confirmation popup for buying an item. The constructor builds the framed panel with an
 * icon background, a coin, a price text and YES and NO items. setBuyItemMenu fills the popup:
 * price text, icon texture, scale and position of the icon by item group, the NormalItem to
 * notify, the prompt text and the leaving mode. YES charges the price found in
 * GameConfiguration.ITEMGROUPS, closes the popup, calls the item's onBuyConfirmed and refreshes
 * the hub. In leaving mode, YES and NO also call MakeupScene.onPostLeavingScene.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.NormalItem;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.ShadowBoxItem;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.topBar;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Purchase confirmation popup; the caller fills it with setBuyItemMenu before showing it as a child
 * scene of mScene.
 */
public class BuyItemMenu extends MenuScene {
	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_YES = 0;
	protected static final int MENU_NO = MENU_YES + 1;
	// ===========================================================
	// Fields
	// ===========================================================

	private final SpriteMenuItem mYes;
	private final SpriteMenuItem mNo;

	private ChangeableText mConfirminfo;
	/**
	 * This is the item being bought. It is dereferenced in the YES handler and in setBuyItemMenu.
	 */
	private NormalItem mNormalItem;

	private TexturePackSprite mItemIconBg;
	private TexturePackSprite mItemIcon;
	/**
	 * Set to the icon background's size minus 20; a 100 by 100 background gives 80 by 80.
	 */
	private int maxIconWidth, maxIconHeight;

	private TexturePackSprite mCoin;
	private ChangeableText mPriceText;
	private AlphaModifier am;
	/**
	 * When true, either button also calls Globals.MakeupScene.onPostLeavingScene.
	 */
	private boolean mLeavingMode = false;
	
	private Sprite background;
	private Scene mScene;
	// ===========================================================
	// Constructors
	// ===========================================================

	public BuyItemMenu(final Camera pCamera, Scene pScene) {
		super(pCamera);
		this.mScene = pScene;
		
		this.mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID));
		this.mNo = new SpriteMenuItem(MENU_NO, Globals.commonUI.get(CommonUI.SHOP_BT_NO_ID));


		Rectangle border = new Rectangle(30, 70, 260, 350);
		border.setColor(1f,0.4f,1f);
		
		Rectangle bg = new Rectangle(10, 10, border.getWidth()-20, border.getHeight()-20);
		bg.setColor(0.8f, 0.4f, 1f);
		
		border.attachChild(bg);
		// Placed at the border's position plus 10 and sized to the 240 by 330 inner fill, so it
		// covers bg exactly.
		TexturePackSprite bling = new TexturePackSprite(40, 80, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		
		bling.setSize(border.getWidth()-20, border.getHeight()-20);
		
		//Gloss
		TexturePackSprite gloss = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20, border.getHeight()-20);
		
		bling.attachChild(gloss);
		
		mConfirminfo = new ChangeableText(40, 30, Globals.JobFont,
				Globals.TopModelActivity.getResources().getString(R.string.confirmpurchase), 
				HorizontalAlign.RIGHT, 50);

		// Centres the prompt on the bling sprite's width, using the width of the initial
		// confirm-purchase text.
		mConfirminfo.setPosition(bling.getWidth()/2 - mConfirminfo.getWidth()/2, 30);

		// Disables the menu scene's own background, so the scene below stays visible around the
		// panel.
		this.setBackgroundEnabled(false);
		
		this.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
					final float pMenuItemLocalX, final float pMenuItemLocalY) {

				switch (pMenuItem.getID()) {
				case MENU_YES:
					Globals.SoundManager.getSound("Click").play();
					
						// The charged price comes from the configuration, not from the pPrice
						// shown. values() is indexed by the group id, so that id must be a valid
						// ordinal of ITEMGROUPS, and the item's position must be valid in
						// mItemPropsList.
						final int price = GameConfiguration.ITEMGROUPS.values()[mNormalItem.getmGroupId()].mItemPropsList[mNormalItem.getPosition()].price;
						// Subtracts the price from gold and adds no experience.
						Globals.changeGoldAndExp(-price, 0);
						
						mScene.clearChildScene();
						
						// An item inside a ShadowBoxItem takes its group and item ids from that
						// parent, not from itself.
						if(mNormalItem.getParent() instanceof ShadowBoxItem){
							mNormalItem.onBuyConfirmed(((ShadowBoxItem)
									mNormalItem.getParent()).getGroupId(),
									((ShadowBoxItem)mNormalItem.getParent()).getItemId());
						}else{
							mNormalItem.onBuyConfirmed(mNormalItem.getmGroupId(), mNormalItem.getmItemId());
						}
						
						// The hub is refreshed after the gold change, then the gold-change
						// animation plays with the same negative amount.
						Globals.Hub.updateHub();
						Globals.Hub.showGoldChangeAnimation(-price);
						
						if(mLeavingMode){
							Globals.MakeupScene.onPostLeavingScene();
						}
					return true;
				case MENU_NO:
					Globals.SoundManager.getSound("Click").play();
					
						// On this path onPostLeavingScene runs before the child scene is cleared,
						// the reverse of the YES path.
						if(mLeavingMode){
							Globals.MakeupScene.onPostLeavingScene();
						}
						mScene.clearChildScene();
					
					return true;
				default:
					return false;
				}
			}
		});

		
		TexturePackerTextureRegion iconBGTR = Globals.commonUI.get(CommonUI.MAKEUP_BOTTOM1_ID);
		// Centres the icon background horizontally inside bling, 70 below its top.
		mItemIconBg = new TexturePackSprite(bling.getWidth()/2 - iconBGTR.getWidth()/2,
				70, iconBGTR);
		
		// Starts with the NOITEM region; setMenu or setBuyItemMenu replaces the texture.
		mItemIcon = new TexturePackSprite(
						10,10,
						Globals.commonUI.get(CommonUI.NOITEM_ID)
						);

		//calculated because we will have to scale down the icon so that it can fit in the background
		maxIconWidth = (int)mItemIconBg.getWidth() - 20;
		maxIconHeight = (int)mItemIconBg.getHeight()- 20;

		// The placeholder is sized to the maximum area inside the icon background.
		mItemIcon.setSize(maxIconWidth, maxIconHeight);
		
		mCoin = new TexturePackSprite(40, 200, Globals.topBar.get(topBar.COIN_ID));
		
		this.mPriceText = new ChangeableText(150, 220, Globals.JobFont, "price");
		mPriceText.setColor(1, 1, 0);


		// Uses standard source-alpha blending so the transparent parts of the buttons blend with
		// the panel.
		this.mYes.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.mNo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//itemicon is attached to the icon background
		mItemIconBg.attachChild(this.mItemIcon);


		//All the member classes are added to the main bg
		bling.attachChild(mConfirminfo);
		bling.attachChild(this.mItemIconBg);
		bling.attachChild(mCoin);
		bling.attachChild(mPriceText);
		//attach all the member classes to this
		attachChild(border);
		attachChild(bling);
		

		this.addMenuItem(this.mYes);
		this.addMenuItem(this.mNo);

		this.mYes.setPosition(50, 370);
		this.mNo.setPosition(160, 370);

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public void setScene(Scene pScene){
		mScene = pScene;
	}

	// ===========================================================
	// Functions
	// ===========================================================

	public void createMenu() {
	}

	/**
	 * Swaps only the icon texture and the price text. It does not rescale or reposition the icon,
	 * and it does not set mNormalItem.
	 */
	public void setMenu(TexturePackerTextureRegion pTextureRegion, int pPrice, int pExp) {
		mItemIcon.setTextureRegion(pTextureRegion);
		//Change the price
		mPriceText.setText(Integer.toString(pPrice));
	}

	public void setmNormalItem(NormalItem pNormalItem){
		mNormalItem = pNormalItem;
	}
	/**
	 * pExp is not used here. mNormalItem must be set before YES is pressed, since the click
	 * handler dereferences it.
	 */
	public void setBuyItemMenu(int pPrice, int pExp, TexturePackerTextureRegion pTextureRegion, NormalItem pCallbackObject, String pText, boolean pLeavingMode){

		//Change the price
		mPriceText.setText(Integer.toString(pPrice));
		
		// The texture is swapped first; the scale below depends on this region's source size, not
		// on the sprite's current size.
		mItemIcon.setTextureRegion(pTextureRegion);
		
		//Resize the itemIcon so that it fits nicely inside the background
		int textureHeight = pTextureRegion.getSourceHeight(); // get the texture height
		int textureWidth = pTextureRegion.getSourceWidth(); //get the texture width
		
		Log.d("MaxIconWidth and Height", Integer.toString(maxIconWidth)+" "+Integer.toString(maxIconHeight));
		Log.d("TextureWidth and Height", Float.toString(textureWidth)+" "+Float.toString(textureHeight));
		
		// Scales by the longer side, so aspect ratio is kept. Example: a 200 by 100 texture with
		// maxIconWidth 80 gives scale 0.4. A texture that fits keeps scale 1.
		mItemIcon.setScale(1);
		if( (textureWidth > textureHeight) && (textureWidth > maxIconWidth)){
			//find out the scale to scale the item down
			float scale = (float)maxIconWidth/(float)textureWidth;
			Log.d("Heightscale", Float.toString(scale));
			
			mItemIcon.setScale(scale);//this resizes the item
		}else if( (textureHeight > textureWidth) && (textureHeight > maxIconHeight)){
			float scale = (float)maxIconHeight/(float)textureHeight;
			Log.d("Widthscale", Float.toString(scale));
			
			mItemIcon.setScale(scale);
		}else if( (textureWidth == textureHeight) && (textureWidth > maxIconWidth) ){
			float scale = (float)maxIconHeight/(float)textureHeight;
			mItemIcon.setScale(scale);
		}
		
		//Position the item
		Log.d("IconWidth and Height", Float.toString(mItemIcon.getWidth())+" "+Float.toString(mItemIcon.getHeight()));
		// setScale sets both axes, so the x scale also serves for the height below.
		float scale = mItemIcon.getScaleX();
		// The offsets are half of the scaled size: width 80 at scale 0.5 gives xOffset 20, which
		// centres the icon on the background.
		float xOffset =((mItemIcon.getWidth()*scale)/2);
		float yOffset = ((mItemIcon.getHeight()*scale)/2);
		
		Log.d("scale", Float.toString(scale));
		Log.d("xoffset", Float.toString(xOffset));
		Log.d("yoffset", Float.toString(yOffset));
		
		// Group-specific shifts move the icon left and up from the centre: the outer dress and
		// both dresses of the second model by 25 and 30, the inner dress by 20 and 28, others by
		// 12 and 12; the hat group is not shifted.
		if(pCallbackObject.getmGroupId() == GameConfiguration.ITEMGROUPS.DRESSOUTER.mId ||
		pCallbackObject.getmGroupId() == GameConfiguration.ITEMGROUPS.TUZKIDRESSINNER.mId ||
		pCallbackObject.getmGroupId() == GameConfiguration.ITEMGROUPS.TUZKIDRESSOUTER.mId){
			mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xOffset - 25,
					mItemIconBg.getHeight()/2 - yOffset - 30);
		}else if( pCallbackObject.getmGroupId() == GameConfiguration.ITEMGROUPS.DRESSINNER.mId){
			mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xOffset - 20,
					mItemIconBg.getHeight()/2 - yOffset - 28);
		}else if(pCallbackObject.getmGroupId() == GameConfiguration.ITEMGROUPS.TUZKIHAT.mId ){
			mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xOffset,
					mItemIconBg.getHeight()/2 - yOffset);
		}else{
			mItemIcon.setPosition(mItemIconBg.getWidth()/2 - xOffset - 12,
					mItemIconBg.getHeight()/2 - yOffset - 12);
		}
		//anyone holding onto the previous callback object is in trouble
		this.mNormalItem = pCallbackObject;
		// The prompt text is replaced but not re-centred, so it keeps the x position computed in
		// the constructor.
		this.mConfirminfo.setText(pText);
		
		// This mode is read only when YES or NO is pressed.
		mLeavingMode = pLeavingMode;
	}
	
	public void setAnimation(){
	}
}

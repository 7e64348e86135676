/*
 * Builds a level-up dialog that is shown as a child scene of a host scene. It has a pink bordered
 * panel with a title, a reward icon, a coin with the bonus amount, and one confirm button. The
 * title and bonus text come from Globals.Level at construction, so updatePopUp must be called
 * after the level changes before the dialog is shown again. Confirming closes the dialog, grants
 * the level's item and gold bonus, refreshes the hub and publishes to Facebook. Item granting and
 * the icon shown are two separate switches over the same levels, 2 to 8.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.Integration.FacebookIntegration;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.Hat;
import com.torvatec.google.topModels.spritesheets.Headdress;
import com.torvatec.google.topModels.spritesheets.topBar;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class LevelUpPopUp extends MenuScene{

	
	private final SpriteMenuItem mYes;
	private Scene mScene;
	private TexturePackSprite mItemIconBg;
	private TexturePackSprite mItemIcon;
	private TexturePackSprite bling;
	private ChangeableText mTitle;
	private ChangeableText mPriceText;
	private TexturePackSprite mCoin;
	/**
	 * Bounds for the reward icon, set to the icon background size minus 20; updateIconImg scales
	 * textures down to fit them.
	 */
	private int maxIconWidth;
	private int maxIconHeight;
	protected static final int MENU_YES = 0;
	public LevelUpPopUp(final Camera pCamera, final Scene pScene){
		super(pCamera);
		FacebookIntegration.setupFacebookAndAsyncRunner();
		mScene = pScene;
		mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID));
	
		// The border sits at (30,70) and is 260x350; bg is inset 10 on every side, so it is
		// 240x330.
		final Rectangle border = new Rectangle(30,70,260,350);
		border.setColor(1f,.4f,1.0f);
		
		final Rectangle bg = new Rectangle(10,10,border.getWidth()-20, border.getHeight()-20);
		bg.setColor(.8f,.4f,1.0f);
		border.attachChild(bg);
		
		// At (40,80), which is the border origin plus 10, and sized to the inner bg, so bling and
		// its gloss lie exactly over bg in scene coordinates.
		bling = new TexturePackSprite(40 , 80,Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		
		bling.setSize(border.getWidth()-20, border.getHeight()-20);

	    final TexturePackSprite gloss = new TexturePackSprite(0 , 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20,border.getHeight()-20);
		bling.attachChild(gloss);
		
		final String levelup = Globals.TopModelActivity.getResources().getString( R.string.levelup);
		// The arrays are indexed by Level-1, so level 1 reads entry 0; a Level of 0 or one above
		// the array length throws.
		final String levelname = GameConfiguration.LEVELNAMES[Globals.Level-1];
			
		// The last argument, 50, is the text's character capacity, so "levelup", a newline and the
		// level name together must fit within it.
		mTitle = new ChangeableText(40, 28,Globals.JobFont, levelup+"\n"+levelname,HorizontalAlign.CENTER, 50);
		mTitle.setColor(0.5f, 0f, 0.5f );
		// Centred horizontally in bling using the measured text width, which is why this runs
		// after the text is built.
		mTitle.setPosition((bling.getWidth()/2.f) - (mTitle.getWidth()/2.f),28);
		setBackgroundEnabled(false);		
		
		//set listener on menuitems in the scene
		this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
					final float pMenuItemLocalY) {
				switch(pMenuItem.getID())
				{
					case MENU_YES:
						Globals.SoundManager.getSound("Click").play();
						// The dialog is removed from the host scene first, then the rewards are
						// applied.
						mScene.clearChildScene();	
						addGiftItem();
						// The bonus is taken from LEVELBONUS at Level-1 with no experience change;
						// the gold animation plays only when changeGoldAndExp returns true.
						final boolean addCoin = Globals.changeGoldAndExp(GameConfiguration.LEVELBONUS[Globals.Level-1],0);	
						Globals.Hub.updateHub();
						if(addCoin)
							Globals.Hub.showGoldChangeAnimation(GameConfiguration.LEVELBONUS[Globals.Level-1]);
						
						Globals.TopModelActivity.fbPublishStream();
						return true;
					default:
						return false;
				}
			}
		});//end of listener
		
		final TexturePackerTextureRegion iconBGTR = Globals.commonUI.get(CommonUI.MAKEUP_BOTTOM1_ID);
		// Centred horizontally in bling: half bling's width minus half the region's width, 75
		// down.
		mItemIconBg = new TexturePackSprite(bling.getWidth()/2.f - iconBGTR.getWidth()/2,75,iconBGTR);
		// A 20-pixel margin, matching the 10,10 offset at which mItemIcon is placed inside its
		// background.
		maxIconWidth =  (int) mItemIconBg.getWidth() - 20 ;
		maxIconHeight =  (int) mItemIconBg.getHeight() - 20;
		// Starts with the no-item region, sized to the bounds, until updateIconImg swaps in the
		// level's reward.
		mItemIcon =  new TexturePackSprite(10,10,maxIconWidth,maxIconHeight, Globals.commonUI.get(CommonUI.NOITEM_ID));
		
		mCoin = new TexturePackSprite(60,200,Globals.topBar.get(topBar.COIN_ID));
		mPriceText = new ChangeableText(130, 220, Globals.JobFont, "+" + Integer.toString(GameConfiguration.LEVELBONUS[Globals.Level-1]), HorizontalAlign.CENTER, 7);
		mPriceText.setColor(1.f, 1.f, 0.f);
		
		mYes.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mItemIconBg.attachChild(mItemIcon);
		// A first position at the background's centre; updateIconImg recomputes it once the real
		// texture and scale are known.
		mItemIcon.setPosition(mItemIconBg.getWidth()/2.f, mItemIconBg.getHeight()/2.f);
		
		bling.attachChild(mTitle);
		bling.attachChild(mItemIconBg);	
		bling.attachChild(mCoin);
		bling.attachChild(mPriceText);
		attachChild(border);
		attachChild(bling);
		
        //add menuItem		
		addMenuItem(mYes);
		
		//set location
		mYes.setPosition(110,370);
	}

	/**
	 * Grants one item for each level from 2 to 7 in the headdress group, and a hat at level 8;
	 * other levels grant nothing. Each id pairs with the region getTextureRegionOfItem shows for
	 * the same level, for example 22 with HEADDRESS023_ID and 12 with HAT013_ID.
	 */
	protected void addGiftItem() {
		switch(Globals.Level)
		{
			case 2: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 22);
				break;
			case 3: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 23);
				break;
			case 4: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 25);
				break;
			case 5: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 17);
				break;
			case 6: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 18);
				break;
			case 7: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 24);
				break;
			case 8: 
				Globals.addItem(GameConfiguration.ITEMGROUPS.HAT.mId, 12);
				break;
			default: break;
		}
	}

	/**
	 * Rebuilds the title and bonus for the current Globals.Level. The title is re-centred because
	 * its width changes with the level name, and the icon is then refreshed.
	 */
	public void updatePopUp(){
		final String levelup = Globals.TopModelActivity.getResources().getString( R.string.levelup);
		final String levelname = GameConfiguration.LEVELNAMES[Globals.Level-1];
		mTitle.setText(levelup+"\n"+levelname);
		mTitle.setPosition((bling.getWidth()/2.f) - (mTitle.getWidth()/2.f),28);
		mPriceText.setText("+" + Integer.toString(GameConfiguration.LEVELBONUS[Globals.Level-1]));
		updateIconImg();
	}
	/**
	 * Replaces the scene whose child scene the confirm click clears.
	 */
	public void setScene(Scene pScene){
		mScene = pScene;
	}

	public void setAnimation(){
	}
	
	public void updateIconImg(){
		// This is null outside levels 2 to 8, which grant no item, so no icon shows for those
		// levels.
		final TexturePackerTextureRegion pTextureRegion = getTextureRegionOfItem();
		mItemIcon.setVisible(pTextureRegion != null);
		if(pTextureRegion == null) return;
		mItemIcon.setTextureRegion(pTextureRegion);
		Log.d("MaxIconWidth and Height", Integer.toString(maxIconWidth) + " " + Integer.toString(maxIconHeight));
		Log.d("TextureWidth and Height", Float.toString(pTextureRegion.getWidth()) + " " + Float.toString(pTextureRegion.getHeight()));
		final int sourceWidth = pTextureRegion.getSourceWidth();
		final int sourceHeight = pTextureRegion.getSourceHeight();
		float scale = 1.f;
		// Only an oversized side shrinks the icon. A landscape texture is fitted to the width, a
		// portrait one to the height, and a square one wider than maxIconWidth is scaled by the
		// height ratio. For example, with maxIconWidth 80, a 160x100 source gives 80/160 = 0.5.
		// Anything already within the bounds keeps a scale of 1.
		if(sourceWidth > sourceHeight && sourceWidth > maxIconWidth)
		{
			scale = (float)maxIconWidth/(float)sourceWidth;
			Log.d("Heightscale", Float.toString(scale));
		}
		else if(sourceHeight > sourceWidth && sourceHeight > maxIconHeight)
		{
			scale = (float)maxIconHeight/(float)sourceHeight;
			Log.d("Widthscale", Float.toString(scale));
		}
		else if (sourceWidth == sourceHeight && sourceWidth > maxIconWidth)
		{
			scale = (float) maxIconHeight/(float)sourceHeight;
		}
		
		Log.d("IconWidth and Height", Float.toString(mItemIcon.getWidth()) + " "+ Float.toString(mItemIcon.getHeight()));
		
		
		// The offsets use the sprite's size times the scale, to centre the scaled icon.
		mItemIcon.setScale(scale);
		final float xOffset = ((mItemIcon.getWidth()*scale)/2.f);
		final float yOffset = ((mItemIcon.getHeight()*scale)/2.f);
		
		Log.d("scale", Float.toString(scale));
		Log.d("xoffset", Float.toString(xOffset));
		Log.d("yoffset", Float.toString(yOffset));
		// The background centre minus half the scaled size, then 12 more pixels left and up. For
		// example, a 100x100 background and an 80x80 sprite at scale 0.5 give offsets of 20 and a
		// position of (18,18).
		mItemIcon.setPosition(mItemIconBg.getWidth()/2.f - xOffset - 12.f, mItemIconBg.getHeight()/2.f - yOffset - 12.f);
	}
	
	/**
	 * Maps levels 2 to 8 to the atlas region of that level's reward; for any other level it
	 * returns null.
	 */
	private TexturePackerTextureRegion getTextureRegionOfItem()
	{	
		TexturePackerTextureRegion tr = null;
		switch(Globals.Level)
		{
			case 2: 
				tr = Globals.Headdress.get(Headdress.HEADDRESS023_ID);
				break;
			case 3: 
				tr = Globals.Headdress.get(Headdress.HEADDRESS024_ID);
				break;
			case 4: 
				tr = Globals.Headdress.get(Headdress.HEADDRESS026_ID);
				break;
			case 5: 
				tr = Globals.Headdress.get(Headdress.HEADDRESS018_ID);
				break;
			case 6: 
				tr = Globals.Headdress.get(Headdress.HEADDRESS019_ID);
				break;
			case 7: 
				tr = Globals.Headdress.get(Headdress.HEADDRESS025_ID);
				break;
			case 8: 
				tr = Globals.Hat.get(Hat.HAT013_ID);
				break;
			default: break;
		}
		return tr;
	}
}

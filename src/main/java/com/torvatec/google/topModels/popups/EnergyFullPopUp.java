/*
 * Shows a notice over another scene: it loads the luckydraw sprite sheet, draws a resized
 * background with a centered title from the energyfull string, and adds a close button as a menu
 * item. The constructor builds everything, and the only later behavior is the click listener. That
 * listener plays the click sound and clears the child scene of the scene passed in. Closing
 * therefore relies on this popup being that scene's child scene.
 */
package com.torvatec.google.topModels.popups;

import android.content.Context;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.luckydraw;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.util.HorizontalAlign;

public class EnergyFullPopUp extends MenuScene{

	/**
	 * Menu item id that the click listener's switch matches.
	 */
	private final int MENU_CANCEL = 0;
	private SpriteMenuItem mCancel;
	private Scene mScene;
	
	public EnergyFullPopUp(Camera pCamera,Scene pScene,Context mContext,Engine mEngine) {
		super(pCamera);
		mScene = pScene;

		TexturePack ldTexturePack = null;
		try {
			ldTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext,"luckydraw.xml");
		} catch (TexturePackParseException e) {e.printStackTrace();}
		ITexture ldSpritesheetTexture = ldTexturePack.getTexture();
		TexturePackTextureRegionLibrary mLDTextureLib = ldTexturePack.getTexturePackTextureRegionLibrary();
		
		// The sheet's texture must be loaded into the engine's texture manager before sprites cut
		// from it can be drawn.
		mEngine.getTextureManager().loadTexture(ldSpritesheetTexture);
		
		TexturePackSprite background = new TexturePackSprite(60,165,mLDTextureLib.get(luckydraw.LUCKYBG01_ID));
		background.setSize(202, 170);
		//Text Title
		Text energyFulltext = new Text(47,65, Globals.JobFont,Globals.TopModelActivity.getResources().getString(R.string.energyfull), HorizontalAlign.CENTER);
		energyFulltext.setColor(0.5f, 0f, 0.5f);
		// Centers the title across the background's resized 202 pixel width, relative to the
		// background it is attached to. A title 120 wide gets x = 101 - 60 = 41.
		energyFulltext.setPosition(background.getWidth()/2-energyFulltext.getWidth()/2, 65);
	
		//Menu Items
		mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));
				
		attachChild(background);
		background.attachChild(energyFulltext);
		addMenuItem(mCancel);
		// With the menu background disabled, the scene underneath stays visible around the popup.
		setBackgroundEnabled(false);
		
		// Uses scene coordinates: x = 202 + 30 = 232, inside the background's span from 60 to 262,
		// and y 160, just above its top edge at 165.
		mCancel.setPosition(background.getWidth() + 30, 160);
		
		setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY)
			{
				switch(pMenuItem.getID())
				{
					case MENU_CANCEL:
						Globals.SoundManager.getSound("Click").play();
						mScene.clearChildScene();
						return true;
					default:
						// Unknown ids are not consumed.
						return false;
				}
			}
		});
	}

}

/*
 * Shows a "not enough energy" dialog with an add-energy button and a close button. Its background
 * comes from a second spritesheet that is loaded into the engine's texture manager during
 * construction. Add-energy clears the host scene's child scene and sends the job scene to the
 * energy scene; close plays a click and clears the child scene.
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

public class NoEnergyPopUp extends MenuScene {
	
	private Scene mScene;
	private SpriteMenuItem mAddEner,mCancel;
	
	private final int MENU_ADDENERGY = 0;
	private final int MENU_CANCEL = 1;
	
	private boolean mOnLeaving = false;
	
	public boolean ismOnLeaving() {
		return mOnLeaving;
	}
	public void setmOnLeaving(boolean mOnLeaving) {
		this.mOnLeaving = mOnLeaving;
	}
	
	
	public NoEnergyPopUp(final Camera pCamera, final Scene pScene, final Context mContext, final Engine mEngine) {
		super(pCamera);
		mScene = pScene;
		TexturePack ldTexturePack = null;
		// Loads luckydraw.xml from the assets folder spritesheets/. If parsing fails, the trace is
		// printed and ldTexturePack stays null, so getTexture below throws a NullPointerException.
		try {
			ldTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext,"luckydraw.xml");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		final ITexture ldSpritesheetTexture = ldTexturePack.getTexture();
		final TexturePackTextureRegionLibrary mLDTextureLib = ldTexturePack.getTexturePackTextureRegionLibrary();
		// The texture is handed to the engine's texture manager so that sprites cut from this
		// library can be drawn.
		mEngine.getTextureManager().loadTexture(ldSpritesheetTexture);
		
		final TexturePackSprite background = new TexturePackSprite(60, 110, mLDTextureLib.get(luckydraw.LUCKYBG01_ID));
		// Forced to 202x243 at (60,110), whatever the region's own size.
		background.setSize(202, 243);
		
		final Text notenoughtext = new Text(45, 70,Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.notenoughenergy), HorizontalAlign.CENTER);
		notenoughtext.setColor(0.5f, 0f, 0.5f );
		// Centred horizontally within the background, 70 pixels below its top.
		notenoughtext.setPosition(background.getWidth()/2.f - notenoughtext.getWidth()/2.f, 70);
		
        mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));
        
		// The energy icon sits at (15,5) inside the button and the label at (44,7); the button is
		// widened to 150 to hold both.
		final TexturePackSprite addEn = new TexturePackSprite(15,5, Globals.commonUI.get(CommonUI.EN_ID));
        mAddEner = new SpriteMenuItem(MENU_ADDENERGY, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
        mAddEner.setWidth(150);
        
        final Text addEnTxt = new Text(44,7,Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.addenergy), HorizontalAlign.CENTER);
        addEnTxt.setColor(1, 0, 0.8f);
        
       
		//add childs to the parent-menu scene
		mAddEner.attachChild(addEnTxt);
		mAddEner.attachChild(addEn);
		attachChild(background);
		background.attachChild(notenoughtext);
		addMenuItem(mAddEner);
		addMenuItem(mCancel);
		
		//set background false
		setBackgroundEnabled(false);
		
		// Placed just right of the background at x 30 + 202 = 232, and at y 105, 5 pixels above
		// the background's top of 110.
		mCancel.setPosition(30+background.getWidth(), 105);
		mAddEner.setPosition(80, 290);
		
		
		this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
					final float pMenuItemLocalY) {
				switch(pMenuItem.getID())
				{
					case MENU_ADDENERGY:
						// The dialog is removed from the host scene before the job scene moves to
						// the energy scene.
						mScene.clearChildScene();	
						Globals.JobScene.goToEnergyScene();
						return true;
					case MENU_CANCEL:
						Globals.SoundManager.getSound("Click").play();
						mScene.clearChildScene();	
						return true;
					default:
						return false;
				}
			}
		});
	}
	
}

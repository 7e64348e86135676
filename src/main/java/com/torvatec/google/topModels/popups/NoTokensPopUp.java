/*
 * Builds an out-of-tokens popup as an entity tree: a background sprite holding a close button, a
 * title, and a buy-tokens button that carries its own label and token icon. Both buttons act on
 * touch-down. Each plays the click sound, hides the popup through the lucky draw scene's
 * noTokPopUp field and resets that scene. The buy button then also asks the scene to show its
 * buy-tokens popup. Apart from the texture library and the scene reference, the popup keeps no
 * state.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.LuckyDrawScene;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.luckydraw;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class NoTokensPopUp extends Entity 
{
	//=================================
	//===========  Variables ===========
	//=================================
	
	private TexturePackTextureRegionLibrary mLib;
	/**
	 * Public because AndEngine only calls onAreaTouched for sprites registered as touch areas on a
	 * scene, and that registration happens outside this class.
	 */
	public TexturePackSprite exitBtn, addTokRect;
	private LuckyDrawScene lDScene;
	
	//=================================
	//===========  Constructor	========
	//=================================
	
	public NoTokensPopUp(float pX, float pY, TexturePackTextureRegionLibrary pTextureLib, 
			Scene pScene, LuckyDrawScene ldScene) 
	{
		super(pX, pY);
		
		mLib = pTextureLib;
		lDScene = ldScene;
		
		// background sprite
		TexturePackSprite bg = new TexturePackSprite(0, 0, mLib.get(luckydraw.LUCKYBG01_ID));
		bg.setSize(190, 214);
		
		//exit button
		exitBtn = new TexturePackSprite(155, -13, mLib.get(luckydraw.POPUPCLOSE_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			                             float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down action does anything. Returning true for every event also consumes
				// the move and up events that follow, so one press is handled once.
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("NoTokenPopUp", "Making NoToken popup invisible");
					// Hides the popup through the scene's field rather than through this, so it
					// relies on lDScene.noTokPopUp referring to this instance.
					lDScene.noTokPopUp.setVisible(false);
					lDScene.resetScene();
				}
				return true;
			}
		}; 
		
		// title Text
		Text titleTxt = new Text(45, 50, Globals.JobFont, 
				Globals.TopModelActivity.getResources().getString(R.string.outoftokens), HorizontalAlign.CENTER);
		titleTxt.setColor(0.5f, 0f, 0.5f);
		
		// Purchase tokens sprite
		TexturePackSprite token = new TexturePackSprite(9, -1, mLib.get(luckydraw.TOKEN_ID));
		
		// purchase tokens button
		addTokRect = new TexturePackSprite(19, 127, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			                             float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					lDScene.noTokPopUp.setVisible(false);
					lDScene.resetScene();
					// The buy-tokens popup is requested only after the hide and reset, the same
					// steps the close button takes, so any effects of the reset are already done
					// when the purchase popup is set up.
					lDScene.setUpAndShowBuyTokPopUp();
				}		
				return true;
			}
		};
		addTokRect.setSize(150, 45);
		
		Text addTokTxt = new Text(55,12, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.addtokens), 
					HorizontalAlign.CENTER);
		addTokTxt.setColor(1f, 0f, 0.8f);
		// The label and icon are children of the button, so they move and hide with it. The token
		// is attached last, so it draws above the label.
		addTokRect.attachChild(addTokTxt);
		addTokRect.attachChild(token);
		
		//=========Attach=======
		bg.attachChild(exitBtn);
		bg.attachChild(titleTxt);
		bg.attachChild(addTokRect);
		// Only bg is a direct child, so every offset above is measured from the (pX, pY) passed to
		// the constructor.
		this.attachChild(bg);
	}
}

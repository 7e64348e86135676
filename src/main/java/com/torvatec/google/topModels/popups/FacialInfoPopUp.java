/*
 * Builds a framed info card for the spa facial treatment as a plain entity rather than a scene, so
 * it is shown and hidden with setVisible. A bling sprite holds a gloss layer, the title, a
 * description and an hourglass with a fixed ten minute label. It also shows experience and coin
 * rewards of plus ten each, all drawn over a two-tone rectangle frame. The public check button
 * hides the card through the spa scene and asks that scene to reset its mask. The constructor
 * registers no touch area, so the button reacts only after checkBtn is registered on a scene.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.SpaScene;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.SpaView;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class FacialInfoPopUp extends Entity {

	public TexturePackSprite checkBtn; 
	private TexturePackTextureRegionLibrary mSpaLib; 
	private SpaScene mSpaScene;
	
	public FacialInfoPopUp(float pX, float pY, TexturePackTextureRegionLibrary pTextureLib, Scene pScene, SpaScene spaScene) {
		super(pX, pY);
		mSpaLib = pTextureLib;
		this.mSpaScene = spaScene;
		TexturePackSprite bling  = new TexturePackSprite(0,0,Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		TexturePackSprite gloss = new TexturePackSprite(0,0,Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		bling.attachChild(gloss);
				
		// This inner fill is attached to the border, so its 10,10 offset cancels the border's
		// -10,-10. It lines up with bling at the entity origin.
		Rectangle bg = new Rectangle(10,10,bling.getWidth(),bling.getHeight());
		bg.setColor(0.8f, 0.4f, 1f);
		
		// The outer frame is 20 pixels larger than bling each way, leaving a 10 pixel band visible
		// around the card. A 300 by 200 bling gives a 320 by 220 border.
		Rectangle border = new Rectangle(-10,-10,bling.getWidth()+ 20,bling.getHeight()+ 20);
		border.setColor(1f, 0.4f, 1f);
		border.attachChild(bg);
		
		Text title = new Text(110,30,Globals.JobFont,Globals.TopModelActivity.getResources().getString(R.string.spa), HorizontalAlign.CENTER);
		title.setColor(0.2f, 0f, 0.4f);
		
		Text comeBackText = new Text(5,135,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.facialtreatment), HorizontalAlign.CENTER);
		comeBackText.setColor(1f, 0.8f, 1f);
		// Centers the description horizontally on bling, replacing the x of 5 passed to the
		// constructor.
		comeBackText.setPosition(bling.getWidth()/2-comeBackText.getWidth()/2, 135f);
		
		TexturePackerTextureRegion arrTR = Globals.commonUI.get(CommonUI.ARROWLR_ID);
		// The arrow is centered horizontally on bling at y 70, between the hourglass on the left
		// and the reward icons on the right.
		TexturePackSprite doubleArr = new TexturePackSprite(bling.getWidth()/2-arrTR.getWidth()/2,70,arrTR);
		
		TexturePackSprite hourGlass = new TexturePackSprite(20,78, mSpaLib.get(SpaView.HOURGLASS_ID));
		hourGlass.setScale(.8f);
		
		TexturePackSprite heart = new TexturePackSprite(160, 56, Globals.topBar.get(topBar.EX_ID));
		TexturePackSprite coin = new TexturePackSprite(157, 76, Globals.topBar.get(topBar.COIN_ID));
		heart.setScale(.5f);
		coin.setScale(.45f);
		
		Text minText = new Text(45, 84, Globals.JobFont, "10Min", HorizontalAlign.CENTER);
		Text expText = new Text(202, 72 , Globals.JobFont, "+ 10", HorizontalAlign.CENTER);
		Text coinText = new Text(202, 98 , Globals.JobFont, "+ 10", HorizontalAlign.CENTER);
		
		expText.setColor(1f, 0f, 0.6f);
		coinText.setColor(1f, 1f, 0f);
		
		TexturePackerTextureRegion checkTR = Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID);
		// Centers the button horizontally and places it 50 pixels above bling's bottom edge.
		checkBtn = new TexturePackSprite(bling.getWidth()/2-checkTR.getWidth()/2, bling.getHeight() - 50, checkTR){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acts only on the press, so one tap hides the card once instead of again on
				// release.
				if (pSceneTouchEvent.isActionDown()) {
					Log.d("FacialPopUp", "Making facial popup invisible");
					Globals.SoundManager.getSound("Click").play();
					
					// Hides the instance held in the spa scene's facialPopUp field rather than
					// this entity directly, then lets the spa scene restore its mask.
					mSpaScene.facialPopUp.setVisible(false);
					mSpaScene.resetMask();
				}
			// Every touch event on the button is consumed, including moves and releases, so none
			// reaches touch areas beneath it.
			return true;	
			}
		}; 
		
		// Children draw in attach order, so the button, attached last, sits above the texts and
		// icons.
		bling.attachChild(expText);
		bling.attachChild(coinText);
		bling.attachChild(minText);		
		bling.attachChild(heart);
		bling.attachChild(coin);
		bling.attachChild(hourGlass);
		bling.attachChild(doubleArr);
		bling.attachChild(comeBackText);
		bling.attachChild(title);
		bling.attachChild(checkBtn);
		
		// The border is attached before bling so the card is drawn over the frame.
		attachChild(border);
		attachChild(bling);
	}

}

/*
 * Builds a lucky-draw win popup as an entity: a background holding a confirm button, a title, a
 * bordered magazine picture, a coin icon and the amount won. setCongratsScene picks the magazine
 * image and the amount for prizes 1 to 3, and stores the amount in winAmt. On touch-down, confirm
 * hides the popup through the scene's winLDPopUp field and resets the scene. It then adds winAmt
 * as gold, and refreshes the hub and plays the gold-change animation only when changeGoldAndExp
 * returns true.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.LuckyDrawScene;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.luckydraw;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class WinLuckyDrawPopUp extends Entity 
{
	//=================================
	//===========  Variables ===========
	//=================================

	private TexturePackTextureRegionLibrary mLib;
	/**
	 * Public because the scene must register checkBtn as a touch area for onAreaTouched to run.
	 * setCongratsScene swaps mag1's texture.
	 */
	public TexturePackSprite checkBtn, bg, mag1;
	private LuckyDrawScene lDScene;
	ChangeableText coin1Txt;
	int winAmt;
	
	//=================================
	//===========  Constructor	========
	//=================================

	public WinLuckyDrawPopUp(float pX, float pY, TexturePackTextureRegionLibrary pTextureLib, 
			Scene pScene, LuckyDrawScene ldScene) {
		super(pX, pY);

		mLib = pTextureLib;
		lDScene = ldScene;

		// background sprite
		bg = new TexturePackSprite(0, 0, mLib.get(luckydraw.LUCKYBG01_ID));
		bg.setSize(260, 305);
		
		// This matches the initial "+20" label and the MAG1 picture. A popup shown without calling
		// setCongratsScene therefore pays 20.
		winAmt = 20; // default

		// confirm button: closes the popup and awards the winnings
		checkBtn = new TexturePackSprite(76, 240, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID)) {		
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			                             float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("WinLDPopUp", "Making WinLD popup invisible");
					lDScene.winLDPopUp.setVisible(false);
					lDScene.resetScene();
					
					// winAmt is read at touch time, so the value from the latest setCongratsScene
					// call is paid.
					if(Globals.changeGoldAndExp(winAmt, 0)) {
						Globals.Hub.updateHub();
						Globals.Hub.showGoldChangeAnimation(winAmt);
					}
						
				}
				return true;
			}
		}; 

		// title Text
		Text titleTxt = new Text(70, 36, Globals.JobFont, 
				Globals.TopModelActivity.getResources().getString(R.string.congrats), HorizontalAlign.CENTER);
		titleTxt.setColor(0.5f, 0f, 0.5f);
		
		// sprite - border
		TexturePackSprite border = new TexturePackSprite(40, 100, mLib.get(luckydraw.LUCKYBORDER_ID));
		border.setSize(78, 110);
		
		// won magazine
		mag1 = new TexturePackSprite(3, 2, mLib.get(luckydraw.MAG1_ID));
		// mag1 is a child of the border, so its (3,2) is measured inside the 78x110 frame.
		border.attachChild(mag1);
		
		// coin sprite
		TexturePackSprite coin1 = new TexturePackSprite(125, 135, Globals.topBar.get(topBar.COIN_ID));
		coin1.setSize(42, 42);
		
		// Text for amount won
		coin1Txt = new ChangeableText(170, 143, Globals.JobFont, "+20", HorizontalAlign.CENTER, 5);
		coin1Txt.setColor(1, 1, 0);
		
		//=========Attach=======
		
		bg.attachChild(checkBtn);
		bg.attachChild(titleTxt);
		bg.attachChild(border);
		bg.attachChild(coin1);
		bg.attachChild(coin1Txt);
		this.attachChild(bg);
	}
	
	//===========================
	//==========	Methods======
	//==========================
	
	public void setCongratsScene(int pMag) {
		// Prize 1 maps to 20, 2 to 30 and 3 to 50. Any other value leaves the picture and winAmt
		// as they were from the previous call.
		switch(pMag) {
		
		case 1:
			//mag1
			mag1.setTextureRegion(mLib.get(luckydraw.MAG1_ID));
			winAmt = 20;
			break;
		case 2:
			//mag2
			mag1.setTextureRegion(mLib.get(luckydraw.MAG2_ID));
			winAmt = 30;
			break;
		case 3:
			//mag3
			mag1.setTextureRegion(mLib.get(luckydraw.MAG3_ID));
			winAmt = 50;
			break;
		}
		// The label is rewritten even when pMag matched no case, so it always shows the amount
		// that confirm will pay.
		coin1Txt.setText("+" + Integer.toString(winAmt));

	}
}

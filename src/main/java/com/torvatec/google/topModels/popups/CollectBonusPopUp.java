/*
 * Builds a fixed-size bonus card for the spa scene and grants a fixed reward when its button is
 * pressed. The card is a background sprite holding a centred title, heart and coin icons with "+
 * 10" labels, and a confirm button, all attached to the background so they move together. Pressing
 * the button adds 10 gold and 10 experience through Globals, refreshes and animates the hub, and
 * clears the expiry timer flag. It then hides the spa scene's bonusPopUp, resets that scene, and
 * checks quest progress when quest 1 is current.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.SpaScene;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.QuestManager;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class CollectBonusPopUp extends Entity {

	public TexturePackSprite bg, checkBtn;
	private TexturePackTextureRegionLibrary mSpaLib;
	private SpaScene mSpaScene;
	private TexturePackerTextureRegion bgTR;
	
	public CollectBonusPopUp(float pX, float pY, TexturePackTextureRegionLibrary pTextureLib, TexturePackerTextureRegion bgtr, Scene pScene, SpaScene spaScene) {
		super(pX, pY);
		
		mSpaLib = pTextureLib;	
		mSpaScene = spaScene;
		bgTR = bgtr;
		
		bg = new TexturePackSprite(0,0, bgTR);
		// The size is set before anything is laid out, because the title and button are centred
		// from bg.getWidth() and getHeight(): with 174 by 210, the button sits at 87 minus half
		// its own width and 160 down (210 - 50).
		bg.setSize(174,210);
		
		Text title = new Text(40, 30, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.bonusgained), HorizontalAlign.CENTER);
		// The Text has to be built before it can be centred, since its width comes from the
		// rendered string; the x of 40 given to the constructor is replaced here.
		title.setPosition(bg.getWidth()/2 - title.getWidth()/2, 30);
		title.setColor(0.2f,0f,0.4f);
		
		TexturePackSprite heart = new TexturePackSprite(40, 56, Globals.topBar.get(topBar.EX_ID));
		TexturePackSprite coin = new TexturePackSprite(37, 86, Globals.topBar.get(topBar.COIN_ID));
		heart.setScale(0.5f);
		coin.setScale(0.45f);
		
		Text expText = new Text(82, 72, Globals.JobFont,  "+ 10", HorizontalAlign.CENTER);
		Text coinText = new Text(82, 108, Globals.JobFont,  "+ 10", HorizontalAlign.CENTER);
		
		expText.setColor(1f,0f,0.6f);
		coinText.setColor(1f,1f,0f);
		
		TexturePackerTextureRegion checkTR = Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID);
		checkBtn = new TexturePackSprite(bg.getWidth()/2 - checkTR.getWidth()/2 , bg.getHeight()-50, checkTR) {
			
	 		@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	 			// Only the down action grants the reward, but the method returns true for every
	 			// event, so moves and ups on the button are consumed as well.
	 			if(pSceneTouchEvent.isActionDown() ) {
					Log.d("BonusPopUp", "Making bonus popup invisible and collecting bonus");
					Globals.changeGoldAndExp(10, 10);
					
					Globals.Hub.updateHub();
					Globals.Hub.showExpChangeAnimation(10);
					Globals.Hub.showGoldChangeAnimation(10);
					
					Globals.ExpiryTimerRunning = false;
					// Hides whatever popup the spa scene holds in its bonusPopUp field, not
					// necessarily this entity.
					mSpaScene.bonusPopUp.setVisible(false);
					mSpaScene.resetScene();
					
					if(Globals.CurrentQuest == 1)
					{
						QuestManager.checkQuestProgress(Globals.CurrentQuest);
					}
	 			}

				return true;
	 		}
	 	};
		
	 	bg.attachChild(expText);
		bg.attachChild(coinText);
		bg.attachChild(heart);
		bg.attachChild(coin);
		bg.attachChild(title);
		bg.attachChild(checkBtn);
		
	 	attachChild(bg);
	}

}

/*
 * Builds one cafe menu row: a background bar holding the item picture, its name, an energy banner,
 * a price banner and a buy button. Buying reads and writes the shared Globals gold and energy,
 * refreshes the hub, then asks the owning CafeScene to recheck every row's button.
 * checkBuyButtonEnabled decides whether the button can be touched at all, so the touch handler
 * only runs while the item is affordable, and it has to run again whenever gold changes.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.CafeScene;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CafeView;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class CafeItemSprite extends TexturePackSprite {

	TexturePackTextureRegionLibrary mCafeLib;
	private String title;
	private Scene mScene;
	private int enerVal;
	private int costVal;
	private CafeScene mCafeScene;

	public TexturePackSprite mBuyButton;

	/**
	 * pTextureRegion is the item picture, not the row background; the background is always the
	 * cafe menu bar from pCafeTextureLib, and the picture is drawn as a child at (2, 2).
	 */
	public CafeItemSprite(float pX, float pY,
			TexturePackerTextureRegion pTextureRegion,
			TexturePackTextureRegionLibrary pCafeTextureLib, String pItemName,
			int energy, int cost, Scene pScene, CafeScene pCafeScene) {
		super(pX, pY, pTextureRegion);

		mCafeLib = pCafeTextureLib;
		TexturePackerTextureRegion bgTR = mCafeLib.get(CafeView.CAFE_MENU_BAR_ID);
		setTextureRegion(bgTR);

		mScene = pScene;
		enerVal = energy;
		costVal = cost;
		title = pItemName;
		mCafeScene = pCafeScene;

		TexturePackSprite itemImg = new TexturePackSprite(2, 2, pTextureRegion);

		// Buy button
		mBuyButton = new TexturePackSprite(bgTR.getWidth()
				- Globals.commonUI.get(CommonUI.BUY_ID).getWidth() + 5, 0,
				Globals.commonUI.get(CommonUI.BUY_ID)) {
			// The anonymous subclass reads costVal, enerVal, mScene and mCafeScene; it acts only
			// on action down and returns true for every event, so each touch is consumed.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Log.d("Shop", "Buy button is touched");
					Globals.SoundManager.getSound("Click").play();
					// The full-energy popup appears only for an affordable item (the one
					// checkBuyButtonEnabled colours white).
					if(Globals.Energy == Globals.FinalEnergy && Globals.Gold >= costVal){
						Log.d("MaxEnergy", "Show popup for already at max energy");
						mScene.setChildScene(mCafeScene.mEnergyFullPopUp, false,
								true, true);
					} else if (Globals.Gold >= costVal) {
						// Energy is added before gold is taken, and both go through Globals so the
						// hub update that follows shows the new totals, e.g. cost 30 with 100 gold
						// leaves 70 and animates -30.
						Globals.changeEnergy(enerVal);
						Globals.changeGoldAndExp(-costVal, 0);
						Globals.Hub.updateHub();
						Globals.Hub.showEnerChangeAnimation(enerVal);
						Globals.Hub.showGoldChangeAnimation(-costVal);
						// Gold has dropped, so other rows may no longer be affordable and the cafe
						// scene rechecks their buttons.
						mCafeScene.updateBuyButtons();
					}
				}
				return true;
			}

		};

		// Get and write Text
		Text itemName = new Text(83, 5, Globals.JobFont, title,
				HorizontalAlign.CENTER);
		itemName.setColor(0, 0.2f, 0.2f);
		attachChild(itemName);

		// Energy and cost banners
		TexturePackSprite enerBanner = new TexturePackSprite(83, 45,
				mCafeLib.get(CafeView.EN_BAR_ID));
		TexturePackSprite coinBanner = new TexturePackSprite(174, 45,
				Globals.commonUI.get(CommonUI.PRICE2_ID));

		Text enerText = new Text(37, 8, Globals.DefaultFont, "+"
				+ Integer.toString(enerVal), HorizontalAlign.CENTER);
		enerBanner.attachChild(enerText);

		Text coinText = new Text(38, 8, Globals.DefaultFont, Integer.toString(costVal),
				HorizontalAlign.CENTER);
		coinText.setColor(0.6f, 0.6f, 0.2f);
		coinBanner.attachChild(coinText);

		attachChild(enerBanner);
		attachChild(coinBanner);

		// Add items
		attachChild(itemImg);
		attachChild(mBuyButton);
		checkBuyButtonEnabled();
	}

	/**
	 * With cost 50 and 40 gold the button is unregistered from the scene and tinted 0.3 grey, so
	 * its handler never fires; with 60 gold it is registered and drawn at full colour.
	 */
	public void checkBuyButtonEnabled() {
		if (Globals.Gold >= costVal) {
			mScene.registerTouchArea(mBuyButton);
			mBuyButton.setColor(1f,1f,1f);
		} else {
			mScene.unregisterTouchArea(mBuyButton);
			mBuyButton.setColor(0.3f,0.3f,0.3f);
		}
	}

}

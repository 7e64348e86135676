/*
 * A street shop sprite that, when tapped without scrolling, toggles a go button that opens that
 * shop, and carries a bouncing hint arrow. The constructor builds both children hidden, registers
 * the shop and its go button as touch areas, attaches the shop to the scene and inserts it into
 * the street's mUIItems at its shop number. Shop taps go to the street's scroll detector first.
 * Only taps it does not consume and that pass the tutorial check toggle the button and
 * Globals.ShopVisited. setHintArrowVisible shows or hides the arrow.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.StreetScene;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.streetview;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class StreetShop extends Sprite{

	
	private StreetScene mStreet;
	
	private int mShopNum;
	
	TexturePackTextureRegionLibrary mStreetLib;
	public AnimatedSprite mGoButton;
	private Scene mScene;
	private SurfaceScrollDetector mScrollDetector;
	private List<Sprite> mShopItems;
	private float mGoX, mGoY;
	private TexturePackSprite mHintArrow;
	
	public StreetShop(final float pX, final float pY, final TexturePackerTextureRegion pTextureRegion, final TexturePackTextureRegionLibrary pStreetTextureLib, final int shopNum, final float goX, final float goY,Scene pScene,final StreetScene pStreet)
	{
		super(pX, pY, pTextureRegion);
		
		mScene = pScene;
		mStreet = pStreet;
		mShopNum = shopNum;
		mShopItems = mStreet.mUIItems;
		mStreetLib = pStreetTextureLib;
		mScrollDetector = mStreet.mScrollDetector;
		this.setScale(0.67f);
		
		mGoX = goX;
		mGoY = goY;
		
		//hint arrow
		mHintArrow = new TexturePackSprite(mGoX+10, mGoY+50, Globals.commonUI.get(CommonUI.HINT_ARROW_ID));
		// The arrow sits 10 right of and 50 below the go point and loops forever over a one second
		// sine-eased path: down to goY+65, up to goY+50, down to goY+65 again, so it bobs in
		// place.
		mHintArrow.registerEntityModifier(new LoopEntityModifier(new PathModifier(1.0f, new PathModifier.Path(3).to(mGoX+10, mGoY+50+15).to(mGoX+10, mGoY+50).to(mGoX+10, mGoY+50+15), null,
			new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
				}
		}, EaseSineInOut.getInstance())));
		
		//go button animation
		TextureRegion goTR = mStreetLib.get(streetview.GOBUTTON_ID);
		// The go region is split into 2 columns and 1 row, giving two frames that animate(200)
		// flips every 200 ms.
		TiledTextureRegion goTTR = new TiledTextureRegion(goTR.getTexture(), goTR.getTexturePositionX(), goTR.getTexturePositionY(), goTR.getWidth(), goTR.getHeight(), 2, 1);
		mGoButton = new AnimatedSprite(goX, goY, goTTR){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// A hidden go button takes no touch, so the tap goes on to the shop beneath it.
				if(!this.isVisible()) return false;
				// Only a press opens the store, and only if the tutorial allows this shop; other
				// events on a visible button are still consumed.
				if(pSceneTouchEvent.isActionDown()&&Globals.TopModelActivity.checkButtonInTutorial(this.getParent()))
				{
					Log.d("Shop","Do button is touched");
					mStreet.goToStore(mShopNum);
				}
				return true;
			}
		};
		
		// Under the shop's 0.67 scale, this 1.34 scale draws the button at about 0.9 of its region
		// size.
		mGoButton.setScale(1.34f);
		mGoButton.animate(200);
		// The go button starts hidden but registered; while hidden it takes no touch, and the
		// street's resetScene unregisters it through clearGoButtons before the street is shown.
		mGoButton.setVisible(false);
		this.attachChild(mGoButton);
		mHintArrow.setVisible(false);
		this.attachChild(mHintArrow);
		
		mScene.registerTouchArea(mGoButton);
		mScene.registerTouchArea(this);
		mScene.attachChild(this);
		// List.add at an index inserts and shifts later entries, so mShopNum must be no greater
		// than the list's current size.
		mStreet.mUIItems.add(mShopNum, this);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,  final float pTouchAreaLocalY){
		
		// The scroll detector sees every touch first, so dragging across the street does not
		// toggle the go button.
		boolean handled = mStreet.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		
		
		if (handled == false && Globals.TopModelActivity.checkButtonInTutorial(this))
		{
			Globals.SoundManager.getSound("Click").play();
			Log.v("debug","not handled y="+pTouchAreaLocalY);
			Log.v("Shop Touched", Integer.toString(Globals.ShopVisited));
			
			// Tapping a shop whose button shows hides it and resets ShopVisited to 0. Otherwise
			// the shop is recorded, the street clears go buttons, and this button is registered
			// and shown.
			if (this.mGoButton.isVisible()){
				Log.d("GoButton is visible", "Turn invisible and reset to shop view");
				Globals.ShopVisited = 0;
				this.mGoButton.setVisible(false);
				mScene.unregisterTouchArea(mGoButton);
			}
			
			else{
				Log.d("Register button","register button");
				Globals.ShopVisited = mShopNum;
				mStreet.clearGoButtons();
				mScene.registerTouchArea(this.mGoButton);
				this.mGoButton.setVisible(true);
			}


		}
		
		return true;
	}
	
	public void setHintArrowVisible(boolean v)
	{
		mHintArrow.setVisible(v);
	}

	
}

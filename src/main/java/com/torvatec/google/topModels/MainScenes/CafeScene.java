/*
 * Builds the cafe screen from a TexturePacker spritesheet and the shared commonUI regions: a menu
 * sprite holding three food items, a back button and a job button. loadSceneResource must run
 * before loadScene, because loadScene, loadBackground and loadCafeItems all read mCafeLibrary.
 * loadScene creates the Scene, attaches the items to the menu and registers the touch areas.
 * resetScene then moves the shared Globals.Hub onto this scene and rechecks each item's buy
 * button.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;

import com.torvatec.google.topModels.CafeItemSprite;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.EnergyFullPopUp;
import com.torvatec.google.topModels.spritesheets.CafeView;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CafeScene extends GameScene {

	private ITexture cafeSpritesheetTexture;
	/**
	 * Regions are looked up here by CafeView IDs, and this field stays null until
	 * loadSceneResource succeeds.
	 */
	private TexturePackTextureRegionLibrary mCafeLibrary;
	
	private CafeItemSprite coffee  ;
	private CafeItemSprite sandwich;
	private CafeItemSprite pasta   ;
	private Sprite menuBg;
	
	public EnergyFullPopUp mEnergyFullPopUp;
	
	public CafeScene(Context mContext, Engine mEngine, Camera mCam) {
		super(mContext, mEngine, mCam);
		
		
	}

	@Override
	public void loadSceneResource() 
	{
		TexturePackLoader texturePackLoader;
		try {

			// The loader resolves later file names against the "spritesheets/" asset folder.
			texturePackLoader = new TexturePackLoader(mContext, "spritesheets/");
			
			final TexturePack cafeTexturePack = texturePackLoader.loadFromAsset(mContext, "CafeView.xml");
			cafeSpritesheetTexture = cafeTexturePack.getTexture();
			mCafeLibrary = cafeTexturePack.getTexturePackTextureRegionLibrary();
			
			mEngine.getTextureManager().loadTexture(cafeSpritesheetTexture);

		} catch (final TexturePackParseException e) {

			// On a parse error the trace is printed, and the texture and library fields keep their
			// earlier values, which are null on the first call.
			e.printStackTrace();

		}
	}

	@Override
	public void loadScene() 
	{
		
		 // Each call builds a fresh Scene, so running loadScene again replaces the earlier scene
		 // graph.
		 mScene = new Scene();
		
		loadBackground();

		
		TextureRegion menuBgTR=mCafeLibrary.get(CafeView.CAFE_MENU_BG_EN_ID);
		// This centres the menu horizontally; for example, a camera 480 wide and a region 400 wide
		// give x = 240 - 200 = 40, with y fixed at 50.
		menuBg = new Sprite(mCamera.getWidth()/2-menuBgTR.getWidth()/2, 50, menuBgTR ); 
	
		// menuBg has to exist first, because loadCafeItems attaches each item to it.
		loadCafeItems();
		
		
		//back button
		TexturePackSprite exitBtn = new TexturePackSprite(-7 , 22, Globals.commonUI.get(CommonUI.OUT_ID)){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the down action switches scenes, so one tap triggers once, and returning
				// true consumes every touch on the button.
				if (pSceneTouchEvent.isActionDown())
				{
					((TopModelActivity)mContext).changeScene6();
				}
				return true;
			}
			
		};
		exitBtn.setScale(0.7f);
		// Registering the touch area is what makes onAreaTouched fire; attaching the sprite only
		// draws it.
		mScene.registerTouchArea(exitBtn);
		
		//job button
		TexturePackSprite jobBtn = new TexturePackSprite(mCamera.getWidth()-Globals.commonUI.get(CommonUI.JOB_EN_ID).getWidth()+7, 22, Globals.commonUI.get(CommonUI.JOB_EN_ID)){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					((TopModelActivity)mContext).changeScene2();
				return true;
			}
			
		};
		jobBtn.setScale(0.7f);
		mScene.registerTouchArea(jobBtn);
		
		
		// Children are attached in this order, so the menu is added before the two buttons.
		mScene.attachChild(menuBg);
		
		mScene.attachChild(exitBtn);
		mScene.attachChild(jobBtn);
		
		
		mEnergyFullPopUp = new EnergyFullPopUp(mCamera, mScene, mContext, mEngine);

		
		
	}

	private void loadCafeItems() {
		
		// Item positions are relative to menuBg, and the y values 80, 190 and 310 stack the three
		// items down the menu.
		coffee = new CafeItemSprite(19  , 80 ,
				mCafeLibrary.get(CafeView.COFFEE_ID), 
				mCafeLibrary, 
				Globals.TopModelActivity.getResources().getString(R.string.coffee), 1, 10,mScene,this );
		
		menuBg.attachChild(coffee);
		
		
		
		
		
		sandwich = new CafeItemSprite(19  , 190 ,
				mCafeLibrary.get(CafeView.SANDWICH_ID), 
				mCafeLibrary, 
				Globals.TopModelActivity.getResources().getString(R.string.sandwich), 10, 90,mScene,this );
		
		menuBg.attachChild(sandwich);
		
		
		
		
		
		pasta = new CafeItemSprite(19  , 310 ,
				mCafeLibrary.get(CafeView.PASTA_ID), 
				mCafeLibrary, 
				Globals.TopModelActivity.getResources().getString(R.string.pasta), 50, 400,mScene,this );
		
		menuBg.attachChild(pasta);
		
		
	
	}

	/**
	 * loadScene must have run first, because these item fields are null until loadCafeItems sets
	 * them.
	 */
	public void updateBuyButtons()
	{
		coffee.checkBuyButtonEnabled();
		sandwich.checkBuyButtonEnabled();
		pasta.checkBuyButtonEnabled();
	}

	
	/**
	 * Nothing is released here, so the cafe spritesheet texture stays loaded.
	 */
	@Override
	public void disposeSceneResource() {}
	
	@Override
	public void loadBackground() 
	{
		
		SpriteBackground bg = new SpriteBackground(new Sprite(0,0, mCafeLibrary.get(CafeView.CAFE_BG_ID)));
		mScene.setBackground(bg);
	}

	public void resetScene() {
		
		
		// If the hub is still attached somewhere, it is removed while holding a lock on its
		// current parent scene's child list.
		if (Globals.Hub.hasParent()) {
		synchronized(((Scene)Globals.Hub.getParent()).getChildren())
		{
			Globals.Hub.detachHub(mScene);
			
			
			Globals.Hub.detachSelf();

			
		}
		}
		// After any earlier detach, the hub is attached to this scene on every reset.
		Globals.Hub.attachHub(mScene);
		updateBuyButtons();
		// Sorting the children re-applies z-order now that the hub's entities have been added
		// again.
		mScene.sortChildren();
	}

}

/*
 * Builds the title screen: a touchable background from Globals.titleLib, a two-frame blinking
 * tap-to-start sprite that moves on to the next scene, and a rate button that opens the app-rater
 * pop-up. loadSceneResource creates the scene and background, and loadScene then adds the sprites.
 * Both read Globals.titleLib, which loadTitleAnimation clears when it is done, so they must run in
 * that order and only once per loaded library.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.spritesheets.munerisBtns;
import com.torvatec.google.topModels.spritesheets.title;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StartScene extends GameScene {

	private ITexture animationSpritesheetTexture;
	
	public StartScene(Context pContext, Engine pEngine, Camera pCamera) {
		super(pContext, pEngine, pCamera);
	}

	@Override
	public void loadSceneResource() {
		// The null check keeps a second call from replacing a scene that already holds the title
		// sprites.
		if (mScene == null) {
			mScene = new Scene();
			loadBackground();
		}
	}

	@Override
	public void loadScene() {		
		loadTitleAnimation();
	}

	@Override
	public void disposeSceneResource() {

	}

	@Override
	public void loadBackground()
	{
		// Clears earlier touch areas, then registers the background itself; binding keeps later
		// move and up events tied to the area the touch began on.
		mScene.clearTouchAreas();
        Sprite bg = new Sprite(0f,0f,Globals.titleLib.get(title.TITLE_SCREEN_EN_00047_ID));
        mScene.registerTouchArea(bg);
        mScene.setTouchAreaBindingEnabled(true);
        SpriteBackground background = new SpriteBackground(bg);
        mScene.setBackground(background);
	}

	public void loadTitleAnimation()
	{
		TextureRegion titleTextureRegion = Globals.titleLib.get(title.TAPICON_EN_ID);
		// Reuses the packed region's texture and bounds, split into 1 column and 2 rows, giving
		// two frames stacked vertically.
		TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(titleTextureRegion.getTexture(),titleTextureRegion.getTexturePositionX(), titleTextureRegion.getTexturePositionY(), titleTextureRegion.getWidth(),titleTextureRegion.getHeight(),1,2);
		AnimatedSprite taptostart = new AnimatedSprite(160.0f, 400.0f, tiledTextureRegion) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                    if (pSceneTouchEvent.isActionDown()) {
                    	((TopModelActivity)mContext).changeScene();
                    }
                return true;
                }

        };
                    // Each frame is shown for 300 ms, alternating between the two.
                    taptostart.animate(300);
                    mScene.registerTouchArea(taptostart);
                    mScene.attachChild(taptostart);
                    
        TexturePackSprite rateBtn = new TexturePackSprite(260, 10, Globals.munerisBtnsLib.get(munerisBtns.ICON_RATE_ID)){
                    		@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                    if (pSceneTouchEvent.isActionDown()) {
                    	((TopModelActivity)mContext).openAppRaterPopUp();
                    }
                return true;
                }
			
        	};
                    mScene.registerTouchArea(rateBtn);
                    mScene.attachChild(rateBtn);
                    
                    // The title library is released once its regions are taken, so loadBackground
                    // and loadTitleAnimation can no longer read it after this.
                    Globals.titleLib = null;
	}
	
	public void unloadresource()
	{
		Globals.titleLib = null;
	}
	
	
}

/*
 * Salon version of the makeup scene that adds only its own background. Each constructor creates a
 * new Scene and then calls loadBackground, because the background is set on mScene and so mScene
 * must exist first.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SalonShopScene extends MakeupScene {
	
	public SalonShopScene(Context mContext, Engine mEngine, Camera mCamera) {
		super(mContext, mEngine, mCamera);
		mScene = new Scene();
		loadBackground();
	}

	public SalonShopScene(Context mContext, Engine mEngine, Camera mCamera, final int[] catidlist) {
		super(mContext, mEngine, mCamera, catidlist);
		mScene = new Scene();
		loadBackground();
	}

	@Override
	public void loadBackground() {
		// Loads a 512x512 RGB_565 atlas from the gfx/background/ assets (the base path is a static
		// factory setting that later asset loads also use). It is then registered with the texture
		// manager and recorded in mBitmapTextureAtlasList so MakeupScene.unloadTexture frees it.
		BitmapTextureAtlas background = new BitmapTextureAtlas(512, 
				512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion mBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						background, mContext, "pv_BGSALON.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(background);
		mScene.setBackground(new SpriteBackground(new Sprite(0, 0, mBackground)));	
		mBitmapTextureAtlasList.add(background);
	}

}

/*
 * Sets up a makeup-style screen whose background is a single JPEG asset. Both constructors run the
 * parent constructor, assign a new Scene to mScene, and then call loadBackground, which sets the
 * background on that Scene. The background atlas is added to the inherited
 * mBitmapTextureAtlasList.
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

public class FashionShopScene extends MakeupScene {

	

	public FashionShopScene(Context mContext, Engine mEngine, Camera mCam) {
		super(mContext, mEngine, mCam);
		// mScene must be set before loadBackground, which calls setBackground on it.
		mScene = new Scene();
		
		loadBackground();
	}
	
    public FashionShopScene(Context mContext, Engine mEngine, Camera mCam, int[] catidlist) {
        super(mContext, mEngine, mCam, catidlist);
        mScene = new Scene();

        loadBackground();
    }
	@Override
	public void loadBackground() 
	{
		// The RGB_565 format drops alpha, which an opaque JPEG does not need, and the image must
		// fit in 512x512 at offset 0,0.
		BitmapTextureAtlas backgroundTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This static base path stays set for any later createFromAsset call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");

		TextureRegion backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, mContext, "pv_BGFASHION.jpg", 0, 0);
		// The region can be drawn only after its atlas is loaded into the texture manager.
		mEngine.getTextureManager().loadTexture(backgroundTextureAtlas);
		
		SpriteBackground bg = new SpriteBackground(new Sprite(0,0, backgroundTextureRegion));
		mScene.setBackground(bg);
		mBitmapTextureAtlasList.add(backgroundTextureAtlas);

	}

}

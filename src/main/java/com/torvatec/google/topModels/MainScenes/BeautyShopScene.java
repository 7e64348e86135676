/*
 * Sets up a makeup-style screen whose background is a single JPEG asset drawn behind everything
 * else. Both constructors run the parent constructor, put a new Scene in mScene, and then call
 * loadBackground, which needs that Scene to exist. The background atlas is added to the inherited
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

public class BeautyShopScene extends MakeupScene {

	
	public BeautyShopScene(Context mContext, Engine mEngine, Camera mCam) {
		super(mContext, mEngine, mCam);
		// The Scene is assigned after the parent constructor and before loadBackground, because
		// loadBackground calls setBackground on mScene.
		mScene = new Scene();
		
		loadBackground();
	}

    public BeautyShopScene(Context mContext, Engine mEngine, Camera mCam, int[] catidlist) {
        super(mContext, mEngine, mCam, catidlist);
        mScene = new Scene();

        loadBackground();
    }
	@Override
	public void loadBackground() 
	{
		// RGB_565 stores no alpha channel, which suits an opaque JPEG, and the whole image must
		// fit in the 512x512 atlas at offset 0,0.
		BitmapTextureAtlas backgroundTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is set through a static method, so it stays in effect for later
		// createFromAsset calls made anywhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");

		TextureRegion backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, mContext, "pv_BGMAKEUP.jpg", 0, 0);
		// The atlas has to be loaded into the texture manager before the region can be drawn.
		mEngine.getTextureManager().loadTexture(backgroundTextureAtlas);
		
		SpriteBackground bg = new SpriteBackground(new Sprite(0,0, backgroundTextureRegion));
		mScene.setBackground(bg);
		// The atlas is kept in the inherited list along with any others stored there.
		mBitmapTextureAtlasList.add(backgroundTextureAtlas);

	}


}

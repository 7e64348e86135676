/*
 * Shop scene built on MakeupScene that shows one fixed background picture. Both constructors
 * create the Scene right after the superclass constructor and load the background into it at once.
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

public class TuzkiShopScene extends MakeupScene{

	
	public TuzkiShopScene(Context mContext, Engine mEngine, Camera mCamera) {
		super(mContext, mEngine, mCamera);
		// The scene must exist before loadBackground, which sets the background on mScene.
		mScene = new Scene();
		loadBackground();
	
	}
	
	public TuzkiShopScene(Context mContext, Engine mEngine, Camera mCamera,int[] catidlist) {
		super(mContext, mEngine, mCamera, catidlist);
		mScene = new Scene();
		loadBackground();
		
	
	}

	@Override
	public void loadBackground()
	{
		// A 512x512 RGB_565 atlas has no alpha channel, which suits the JPEG background; the image
		// sits at atlas position (0, 0).
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is a global setting of the factory, so it also applies to later
		// createFromAsset calls elsewhere unless they set their own.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		TextureRegion textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, "pv_BGTUZKI.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		SpriteBackground background = new SpriteBackground(new Sprite(0, 0, textureregion));
		mScene.setBackground(background);

		// Kept in mBitmapTextureAtlasList together with the scene's other atlases.
		mBitmapTextureAtlasList.add(bitmapTextureAtlas);
	}
	
	
}

/*
 * Shows the makeup screen with a jewellery-shop background. Both constructors first run the
 * MakeupScene constructor, then create a fresh Scene and load this class's background into it.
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

public class JewelShopScene extends MakeupScene {

	public JewelShopScene(Context pContext, Engine pEngine, Camera pCamera) {
		super(pContext,pEngine,pCamera);
		mScene = new Scene();
		loadBackground();
	}
	
	/**
	 * The category id list goes straight to the MakeupScene constructor; nothing else differs from
	 * the other constructor.
	 */
	public JewelShopScene(Context pContext, Engine pEngine, Camera pCamera, int[] catidlist) {
		super(pContext,pEngine,pCamera,catidlist);
		mScene = new Scene();
		loadBackground();
	}
	
	@Override
	public void loadBackground() {
        // A 512×512 RGB_565 atlas holds the opaque JPEG placed at 0,0.
        BitmapTextureAtlas mBGbitmapTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
        TextureRegion mExteriorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas, mContext, "pv_BGJEWELLERY.jpg", 0, 0);
        mEngine.getTextureManager().loadTexture(mBGbitmapTextureAtlas);
        SpriteBackground bgs = new SpriteBackground(new Sprite(0,0,mExteriorTextureRegion));
        mScene.setBackground(bgs);
        // Records the atlas in the inherited mBitmapTextureAtlasList, so code that works through
        // that list also covers this background.
        mBitmapTextureAtlasList.add(mBGbitmapTextureAtlas);
    }
}

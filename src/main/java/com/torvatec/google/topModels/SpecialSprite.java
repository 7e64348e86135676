/*
 * A texture-pack sprite that gives its inner mSpr a z-index of 1000 and re-sorts its children by
 * z-index each time one is attached.
 */
package com.torvatec.google.topModels;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;

public class SpecialSprite extends TexturePackSprite {

	public SpecialSprite(float pX, float pY, TexturePackerTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.mSpr.setZIndex(1000);
	}

	@Override
	public void attachChild(IEntity pEntity)
	{
		super.attachChild(pEntity);
		// Sorting on every attach keeps draw order by z-index without a separate sort call.
		this.sortChildren();
	}
}

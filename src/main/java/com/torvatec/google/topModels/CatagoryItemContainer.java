/*
 * Groups a category icon with its highlight bubble; the bubble is attached first so it is drawn
 * under the icon, and it starts hidden until changeCatagory selects this category.
 */
package com.torvatec.google.topModels;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;

public class CatagoryItemContainer extends Entity {
	public TexturePackSprite mBubble;
	public CatagoryItemSprite mCatagoryItemSprite;

	public CatagoryItemContainer(float pX, float pY,
			TexturePackSprite pBubble, CatagoryItemSprite pCatagoryItemSprite) {
		super(pX, pY);
		mBubble = pBubble;
		mCatagoryItemSprite = pCatagoryItemSprite;

		attachChild(mBubble);
		attachChild(mCatagoryItemSprite);

		mBubble.setVisible(false);
	}

	public void setBubbleVisible(boolean pVisible) {
		mBubble.setVisible(pVisible);
	}

}

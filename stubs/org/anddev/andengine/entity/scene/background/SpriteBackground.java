// Stand-in for AndEngine GLES1's SpriteBackground: draws nothing.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	/**
	 * Sprite ignored here; AndEngine draws it as background.
	 */
	public SpriteBackground(final Sprite pSprite) {
	}
}

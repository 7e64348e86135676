// Stand-in for AndEngine GLES1's TextureManager: keeps the set of loaded textures; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mTextures = new HashSet<ITexture>();

	public boolean loadTexture(final ITexture pTexture) {
		return this.mTextures.add(pTexture);
	}

	public boolean unloadTexture(final ITexture pTexture) {
		return this.mTextures.remove(pTexture);
	}
}

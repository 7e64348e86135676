// Stand-in for the AndEngine texturepacker extension's TexturePackTextureRegionLibrary: a pack's regions by
// numeric id and by source name (null when absent).
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackerTextureRegion> mById = new HashMap<Integer, TexturePackerTextureRegion>();
	private final Map<String, TexturePackerTextureRegion> mBySource = new HashMap<String, TexturePackerTextureRegion>();

	void put(final int pId, final String pSource, final TexturePackerTextureRegion pRegion) {
		this.mById.put(pId, pRegion);
		this.mBySource.put(pSource, pRegion);
	}

	public TexturePackerTextureRegion get(final int pId) {
		return this.mById.get(pId);
	}

	public TexturePackerTextureRegion get(final String pSource) {
		return this.mBySource.get(pSource);
	}
}

// Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory: a region takes the size of the
// asset picture (read from its header only); a picture that cannot be read is logged and gives a 0x0 region.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading picture asset " + sAssetBasePath + pAssetPath, e);
		}
		return new TextureRegion(pAtlas, pX, pY, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0), pAssetPath);
	}
}

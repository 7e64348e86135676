// Stand-in for the AndEngine texturepacker extension's TexturePackLoader: reads TexturePacker's XML for
// AndEngine from assets/<basePath><file> and checks that the atlas image beside it exists (it is not decoded).
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.io.InputStream;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.util.Xml;

public class TexturePackLoader {
	private final String mAssetBasePath;

	public TexturePackLoader(final Context pContext, final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final Context pContext, final String pAssetPath) throws TexturePackParseException {
		final String path = this.mAssetBasePath + pAssetPath;
		BitmapTextureAtlas texture = null;
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		try (InputStream in = pContext.getAssets().open(path)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					pContext.getAssets().open(this.mAssetBasePath + parser.getAttributeValue(null, "file")).close();
					// Texture options are fixed here and the image is never decoded into the
					// atlas; AndEngine's loader builds the options from the texture element's
					// filter, wrap and premultiplied-alpha attributes.
					texture = new BitmapTextureAtlas(intAttribute(parser, "width"), intAttribute(parser, "height"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				} else if ("textureregion".equals(parser.getName())) {
					final String source = parser.getAttributeValue(null, "src");
					library.put(intAttribute(parser, "id"), source, new TexturePackerTextureRegion(texture,
							intAttribute(parser, "x"), intAttribute(parser, "y"), intAttribute(parser, "width"), intAttribute(parser, "height"), source,
							Boolean.parseBoolean(parser.getAttributeValue(null, "rotated")),
							intAttribute(parser, "srcx"), intAttribute(parser, "srcy"), intAttribute(parser, "srcwidth"), intAttribute(parser, "srcheight")));
				}
			}
		} catch (final Exception e) {
			throw new TexturePackParseException("Could not load texture pack " + path, e);
		}
		if (texture == null) {
			throw new TexturePackParseException("No texture element in " + path, null);
		}
		return new TexturePack(texture, library);
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}

// Stand-in for AndEngine GLES1's FontManager: loading a font needs nothing here (nothing is drawn).
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}

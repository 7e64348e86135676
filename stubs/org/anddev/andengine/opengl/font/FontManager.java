// Stand-in for AndEngine GLES1's FontManager: keeps the list of loaded fonts.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}

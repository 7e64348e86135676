// Stand-in for AndEngine GLES1's ITexture: nothing is uploaded.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
}

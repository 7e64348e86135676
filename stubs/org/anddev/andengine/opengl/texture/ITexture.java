// Stand-in for AndEngine GLES1's ITexture: a texture's size only; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
}

// Stand-in for AndEngine GLES1's RenderOptions: accepts the project's setting (there is no renderer).
package org.anddev.andengine.engine.options;

public class RenderOptions {
	/**
	 * Does nothing here; AndEngine records this option.
	 */
	public RenderOptions disableExtensionVertexBufferObjects() {
		return this;
	}
}

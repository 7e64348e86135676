// Stand-in for AndEngine GLES1's TouchOptions: accepts the project's setting (touches are handled on the main thread).
package org.anddev.andengine.engine.options;

public class TouchOptions {
	/**
	 * Argument ignored here; AndEngine stores this setting.
	 */
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}

// Stand-in for AndEngine GLES1's WakeLockOptions.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	/**
	 * Only SCREEN_ON exists here; AndEngine defines other levels too.
	 */
	SCREEN_ON
}

// Stand-in for AndEngine GLES1's Sound: play() makes no sound.
package org.anddev.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}
}

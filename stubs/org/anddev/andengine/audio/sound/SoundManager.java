// Stand-in for AndEngine GLES1's SoundManager: there is no audio device; it only exists for the factory's signature.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}

// Stand-in for AndEngine GLES1's MusicManager: there is no audio device; it only exists for the factory's signature.
package org.anddev.andengine.audio.music;

public class MusicManager {
}

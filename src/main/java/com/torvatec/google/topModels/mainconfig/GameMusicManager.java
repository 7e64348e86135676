package com.torvatec.google.topModels.mainconfig;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;

public class GameMusicManager
{
    private Hashtable<String, Music> musicTable = new Hashtable<String, Music>();
    private Engine engine;
    private Context context;

    public GameMusicManager(final Engine pEngine, final Context pContext)
    {
    	this.engine = pEngine;
        this.context = pContext;
        // Asset paths given to addMusic are relative to this folder, and the base path is static
        // for the whole MusicFactory.
        MusicFactory.setAssetBasePath("mfx/");
    }

    public Music getMusic(final String pName)
    {
        return this.musicTable.get(pName);
    }
    
    //play background sound//
    public void playMusic(final String pName)
    {
    	// Pauses and rewinds the current track before replacing the shared reference, so it can
    	// play again later; Globals.BackgroundMusic must already be non-null or this throws.
    	if(Globals.BackgroundMusic.isPlaying()){
    		Globals.BackgroundMusic.pause();
    		Globals.BackgroundMusic.seekTo(0);
    	}
    	
    	// An unregistered name returns null from the table and the setLooping call below then
    	// throws.
    	Globals.BackgroundMusic = musicTable.get(pName);
    	Globals.BackgroundMusic.setLooping(true);
    	Globals.BackgroundMusic.play();
    }
    
    public void playMain(){
    	// Reads through the global manager, so it only works when "Gameplay" was registered on
    	// that instance. A track still playing is paused first.
    	if(Globals.BackgroundMusic != null && Globals.BackgroundMusic.isPlaying())
    		Globals.BackgroundMusic.pause();
    	Globals.BackgroundMusic = Globals.MusicManager.getMusic("Gameplay");
    	Globals.BackgroundMusic.setLooping(true);
    	Globals.BackgroundMusic.play();
    }
    
    public void stopMusic(){
    	Globals.BackgroundMusic.pause();
    	Globals.BackgroundMusic.seekTo(0);
    }

    /**
     * Failures to load are logged and reported as false, and the name stays unregistered; a
     * repeated name replaces the earlier entry.
     */
    public boolean addMusic(final String pName, final String pAssetPath)
    {
        Music music;
        try {
            music =
                MusicFactory.createMusicFromAsset(engine.getMusicManager(), this.context, pAssetPath);

        } catch (final IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }

        this.musicTable.put(pName, music);
        return true;
    }
}

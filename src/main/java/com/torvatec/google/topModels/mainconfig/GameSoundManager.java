/*
 * Loads sound effects from assets through AndEngine and keeps them by name, so callers can fetch
 * them later with getSound.
 */
package com.torvatec.google.topModels.mainconfig;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class GameSoundManager
{
    private Hashtable<String, Sound> soundsTable = new Hashtable<String, Sound>();
    private Engine engine;
    private Context context;

    public GameSoundManager(final Engine pEngine, final Context pContext)
    {
    	this.engine = pEngine;
        this.context = pContext;
        // The base path is static on SoundFactory, so it applies to every later sound load in the
        // app.
        SoundFactory.setAssetBasePath("mfx/");
    }

    public Sound getSound(final String pName)
    {
        return this.soundsTable.get(pName);
    }

    /**
     * On a load failure it prints the stack trace and returns false, leaving the table unchanged;
     * reusing a name replaces the earlier sound.
     */
    public boolean addSound(final String pName, final String pAssetPath)
    {
        Sound sound;
        try {
            sound =
                SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.context, pAssetPath);

        } catch (final IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }

        this.soundsTable.put(pName, sound);
        return true;
    }
}

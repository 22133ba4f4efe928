/*
 * init releases any earlier pool and builds a new one with up to four streams for game audio. It
 * then loads each SoundType's resource from the activity and stores the pool's id at the type's
 * ordinal. play looks up that id by ordinal and plays it at full volume, with no loop.
 */
package com.obbevel.common.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.obbevel.common.ObbevelActivity;

/**
 * Short sound effects, one per SoundType, played by the type's ordinal.
 */
public class SoundEffects {

    private static final SoundEffects instance = new SoundEffects();
    private SoundPool pool;
    private int[] soundIds;
    private boolean enabled = true;

    public static SoundEffects getInstance() {
        return instance;
    }

    public void init(ObbevelActivity activity) {
        if (pool != null)
            pool.release();
        pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        SoundType[] types = SoundType.values();
        soundIds = new int[types.length];
        for (SoundType type : types) {
            int res = activity.getSoundId(type);
            // A resource id of 0 means the game has no sound for this type. The slot stays 0, and
            // play skips it.
            if (res != 0)
                soundIds[type.ordinal()] = pool.load(activity, res, 1);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void play(int index) {
        // The pool check short-circuits before soundIds is read, so calling play before init does
        // nothing.
        if (enabled && pool != null && soundIds[index] != 0)
            pool.play(soundIds[index], 1f, 1f, 1, 0, 1f);
    }
}

/*
 * A single shared instance plays one resource at a time on a looping MediaPlayer. init stores the
 * application context that play needs, and play does nothing before that. play first releases any
 * earlier player. stop releases the player and clears the field, so a null player means nothing is
 * playing, which resume relies on.
 */
package com.obbevel.common.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The looping background music.
 */
public class MusicPlayer {

    private static final MusicPlayer instance = new MusicPlayer();
    private Context context;
    private MediaPlayer player;
    private boolean enabled = true;

    public static MusicPlayer getInstance() {
        return instance;
    }

    public void init(Context context, int res) {
        stop();
        this.context = context.getApplicationContext();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled)
            stop();
    }

    public void play(int res) {
        stop();
        if (!enabled || context == null)
            return;
        player = MediaPlayer.create(context, res);
        // MediaPlayer.create returns null when the resource cannot be prepared; player then stays
        // null, and the next resume tries again.
        if (player == null)
            return;
        player.setLooping(true);
        player.start();
    }

    /**
     * Plays the music unless it is playing already.
     */
    public void resume(int res) {
        if (player == null)
            play(res);
    }

    public void stop() {
        if (player == null)
            return;
        player.stop();
        player.release();
        player = null;
    }
}

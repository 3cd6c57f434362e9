package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

/**
 * The one player of voice clips (voice messages, voice signatures on cards); stopPlay ends what
 * plays.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Stops and releases the clip playing, if any. */
    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
    }
}

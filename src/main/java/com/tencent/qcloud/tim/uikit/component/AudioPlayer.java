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

    /** Told when the clip ends (true) or cannot be played (false). */
    public interface Callback {
        void onCompletion(Boolean success);
    }

    /** Stops what plays, then plays the clip at path (a file or URL). */
    public void startPlay(String path, final Callback callback) {
        stopPlay();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(p -> {
                stopPlay();
                if (callback != null) callback.onCompletion(true);
            });
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
        } catch (Exception e) {
            stopPlay();
            if (callback != null) callback.onCompletion(false);
        }
    }
}

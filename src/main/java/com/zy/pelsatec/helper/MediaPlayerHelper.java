package com.zy.pelsatec.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file or URL at a time (the voice signature's listen step); stop ends it.
 */
public final class MediaPlayerHelper {
    private static MediaPlayerHelper instance;

    private MediaPlayer player;

    private MediaPlayerHelper() {
    }

    public static synchronized MediaPlayerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    /**
     * Stops what plays and plays path; voiceCall plays it on the voice-call stream instead of the
     * media stream. A source that cannot be opened is reported to onError (when given).
     */
    public void play(String path, boolean looping, boolean voiceCall, MediaPlayer.OnCompletionListener onCompletion,
                     MediaPlayer.OnErrorListener onError) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(voiceCall ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mp.setLooping(looping);
        mp.setOnCompletionListener(onCompletion);
        mp.setOnErrorListener(onError);
        mp.setOnPreparedListener(MediaPlayer::start);
        player = mp;
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
            if (onError != null) onError.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /** Stops and releases the player, if any. */
    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            player.release();
            player = null;
        }
    }
}

package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.HashMap;

/**
 * The one player of voice clips (voice messages, voice signatures on cards); stopPlay ends what
 * plays. It also records one clip at a time (the voice signature screen): startRecord / stopRecord
 * write the file at getPath, delete removes it.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private MediaRecorder recorder;
    private String path;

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

    /** Records from the microphone into a new file in the cache folder (errors go to onError). */
    public void startRecord(MediaRecorder.OnErrorListener onError) {
        stopRecord();
        path = new File(Utils.getApp().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getPath();
        MediaRecorder r = new MediaRecorder();
        r.setOnErrorListener(onError);
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(path);
            r.prepare();
            r.start();
            recorder = r;
        } catch (Exception e) {
            r.release();
            if (onError != null) onError.onError(r, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
        }
    }

    /** Ends the recording, if one runs; the file stays at getPath. */
    public void stopRecord() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped right after start: no data
            }
            recorder.release();
            recorder = null;
        }
    }

    /** The file of the last recording ("" before any). */
    public String getPath() {
        return path == null ? "" : path;
    }

    /** Deletes the last recording's file. */
    public void delete() {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** The length in whole seconds of the clip at a URL or path (0 when it cannot be read). */
    public int getAudioDuration(String source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http")) {
                retriever.setDataSource(source, new HashMap<>());
            } else {
                retriever.setDataSource(source);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}

// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code.
// The engine logs users into rooms and keeps, for this process, the audio streams published in each room (so a
// user who logs in later in the same process hears the streams others left published); it tells its event
// handler about the streams of the room it is in and about its own publishing and playing. No audio is captured.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine {

    /** Streams published per room id, in publishing order. */
    private static final Map<String, LinkedHashMap<String, ZegoStream>> ROOM_STREAMS = new HashMap<>();
    private static ZegoEngineConfig engineConfig;
    private static ZegoExpressEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private IZegoEventHandler handler;
    private String roomId;
    private ZegoUser user;
    private String publishedStreamId;
    private final Set<String> playing = new HashSet<>();
    private final Set<String> mutedPlays = new HashSet<>();
    private boolean microphoneMuted;
    private boolean cameraEnabled = true;
    private ZegoAudioConfig audioConfig;
    private int soundLevelInterval;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        this.profile = profile;
        this.handler = handler;
    }

    public static void setEngineConfig(ZegoEngineConfig config, Application application) {
        engineConfig = config;
    }

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        instance = new ZegoExpressEngine(profile, handler);
        return instance;
    }

    public static ZegoExpressEngine getEngine() {
        return instance;
    }

    public void setEventHandler(IZegoEventHandler handler) {
        this.handler = handler;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        audioConfig = config;
    }

    /**
     * This setter and the next three ignore their argument in this stub; the SDK applies them to
     * audio capture and processing.
     */
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
    }

    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
    }

    public void setANSMode(ZegoANSMode mode) {
    }

    public void enableHeadphoneAEC(boolean enable) {
    }

    /**
     * Only the interval is stored here; no sound level callbacks follow, whereas the SDK reports
     * sound levels to the event handler at that interval.
     */
    public void startSoundLevelMonitor(int millisecond) {
        soundLevelInterval = millisecond;
    }

    /**
     * Login always succeeds here, with error code 0 and no token or network check; the SDK can
     * report a nonzero error code.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        this.roomId = roomID;
        this.user = user;
        ArrayList<ZegoStream> existing = new ArrayList<>();
        synchronized (ROOM_STREAMS) {
            LinkedHashMap<String, ZegoStream> streams = ROOM_STREAMS.get(roomID);
            if (streams != null) {
                for (ZegoStream s : streams.values()) {
                    if (!s.user.userID.equals(user.userID)) existing.add(s);
                }
            }
        }
        main.post(() -> {
            if (callback != null) callback.onRoomLoginResult(0, new JSONObject());
            if (!existing.isEmpty() && handler != null) {
                handler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, existing, new JSONObject());
            }
        });
    }

    public void logoutRoom(IZegoRoomLogoutCallback callback) {
        stopPublishingStream();
        playing.clear();
        String left = roomId;
        roomId = null;
        main.post(() -> {
            if (callback != null) callback.onRoomLogoutResult(left == null ? 1000002 : 0, new JSONObject());
        });
    }

    /**
     * Does nothing in this stub; the SDK hands the new token to the room.
     */
    public void renewToken(String roomID, String token) {
    }

    public void startPublishingStream(String streamID) {
        if (roomId == null || user == null) return;
        publishedStreamId = streamID;
        ZegoStream s = new ZegoStream();
        s.user = user;
        s.streamID = streamID;
        synchronized (ROOM_STREAMS) {
            LinkedHashMap<String, ZegoStream> streams = ROOM_STREAMS.get(roomId);
            if (streams == null) {
                streams = new LinkedHashMap<>();
                ROOM_STREAMS.put(roomId, streams);
            }
            streams.put(streamID, s);
        }
        main.post(() -> {
            if (handler != null) handler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
        });
    }

    public void stopPublishingStream() {
        String id = publishedStreamId;
        if (id == null) return;
        publishedStreamId = null;
        synchronized (ROOM_STREAMS) {
            for (LinkedHashMap<String, ZegoStream> streams : ROOM_STREAMS.values()) streams.remove(id);
        }
        main.post(() -> {
            if (handler != null) handler.onPublisherStateUpdate(id, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
        });
    }

    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        playing.add(streamID);
        main.post(() -> {
            if (handler != null) handler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
        });
    }

    public void stopPlayingStream(String streamID) {
        if (!playing.remove(streamID)) return;
        main.post(() -> {
            if (handler != null) handler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
        });
    }

    /**
     * Ignored here; the SDK uses this range for the stream's play buffer.
     */
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
        if (mute) mutedPlays.add(streamID);
        else mutedPlays.remove(streamID);
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }
}

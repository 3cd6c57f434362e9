// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the engine events; every method does nothing unless overridden.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;

public abstract class IZegoEventHandler {
    public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {
    }

    public void onCapturedSoundLevelUpdate(float soundLevel) {
    }

    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
    }

    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
    }

    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
    }

    public void onRemoteSoundLevelInfoUpdate(HashMap<String, ZegoSoundLevelInfo> soundLevelInfos) {
    }

    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
    }

    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList,
                                   JSONObject extendedData) {
    }

    public void onRoomTokenWillExpire(String roomID, int remainingTimeInSecond) {
    }
}

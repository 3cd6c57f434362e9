// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the result of a room logout.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLogoutCallback {
    void onRoomLogoutResult(int errorCode, JSONObject extendedData);
}

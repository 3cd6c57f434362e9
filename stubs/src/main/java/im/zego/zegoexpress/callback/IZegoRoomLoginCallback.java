// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the result of a room login.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLoginCallback {
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}

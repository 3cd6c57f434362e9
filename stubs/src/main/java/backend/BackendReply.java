// Stands in for the app's backend server, which cannot be had: the reply envelope
// {"resultCode", "resultInfo", "data"} of one request (data sent as JSON text).
package backend;

import com.google.gson.JsonElement;

public final class BackendReply {

    /** resultCode the app reacts to with a logout. */
    public static final int CODE_UNAUTHORIZED = 401;
    /** resultCode of a request the routing table does not know. */
    public static final int CODE_UNKNOWN = 404;

    final int resultCode;
    final String resultInfo;
    final JsonElement data;

    private BackendReply(int resultCode, String resultInfo, JsonElement data) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
        this.data = data;
    }

    /** Success without payload. */
    public static BackendReply ok() {
        return new BackendReply(0, "ok", null);
    }

    /** Success; data (object or array) is sent as its JSON text, null sends no payload. */
    public static BackendReply ok(JsonElement data) {
        return new BackendReply(0, "ok", data);
    }

    public static BackendReply fail(int resultCode, String resultInfo) {
        return new BackendReply(resultCode, resultInfo, null);
    }

    public static BackendReply fail(int resultCode, String resultInfo, JsonElement data) {
        return new BackendReply(resultCode, resultInfo, data);
    }

    /** No (or no longer valid) session for a request that acts for a user. */
    public static BackendReply unauthorized() {
        return new BackendReply(CODE_UNAUTHORIZED, "登录已失效，请重新登录", null);
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public JsonElement getData() {
        return data;
    }
}

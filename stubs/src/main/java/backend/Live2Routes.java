// Stands in for the app's backend server, which cannot be had: more of the live shows (common
// service, body key "liveReq"): 19 share a show to friends or the family. Written from the app's
// callers (app/live/room/LiveRoomPresenter); state is the shares made on this server.
package backend;

import com.google.gson.JsonObject;

final class Live2Routes {

    private Live2Routes() {
    }

    static void install(BackendServer s) {
        s.route("common", 19, "liveReq", Live2Routes::share);
    }

    /** 19 {liveId, shareType (1 friends / 2 family), toUserIdList | familyId}: the show must be on air. */
    static BackendReply share(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String liveId = r.str("liveId");
        boolean onAir = r.store.lives.values().stream().anyMatch(l -> String.valueOf(l.liveId).equals(liveId));
        if (!onAir) return BackendReply.fail(1002, "主播已下播");
        BackendReply refused = refuseShare(r);
        if (refused != null) return refused;
        r.store.liveShares.add(sharedBy(r));
        return BackendReply.ok();
    }

    /** The refusal of a share whose audience is missing (shareType 1 friends: toUserIdList, 2 family); null when it names one. */
    static BackendReply refuseShare(BackendRequest r) {
        int shareType = r.integer("shareType", 0);
        JsonObject p = r.paramsObject();
        if (shareType == 1 && !(p.has("toUserIdList") && p.get("toUserIdList").isJsonArray()
                && p.getAsJsonArray("toUserIdList").size() > 0)) return BackendReply.fail(1001, "请选择好友");
        if (shareType != 1 && shareType != 2) return BackendReply.fail(1001, "参数错误");
        return null;
    }

    /** The share as kept: the request with the sharer's userId. */
    static JsonObject sharedBy(BackendRequest r) {
        JsonObject share = r.paramsObject().deepCopy();
        share.addProperty("userId", r.user.userId);
        return share;
    }
}

// Stands in for the app's backend server, which cannot be had: the anchor's thanks after a show
// (common service): 44 under "liveReq" {liveId} the ended show's viewers to thank (code chosen
// here), 42 under "requestParam" {liveId, userIds} the thanks sent
// (ui/live/dialog/LiveOverThankListDialog). State: the shows ended on this server and the thanks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class LiveThankRoutes {
    /** Thanks an anchor has per show. */
    static final int THANK_COUNT = 3;

    private LiveThankRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 44, "liveReq", LiveThankRoutes::list);
        s.route("common", 42, "requestParam", LiveThankRoutes::thank);
    }

    /** 44 {liveId}: {thankCnt, list: [{userId, nickName, headImgUrl, isSend}]} of the session anchor's ended show. */
    static BackendReply list(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        LiveRoutes.Live live = ended(r);
        if (live == null) return BackendReply.fail(1003, "直播不存在");
        Set<Long> thanked = r.store.liveThanks.getOrDefault(r.user.userId, new HashSet<>());
        JsonArray list = new JsonArray();
        for (long id : live.watched) {
            BackendUser u = r.store.users.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(id));
            o.addProperty("nickName", u.nickName);
            o.addProperty("headImgUrl", u.headImgUrl);
            o.addProperty("isSend", thanked.contains(id));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("thankCnt", THANK_COUNT);
        d.add("list", list);
        return BackendReply.ok(d);
    }

    /** 42 {liveId, userIds ("7,9")}: the anchor thanks those viewers of the show. */
    static BackendReply thank(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        LiveRoutes.Live live = ended(r);
        if (live == null) return BackendReply.fail(1003, "直播不存在");
        String ids = r.str("userIds");
        if (ids == null || ids.isEmpty()) return BackendReply.fail(1001, "请选择要感谢的观众");
        Set<Long> chosen = new HashSet<>();
        for (String id : ids.split(",")) {
            try {
                chosen.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                return BackendReply.fail(1001, "参数错误");
            }
        }
        if (chosen.size() > THANK_COUNT || !live.watched.containsAll(chosen)) return BackendReply.fail(1001, "参数错误");
        r.store.liveThanks.computeIfAbsent(r.user.userId, k -> new HashSet<>()).addAll(chosen);
        return BackendReply.ok();
    }

    private static LiveRoutes.Live ended(BackendRequest r) {
        LiveRoutes.Live live = r.store.endedLives.get(r.str("liveId"));
        return live != null && live.anchor.userId == r.user.userId ? live : null;
    }
}

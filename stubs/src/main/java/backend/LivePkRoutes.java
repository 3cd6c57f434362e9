// Stands in for the app's backend server, which cannot be had: the anchors' PK in the live shows
// (common service, body key "liveReq"; codes chosen here):
// 40 the anchors on air to invite, 41 the session anchor's PK history, 42 a PK starts (the invited
// anchor accepted), 43 the running PK ends, won by the anchor whose gifts during it are worth more
// (LiveWishRoutes.sendGift). Written from the app's callers (ui/live/LiveAnchorPk);
// state is the PKs held on this server. Nothing is seeded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LivePkRoutes {

    /** One PK between two anchors; result for anchorA: 1 draw, 2 won, 3 lost, 0 running. */
    static final class Pk {
        long pkId;
        long anchorA;
        long anchorB;
        long createTime;
        int pkTime;
        int result;
        /** What the gifts each anchor got during the PK are worth, in diamonds. */
        int valueA;
        int valueB;
    }

    private LivePkRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 40, "liveReq", LivePkRoutes::candidates);
        s.route("common", 41, "liveReq", LivePkRoutes::history);
        s.route("common", 42, "liveReq", LivePkRoutes::start);
        s.route("common", 43, "liveReq", LivePkRoutes::end);
    }

    /** 40 {curPage}: the other anchors on air, {list: [{userId, nickName, headImgUrl, viewerNum}]}; one page. */
    static BackendReply candidates(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        if (r.integer("curPage", 1) <= 1) {
            for (LiveRoutes.Live live : r.store.lives.values()) {
                if (live.anchor.userId == r.user.userId) continue;
                JsonObject o = anchor(live.anchor);
                o.addProperty("viewerNum", live.watching.size());
                list.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return BackendReply.ok(d);
    }

    /** 41 {curPage}: the session anchor's finished PKs, newest first (20 a page). */
    static BackendReply history(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        int page = Math.max(1, r.integer("curPage", 1));
        int skip = (page - 1) * 20;
        for (int i = r.store.pks.size() - 1; i >= 0 && list.size() < 20; i--) {
            Pk pk = r.store.pks.get(i);
            if (pk.result == 0 || (pk.anchorA != r.user.userId && pk.anchorB != r.user.userId)) continue;
            if (skip-- > 0) continue;
            boolean isA = pk.anchorA == r.user.userId;
            JsonObject o = anchor(r.store.users.get(isA ? pk.anchorB : pk.anchorA));
            o.addProperty("pkId", String.valueOf(pk.pkId));
            o.addProperty("createTime", pk.createTime);
            o.addProperty("result", isA || pk.result == 1 ? pk.result : 5 - pk.result);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return BackendReply.ok(d);
    }

    /** 42 {pkUserId, pkTime}: the session anchor accepted pkUserId's invitation; both must be on air. */
    static BackendReply start(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long other = parseLong(r.str("pkUserId"));
        if (!r.store.lives.containsKey(r.user.userId) || !r.store.lives.containsKey(other)) {
            return BackendReply.fail(1002, "主播已下播");
        }
        if (running(r, r.user.userId) != null || running(r, other) != null) return BackendReply.fail(1004, "主播正在PK中");
        Pk pk = new Pk();
        pk.pkId = r.store.pks.size() + 1;
        pk.anchorA = other;
        pk.anchorB = r.user.userId;
        pk.createTime = System.currentTimeMillis();
        pk.pkTime = r.integer("pkTime", 5);
        r.store.pks.add(pk);
        JsonObject d = new JsonObject();
        d.addProperty("pkId", String.valueOf(pk.pkId));
        return BackendReply.ok(d);
    }

    /** 43 {}: the session anchor ends its running PK; the side whose gifts are worth more wins, equal is a draw. */
    static BackendReply end(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Pk pk = running(r, r.user.userId);
        if (pk == null) return BackendReply.fail(1003, "当前没有PK");
        pk.result = pk.valueA == pk.valueB ? 1 : pk.valueA > pk.valueB ? 2 : 3;
        return BackendReply.ok();
    }

    /** A gift worth diamonds to anchorId counts for that anchor's side of its running PK. */
    static void score(BackendRequest r, long anchorId, int diamonds) {
        Pk pk = running(r, anchorId);
        if (pk == null) return;
        if (pk.anchorA == anchorId) pk.valueA += diamonds;
        else pk.valueB += diamonds;
    }

    private static Pk running(BackendRequest r, long userId) {
        for (Pk pk : r.store.pks) {
            if (pk.result == 0 && (pk.anchorA == userId || pk.anchorB == userId)) return pk;
        }
        return null;
    }

    private static JsonObject anchor(BackendUser u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(u.userId));
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImgUrl", u.headImgUrl);
        return o;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

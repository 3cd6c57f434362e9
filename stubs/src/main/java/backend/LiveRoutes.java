// Stands in for the app's backend server, which cannot be had: the live shows (common service,
// body key "liveReq"): 11 start a show, 12 enter one as a viewer, 13 leave it, 14 end it,
// 15 the shows on air, 16 join the anchor's fans group,
// 18 the popularity lists. Written from the app's callers (app/live/room/LiveRoomPresenter,
// ui/live/LiveFragment); state is the shows started on this server. No show is seeded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class LiveRoutes {

    /** One show on air. */
    static final class Live {
        long liveId;
        BackendUser anchor;
        String title;
        final Set<Long> watching = new LinkedHashSet<>();
        final Set<Long> watched = new LinkedHashSet<>();
    }

    private LiveRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 11, "liveReq", LiveRoutes::start);
        s.route("common", 12, "liveReq", LiveRoutes::enter);
        s.route("common", 13, "liveReq", LiveRoutes::leave);
        s.route("common", 14, "liveReq", LiveRoutes::end);
        s.route("common", 15, "liveReq", LiveRoutes::list);
        s.route("common", 16, "liveReq", LiveRoutes::joinFansGroup);
        s.route("common", 18, "liveReq", LiveRoutes::popularity);
        Live2Routes.install(s);
        LivePkRoutes.install(s);
        LiveThankRoutes.install(s);
        LiveLinkRoutes.install(s);
        LiveFansRoutes.install(s);
        LiveWishRoutes.install(s);
        LivePlaybillRoutes.install(s);
    }

    /** 11 {liveTitle?}: the session user goes on air, if the live feature is open to them. */
    static BackendReply start(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        if (!r.store.liveOpen) return BackendReply.fail(1001, "暂未开通直播权限");
        Live live = r.store.lives.get(r.user.userId);
        if (live == null) {
            live = new Live();
            live.liveId = r.store.nextLiveId++;
            live.anchor = r.user;
            String title = r.str("liveTitle");
            live.title = title == null || title.isEmpty() ? r.user.nickName + "的直播间" : title;
            r.store.lives.put(r.user.userId, live);
        }
        return BackendReply.ok(info(r, live));
    }

    /** 12 {anchorUserId}: the session user watches that anchor's show. */
    static BackendReply enter(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Live live = r.store.lives.get(parseLong(r.str("anchorUserId")));
        if (live == null) return BackendReply.fail(1002, "主播已下播");
        live.watching.add(r.user.userId);
        live.watched.add(r.user.userId);
        return BackendReply.ok(info(r, live));
    }

    /** 13 {liveId}: the session user stops watching. */
    static BackendReply leave(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Live live = byId(r, r.str("liveId"));
        if (live != null) live.watching.remove(r.user.userId);
        return BackendReply.ok();
    }

    /** 14 {liveId}: the anchor ends the show; {liveWatchNum: viewers it had}. */
    static BackendReply end(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Live live = r.store.lives.get(r.user.userId);
        if (live == null || !String.valueOf(live.liveId).equals(r.str("liveId"))) {
            return BackendReply.fail(1003, "直播不存在");
        }
        r.store.lives.remove(r.user.userId);
        r.store.endedLives.put(String.valueOf(live.liveId), live);
        JsonObject d = new JsonObject();
        d.addProperty("liveWatchNum", live.watched.size());
        return BackendReply.ok(d);
    }

    /** 15 {}: the shows on air, newest first, as {lives: [info]}. */
    static BackendReply list(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<Live> lives = new ArrayList<>(r.store.lives.values());
        JsonArray a = new JsonArray();
        for (int i = lives.size() - 1; i >= 0; i--) a.add(info(r, lives.get(i)));
        JsonObject d = new JsonObject();
        d.add("lives", a);
        return BackendReply.ok(d);
    }

    /** 16 {anchorUserId}: the session user joins that anchor's fans group (at level 1); the show. */
    static BackendReply joinFansGroup(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Live live = r.store.lives.get(parseLong(r.str("anchorUserId")));
        if (live == null) return BackendReply.fail(1002, "主播已下播");
        r.store.fansGroups.computeIfAbsent(live.anchor.userId, k -> new LinkedHashSet<>()).add(r.user.userId);
        r.store.fansJoinedAt.putIfAbsent(live.anchor.userId + ":" + r.user.userId, System.currentTimeMillis());
        return BackendReply.ok(info(r, live));
    }

    /**
     * 18 {liveId, type}: a popularity list, {rankMembers, pointedMember (the room liveId)}. Types
     * 1, 3, 5 (this hour / day / week) rank the shows on air by their viewers so far; the server
     * keeps no closed lists, so types 2, 4, 6 (the last ones) are empty.
     */
    static BackendReply popularity(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray members = new JsonArray();
        JsonObject pointed = null;
        if (r.integer("type", 1) % 2 == 1) {
            List<Live> lives = new ArrayList<>(r.store.lives.values());
            lives.sort((a, b) -> b.watched.size() - a.watched.size());
            for (int i = 0; i < lives.size(); i++) {
                Live live = lives.get(i);
                JsonObject m = new JsonObject();
                m.addProperty("userId", live.anchor.userId);
                m.addProperty("liveId", live.liveId);
                m.addProperty("nick", live.anchor.nickName);
                m.addProperty("avatar", live.anchor.headImgUrl);
                m.addProperty("rank", i + 1);
                m.addProperty("score", live.watched.size());
                m.addProperty("distanceScore", i == 0 ? 0 : lives.get(i - 1).watched.size() - live.watched.size());
                members.add(m);
                if (String.valueOf(live.liveId).equals(r.str("liveId"))) pointed = m;
            }
        }
        JsonObject d = new JsonObject();
        d.add("rankMembers", members);
        if (pointed != null) d.add("pointedMember", pointed);
        return BackendReply.ok(d);
    }

    /** The show as the session user sees it (fansLevel 1 in the anchor's fans group, else 0). */
    private static JsonObject info(BackendRequest r, Live live) {
        JsonObject o = new JsonObject();
        Set<Long> fans = r.store.fansGroups.get(live.anchor.userId);
        o.addProperty("fansLevel", fans != null && fans.contains(r.user.userId) ? 1 : 0);
        o.addProperty("liveId", String.valueOf(live.liveId));
        o.addProperty("anchorUserId", String.valueOf(live.anchor.userId));
        o.addProperty("anchorName", live.anchor.nickName);
        o.addProperty("anchorAvatar", live.anchor.headImgUrl);
        o.addProperty("liveTitle", live.title);
        o.addProperty("liveWatchNum", String.valueOf(live.watching.size()));
        return o;
    }

    static Live byId(BackendRequest r, String liveId) {
        for (Live live : r.store.lives.values()) {
            if (String.valueOf(live.liveId).equals(liveId)) return live;
        }
        return null;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

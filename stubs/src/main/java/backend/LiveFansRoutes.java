// Stands in for the app's backend server, which cannot be had: an anchor's fans group (common
// service, body key "requestParam"): 52 the asking fan's standing and the group's tasks, 53 the
// members (type 1 inactive, 2 day rank, 3 total rank), 61 the group's privileges, 26 (authType 4)
// a new group name sent for review. Written from the app's callers (ui/live/dialog/
// LiveAudienceFansGroupDialog, LiveAnchorFansGroupDialog, ui/live/fragment/FansGroup*Fragment);
// state is the groups joined on this server (LiveRoutes 16). The server keeps no romantic
// value, so every fan stands at 0 on level 1; the level threshold, tasks and privileges below are
// the server's fixed set (the privileges are what this server does for fans: the badge and
// fans-only link-mic, LiveLinkRoutes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class LiveFansRoutes {

    /** Romantic value level 2 needs. */
    private static final int LEVEL2_ROMANTIC = 100;

    private LiveFansRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 52, "requestParam", LiveFansRoutes::standing);
        s.route("common", 53, "requestParam", LiveFansRoutes::members);
        s.route("common", 61, "requestParam", LiveFansRoutes::privileges);
        s.route("common", 26, "requestParam", LiveFansRoutes::nameReview);
    }

    /** 52 {anchorUserId, liveId}: {taskDot: {memberNum, joinDays, level, nextLevelRomantic, nextRomantic, taskList}}. */
    static BackendReply standing(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long anchorId = parseLong(r.str("anchorUserId"));
        if (!fans(r, anchorId).contains(r.user.userId)) return BackendReply.fail(1001, "尚未加入粉丝团");
        String liveId = r.str("liveId");
        LiveRoutes.Live live = r.store.lives.get(anchorId);
        boolean shared = r.store.liveShares.stream().anyMatch(sh -> sh.get("userId").getAsLong() == r.user.userId
                && sh.has("liveId") && sh.get("liveId").getAsString().equals(liveId));
        JsonArray tasks = new JsonArray();
        tasks.add(task("观看直播", "在主播直播间观看直播", live != null && live.watching.contains(r.user.userId), "watch"));
        tasks.add(task("分享直播间", "把直播间分享给好友", shared, "share"));
        JsonObject dot = new JsonObject();
        dot.addProperty("memberNum", fans(r, anchorId).size());
        dot.addProperty("joinDays", joinDays(r, anchorId, r.user.userId));
        dot.addProperty("level", 1);
        dot.addProperty("nextLevelRomantic", LEVEL2_ROMANTIC);
        dot.addProperty("nextRomantic", LEVEL2_ROMANTIC);
        dot.add("taskList", tasks);
        JsonObject d = new JsonObject();
        d.add("taskDot", dot);
        return BackendReply.ok(d);
    }

    /** 53 {anchorUserId, type, curPage, pageSize}: the group and a page of members, with the asker's own place. */
    static BackendReply members(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long anchorId = parseLong(r.str("anchorUserId"));
        BackendUser anchor = r.store.users.get(anchorId);
        if (anchor == null) return BackendReply.fail(1001, "主播不存在");
        LiveRoutes.Live live = r.store.lives.get(anchorId);
        Set<Long> fans = fans(r, anchorId);
        int type = r.integer("type", 2);
        List<Long> ids = new ArrayList<>();
        int light = 0;
        for (Long id : fans) {
            boolean watching = live != null && live.watching.contains(id);
            if (watching) light++;
            if (type != 1 || !watching) ids.add(id);
        }
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        int pageSize = Math.max(1, r.integer("pageSize", 30));
        int from = (Math.max(1, r.integer("curPage", 1)) - 1) * pageSize;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject m = member(r, anchorId, ids.get(i), i + 1);
            if (i >= from && i < from + pageSize) list.add(m);
            if (ids.get(i) == r.user.userId) mine = m;
        }
        JsonObject d = new JsonObject();
        d.addProperty("anchorNickName", anchor.nickName);
        String review = r.store.fansNamesInReview.get(anchorId);
        d.addProperty("fansName", review == null ? "" : review);
        d.addProperty("fansNameStatus", review == null ? 0 : 1);
        d.addProperty("memberNum", fans.size());
        d.addProperty("lightNum", light);
        d.add("list", list);
        if (mine != null) d.add("mine", mine);
        return BackendReply.ok(d);
    }

    /** 61 {anchorUserId}: {list: [{name, desc, level}]}. */
    static BackendReply privileges(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        list.add(privilege("粉丝灯牌", "点亮专属粉丝灯牌"));
        list.add(privilege("粉丝连麦", "主播开启仅粉丝连麦时可申请连麦"));
        JsonObject d = new JsonObject();
        d.add("list", list);
        return BackendReply.ok(d);
    }

    /** 26 {authType: 4, content}: the anchor's new fans-group name waits for review. */
    static BackendReply nameReview(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String content = r.str("content");
        if (r.integer("authType", 0) != 4 || content == null || content.isEmpty()) return BackendReply.fail(1001, "参数错误");
        r.store.fansNamesInReview.put(r.user.userId, content);
        return BackendReply.ok();
    }

    private static JsonObject task(String name, String desc, boolean finished, String action) {
        JsonObject t = new JsonObject();
        t.addProperty("taskName", name);
        t.addProperty("taskDesc", desc);
        t.addProperty("romantic", 10);
        t.addProperty("finished", finished ? 1 : 0);
        t.addProperty("action", action);
        return t;
    }

    private static JsonObject privilege(String name, String desc) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("desc", desc);
        p.addProperty("level", 1);
        return p;
    }

    private static JsonObject member(BackendRequest r, long anchorId, long userId, int rank) {
        BackendUser u = r.store.users.get(userId);
        JsonObject m = new JsonObject();
        m.addProperty("userId", String.valueOf(userId));
        m.addProperty("nickName", u == null ? "" : u.nickName);
        m.addProperty("headImg", u == null ? "" : u.headImgUrl);
        m.addProperty("gender", u == null ? 0 : u.gender);
        m.addProperty("age", u == null ? 0 : age(u.birthday));
        m.addProperty("joinDays", joinDays(r, anchorId, userId));
        m.addProperty("romantic", 0);
        m.addProperty("rankNo", rank);
        return m;
    }

    /** Days in the group, the day of joining counting as the first. */
    private static long joinDays(BackendRequest r, long anchorId, long userId) {
        Long at = r.store.fansJoinedAt.get(anchorId + ":" + userId);
        return at == null ? 1 : (System.currentTimeMillis() - at) / 86_400_000L + 1;
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Set<Long> fans(BackendRequest r, long anchorId) {
        Set<Long> fans = r.store.fansGroups.get(anchorId);
        return fans == null ? Collections.emptySet() : fans;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}

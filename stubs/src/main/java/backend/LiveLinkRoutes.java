// Stands in for the app's backend server, which cannot be had: link-mic in the live shows (common
// service, body key "liveReq"; codes chosen here): 45 a viewer applies
// to link or changes its mic / camera, 46 a viewer cancels its application or ends its link, 47 the
// link lists, 48 the anchor's link settings (a style opens linking), 49 the anchor acts on a viewer
// (1 accept, 2 invite, 3 disconnect, 4 mic), 51 a viewer accepts an invitation. Every reply is the
// show's link state. Written from the app's callers (app/link/LinkPresenter, dialogs/Link*); state
// is the links made on this server. Nothing is seeded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class LiveLinkRoutes {

    /** One show's link-mic: style 0 while the anchor has not opened linking; {micState, videoState} by viewer. */
    static final class Link {
        int style;
        int onlyFans;
        int onlyInvite;
        int viewDisable;
        final Map<Long, int[]> applies = new LinkedHashMap<>();
        final Map<Long, int[]> mics = new LinkedHashMap<>();
        final Map<String, Long> invites = new HashMap<>();
    }

    private LiveLinkRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 45, "liveReq", LiveLinkRoutes::apply);
        s.route("common", 46, "liveReq", LiveLinkRoutes::leave);
        s.route("common", 47, "liveReq", r -> act(r, false, (live, link) -> null));
        s.route("common", 48, "liveReq", LiveLinkRoutes::settings);
        s.route("common", 49, "liveReq", LiveLinkRoutes::anchorAction);
        s.route("common", 51, "liveReq", LiveLinkRoutes::acceptInvite);
    }

    private interface Action {
        /** Changes the link; returns a failure, or null. */
        BackendReply apply(LiveRoutes.Live live, Link link);
    }

    /** Runs action on the show {liveId} (anchorOnly: the session user must be its anchor); the state. */
    private static BackendReply act(BackendRequest r, boolean anchorOnly, Action action) {
        if (r.user == null) return BackendReply.unauthorized();
        LiveRoutes.Live live = null;
        for (LiveRoutes.Live l : r.store.lives.values()) {
            if (String.valueOf(l.liveId).equals(r.str("liveId"))) live = l;
        }
        if (live == null) return BackendReply.fail(1002, "主播已下播");
        if (anchorOnly && live.anchor.userId != r.user.userId) return BackendReply.fail(1101, "只有主播可以操作");
        Link link = r.store.liveLinks.computeIfAbsent(live.liveId, k -> new Link());
        BackendReply failed = action.apply(live, link);
        return failed != null ? failed : BackendReply.ok(state(r, live, link));
    }

    /** 45 {liveId, micState, videoState}: on mic the states change, else the session user applies. */
    static BackendReply apply(BackendRequest r) {
        return act(r, false, (live, link) -> {
            int[] states = {r.integer("micState", 1), r.integer("videoState", 2)};
            if (link.mics.containsKey(r.user.userId)) {
                link.mics.put(r.user.userId, states);
                return null;
            }
            if (link.style == 0) return BackendReply.fail(1102, "主播未开启连线");
            if (link.onlyInvite == 1) return BackendReply.fail(1103, "主播仅接受邀请连线");
            Set<Long> fans = r.store.fansGroups.get(live.anchor.userId);
            if (link.onlyFans == 1 && (fans == null || !fans.contains(r.user.userId))) {
                return BackendReply.fail(1104, "仅粉丝团成员可申请连线");
            }
            link.applies.put(r.user.userId, states);
            return null;
        });
    }

    /** 46 {liveId}: the session user leaves the lists. */
    static BackendReply leave(BackendRequest r) {
        return act(r, false, (live, link) -> {
            link.applies.remove(r.user.userId);
            link.mics.remove(r.user.userId);
            return null;
        });
    }

    /** 48 {liveId, linkStyle?, micOnlyFans?, micOnlyInvite?, micViewDisable?}: the anchor's settings. */
    static BackendReply settings(BackendRequest r) {
        return act(r, true, (live, link) -> {
            link.style = r.integer("linkStyle", link.style);
            link.onlyFans = r.integer("micOnlyFans", link.onlyFans);
            link.onlyInvite = r.integer("micOnlyInvite", link.onlyInvite);
            link.viewDisable = r.integer("micViewDisable", link.viewDisable);
            return null;
        });
    }

    /** 49 {liveId, userId, action, micState?}: the anchor accepts, invites, disconnects or mutes a viewer. */
    static BackendReply anchorAction(BackendRequest r) {
        String[] linkId = {null};
        long userId = parseLong(r.str("userId"));
        BackendReply reply = act(r, true, (live, link) -> {
            int action = r.integer("action", 0);
            if (action == 1) {
                int[] states = link.applies.remove(userId);
                if (states == null) return BackendReply.fail(1105, "对方已取消申请");
                link.mics.put(userId, states);
            } else if (action == 2) {
                if (!live.watching.contains(userId)) return BackendReply.fail(1106, "对方已离开直播间");
                linkId[0] = live.liveId + "-" + userId + "-" + (link.invites.size() + 1);
                link.invites.put(linkId[0], userId);
            } else if (action == 3) {
                link.mics.remove(userId);
                link.applies.remove(userId);
            } else if (action == 4 && link.mics.containsKey(userId)) {
                link.mics.get(userId)[0] = r.integer("micState", 1);
            } else {
                return BackendReply.fail(1107, "对方不在连线中");
            }
            return null;
        });
        if (linkId[0] != null && reply.getResultCode() == 0) {
            ((JsonObject) reply.getData()).addProperty("linkId", linkId[0]);
        }
        return reply;
    }

    /** 51 {liveId, linkId}: the session user accepts the anchor's invitation and goes on mic. */
    static BackendReply acceptInvite(BackendRequest r) {
        return act(r, false, (live, link) -> {
            Long invited = link.invites.remove(r.str("linkId"));
            if (invited == null || invited != r.user.userId) return BackendReply.fail(1108, "邀请已失效");
            link.applies.remove(invited);
            link.mics.put(invited, new int[]{1, 2});
            return null;
        });
    }

    private static JsonObject state(BackendRequest r, LiveRoutes.Live live, Link link) {
        JsonObject o = new JsonObject();
        o.addProperty("linkStyle", link.style);
        o.add("applyUserList", users(r, link.applies));
        o.add("micUserList", users(r, link.mics));
        Map<Long, int[]> invitable = new LinkedHashMap<>();
        if (live.anchor.userId == r.user.userId) {
            for (Long id : live.watching) {
                if (!link.applies.containsKey(id) && !link.mics.containsKey(id)) invitable.put(id, new int[]{0, 0});
            }
        }
        o.add("inviteUserList", users(r, invitable));
        JsonObject settings = new JsonObject();
        settings.addProperty("micOnlyFans", link.onlyFans);
        settings.addProperty("micOnlyInvite", link.onlyInvite);
        settings.addProperty("micViewDisable", link.viewDisable);
        o.add("userAnchorInfo", settings);
        return o;
    }

    private static JsonArray users(BackendRequest r, Map<Long, int[]> states) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, int[]> e : states.entrySet()) {
            BackendUser u = r.store.users.get(e.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.userId));
            o.addProperty("nickName", u.nickName);
            o.addProperty("headImg", u.headImgUrl);
            o.addProperty("micState", e.getValue()[0]);
            o.addProperty("videoState", e.getValue()[1]);
            a.add(o);
        }
        return a;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

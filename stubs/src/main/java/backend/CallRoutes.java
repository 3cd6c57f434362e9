// Stands in for the app's backend server, which cannot be had: the one-to-one call requests of
// helper/TRTCCallHelper: the pre-call check (93, body {"sendIM":{formUserId, toUserId, type, ...},
// "ydAntiCheatToken"}) and the dial (10 sendIM {formUserId, toUserId, type, source, stealth, ...}),
// which gives the call a room and a call record to both users (MessagesRoutes 71). The called user must be
// another account the server holds. The server keeps no prices or balances for calls, so nothing is charged.
// The call itself is signaled through IM.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;

final class CallRoutes {

    private CallRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 93, "sendIM", CallRoutes::callBefore);
        s.route("common", 10, "sendIM", CallRoutes::dial);
    }

    /** 93: the called user exists and is not the caller. */
    static BackendReply callBefore(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendReply refused = check(r);
        return refused != null ? refused : BackendReply.ok();
    }

    /** 10: records the dial and gives it a new room: {roomId, privateMapKey}. */
    static BackendReply dial(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendReply refused = check(r);
        if (refused != null) return refused;
        int roomId;
        synchronized (r.store) {
            roomId = ++r.store.lastCallRoomId;
            r.store.dials.add(r.user.userId + ">" + r.str("toUserId") + ":" + r.str("type"));
            record(r.store, r.user.userId, to(r), roomId);
            record(r.store, to(r), r.user.userId, roomId);
        }
        JsonObject d = new JsonObject();
        d.addProperty("roomId", roomId);
        d.addProperty("privateMapKey", "room-" + roomId + "-" + r.user.userId);
        return BackendReply.ok(d);
    }

    /** The owner's call record with the other user in that room, newest first (CallRecord shape less what 71 adds). */
    private static void record(BackendStore store, long owner, long other, int roomId) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", String.valueOf(roomId));
        o.addProperty("userId", other);
        o.addProperty("callTime", BackendStore.now());
        store.callRecords.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, o);
    }

    private static long to(BackendRequest r) {
        try {
            return Long.parseLong(String.valueOf(r.str("toUserId")).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static BackendReply check(BackendRequest r) {
        BackendUser target = r.store.users.get(to(r));
        if (target == null || target == r.user || target.closedDate != null) {
            return BackendReply.fail(1001, "用户不存在");
        }
        return null;
    }
}

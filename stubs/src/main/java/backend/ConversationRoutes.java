// Stands in for the app's backend server, which cannot be had: requests of the message tab's
// conversation list (app/callbacks/ConversationPresenter): before a chat is pinned, the partner's card
// (88 "sendIM"), which tells whether the partner's account still exists. Answered from the users the
// server holds.
package backend;

import com.google.gson.JsonObject;

final class ConversationRoutes {
    private ConversationRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 88, "sendIM", ConversationRoutes::chatDetail);
    }

    /** 88 sendIM {formUserId, toUserId}: {toUserUB} of a held, open account; else 1001 (closed or unknown). */
    static BackendReply chatDetail(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser to = null;
        try {
            to = r.store.users.get(Long.parseLong(r.str("toUserId").trim()));
        } catch (RuntimeException e) {
            // not a user id
        }
        if (to == null || to.closedDate != null) return BackendReply.fail(1001, "用户已注销");
        JsonObject d = new JsonObject();
        d.add("toUserUB", AccountRoutes.profile(to));
        return BackendReply.ok(d);
    }
}

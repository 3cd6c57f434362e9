// Stands in for the app's backend server, which cannot be had: requests the conversation (message)
// tab sends when it opens (ui/chat/conversationfragment/ConversationFragment, conversation/
// ConversationPresenter, pvp/ChatRepository): the placement banners, the activity check and the
// privilege entry (the tab's task ball is DailyRoutes'). Answered from the server's state; a fresh
// server holds no banners and no privilege entry.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 93, "appBanner", ChatRoutes::banners);
        s.route("ac", 131, "", ChatRoutes::activityCheck);
        s.route("common", 207, "", ChatRoutes::privilegeEntry);
    }

    /** 93 appBanner {type}: {"appBannerList": [...]} the banners the server holds for the placement. */
    static BackendReply banners(BackendRequest r) {
        int type = r.integer("type", 0);
        List<JsonObject> held = r.store.banners.getOrDefault(type, Collections.<JsonObject>emptyList());
        JsonArray list = new JsonArray();
        for (JsonObject banner : held) {
            list.add(banner.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("appBannerList", list);
        return BackendReply.ok(data);
    }

    /** ac 131 {}: the user's activity check; nothing to report back. */
    static BackendReply activityCheck(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok();
    }

    /** 207 {}: the privilege entry (PriviegeJump shape) shown on the tab; none is set, so no payload. */
    static BackendReply privilegeEntry(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok();
    }
}

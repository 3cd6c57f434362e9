// Stands in for the app's backend server, which cannot be had: the point/event reports of the
// common service (com.zy.pelsatec.utils.PointReporter: 20 one event, 21 a batch), kept in order.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PointRoutes {

    private PointRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 20, "requestParam", PointRoutes::reportPoint);
        s.route("common", 21, "requestList", PointRoutes::reportPoints);
    }

    /** 20 {"requestParam": PointEvent}: one event stored. */
    static BackendReply reportPoint(BackendRequest r) {
        if (r.params == null || !r.params.isJsonObject()) {
            return BackendReply.fail(2, "事件数据为空");
        }
        store(r, r.params.getAsJsonObject());
        return BackendReply.ok();
    }

    /** 21 {"requestList": [PointEvent...]}: every event stored. */
    static BackendReply reportPoints(BackendRequest r) {
        if (r.params == null || !r.params.isJsonArray()) {
            return BackendReply.fail(2, "事件数据为空");
        }
        int n = 0;
        for (JsonElement e : r.paramsArray()) {
            if (e.isJsonObject()) {
                store(r, e.getAsJsonObject());
                n++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", n);
        return BackendReply.ok(data);
    }

    private static void store(BackendRequest r, JsonObject event) {
        JsonObject e = event.deepCopy();
        e.addProperty("reportUserId", r.user == null ? null : r.user.userId);
        e.addProperty("receivedAt", System.currentTimeMillis());
        r.store.pointEvents.add(e);
    }
}

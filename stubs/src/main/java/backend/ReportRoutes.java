// Stands in for the app's backend server, which cannot be had: report and suggestion requests of
// the common service (report/ReportPresenter: 310 reasons, 311 report, 312 suggestion).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ReportRoutes {

    private ReportRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 310, "reportConfigReq", ReportRoutes::reportConfig);
        s.route("common", 311, "reportReq", ReportRoutes::submitReport);
        s.route("common", 312, "suggestReq", ReportRoutes::submitSuggestion);
    }

    /** 310 reportConfigReq {family}: {"configList":[{reportType, reportName}]} as set. */
    static BackendReply reportConfig(BackendRequest r) {
        Map<Integer, String> reasons = r.bool("family", false) ? r.store.familyReportReasons : r.store.reportReasons;
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> e : reasons.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("reportType", e.getKey());
            o.addProperty("reportName", e.getValue());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("configList", list);
        return BackendReply.ok(data);
    }

    /**
     * 311 reportReq {targetUserId, reportType, scene, sceneId, source, description, images}: stored
     * with the reporter (see BackendServer.reports); the reason must be a configured one.
     */
    static BackendReply submitReport(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String target = r.str("targetUserId");
        if (target == null || target.trim().isEmpty()) {
            return BackendReply.fail(2, "举报对象为空");
        }
        int type = r.integer("reportType", -1);
        if (!r.store.reportReasons.containsKey(type) && !r.store.familyReportReasons.containsKey(type)) {
            return BackendReply.fail(3, "请选择举报原因");
        }
        JsonObject report = r.paramsObject().deepCopy();
        report.addProperty("reportId", r.store.reports.size() + 1);
        report.addProperty("reporterId", r.user.userId);
        report.addProperty("time", System.currentTimeMillis());
        r.store.reports.add(report);
        JsonObject data = new JsonObject();
        data.addProperty("reportId", r.store.reports.size());
        return BackendReply.ok(data);
    }

    /** 312 suggestReq {userId, content, images}: stored (see BackendServer.suggestions). */
    static BackendReply submitSuggestion(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String content = r.str("content");
        JsonElement images = r.paramsObject().get("images");
        boolean noImages = images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0;
        if ((content == null || content.trim().isEmpty()) && noImages) {
            return BackendReply.fail(2, "请输入内容");
        }
        JsonObject suggestion = r.paramsObject().deepCopy();
        suggestion.addProperty("suggestionId", r.store.suggestions.size() + 1);
        suggestion.addProperty("userId", r.user.userId);
        suggestion.addProperty("time", System.currentTimeMillis());
        r.store.suggestions.add(suggestion);
        JsonObject data = new JsonObject();
        data.addProperty("suggestionId", r.store.suggestions.size());
        return BackendReply.ok(data);
    }
}

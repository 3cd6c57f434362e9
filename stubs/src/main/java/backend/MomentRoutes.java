// Stands in for the app's backend server, which cannot be had: moments (动态) of the common service,
// written from the app's callers: publish 11 "userMoment" (service/UploadWorker, DynamicPublishActivity),
// the feed / a family's / a user's moments 162 "userMoment" (dynamic/DynamicPresenter, family/MomentPresenter,
// ui/home/details/NewUserDetailActivity),
// like 40 "userMoment" (DynamicPresenter), comment 124 and the comment list 125 "momentComment"
// (app/moment/CommentReplyPresenter), unlike 41, a moment's details 42 and a moment viewed 129
// "userMoment" (app/moment2/DynamicLikePresenter). A fresh server holds no moment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MomentRoutes {

    private MomentRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 11, "userMoment", MomentRoutes::publish);
        s.route("common", 162, "userMoment", MomentRoutes::list);
        s.route("common", 40, "userMoment", MomentRoutes::like);
        s.route("common", 41, "userMoment", MomentRoutes::unlike);
        s.route("common", 42, "userMoment", MomentRoutes::details);
        s.route("common", 129, "userMoment", MomentRoutes::viewed);
        s.route("common", 124, "momentComment", MomentRoutes::comment);
        s.route("common", 125, "momentComment", MomentRoutes::comments);
    }

    /** 11 {userId, description, urls?, original}: a new moment of the session user; no text and no photo is refused. */
    static BackendReply publish(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String text = r.str("description") == null ? "" : r.str("description").trim();
        JsonElement urls = r.paramsObject().get("urls");
        JsonArray photos = urls != null && urls.isJsonArray() ? urls.getAsJsonArray() : new JsonArray();
        if (text.isEmpty() && photos.size() == 0) return BackendReply.fail(1, "动态内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("momentId", String.valueOf(r.store.moments.size() + 1));
        m.addProperty("userId", r.user.userId);
        m.addProperty("description", text);
        m.add("urls", photos);
        m.add("likes", new JsonArray());
        m.add("comments", new JsonArray());
        r.store.moments.add(m);
        return BackendReply.ok();
    }

    /**
     * 162 {familyId?, targetUserId?, topicId?, likeSorted?, startRow (page), pageSize}: newest first, with
     * how many there are (momentCount); with familyId only its members' moments, with targetUserId only
     * that user's, with topicId only that topic's (a moment posted here has none); likeSorted puts the
     * most liked first.
     */
    static BackendReply list(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int familyId = r.integer("familyId", 0);
        JsonObject family = familyId == 0 ? null : FamilyRoutes.byId(r.store, familyId);
        if (familyId != 0 && family == null) return BackendReply.fail(1, "家族不存在");
        String target = r.str("targetUserId");
        String topic = r.str("topicId");
        int size = Math.max(1, r.integer("pageSize", 20));
        int skip = (Math.max(1, r.integer("startRow", 1)) - 1) * size;
        List<JsonObject> found = new ArrayList<>();
        for (int i = r.store.moments.size() - 1; i >= 0; i--) {
            JsonObject m = r.store.moments.get(i);
            if (family != null && !contains(family.getAsJsonArray("members"), m.get("userId").getAsLong())) continue;
            if (target != null && !target.isEmpty() && !target.trim().equals(m.get("userId").getAsString())) continue;
            if (topic != null && !topic.isEmpty() && !topic.equals(BackendRequest.text(m, "topicId"))) continue;
            found.add(m);
        }
        if (r.bool("likeSorted", false)) found.sort(Comparator.comparingInt(m -> -m.getAsJsonArray("likes").size()));
        JsonArray list = new JsonArray();
        for (int i = skip; i < found.size() && list.size() < size; i++) list.add(moment(r, found.get(i)));
        JsonObject data = new JsonObject();
        data.add("userMomentList", list);
        data.addProperty("momentCount", found.size());
        return BackendReply.ok(data);
    }

    /** 40 {momentId}: the session user likes the moment (once). */
    static BackendReply like(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject m = byId(r, r.str("momentId"));
        if (m == null) return BackendReply.fail(1, "动态不存在");
        if (!contains(m.getAsJsonArray("likes"), r.user.userId)) m.getAsJsonArray("likes").add(r.user.userId);
        return BackendReply.ok();
    }

    /** 41 {momentId}: the session user takes back a like. */
    static BackendReply unlike(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject m = byId(r, r.str("momentId"));
        if (m == null) return BackendReply.fail(1, "动态不存在");
        JsonArray likes = m.getAsJsonArray("likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            if (likes.get(i).getAsLong() == r.user.userId) likes.remove(i);
        }
        return BackendReply.ok();
    }

    /** 42 {momentId}: {userMoment: the moment as the feed lists it}. */
    static BackendReply details(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject m = byId(r, r.str("momentId"));
        if (m == null) return BackendReply.fail(1, "动态不存在");
        JsonObject data = new JsonObject();
        data.add("userMoment", moment(r, m));
        return BackendReply.ok(data);
    }

    /** 129 {momentId}: the session user viewed the moment (nothing reads views yet, so none is kept). */
    static BackendReply viewed(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject m = byId(r, r.str("momentId"));
        if (m == null) return BackendReply.fail(1, "动态不存在");
        return BackendReply.ok();
    }

    /** 124 {momentId, content, level 1}: a comment of the session user. */
    static BackendReply comment(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject m = byId(r, r.str("momentId"));
        String content = r.str("content");
        if (m == null) return BackendReply.fail(1, "动态不存在");
        if (content == null || content.trim().isEmpty()) return BackendReply.fail(1, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", m.get("momentId").getAsString() + "-" + (m.getAsJsonArray("comments").size() + 1));
        c.addProperty("userId", r.user.userId);
        c.addProperty("content", content.trim());
        m.getAsJsonArray("comments").add(c);
        return BackendReply.ok(comment(r, c));
    }

    /** 125 {momentId, index, length}: {list: [{commentId, userId, nickName, content}]}, oldest first. */
    static BackendReply comments(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject m = byId(r, r.str("momentId"));
        if (m == null) return BackendReply.fail(1, "动态不存在");
        JsonArray all = m.getAsJsonArray("comments");
        int from = Math.max(0, r.integer("index", 0));
        int length = Math.max(1, r.integer("length", 10));
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && list.size() < length; i++) {
            list.add(comment(r, all.get(i).getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return BackendReply.ok(data);
    }

    private static JsonObject byId(BackendRequest r, String momentId) {
        for (JsonObject m : r.store.moments) {
            if (m.get("momentId").getAsString().equals(momentId)) return m;
        }
        return null;
    }

    private static boolean contains(JsonArray ids, long userId) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == userId) return true;
        }
        return false;
    }

    private static String nickName(BackendRequest r, long userId) {
        BackendUser u = r.store.users.get(userId);
        return u == null ? "" : u.nickName;
    }

    private static JsonObject moment(BackendRequest r, JsonObject m) {
        long author = m.get("userId").getAsLong();
        JsonObject o = new JsonObject();
        o.add("momentId", m.get("momentId"));
        o.addProperty("userId", String.valueOf(author));
        o.addProperty("nickName", nickName(r, author));
        JsonObject userBase = new JsonObject();
        userBase.addProperty("userId", String.valueOf(author));
        userBase.addProperty("nickName", nickName(r, author));
        o.add("userBase", userBase);
        o.add("description", m.get("description"));
        o.add("newPhotos", m.get("urls"));
        JsonArray url = new JsonArray(); // the pictures themselves, without newPhotos' "#width_height"
        for (JsonElement photo : m.getAsJsonArray("urls")) url.add(photo.getAsString().split("#")[0]);
        o.add("url", url);
        o.addProperty("momentType", "1"); // pictures; the server keeps no video moment
        o.addProperty("likeCnt", m.getAsJsonArray("likes").size());
        o.addProperty("like", contains(m.getAsJsonArray("likes"), r.user.userId));
        o.addProperty("commentCnt", m.getAsJsonArray("comments").size());
        return o;
    }

    private static JsonObject comment(BackendRequest r, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("userId", c.get("userId").getAsString());
        o.addProperty("nickName", nickName(r, c.get("userId").getAsLong()));
        return o;
    }
}

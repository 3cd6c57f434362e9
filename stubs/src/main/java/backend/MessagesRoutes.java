// Stands in for the app's backend server, which cannot be had: requests of the message tab's pages
// (conversation/ConversationPresenter's greeting list, app/callbacks CallRecordPresenter,
// CloseFriendsPresenter, OnlineNotificationPresenter), of the exposure settings
// (app/ui/presenters/PrivacySettingPresenter) and of the liked emoticons and the GIF search (pvp/ChatRepository). Answered from the server's state: the users that
// registered, who holds a session (online), and what each user saved. The video price tiers (112)
// are the server's configuration and must not be empty for the price dialog to open.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MessagesRoutes {
    private static final int PAGE_SIZE = 20;
    private static final int[] VIDEO_PRICE_TIERS = {20, 30, 40};

    private MessagesRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 55, "", MessagesRoutes::flirt);
        s.route("common", 71, "pageNum", MessagesRoutes::callRecords);
        s.route("common", 99, "room", MessagesRoutes::deleteCallRecord);
        s.route("common", 50, "netizen", MessagesRoutes::closeFriends);
        s.route("common", 84, "userInfo", MessagesRoutes::onlineNotices);
        s.route("common", 88, "module", MessagesRoutes::privacySetting);
        s.route("common", 62, "privacyConf", MessagesRoutes::savePrivacy);
        s.route("common", 112, "", MessagesRoutes::videoOffer);
        s.route("common", 80, "callSetting", MessagesRoutes::saveCallSetting);
        s.route("chat", 120, "requestParam", MessagesRoutes::myEmoticons);
        s.route("chat", 116, "requestParam", MessagesRoutes::searchGifs);
        s.route("chat", 117, "requestParam", MessagesRoutes::likeEmoticon);
        s.route("chat", 118, "requestParam", MessagesRoutes::deleteEmoticons);
        s.route("chat", 122, "requestParam", MessagesRoutes::orderEmoticons);
        s.route("chat", 119, "requestParam", MessagesRoutes::orderEmoticons);
    }

    /** The other users, newest first; onlineOnly keeps those holding a session. */
    private static List<BackendUser> others(BackendRequest r, boolean onlineOnly) {
        List<BackendUser> out = new ArrayList<>();
        for (BackendUser u : r.store.users.values()) {
            if (u.userId != r.user.userId && (!onlineOnly || online(r, u))) out.add(u);
        }
        Collections.reverse(out);
        return out;
    }

    private static boolean online(BackendRequest r, BackendUser u) {
        return r.store.sessions.containsValue(u.userId);
    }

    private static JsonArray page(BackendRequest r, List<BackendUser> users, int page, boolean withOnline) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < users.size() && i < from + PAGE_SIZE; i++) {
            BackendUser u = users.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("nickName", u.nickName);
            if (withOnline) o.addProperty("onLine", online(r, u));
            list.add(o);
        }
        return list;
    }

    /** 55 {}: {baseData: 1 when the profile is complete, userFates: the other users, sayHelloFreeCount}. */
    static BackendReply flirt(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.addProperty("baseData", r.user.profileComplete ? 1 : 0);
        data.add("userFates", page(r, others(r, false), 1, false));
        data.addProperty("sayHelloFreeCount", 0);
        return BackendReply.ok(data);
    }

    /** 71 pageNum: {callRecordList: [...]} the user's call records of that page (CallRoutes.dial), with the other's name and whether they are blacklisted. */
    static BackendReply callRecords(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int page = r.params != null && r.params.isJsonPrimitive() ? r.params.getAsInt() : 1;
        List<JsonObject> held = r.store.callRecords.getOrDefault(r.user.userId, Collections.<JsonObject>emptyList());
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < held.size() && i < page * PAGE_SIZE; i++) {
            JsonObject o = held.get(i).deepCopy();
            BackendUser other = r.store.users.get(o.get("userId").getAsLong());
            o.addProperty("nickName", other == null ? "" : other.nickName);
            o.addProperty("isBlack", r.store.userLikes.containsKey(r.user.userId + ">" + o.get("userId").getAsLong() + ":4") ? 1 : 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("callRecordList", list);
        return BackendReply.ok(data);
    }

    /** 99 room {roomId}: removes the user's call record of that room; without a roomId, all of them. */
    static BackendReply deleteCallRecord(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String roomId = r.str("roomId");
        List<JsonObject> held = r.store.callRecords.get(r.user.userId);
        if (held == null) return BackendReply.fail(1, "记录不存在");
        if (roomId == null) {
            held.clear();
            return BackendReply.ok();
        }
        for (JsonObject record : held) {
            if (roomId.equals(BackendRequest.text(record, "roomId"))) {
                held.remove(record);
                return BackendReply.ok();
            }
        }
        return BackendReply.fail(1, "记录不存在");
    }

    /** 50 netizen {pageNum, sortType, onLine}: {userNetizen: [...]} the other users (onLine 1: online ones). */
    static BackendReply closeFriends(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.add("userNetizen", page(r, others(r, r.integer("onLine", 0) == 1), r.integer("pageNum", 1), true));
        return BackendReply.ok(data);
    }

    /** 84 userInfo {page, userId}: {baseData: [...]} the other users who are online. */
    static BackendReply onlineNotices(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.add("baseData", page(r, others(r, true), r.integer("page", 1), false));
        return BackendReply.ok(data);
    }

    /** 88 module "privacySetting": {privacyConf (as last saved, else all off), menuList: []}. */
    static BackendReply privacySetting(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        if (r.params == null || !"privacySetting".equals(r.params.getAsString())) {
            return BackendReply.fail(BackendReply.CODE_UNKNOWN, "unknown module");
        }
        JsonObject conf = r.store.privacyConfs.get(r.user.userId);
        JsonObject data = new JsonObject();
        data.add("privacyConf", conf == null ? new JsonObject() : conf.deepCopy());
        data.add("menuList", new JsonArray());
        return BackendReply.ok(data);
    }

    /** 62 privacyConf {...}: merges the user's privacy settings; hiding the playbill (hideProgram) clears its expectation values. */
    static BackendReply savePrivacy(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject conf = r.store.privacyConfs.computeIfAbsent(r.user.userId, k -> new JsonObject());
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : r.paramsObject().entrySet()) {
            conf.add(e.getKey(), e.getValue().deepCopy());
        }
        if (r.bool("hideProgram", false)) {
            for (JsonObject program : r.store.playbills.getOrDefault(r.user.userId, new java.util.ArrayList<>())) {
                program.addProperty("exp", 0);
            }
        }
        return BackendReply.ok();
    }

    /** 112 {}: {videoOfferCallSetting: [{cost}], callSetting: as last saved, else the lowest price, no offer}. */
    static BackendReply videoOffer(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray tiers = new JsonArray();
        for (int cost : VIDEO_PRICE_TIERS) {
            JsonObject tier = new JsonObject();
            tier.addProperty("cost", cost);
            tiers.add(tier);
        }
        JsonObject setting = r.store.callSettings.get(r.user.userId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("enableSpecialOffer", false);
            setting.addProperty("videoOfferCost", VIDEO_PRICE_TIERS[0]);
        }
        JsonObject data = new JsonObject();
        data.add("videoOfferCallSetting", tiers);
        data.add("callSetting", setting.deepCopy());
        return BackendReply.ok(data);
    }

    /** 80 callSetting {...}: merges the sent keys into the user's call setting. */
    static BackendReply saveCallSetting(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject setting = r.store.callSettings.computeIfAbsent(r.user.userId, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : r.paramsObject().entrySet()) {
            setting.add(e.getKey(), e.getValue());
        }
        return BackendReply.ok();
    }

    private static List<JsonObject> emoticons(BackendRequest r) {
        return r.store.emoticons.computeIfAbsent(r.user.userId, k -> new ArrayList<>());
    }

    /** chat 120 requestParam {pageNum, pageSize}: {myEmoticons: [...]} the user's liked emoticons in order. */
    static BackendReply myEmoticons(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        for (JsonObject e : emoticons(r)) list.add(e.deepCopy());
        JsonObject data = new JsonObject();
        data.add("myEmoticons", list);
        return BackendReply.ok(data);
    }

    /**
     * chat 116 requestParam {keyword?, row, isHot, isApi}: GIFs to pick from: {list: [{dataId, gif, md5, w, h}]}.
     * The GIFs this server knows are those its users liked, most liked first, up to row; they carry no words,
     * so a keyword finds none.
     */
    static BackendReply searchGifs(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Map<String, JsonObject> gifs = new java.util.LinkedHashMap<>();
        Map<String, Integer> likes = new java.util.HashMap<>();
        String keyword = r.str("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            for (List<JsonObject> liked : r.store.emoticons.values()) {
                for (JsonObject e : liked) {
                    String md5 = BackendRequest.text(e, "md5");
                    gifs.putIfAbsent(md5, e);
                    likes.merge(md5, 1, Integer::sum);
                }
            }
        }
        List<String> order = new ArrayList<>(gifs.keySet());
        order.sort((a, b) -> likes.get(b) - likes.get(a));
        JsonArray list = new JsonArray();
        for (String md5 : order.subList(0, Math.min(order.size(), Math.max(0, r.integer("row", 55))))) {
            JsonObject o = new JsonObject();
            o.addProperty("dataId", md5);
            o.addProperty("gif", BackendRequest.text(gifs.get(md5), "gif"));
            o.addProperty("md5", md5);
            o.addProperty("w", 0);
            o.addProperty("h", 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return BackendReply.ok(data);
    }

    /** chat 117 requestParam {md5, gif}: likes the picture (one with the same md5 moves first): {emoticon}. */
    static BackendReply likeEmoticon(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String md5 = r.str("md5");
        String gif = r.str("gif");
        if (md5 == null || gif == null) return BackendReply.fail(1, "参数错误");
        List<JsonObject> list = emoticons(r);
        JsonObject emoticon = null;
        for (JsonObject e : list) {
            if (md5.equals(BackendRequest.text(e, "md5"))) emoticon = e;
        }
        if (emoticon == null) {
            emoticon = new JsonObject();
            emoticon.addProperty("id", r.store.nextEmoticonId++);
            emoticon.addProperty("emoticonId", 0);
            emoticon.addProperty("userId", r.user.userId);
            emoticon.addProperty("md5", md5);
            emoticon.addProperty("gif", gif);
        }
        emoticon.addProperty("updateTime", System.currentTimeMillis());
        list.remove(emoticon);
        list.add(0, emoticon);
        JsonObject data = new JsonObject();
        data.add("emoticon", emoticon.deepCopy());
        return BackendReply.ok(data);
    }

    private static List<Integer> ids(BackendRequest r) {
        List<Integer> ids = new ArrayList<>();
        JsonElement sent = r.paramsObject().get("ids");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray()) ids.add(id.getAsInt());
        }
        return ids;
    }

    /** chat 118 requestParam {ids}: removes those emoticons. */
    static BackendReply deleteEmoticons(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<Integer> ids = ids(r);
        emoticons(r).removeIf(e -> ids.contains(e.get("id").getAsInt()));
        return BackendReply.ok();
    }

    /** chat 122 / 119 requestParam {ids}: those emoticons first, in the order sent; the rest keep theirs. */
    static BackendReply orderEmoticons(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<Integer> ids = ids(r);
        List<JsonObject> list = emoticons(r);
        List<JsonObject> first = new ArrayList<>();
        for (Integer id : ids) {
            for (JsonObject e : list) {
                if (e.get("id").getAsInt() == id) first.add(e);
            }
        }
        list.removeAll(first);
        list.addAll(0, first);
        return BackendReply.ok();
    }
}

// Stands in for the app's backend server, which cannot be had: the user lists of the home tab
// (recommend 16, good 65, new 66, nearby 90, all with the map as body under "userInfo"), the
// greeting sent from a list card (3 sendIM), the video push asked for while scrolling (135) and
// marking a user (18 userLike: liked or blacklisted, as a room's user card does) or taking the mark off (19). Written from the app's callers
// (ui/home/homefragment/NearbyPresenter, HomeNearbyPresenter); the lists are the accounts the
// server holds: the other users who have saved a profile. No users are seeded. The recommend list's
// first page also recommends the newest family the user is not in, as a guide card (NearbyAdapter).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class HomeRoutes {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private HomeRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 16, "userInfo", HomeRoutes::recommendList);
        s.route("common", 65, "userInfo", HomeRoutes::goodList);
        s.route("common", 66, "userInfo", HomeRoutes::newList);
        s.route("common", 90, "userInfo", HomeRoutes::nearbyList);
        s.route("common", 3, "sendIM", HomeRoutes::sendGreeting);
        s.route("common", 135, "", HomeRoutes::videoPush);
        s.route("common", 18, "userLike", HomeRoutes::userLike);
        s.route("common", 19, "userLike", HomeRoutes::userLike);
    }

    /**
     * 16 {"userInfo":{userId, page, pageSize, currentCity, latitude, longitude, isRecommend,
     * homeAddress?, job?, startHighly?, endHighly?}, "ageRange"?}: the other users, newest first.
     * With isRecommend false the filter applies: the server holds no home address, job or height
     * for its users, so a filter on one of those matches nobody; ageRange [min, max] keeps the
     * users of that age.
     */
    static BackendReply recommendList(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<BackendUser> list = others(r);
        if (!r.bool("isRecommend", true) && (has(r, "homeAddress") || has(r, "job")
                || has(r, "startHighly") || has(r, "endHighly"))) {
            list.clear();
        }
        JsonElement range = r.body.get("ageRange");
        if (!r.bool("isRecommend", true) && range != null && range.isJsonArray() && range.getAsJsonArray().size() == 2) {
            int min = range.getAsJsonArray().get(0).getAsInt(), max = range.getAsJsonArray().get(1).getAsInt();
            list.removeIf(u -> {
                String age = age(u.birthday);
                return age == null || Integer.parseInt(age) < min || Integer.parseInt(age) > max;
            });
        }
        BackendReply reply = page(r, list);
        addFamilyGuide(r, reply);
        return reply;
    }

    /**
     * Page 1 of 16: the newest family, when the user is in none, as a card with userGuide scene
     * FAMILY after the second user (the card opens the family's page).
     */
    private static void addFamilyGuide(BackendRequest r, BackendReply reply) {
        if (Math.max(1, r.integer("page", 1)) != 1 || r.store.families.isEmpty()
                || FamilyRoutes.familyOf(r.store, r.user.userId) != null) return;
        JsonObject f = r.store.families.get(r.store.families.size() - 1);
        JsonObject family = new JsonObject();
        family.add("familyId", f.get("id"));
        family.add("familyName", f.get("familyName"));
        family.add("declaration", f.get("declaration"));
        family.addProperty("memberNum", f.getAsJsonArray("members").size());
        JsonObject guide = new JsonObject();
        guide.addProperty("scene", "FAMILY");
        guide.add("family", family);
        JsonObject card = new JsonObject();
        card.add("userGuide", guide);
        List<JsonElement> cards = reply.data.getAsJsonObject().getAsJsonArray("userBases").asList();
        cards.add(Math.min(2, cards.size()), card);
    }

    /** 65 (same body): the good users, the VIP accounts. */
    static BackendReply goodList(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<BackendUser> list = new ArrayList<>();
        for (BackendUser u : others(r)) {
            if (u.vip) list.add(u);
        }
        return page(r, list);
    }

    /** 66 (same body): the new users, newest registration first. */
    static BackendReply newList(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return page(r, others(r));
    }

    /**
     * 90 (same body): nearby users. The server keeps no user locations, so no distance is sent and
     * the list is the other users as for new users.
     */
    static BackendReply nearbyList(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return page(r, others(r));
    }

    /** 3 sendIM {formUserId, toUserId, isSayHello}: records the greeting; no free-message limit is kept. */
    static BackendReply sendGreeting(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long to = parseLong(r.str("toUserId"));
        BackendUser target = r.store.users.get(to);
        if (target == null || target == r.user) {
            return BackendReply.fail(1001, "用户不存在");
        }
        r.store.greetings.add(r.user.userId + ">" + to);
        JsonObject d = new JsonObject();
        d.addProperty("freeMsgTips", "");
        return BackendReply.ok(d);
    }

    /** 135 {}: no video push is scheduled on this server: an empty user list. */
    static BackendReply videoPush(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject d = new JsonObject();
        d.add("userBaseList", new JsonArray());
        return BackendReply.ok(d);
    }

    /** 18 / 19 userLike {userId, targetUserId, likeType (1 like, 4 blacklist)}: the session user marks the target (18) or takes the mark off (19). */
    static BackendReply userLike(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser target;
        try {
            target = r.store.users.get(Long.parseLong(r.str("targetUserId").trim()));
        } catch (RuntimeException e) {
            target = null;
        }
        if (target == null || target == r.user) return BackendReply.fail(1, "用户不存在");
        String key = r.user.userId + ">" + target.userId + ":" + r.integer("likeType", 0);
        if (r.code == 18) r.store.userLikes.putIfAbsent(key, System.currentTimeMillis());
        else r.store.userLikes.remove(key);
        if (r.integer("likeType", 0) == 1) { // a follow: the server tells the IM service's relationship chain
            com.tencent.imsdk.v2.ImStore.setFollow(String.valueOf(r.user.userId), String.valueOf(target.userId), r.code == 18);
        }
        return BackendReply.ok();
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Every other account with a saved profile that is not closed or banned, of the other gender
     * when the requester's gender is set (the cards are made for the other gender), newest first.
     */
    private static List<BackendUser> others(BackendRequest r) {
        List<BackendUser> list = new ArrayList<>();
        for (BackendUser u : r.store.users.values()) {
            if (u == r.user || !u.profileComplete || u.closedDate != null) continue;
            if (r.user.gender != 0 && u.gender == r.user.gender) continue;
            if (r.store.activeBan(u) != null) continue;
            list.add(0, u);
        }
        return list;
    }

    private static boolean has(BackendRequest r, String name) {
        String v = r.str(name);
        return v != null && !v.trim().isEmpty();
    }

    /** The page asked for (page from 1, pageSize default 20) as {userBases, dataDegree}. */
    private static BackendReply page(BackendRequest r, List<BackendUser> list) {
        int page = Math.max(1, r.integer("page", 1));
        int size = r.integer("pageSize", DEFAULT_PAGE_SIZE);
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            users.add(card(r, list.get(i)));
        }
        JsonObject d = new JsonObject();
        d.add("userBases", users);
        d.addProperty("dataDegree", dataDegree(r.user));
        return BackendReply.ok(d);
    }

    private static JsonObject card(BackendRequest r, BackendUser u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImgUrl", u.headImgUrl);
        o.addProperty("birthday", u.birthday);
        String age = age(u.birthday);
        if (age != null) o.addProperty("age", age);
        o.addProperty("online", u.token != null ? 1 : 0);
        o.addProperty("vipChecked", u.vip);
        o.addProperty("realityAuth", u.realNameAuthPassed ? 1 : 0);
        o.addProperty("firstSendMsg", r.store.greetings.contains(r.user.userId + ">" + u.userId) ? 1 : 0);
        o.addProperty("living", r.store.lives.containsKey(u.userId)); // on air (LiveRoutes)
        VoiceRoutes.Party party = VoiceRoutes.liveParty(r.store, u.userId); // hosting a voice party (VoiceRoutes)
        o.addProperty("parting", party != null);
        if (party != null) o.addProperty("partyId", party.id);
        return o;
    }

    /** How complete the user's own profile is, in percent: nickname, gender, birthday, avatar. */
    private static int dataDegree(BackendUser u) {
        int n = 0;
        if (u.nickName != null && !u.nickName.isEmpty()) n++;
        if (u.gender != 0) n++;
        if (u.birthday != null && !u.birthday.isEmpty()) n++;
        if (u.headImgUrl != null && !u.headImgUrl.isEmpty()) n++;
        return n * 25;
    }

    private static String age(String birthday) {
        if (birthday == null) return null;
        try {
            Date b = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
            Calendar now = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            c.setTime(b);
            int age = now.get(Calendar.YEAR) - c.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < c.get(Calendar.DAY_OF_YEAR)) age--;
            return age >= 0 ? String.valueOf(age) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static long parseLong(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

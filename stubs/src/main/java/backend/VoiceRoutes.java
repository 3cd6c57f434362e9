// Stands in for the app's backend server, which cannot be had: the voice parties (the app's
// ui/voiceroom/VoicePartyRepository and its flows): the owner's party info (voice 9), creating a
// party (common 10 / 110, the latter for the Zego engine), entering it (voice 115, 132), the party
// list (voice 112), the user's recent parties (voice 147), room messages (voice 123, history 153), seat requests and reports (voice 37, common 50,
// common 25; a report writes the seated users' scores to the engine room's metadata), sharing it (voice 29), its metadata (common 55 set, voice 55 get), following it (voice 36), the seat applicants' cards (voice 45), who sees it (common 49), the engine room token (literal path /roomToken), ending it (common 111, voice 133) and the owner's edits of its title, bulletin and cover (common 44). Seats themselves live in the room engine
// (stand-in in stubs/); the server keeps the parties, who is in them and their messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VoiceRoutes {

    private VoiceRoutes() {
    }

    /** A party: owner, titles, visibility (0 public, 1 family), engine channel (1 Zego), status (0 live, 1 ended). */
    static final class Party {
        long id;
        String roomId;
        long owner;
        String title;
        String avatar;
        String tip = "";
        int visible;
        int channel;
        int status;
        final Set<Long> members = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
        /** The gifts sent in the party, one {fromUserId, toUserId, giftId, giftNumber} per receiver. */
        final List<JsonObject> gifts = new ArrayList<>();
        /** Seconds each user spent in the party's room, as the room reported them (54). */
        final Map<Long, Integer> onlineSeconds = new HashMap<>();
        /** The party shared (29): {partyId, shareType, toUserIdList | familyId, userId}. */
        final List<JsonObject> shares = new ArrayList<>();
        /** The room's metadata the owner or a manager set (common 55), by key. */
        final Map<String, String> metadata = new HashMap<>();
        /** The users who follow the party (36). */
        final Set<Long> followers = new LinkedHashSet<>();
    }

    static void install(BackendServer s) {
        s.route("voice", 9, "voicePartyInfo", VoiceRoutes::ownerInfo);
        s.route("common", 10, "voicePartyInfo", r -> create(r, 0));
        s.route("common", 110, "voicePartyInfo", r -> create(r, 1));
        s.route("voice", 115, "voiceReqDto", VoiceRoutes::enter);
        s.route("voice", 132, "voiceReqDto", VoiceRoutes::enterMessage);
        s.route("voice", 112, "voiceReqDto", VoiceRoutes::partyList);
        s.route("voice", 123, "voiceReqDto", VoiceRoutes::sendMessage);
        s.route("voice", 153, "voiceReqDto", VoiceRoutes::history);
        s.route("voice", 37, "voiceReqDto", VoiceRoutes::inParty);
        s.route("common", 50, "voiceReqDto", VoiceRoutes::inParty);
        s.route("common", 25, "voicePartyInfo", VoiceRoutes::ownerOnly);
        s.route("common", 111, "voiceReqDto", VoiceRoutes::end);
        s.route("voice", 133, "voiceReqDto", VoiceRoutes::endData);
        s.route("common", 44, "voiceReqDto", VoiceRoutes::updateInfo);
        s.route("voice", 147, "", VoiceRoutes::recentParties);
        s.route("common", 54, "requestParam", VoiceRoutes::onlineTime);
        s.route("voice", 118, "voiceReqDto", VoiceRoutes::onlineMembers);
        s.route("voice", 29, "voiceReqDto", VoiceRoutes::share);
        s.route("common", 55, "requestParam", VoiceRoutes::setMetadata);
        s.route("voice", 36, "voiceReqDto", VoiceRoutes::follow);
        s.route("common", 49, "voiceReqDto", VoiceRoutes::updateVisible);
        s.route("voice", 45, "voiceReqDto", VoiceRoutes::applicants);
        s.route("voice", 55, "requestParam", VoiceRoutes::getMetadata);
        // Literal path of the room engine's token request (vm/RoomRepo.getRoomToken); needs
        // BackendServer.routePath.
        s.routePath("/roomToken", VoiceRoutes::roomToken);
    }

    /** /roomToken {roomId}: a token for the session user to join a live party's engine room, {data: token}. */
    static BackendReply roomToken(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "roomId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        JsonObject data = new JsonObject();
        data.addProperty("data", "room-" + p.roomId + "-" + r.user.userId + "-" + r.store.randomText(16));
        return BackendReply.ok(data);
    }

    static Party liveParty(BackendStore store, long owner) {
        for (Party p : store.parties.values()) {
            if (p.owner == owner && p.status == 0) return p;
        }
        return null;
    }

    private static Party lastParty(BackendStore store, long owner) {
        Party last = null;
        for (Party p : store.parties.values()) {
            if (p.owner == owner) last = p;
        }
        return last;
    }

    /** The party named by the request's key, as a party id or the room id "VOICE_<partyId>"; null when none. */
    static Party party(BackendRequest r, String key) {
        return party(r.store, r.str(key));
    }

    /** The party of id, a party id or the room id "VOICE_<partyId>"; null when none. */
    static Party party(BackendStore store, String id) {
        if (id == null) return null;
        if (id.startsWith("VOICE_")) id = id.substring(6);
        try {
            return store.parties.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** VoiceRoomInfo as the app reads it. */
    static JsonObject info(Party p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("roomId", p.roomId);
        o.addProperty("partyOwner", p.owner);
        o.addProperty("partyTitle", p.title);
        o.addProperty("partyAvatar", p.avatar);
        o.addProperty("partyTip", p.tip);
        o.addProperty("partyVisible", p.visible);
        o.addProperty("partyChannel", p.channel);
        o.addProperty("partyStatus", p.status);
        return o;
    }

    /** 9 {"voicePartyInfo":{partyBiz}}: the owner's last party, or the defaults a new one gets. */
    static BackendReply ownerInfo(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party last = lastParty(r.store, r.user.userId);
        if (last != null) return BackendReply.ok(info(last));
        JsonObject o = new JsonObject();
        o.addProperty("partyOwner", r.user.userId);
        o.addProperty("partyTitle", defaultTitle(r.user));
        o.addProperty("partyAvatar", r.user.headImgUrl == null ? "" : r.user.headImgUrl);
        o.addProperty("partyTip", "");
        return BackendReply.ok(o);
    }

    private static String defaultTitle(BackendUser u) {
        return (u.nickName == null ? String.valueOf(u.userId) : u.nickName) + "的房间";
    }

    /**
     * 10 / 110 {"voicePartyInfo":{partyVisible, partyBiz}}: a new live party of the user; one still
     * live is answered instead (resultCode 1 with its info, which the app enters).
     */
    static BackendReply create(BackendRequest r, int channel) {
        if (r.user == null) return BackendReply.unauthorized();
        Party live = liveParty(r.store, r.user.userId);
        if (live != null) return BackendReply.fail(1, "你的派对正在进行中", info(live));
        Party last = lastParty(r.store, r.user.userId);
        Party p = new Party();
        p.id = r.store.nextPartyId++;
        p.roomId = "VOICE_" + p.id;
        p.owner = r.user.userId;
        p.title = last != null ? last.title : defaultTitle(r.user);
        p.avatar = last != null ? last.avatar : (r.user.headImgUrl == null ? "" : r.user.headImgUrl);
        p.tip = last != null ? last.tip : "";
        p.visible = r.integer("partyVisible", 0);
        p.channel = channel;
        r.store.parties.put(p.id, p);
        return BackendReply.ok(info(p));
    }

    /**
     * 44 {"voiceReqDto":{auditType (title, tip or avatar), content, partyBiz, partyOwner}}: the owner's
     * live party, else the last one (whose title, bulletin and cover the next party takes), gets the value.
     */
    static BackendReply updateInfo(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        if (!String.valueOf(r.user.userId).equals(r.str("partyOwner"))) return BackendReply.fail(3, "只有房主可以修改");
        Party p = liveParty(r.store, r.user.userId);
        if (p == null) p = lastParty(r.store, r.user.userId);
        if (p == null) return BackendReply.fail(1, "派对不存在");
        String content = r.str("content");
        switch (String.valueOf(r.str("auditType"))) {
            case "title": p.title = content; break;
            case "tip": p.tip = content; break;
            case "avatar": p.avatar = content; break;
            default: return BackendReply.fail(2, "未知的修改");
        }
        return BackendReply.ok();
    }

    /** 54 {"requestParam":{roomId, dataNum, dataType 1}}: dataNum more seconds the user spent in the party's room. */
    static BackendReply onlineTime(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "roomId");
        if (p == null) return BackendReply.fail(1, "派对不存在");
        p.onlineSeconds.merge(r.user.userId, r.integer("dataNum", 0), Integer::sum);
        return BackendReply.ok();
    }

    /**
     * 118 {"voiceReqDto":{roomId, partyId, currentPage, pageSize}}: one page of the users now in the
     * party's room (the room engine's list), {voiceMemberList: [{userId, nickName, headImg, gender,
     * age, micIndex, richLevel, nobleCardLevel, hideMyself}]}.
     */
    static BackendReply onlineMembers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null) return BackendReply.fail(1, "派对不存在");
        int size = Math.max(1, r.integer("pageSize", 20));
        int skip = (Math.max(1, r.integer("currentPage", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> in : TUIRoomEngine.usersInRoom(p.roomId).entrySet()) {
            BackendUser u = in.getKey().matches("\\d+") ? r.store.users.get(Long.valueOf(in.getKey())) : null;
            if (u == null || skip-- > 0) continue;
            if (list.size() == size) break;
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("nickName", u.nickName == null ? "" : u.nickName);
            o.addProperty("headImg", u.headImgUrl == null ? "" : u.headImgUrl);
            o.addProperty("gender", u.gender);
            o.addProperty("age", LiveFansRoutes.age(u.birthday));
            o.addProperty("micIndex", in.getValue());
            o.addProperty("richLevel", 0);
            o.addProperty("nobleCardLevel", 0);
            o.addProperty("hideMyself", false);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("voiceMemberList", list);
        return BackendReply.ok(data);
    }

    /** 115 {"voiceReqDto":{partyId}}: the party to enter; an ended one is refused. */
    static BackendReply enter(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null) return BackendReply.fail(1, "派对不存在");
        if (p.status != 0) return BackendReply.fail(2, "派对已结束", info(p));
        p.members.add(r.user.userId);
        JsonObject o = info(p);
        o.addProperty("isLike", p.followers.contains(r.user.userId));
        return BackendReply.ok(o);
    }

    /** 132 {"voiceReqDto":{roomId, joinSource, sourceUserId}}: the user is in the room. */
    static BackendReply enterMessage(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "roomId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        p.members.add(r.user.userId);
        return BackendReply.ok();
    }

    /** 112 {"voiceReqDto":{partyVisible, partyBiz, pageNum}}: the live parties, newest first (one page of all). */
    static BackendReply partyList(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        if (r.integer("pageNum", 1) <= 1) {
            List<Party> all = new ArrayList<>(r.store.parties.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Party p = all.get(i);
                if (p.status == 0 && p.visible == r.integer("partyVisible", 0)) list.add(info(p));
            }
        }
        JsonObject data = new JsonObject();
        data.add("voicePartyInfos", list);
        return BackendReply.ok(data);
    }

    /** 147 {}: the live parties the user has been in, newest first. */
    static BackendReply recentParties(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        List<Party> all = new ArrayList<>(r.store.parties.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Party p = all.get(i);
            if (p.status == 0 && p.members.contains(r.user.userId)) list.add(info(p));
        }
        JsonObject data = new JsonObject();
        data.add("voicePartyInfos", list);
        return BackendReply.ok(data);
    }

    /** 123 {"voiceReqDto":{partyId, content, atUserValue?, atUserId?}}: a room message, kept for the history. */
    static BackendReply sendMessage(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) return BackendReply.fail(2, "消息不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("userId", String.valueOf(r.user.userId));
        m.addProperty("userName", r.user.nickName);
        m.addProperty("message", content);
        p.messages.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("anchorLevel", "0");
        data.addProperty("richLevel", "0");
        data.addProperty("role", p.owner == r.user.userId ? "1" : "0");
        data.addProperty("wishRuler", "0");
        data.addProperty("fansLevel", "0");
        data.addProperty("fansName", "");
        data.addProperty("fansStatus", "0");
        data.addProperty("fansStyle", "");
        data.addProperty("htmlContent", "");
        return BackendReply.ok(data);
    }

    /** 153 {"voiceReqDto":{roomId, userId}}: the room's messages, oldest first, as JSON texts. */
    static BackendReply history(BackendRequest r) {
        Party p = party(r, "roomId");
        JsonArray list = new JsonArray();
        if (p != null) {
            for (JsonObject m : p.messages) list.add(m.toString());
        }
        JsonObject data = new JsonObject();
        data.add("recentTextMsg", list);
        return BackendReply.ok(data);
    }

    /** 37 seat operation / 50 seat application {"voiceReqDto":{partyId, ...}}: allowed to users in a live party. */
    static BackendReply inParty(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        if (p.owner != r.user.userId && !p.members.contains(r.user.userId)) return BackendReply.fail(3, "请先进入派对");
        reportScores(r, p);
        return BackendReply.ok();
    }

    /**
     * After a seat report or a gift: the engine room's micUserScoreList names the users seated now, with
     * gender and the diamonds they received in the party (the seats' number tags and scores).
     */
    static void reportScores(BackendRequest r, Party p) {
        JsonArray seated = new JsonArray();
        for (Map.Entry<String, Integer> in : TUIRoomEngine.usersInRoom(p.roomId).entrySet()) {
            BackendUser u = in.getValue() < 0 ? null : r.store.users.get(Long.parseLong(in.getKey()));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", in.getKey());
            o.addProperty("gender", u.gender);
            o.addProperty("score", receivedDiamonds(p, u.userId));
            seated.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.add("onMicScoreMap", seated);
        TUIRoomEngine.setRoomMetadataByServer(p.roomId, "micUserScoreList", meta.toString());
    }

    /** 25 {"voicePartyInfo":{partyOwner, roomId}}: the owner syncs the seats; only the owner may. */
    static BackendReply ownerOnly(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "roomId");
        if (p == null || p.owner != r.user.userId) return BackendReply.fail(3, "没有权限");
        return BackendReply.ok();
    }

    /** 111 {"voiceReqDto":{partyBiz, id, roomId, partyOwner}}: the owner ends the party. */
    static BackendReply end(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "id");
        if (p == null) return BackendReply.fail(1, "派对不存在");
        if (p.owner != r.user.userId) return BackendReply.fail(3, "只有房主可以结束派对");
        p.status = 1;
        p.members.clear();
        return BackendReply.ok(info(p));
    }

    /** 133 {"voiceReqDto":{roomId}}: the party's info after it ended. */
    /** 29 {partyId, shareType (1 friends / 2 family), toUserIdList | familyId}: the party must be live. */
    static BackendReply share(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        BackendReply refused = Live2Routes.refuseShare(r);
        if (refused != null) return refused;
        p.shares.add(Live2Routes.sharedBy(r));
        return BackendReply.ok();
    }

    /** common 55 {partyId, key, type 1, data}: the owner or a manager sets a metadata value of the party. */
    static BackendReply setMetadata(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        String key = r.str("key");
        if (key == null || key.isEmpty()) return BackendReply.fail(1001, "参数错误");
        p.metadata.put(key, r.str("data") == null ? "" : r.str("data"));
        return BackendReply.ok();
    }

    /** voice 55 {partyId, key, type 2}: {key, data} ("" when the key was never set). */
    static BackendReply getMetadata(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        String key = r.str("key") == null ? "" : r.str("key");
        JsonObject meta = new JsonObject();
        meta.addProperty("key", key);
        meta.addProperty("data", p.metadata.getOrDefault(key, ""));
        return BackendReply.ok(meta);
    }

    /** 36 {partyOwner, partyId, interestType (1 follow, 2 unfollow)}: the user follows the live party or stops. */
    static BackendReply follow(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        switch (r.integer("interestType", 0)) {
            case 1: p.followers.add(r.user.userId); break;
            case 2: p.followers.remove(r.user.userId); break;
            default: return BackendReply.fail(1001, "参数错误");
        }
        return BackendReply.ok();
    }

    /** common 49 {partyId, partyVisible (0 anyone, 1 the family only)}: the owner changes who sees the live party. */
    static BackendReply updateVisible(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        if (p.owner != r.user.userId) return BackendReply.fail(3, "只有房主可以修改");
        int visible = r.integer("partyVisible", -1);
        if (visible != 0 && visible != 1) return BackendReply.fail(1001, "参数错误");
        p.visible = visible;
        return BackendReply.ok();
    }

    /** 45 {userIdList ("12,34"), partyId, partyBiz}: the cards of the users applying for a seat: {partyUserInfos}. */
    static BackendReply applicants(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Party p = party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        JsonArray list = new JsonArray();
        for (String id : String.valueOf(r.str("userIdList")).split(",")) {
            BackendUser u = id.trim().matches("\\d+") ? r.store.users.get(Long.valueOf(id.trim())) : null;
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("nickName", u.nickName == null ? "" : u.nickName);
            o.addProperty("headImgUrl", u.headImgUrl == null ? "" : u.headImgUrl);
            o.addProperty("age", LiveFansRoutes.age(u.birthday));
            o.addProperty("gender", u.gender);
            o.addProperty("richLevel", 0);
            o.addProperty("partyValue", receivedDiamonds(p, u.userId));
            o.addProperty("role", p.owner == u.userId ? 1 : 0);
            o.addProperty("muteUntil", 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("partyUserInfos", list);
        return BackendReply.ok(data);
    }

    /** What the gifts userId received in the party are worth, in diamonds. */
    static int receivedDiamonds(Party p, long userId) {
        int value = 0;
        synchronized (p.gifts) {
            for (JsonObject g : p.gifts) {
                if (g.get("toUserId").getAsLong() != userId) continue;
                for (Object[] gift : TalkRoomRoutes.PARTY_GIFTS) {
                    if (gift[0].equals(g.get("giftId").getAsInt())) value += (Integer) gift[2] * g.get("giftNumber").getAsInt();
                }
            }
        }
        return value;
    }

    static BackendReply endData(BackendRequest r) {
        Party p = party(r, "roomId");
        if (p == null) return BackendReply.fail(1, "派对不存在");
        return BackendReply.ok(info(p));
    }
}

// Stands in for the app's backend server, which cannot be had: the voice party room's own requests
// beside VoiceRoutes: the create screen's report of the engine room (voice 170, a code the app's
// GlobalGamRepository.syncPartyStatus and this server agree on), the manager sheet's lists (managers
// voice 130, appointing/revoking voice 131, muted users voice 119) and the room's black list
// (common 17, likeType 4: the users the session user blacklisted, HomeRoutes 18; likeType 1 and 2 the users one
// follows and one's fans, for the share sheet). Managers are kept per
// party; this server keeps no mutes, so that list is empty.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VoiceRoomRoutes {

    private VoiceRoomRoutes() {
    }

    static void install(BackendServer s) {
        s.route("voice", 170, "voiceReqDto", VoiceRoomRoutes::syncStatus);
        s.route("voice", 130, "voiceReqDto", VoiceRoomRoutes::managers);
        s.route("voice", 131, "voiceReqDto", VoiceRoomRoutes::changeRole);
        s.route("voice", 119, "voiceReqDto", VoiceRoomRoutes::emptyUsers);
        s.route("common", 17, "userLike", VoiceRoomRoutes::markedUsers);
    }

    /** 170 {partyId, status, visible}: the owner reports how creating the engine room went; accepted for the owner's party. */
    static BackendReply syncStatus(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        VoiceRoutes.Party p = VoiceRoutes.party(r, "partyId");
        if (p == null || p.owner != r.user.userId) return BackendReply.fail(1, "派对不存在");
        return BackendReply.ok();
    }

    /** 130 {partyId, pageSize, currentPage}: the party's managers, {userList}. */
    static BackendReply managers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        VoiceRoutes.Party p = VoiceRoutes.party(r, "partyId");
        JsonArray list = new JsonArray();
        if (p != null && r.integer("currentPage", 1) <= 1) {
            for (Long id : r.store.voicePartyManagers.getOrDefault(p.id, new LinkedHashSet<>())) {
                BackendUser u = r.store.users.get(id);
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("nickName", u.nickName == null ? "" : u.nickName);
                o.addProperty("headImgUrl", u.headImgUrl == null ? "" : u.headImgUrl);
                o.addProperty("gender", u.gender);
                o.addProperty("roomState", p.members.contains(u.userId) ? 1 : 0);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("userList", list);
        return BackendReply.ok(data);
    }

    /** 131 {roomId VOICE_id, toUid, partyOwner, type 1 appoint / 2 revoke}: only the owner changes managers. */
    static BackendReply changeRole(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        VoiceRoutes.Party p = VoiceRoutes.party(r, "roomId");
        if (p == null) return BackendReply.fail(1, "派对不存在");
        if (p.owner != r.user.userId) return BackendReply.fail(2, "只有房主可以设置房管");
        long to;
        try {
            to = Long.parseLong(r.str("toUid"));
        } catch (RuntimeException e) {
            return BackendReply.fail(3, "用户不存在");
        }
        if (!r.store.users.containsKey(to)) return BackendReply.fail(3, "用户不存在");
        Set<Long> set = r.store.voicePartyManagers.computeIfAbsent(p.id, k -> new LinkedHashSet<>());
        if (r.integer("type", 0) == 1) set.add(to);
        else set.remove(to);
        return BackendReply.ok();
    }

    /**
     * 17 {curPage, likeType, userId}: the users the session user marked with likeType (1 followed, 4 blacklisted),
     * or with likeType 2 the users who followed the session user (fans), newest first, {userList}; one page.
     */
    static BackendReply markedUsers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int likeType = r.integer("likeType", 4);
        boolean fans = likeType == 2;
        String me = String.valueOf(r.user.userId);
        JsonArray list = new JsonArray();
        List<Map.Entry<String, Long>> marks = new ArrayList<>(r.store.userLikes.entrySet());
        Collections.reverse(marks);
        for (Map.Entry<String, Long> e : marks) {
            String[] mark = e.getKey().split("[>:]"); // from, to, likeType
            if (r.integer("curPage", 1) > 1 || !mark[2].equals(String.valueOf(fans ? 1 : likeType))
                    || !mark[fans ? 1 : 0].equals(me)) continue;
            BackendUser u = r.store.users.get(Long.parseLong(mark[fans ? 0 : 1]));
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("nickName", u.nickName == null ? "" : u.nickName);
            o.addProperty("headImgUrl", u.headImgUrl == null ? "" : u.headImgUrl);
            o.addProperty("gender", u.gender);
            o.addProperty("createDate", e.getValue());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("userList", list);
        return BackendReply.ok(data);
    }

    /** 119 muted users: none are kept, {userList: []}. */
    static BackendReply emptyUsers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.add("userList", new JsonArray());
        return BackendReply.ok(data);
    }
}

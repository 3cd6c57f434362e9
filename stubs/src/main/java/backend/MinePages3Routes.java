// Stands in for the app's backend server, which cannot be had: the mine tab's further pages - a gift
// wall gift's detail card (ui/mine/giftwall/GiftWallViewModel: 342 "giftWallReq" {giftId, scene})
// and invite binding by application (bindinvite/BindInviteCodeApplyPresenter: 343 binds left today,
// 344 apply; ui/mine/invite/BindInviteDetailsActivity: 345 the applications). Written from the app's
// callers; the gifts are the gift wall's catalogue (MinePagesRoutes). The daily limit of
// applications is plain server configuration; the applications are what the server holds.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MinePages3Routes {

    /** Applications one user may send a day. */
    private static final int DAILY_BINDS = 5;
    /** Only users registered within this many days can be bound. */
    private static final long BIND_DAYS = 3;

    /** Each server's invite bind applications, oldest first. */
    private static final Map<BackendServer, List<JsonObject>> APPLICATIONS = new IdentityHashMap<>();

    private MinePages3Routes() {
    }

    private static List<JsonObject> applications(BackendServer s) {
        synchronized (APPLICATIONS) {
            return APPLICATIONS.computeIfAbsent(s, k -> new ArrayList<>());
        }
    }

    static void install(BackendServer s) {
        applications(s);
        s.route("common", 342, "giftWallReq", MinePages3Routes::giftDetail);
        s.route("common", 343, "bindInviteReq", MinePages3Routes::bindInfo);
        s.route("common", 344, "bindInviteReq", MinePages3Routes::bindApply);
        s.route("common", 345, "bindInviteReq", MinePages3Routes::bindRecords);
    }

    /** 343 {}: {cnt: applications left today}. */
    static BackendReply bindInfo(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok(left(r));
    }

    /**
     * 344 {parentUserId, userId, userNickName, userGender, userRegDate, imgUrls, remark}: files an
     * application (state 0, under review) for a user registered within three days whom nobody
     * invited and this user has not applied for yet; every answer carries {cnt}.
     */
    static BackendReply bindApply(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<JsonObject> list = applications(r.server);
        synchronized (list) {
            if (left(r).get("cnt").getAsInt() <= 0) return BackendReply.fail(2, "今日绑定次数已用完", left(r));
            BackendUser invitee;
            try {
                invitee = r.server.user(Long.parseLong(r.str("userId")));
            } catch (NumberFormatException e) {
                invitee = null;
            }
            String imgUrls = r.str("imgUrls");
            if (invitee == null || invitee.userId == r.user.userId || invitee.invitedBy != null
                    || !recent(invitee.regDate) || imgUrls == null || imgUrls.isEmpty()
                    || applied(list, r.user.userId, invitee.userId)) {
                return BackendReply.fail(2, "该ID不支持绑定", left(r));
            }
            JsonObject a = new JsonObject();
            a.addProperty("parentUserId", String.valueOf(r.user.userId));
            a.addProperty("userId", String.valueOf(invitee.userId));
            a.addProperty("userNickName", r.str("userNickName"));
            a.addProperty("userGender", r.integer("userGender", 0));
            a.addProperty("userRegDate", r.str("userRegDate"));
            a.addProperty("imgUrls", imgUrls);
            a.addProperty("remark", r.str("remark"));
            a.addProperty("state", 0);
            a.addProperty("createTime", BackendStore.now());
            list.add(a);
            return BackendReply.ok(left(r));
        }
    }

    /** 345 {}: {list: the user's applications, newest first}. */
    static BackendReply bindRecords(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<JsonObject> list = applications(r.server);
        JsonArray mine = new JsonArray();
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).get("parentUserId").getAsString().equals(String.valueOf(r.user.userId))) {
                    mine.add(list.get(i).deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", mine);
        return BackendReply.ok(data);
    }

    private static JsonObject left(BackendRequest r) {
        List<JsonObject> list = applications(r.server);
        String today = BackendStore.now().substring(0, 10);
        int used = 0;
        synchronized (list) {
            for (JsonObject a : list) {
                if (a.get("parentUserId").getAsString().equals(String.valueOf(r.user.userId))
                        && a.get("createTime").getAsString().startsWith(today)) {
                    used++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("cnt", Math.max(0, DAILY_BINDS - used));
        return data;
    }

    private static boolean applied(List<JsonObject> list, long parent, long invitee) {
        for (JsonObject a : list) {
            if (a.get("parentUserId").getAsString().equals(String.valueOf(parent))
                    && a.get("userId").getAsString().equals(String.valueOf(invitee))) {
                return true;
            }
        }
        return false;
    }

    private static boolean recent(String regDate) {
        try {
            long reg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(regDate).getTime();
            return System.currentTimeMillis() - reg <= BIND_DAYS * 24 * 3600 * 1000L;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** 342 {giftId, scene}: the gift's detail {giftWallDetail: {title, staticImgUrl, ...}}. */
    static BackendReply giftDetail(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long giftId = r.integer("giftId", 0);
        Object[] gift = find(MinePagesRoutes.WALL_GIFTS, giftId);
        if (gift == null) gift = find(MinePagesRoutes.SUIT_GIFTS, giftId);
        if (gift == null) return BackendReply.fail(2, "礼物不存在");
        JsonObject detail = new JsonObject();
        detail.addProperty("title", (String) gift[2]);
        JsonObject data = new JsonObject();
        data.add("giftWallDetail", detail);
        return BackendReply.ok(data);
    }

    private static Object[] find(Object[][] catalogue, long id) {
        for (Object[] g : catalogue) {
            if ((Long) g[0] == id) return g;
        }
        return null;
    }
}

// Stands in for the app's backend server, which cannot be had: the crystal drill page
// (ui/mine/drill/DrillViewModel: 360 "crystalPrivilegeReq" page data, 361 "crystalGiftReq" claim a
// level gift). Written from the app's callers. The seven drill levels with their exp thresholds are
// plain server configuration (as a fresh server would be set up with); nothing in the app earns
// crystal yet, so every user's record is the fresh one (no level, 0 exp, no gifts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class MinePages2Routes {

    /** Exp that reaches level 1..7 (index + 1), and the exp that keeps each level. */
    private static final int[] UPGRADE_EXP = {100, 500, 2000, 5000, 20000, 50000, 100000};
    private static final int[] KEEP_EXP = {50, 250, 1000, 2500, 10000, 25000, 50000};

    private MinePages2Routes() {
    }

    static void install(BackendServer s) {
        s.route("common", 360, "crystalPrivilegeReq", MinePages2Routes::drillData);
        s.route("common", 361, "crystalGiftReq", MinePages2Routes::claimGift);
    }

    /** 360 {}: the level cards, the user's record and gifts, each level's privileges, rechargeFlag. */
    static BackendReply drillData(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray cards = new JsonArray();
        for (int i = 0; i < UPGRADE_EXP.length; i++) {
            JsonObject card = new JsonObject();
            card.addProperty("retainExp", KEEP_EXP[i]);
            card.addProperty("previousExp", i == 0 ? 0 : UPGRADE_EXP[i - 1]);
            cards.add(card);
        }
        JsonObject record = new JsonObject();
        record.addProperty("state", 0);
        record.addProperty("level", 0);
        record.addProperty("expInt", 0);
        record.addProperty("nextExpDistance", UPGRADE_EXP[0]);
        record.addProperty("expireDay", 0);
        JsonObject data = new JsonObject();
        data.add("privilegeCardList", cards);
        data.add("privilegeRecord", record);
        data.add("cardItemMap", new JsonObject());
        data.add("itemMap", new JsonObject());
        data.addProperty("rechargeFlag", 0);
        return BackendReply.ok(data);
    }

    /** 361 {id}: a gift of the user's record; a fresh record holds none. */
    static BackendReply claimGift(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.fail(2, "礼包不存在");
    }
}

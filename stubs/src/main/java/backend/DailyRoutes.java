// Stands in for the app's backend server, which cannot be had: the daily sign-in (activity 78 of the
// ac service: 1 state, 2 check in) and the daily tasks of the common service (185 list, 186 claim
// a reward, 187 the floating task ball). The tasks are the server's configuration; this one knows
// the tasks whose completion it can see itself: signing in today, a complete profile and hosting a
// voice party. A reward is diamonds on the user's balance (PayRoutes); signing in claims the 每日签到 task.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class DailyRoutes {

    /** Rewards of the 7 days of the sign-in cycle. */
    static final String[] SIGN_REWARDS = {"10钻石", "20钻石", "30钻石", "40钻石", "50钻石", "60钻石", "100钻石"};

    /** Sign-in and claimed tasks of one user. */
    static final class Daily {
        int signDays;
        LocalDate lastSign;
        LocalDate claimedOn;
        final Set<String> claimed = new HashSet<>();
    }

    private static final Map<BackendStore, Map<Long, Daily>> STATE = new HashMap<>();

    private DailyRoutes() {
    }

    static void install(BackendServer s) {
        s.route("ac", 1, "activityReq", DailyRoutes::signInState);
        s.route("ac", 2, "activityReq", DailyRoutes::checkIn);
        s.route("common", 185, "", DailyRoutes::tasks);
        s.route("common", 186, "userTaskObtainRewardVo", DailyRoutes::claim);
        s.route("common", 187, "activityReq", DailyRoutes::taskBall);
    }

    static synchronized Daily daily(BackendRequest r) {
        Daily d = STATE.computeIfAbsent(r.store, k -> new HashMap<>()).computeIfAbsent(r.user.userId, k -> new Daily());
        LocalDate today = LocalDate.now();
        // a missed day starts the cycle again; a full cycle too
        if (d.lastSign != null && d.lastSign.isBefore(today.minusDays(1)) || d.signDays >= 7 && !today.equals(d.lastSign)) {
            d.signDays = 0;
        }
        if (!today.equals(d.claimedOn)) {
            d.claimed.clear();
            d.claimedOn = today;
        }
        return d;
    }

    /** ac 1 {activityType 78}: the 7 days (5 signed, 4 the one to sign now), signDays, todaySign. */
    static BackendReply signInState(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok(state(daily(r), null));
    }

    /** ac 2 {activityType 78, seq}: signs the day seq when it is the one due; its reward is credited and comes back. */
    static BackendReply checkIn(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Daily d = daily(r);
        if (LocalDate.now().equals(d.lastSign)) return BackendReply.fail(2, "今天已经签到过了");
        if (r.integer("seq", -1) != d.signDays + 1) return BackendReply.fail(3, "签到天数不对");
        d.signDays++;
        d.lastSign = LocalDate.now();
        d.claimed.add("sign");
        PayRoutes.credit(r.server, r.user.userId, diamonds(SIGN_REWARDS[d.signDays - 1]));
        return BackendReply.ok(state(d, SIGN_REWARDS[d.signDays - 1]));
    }

    private static JsonObject state(Daily d, String reward) {
        boolean today = LocalDate.now().equals(d.lastSign);
        JsonArray days = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("seq", String.valueOf(i));
            day.addProperty("taskName", "第" + i + "天");
            day.addProperty("rewardName", SIGN_REWARDS[i - 1]);
            day.addProperty("taskIcon", "");
            day.addProperty("userNote", "");
            if (i <= d.signDays) day.addProperty("status", 5);
            else if (i == d.signDays + 1 && !today) day.addProperty("status", 4);
            days.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("daySignTasks", days);
        data.addProperty("signDays", d.signDays);
        data.addProperty("todaySign", today);
        JsonArray rewards = new JsonArray();
        if (reward != null) {
            JsonObject o = new JsonObject();
            o.addProperty("name", reward);
            o.addProperty("imgUrl", "");
            rewards.add(o);
        }
        data.add("rewardList", rewards);
        return data;
    }

    /** The tasks with their state for this user: 1 to do, 4 reward to claim, 6 done. */
    private static JsonArray taskList(BackendRequest r) {
        Daily d = daily(r);
        BackendUser u = r.user;
        JsonArray list = new JsonArray();
        boolean signed = LocalDate.now().equals(d.lastSign);
        list.add(task(d, "sign", "每日签到", "签到领取今日奖励", SIGN_REWARDS[signed ? d.signDays - 1 : d.signDays], signed, 0, ""));
        list.add(task(d, "profile", "完善资料", "填写生日和头像", "20钻石",
                u.birthday != null && !u.birthday.isEmpty() && u.headImgUrl != null && !u.headImgUrl.isEmpty(),
                2, ".ui.home.editprofile.NewEditProfileActivity"));
        list.add(task(d, "party", "开派对", "创建一场语音派对", "10钻石",
                VoiceRoutes.liveParty(r.store, u.userId) != null, 2, ".ui.voiceroom.VoicePartyCreateActivity"));
        return list;
    }

    private static JsonObject task(Daily d, String id, String name, String dsp, String reward, boolean done,
                                   int jumpType, String jumpUrl) {
        int status = d.claimed.contains(id) ? 6 : done ? 4 : 1;
        JsonObject t = new JsonObject();
        t.addProperty("taskId", id);
        t.addProperty("taskName", name);
        t.addProperty("taskDsp", dsp);
        t.addProperty("rewardName", reward);
        t.addProperty("status", status);
        t.addProperty("statusName", status == 6 ? "已完成" : status == 4 ? "领取" : "去完成");
        t.addProperty("completeNum", done ? 1 : 0);
        t.addProperty("taskNum", 1);
        t.addProperty("jumpType", jumpType);
        t.addProperty("jumpUrl", jumpUrl);
        t.addProperty("reality", 0);
        t.addProperty("subGroupId", "daily");
        t.addProperty("anchorUserId", 0);
        t.addProperty("familyId", 0);
        t.addProperty("jumpUserId", 0);
        t.addProperty("nextUserId", 0);
        t.addProperty("rewardAmount", 0);
        return t;
    }

    /** common 185: {groupList:[{groupId, groupName, groupDsp}], groupTask:{groupId:[task]}}. */
    static BackendReply tasks(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "daily");
        group.addProperty("groupName", "每日任务");
        group.addProperty("groupDsp", "每天0点刷新");
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject byGroup = new JsonObject();
        byGroup.add("daily", taskList(r));
        JsonObject data = new JsonObject();
        data.add("groupList", groups);
        data.add("groupTask", byGroup);
        return BackendReply.ok(data);
    }

    /** common 186 {taskId}: claims the reward of a finished task, once a day; its diamonds are credited. */
    static BackendReply claim(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String id = r.str("taskId");
        for (int i = 0; i < taskList(r).size(); i++) {
            JsonObject t = taskList(r).get(i).getAsJsonObject();
            if (t.get("taskId").getAsString().equals(id)) {
                if (t.get("status").getAsInt() != 4) return BackendReply.fail(2, "任务未完成或已领取");
                daily(r).claimed.add(id);
                PayRoutes.credit(r.server, r.user.userId, diamonds(t.get("rewardName").getAsString()));
                return BackendReply.ok(new JsonObject());
            }
        }
        return BackendReply.fail(3, "没有这个任务");
    }

    /** The diamonds of a reward such as "10钻石". */
    private static int diamonds(String reward) {
        return Integer.parseInt(reward.replace("钻石", ""));
    }

    /** common 187: the ball shows the first task still to do or to claim; none -> no ball. */
    static BackendReply taskBall(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        for (int i = 0; i < taskList(r).size(); i++) {
            JsonObject t = taskList(r).get(i).getAsJsonObject();
            int status = t.get("status").getAsInt();
            if (status == 1 || status == 4) {
                JsonObject ball = new JsonObject();
                ball.addProperty("taskId", t.get("taskId").getAsString());
                ball.addProperty("taskName", t.get("taskName").getAsString());
                ball.addProperty("rewardName", t.get("rewardName").getAsString());
                ball.addProperty("iconUrl", "");
                ball.addProperty("jumpType", t.get("jumpType").getAsInt());
                ball.addProperty("jumpUrl", t.get("jumpUrl").getAsString());
                JsonArray dsp = new JsonArray();
                dsp.add(t.get("taskDsp").getAsString());
                dsp.add(status == 4 ? "奖励待领取" : "去完成");
                ball.add("dspList", dsp);
                JsonObject data = new JsonObject();
                data.add("taskBall", ball);
                return BackendReply.ok(data);
            }
        }
        return BackendReply.ok(new JsonObject());
    }
}

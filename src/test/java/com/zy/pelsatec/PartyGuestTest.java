package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.liteav.login.UserInfo;
import com.zentetec.trtc.talk.room.common.CommonDefine;
import com.zentetec.trtc.talk.room.common.RoomDefine;
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.mine.report.ReportActivity;
import com.zy.pelsatec.ui.voiceroom.TalkLiveRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.PayRoutes;

/**
 * A guest enters a party from the avatar on its host's home card: the guest's barrage message reaches
 * the party, the guest minimises it to the float window, comes back through it and leaves, a gift to the seated host is paid in diamonds, a locked
 * seat refuses the guest and an application for a seat is let on by the host; a host hiding as a noble can only be reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyGuestTest {
    private static final String HOST = "13900005701";
    private BackendServer server;
    private Activity room;
    private Activity home;
    private String roomId;
    private String hostId;

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void leave() {
        if (room != null) room.finish();
        Screens.idle(1);
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    /** The host, on another phone, opens a party (hiding as a noble when asked) and is in its room. */
    private VoiceRoomManager hostParty(boolean hidden) throws Exception {
        String host = Screens.registerWoman(HOST, "月亮");
        JsonObject party = new JsonObject();
        party.addProperty("partyVisible", 0);
        roomId = JsonParser.parseString(Screens.post(10, "voicePartyInfo", party, host).get("data").getAsString())
                .getAsJsonObject().get("roomId").getAsString();
        if (hidden) {
            JsonObject hide = new JsonObject();
            hide.addProperty("type", 5);
            hide.addProperty("hidden", true);
            Screens.post(173, "noblePrivilegeReq", hide, host);
        }
        hostId = String.valueOf(server.userByPhone(HOST).getUserId());
        UserInfo.getInstance().setUserId(hostId);
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, hostId, "", null);
        VoiceRoomManager manager = new VoiceRoomManager(0);
        manager.enterRoom(roomId, null);
        Screens.idle(0.2);
        // The guest's phone: no one is logged in to its room engine yet.
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, "", "", null);
        UserInfo.getInstance().resetUserInfo();
        return manager;
    }

    /** A new user signs up and enters the host's party from her card on the home tab. */
    private void guestEnters(String phone) throws Exception {
        home = Screens.signUpToHome(server, phone);
        Screens.idle(3);
        assertTrue("home: " + Screens.texts(home), Screens.texts(home).contains("月亮"));
        assertTrue(Screens.tap(home, "iv_head"));
        room = Screens.awaitNext(home);
        assertEquals(TalkLiveRoomActivity.class, room.getClass());
        Screens.idle(3);
        List<String> texts = Screens.texts(room);
        assertTrue(texts + "", texts.contains("月亮的房间"));
    }

    @Test
    public void guestsBarrageReachesThePartyHeSeesWhoIsInFollowsThenMinimisesAndLeaves() throws Exception {
        hostParty(false);
        guestEnters("13900005702");
        assertTrue(Screens.click(room, "说点什么..."));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("大家好");
        assertTrue(Screens.click(room, "发送"));
        Screens.idle(2);
        List<JsonObject> sent = server.partyMessages(roomId);
        assertEquals(sent + "", 1, sent.size());
        assertEquals("大家好", sent.get(0).get("message").getAsString());
        assertTrue(Screens.texts(room) + "", Screens.texts(room).stream().anyMatch(t -> t.contains("大家好")));

        // The online list names the users in the room: the host and the guest.
        assertTrue(Screens.tap(room, "audienceCountText"));
        Screens.idle(1);
        String guestNick = server.userByPhone("13900005702").getNickName();
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().containsAll(java.util.Arrays.asList("月亮", guestNick)));
        ShadowDialog.getLatestDialog().dismiss();

        // The guest follows the party.
        assertTrue(Screens.click(room, "关注"));
        for (int i = 0; i < 10 && !"关注成功".equals(Screens.latestToast()); i++) Screens.idle(0.5);
        assertEquals("关注成功", Screens.latestToast());

        // The GIF search of the room's 消息 sheet answers: no one has liked a GIF yet, so it finds none.
        assertTrue(Screens.tap(room, "btnMsg"));
        Screens.idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.emojiIv).performClick();
        Screens.idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.emojiGifSearchContainer).performClick();
        Screens.idle(1);
        android.view.View none = ShadowDialog.getLatestDialog().findViewById(R.id.tv_empty);
        for (int i = 0; i < 10 && none.getVisibility() != android.view.View.VISIBLE; i++) Screens.idle(0.5);
        assertEquals(android.view.View.VISIBLE, none.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // The recent-parties sheet the close button opens lists this party; 收起 minimises the party to a
        // float window, which opens the room again; 退出 leaves it.
        assertTrue(Screens.tap(room, "ivClose"));
        Screens.idle(1);
        assertEquals(Screens.texts(room) + "", 2, java.util.Collections.frequency(Screens.texts(room), "月亮的房间"));
        assertTrue(Screens.click(room, "收起"));
        Screens.idle(1);
        assertTrue(room.isFinishing());
        assertTrue(Screens.texts(home) + "", Screens.click(home, "月亮的房间"));
        room = Screens.awaitNext(home);
        assertEquals(TalkLiveRoomActivity.class, room.getClass());
        Screens.idle(2);
        assertTrue(Screens.tap(room, "ivClose"));
        Screens.idle(1);
        assertTrue(Screens.click(room, "退出"));
        Screens.idle(0.5);
        assertTrue(room.isFinishing());
    }

    @Test
    public void guestsGiftGoesToTheSeatedHostAndIsPaidInDiamonds() throws Exception {
        VoiceRoomManager host = hostParty(false);
        // The host, on her phone, takes the owner's seat (the room engine stand-in is shared).
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, hostId, "", null);
        host.getVoiceRoom().takeSeat(0, 0, null);
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, "", "", null);
        guestEnters("13900005704");
        String guest = String.valueOf(server.userByPhone("13900005704").getUserId());
        // The guest sees the owner seated: no 房主暂时离开.
        assertEquals(android.view.View.GONE, room.findViewById(R.id.tvOwnerNotPush).getVisibility());

        // Without diamonds the gift is refused.
        openGifts();
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "棒棒糖 10"));
        assertTrue(Screens.click(room, "赠送"));
        Screens.idle(1);
        assertEquals("钻石不足", Screens.latestToast());
        assertEquals(0, server.partyGifts(roomId).size());

        PayRoutes.credit(server, Long.parseLong(guest), 100);
        openGifts();
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "棒棒糖 10"));
        assertTrue(Screens.click(room, "赠送"));
        Screens.idle(1);
        List<JsonObject> gifts = server.partyGifts(roomId);
        assertEquals(gifts + "", 1, gifts.size());
        assertEquals(hostId, gifts.get(0).get("toUserId").getAsString());
        assertEquals(90, PayRoutes.balance(server, Long.parseLong(guest)));
        // The host's seat shows what she received.
        assertEquals("10", ((android.widget.TextView) room.findViewById(R.id.ownerAvatarPanel)
                .findViewById(R.id.userGiftValue)).getText().toString());
    }

    @Test
    public void guestsGiftGoesToTheUserHePicksOrIsRefusedWithoutOne() throws Exception {
        VoiceRoomManager host = hostParty(false);
        guestEnters("13900005706");
        String guest = String.valueOf(server.userByPhone("13900005706").getUserId());
        Screens.registerWoman("13900005707", "小雪");
        String other = String.valueOf(server.userByPhone("13900005707").getUserId());
        // The host takes the owner's seat and 小雪, on her phone, seat 1.
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, hostId, "", null);
        host.enterRoom(roomId, null);
        host.getVoiceRoom().takeSeat(0, 0, null);
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, other, "", null);
        TUIRoomEngine.setSelfInfo("小雪", "", null);
        VoiceRoomManager second = new VoiceRoomManager(0);
        second.enterRoom(roomId, null);
        Screens.idle(0.5);
        second.getVoiceRoom().takeSeat(1, 0, null);
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, guest, "", null);
        PayRoutes.credit(server, Long.parseLong(guest), 100);
        Screens.idle(0.5);

        // The host is picked first; with no one picked the gift is refused and the room says why.
        openGifts();
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "房主位"));
        assertTrue(Screens.click(room, "棒棒糖 10"));
        assertTrue(Screens.click(room, "赠送"));
        Screens.idle(1);
        assertEquals("请选择送礼对象", Screens.latestToast());

        openGifts();
        assertTrue(Screens.click(room, "房主位"));
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "1号麦 小雪"));
        assertTrue(Screens.click(room, "棒棒糖 10"));
        assertTrue(Screens.click(room, "赠送"));
        Screens.idle(1);
        List<JsonObject> gifts = server.partyGifts(roomId);
        assertEquals(gifts + "", 1, gifts.size());
        assertEquals(other, gifts.get(0).get("toUserId").getAsString());
    }

    @Test
    public void guestOnASeatShowsThereWithItsNumber() throws Exception {
        hostParty(false);
        guestEnters("13900005708");
        Screens.grantAll(room);
        assertTrue(Screens.click(room, "上麦"));
        Screens.idle(2);
        List<String> texts = Screens.texts(room);
        String nick = server.userByPhone("13900005708").getNickName();
        assertTrue(texts + "", texts.contains(nick) && texts.contains("1") && texts.contains("下麦") && !texts.contains("1号麦"));
    }

    /**
     * Opens the gift panel until it lists the party's gifts: a tap within the button's debounce window
     * opens nothing, and the list comes when the stand-in answers.
     */
    private void openGifts() {
        for (int i = 0; i < 10; i++) {
            Screens.tap(room, "btnGift");
            Screens.idle(1);
            if (Screens.dialogTexts().contains("棒棒糖 10")) return;
        }
    }

    @Test
    public void guestIsRefusedALockedSeatThenAppliesAndTheHostLetsThemOn() throws Exception {
        VoiceRoomManager host = hostParty(false);
        guestEnters("13900005705");
        String guest = String.valueOf(server.userByPhone("13900005705").getUserId());
        // The host's room takes seats by application, and she locks seat 2.
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, hostId, "", null);
        host.enterRoom(roomId, null);
        host.getVoiceRoom().updateRoomSeatModeByAdmin(RoomDefine.SeatMode.APPLY_TO_TAKE, null);
        RoomDefine.SeatLockParams lock = new RoomDefine.SeatLockParams();
        lock.lockSeat = true;
        host.getVoiceRoom().lockSeatByAdmin(2, lock, new RoomDefine.ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(CommonDefine.Error error, String message) {
            }
        });
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, guest, "", null);
        Screens.idle(0.5);

        Screens.grantAll(room);
        assertTrue(Screens.tapInRow(room, "2号麦", "civ_avatar"));
        Screens.idle(0.5);
        assertEquals("房主已锁麦，请选择其他麦位", Screens.latestToast());
        assertTrue(Screens.click(room, "上麦"));
        Screens.idle(1);
        assertTrue(Screens.texts(room) + "", Screens.texts(room).contains("申请中"));

        // The host, on her phone, approves the application.
        List<String> requests = new ArrayList<>();
        TUIRoomEngine.sharedInstance().getSeatApplicationList(new TUIRoomDefine.RequestListCallback() {
            @Override
            public void onSuccess(List<TUIRoomDefine.Request> list) {
                for (TUIRoomDefine.Request r : list) requests.add(r.requestId);
            }

            @Override
            public void onError(TUICommonDefine.Error error, String message) {
            }
        });
        assertEquals(1, requests.size());
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, hostId, "", null);
        host.getVoiceRoom().responseRemoteRequest(requests.get(0), true, null);
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, guest, "", null);
        Screens.idle(1);
        assertTrue(Screens.texts(room) + "", Screens.texts(room).contains("下麦"));
        assertEquals("管理已同意，您已成功上麦", Screens.latestToast());
    }

    @Test
    public void hiddenHostCanOnlyBeReported() throws Exception {
        hostParty(true);
        guestEnters("13900005703");
        assertTrue(Screens.tap(room, "roomOwnerAvatar"));
        Screens.idle(1);
        assertEquals("TA是神秘人，无法查看资料", Screens.latestToast());
        assertTrue(Screens.click(room, "举报"));
        Activity report = Screens.awaitNext(room);
        assertEquals(ReportActivity.class, report.getClass());
        Screens.idle(1);
        assertTrue(Screens.click(report, "色情低俗"));
        assertTrue(Screens.type(report, "reason_et", "房间里发广告"));
        Screens.grantAll(report);
        assertTrue(Screens.tap(report, "add_img"));
        Screens.next(report);
        assertTrue(Screens.pickImage(report));
        Screens.idle(2);
        assertTrue(Screens.tap(report, "submit_btn"));
        Screens.idle(5);
        assertEquals(server.reports() + "", 1, server.reports().size());
        JsonObject sent = server.reports().get(0);
        assertEquals(hostId, sent.get("targetUserId").getAsString());
        assertEquals("party", sent.get("source").getAsString());
    }
}

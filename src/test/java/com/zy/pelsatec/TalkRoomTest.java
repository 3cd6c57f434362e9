package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.liteav.login.UserInfo;
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager;
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.voiceroom.TalkLiveRoomActivity;
import com.zy.pelsatec.ui.voiceroom.VoicePartyCreateActivity;
import com.zy.pelsatec.ui.voiceroom.VoicePartyOverActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The party room screen: a new user creates a party, its room opens with the seats, and the owner ends it. */
@RunWith(RobolectricTestRunner.class)
public class TalkRoomTest {
    private BackendServer server;
    private Activity room;

    @After
    public void leave() {
        if (room != null) room.finish();
        Screens.idle(1);
        Screens.endTest();
        ZegoSoLoader.INSTANCE.clear();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    @Test
    public void createdPartyOpensItsRoomWhereTheOwnerLocksASeatStaysAMinuteLetsAnApplicantOnRenamesRestrictsSharesAndEndsIt() throws Exception {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity home = Screens.signUpToHome(server, "13900005101");
        Activity plaza = Screens.open(home, "家族聊天");
        assertTrue(Screens.type(plaza, "familyNameEt", "晚风家族"));
        assertTrue(Screens.click(plaza, "创建家族"));
        Screens.idle(1.5);
        plaza.finish();
        VoicePartyCreateActivity.start(home, "", "");
        Activity create = Screens.next(home);
        Screens.idle(1);
        // The engine library is on the device (it cannot be downloaded here).
        ZegoSoLoader.INSTANCE.setLoaded(true);
        assertTrue(Screens.click(create, "创建派对"));
        room = Screens.awaitNext(create);
        assertEquals(TalkLiveRoomActivity.class, room.getClass());
        Screens.idle(3);
        // The room is named after its owner and shows its seats.
        List<String> texts = Screens.texts(room);
        String nick = server.userByPhone("13900005101").getNickName();
        assertTrue(texts + "", texts.contains(nick + "的房间"));
        for (String seat : new String[]{"1号麦", "2号麦", "3号麦", "4号麦", "5号麦", "6号麦", "7号麦", "贵宾位"}) {
            assertEquals(texts + "", 1, java.util.Collections.frequency(texts, seat));
        }
        // The owner takes the owner's seat: the room no longer says the owner is away.
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.tvOwnerNotPush).getVisibility());
        Screens.grantAll(room);
        assertTrue(Screens.tap(room, "civ_avatar"));
        Screens.idle(1);
        assertEquals(android.view.View.GONE, room.findViewById(R.id.tvOwnerNotPush).getVisibility());
        // Its buttons without art show their words.
        assertTrue(texts + "", texts.containsAll(java.util.Arrays.asList("礼物", "消息", "分享", "更多", "关闭")));

        // The owner locks an empty seat from the owner's seat menu.
        assertTrue(Screens.tapInRow(room, "2号麦", "civ_avatar"));
        Screens.idle(0.5);
        assertTrue(Screens.click(room, "麦位上锁"));
        Screens.idle(0.5);
        assertEquals("麦位上锁成功", Screens.latestToast());

        // A guest comes in on his phone; the owner invites him onto a seat from his card in the online list.
        Screens.registerWoman("13900005102", "小雨");
        String ownerId = String.valueOf(server.userByPhone("13900005101").getUserId());
        String guestId = String.valueOf(server.userByPhone("13900005102").getUserId());
        String roomId0 = room.getIntent().getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY);
        guestEntersAndOwnerOpensHerCard(guestId, ownerId);
        assertTrue(Screens.click(room, "邀请上麦"));
        Screens.idle(1);
        assertTrue(TUIRoomEngine.usersInRoom(roomId0) + "", TUIRoomEngine.usersInRoom(roomId0).get(guestId) > 0);
        // The inviter is written to the room's metadata under the guest's key.
        String key = "takeUserOnSeatByAdminInfo-" + guestId;
        for (int i = 0; i < 10 && server.partyMetadata(roomId0, key) == null; i++) Screens.idle(0.5);
        String inviter = server.partyMetadata(roomId0, key);
        assertTrue(inviter, inviter != null && inviter.contains(ownerId));

        // The owner turns on seats by application; a second guest applies, and the owner lets her on
        // from the applications sheet.
        assertTrue(Screens.tap(room, "applyContainer"));
        Screens.idle(1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.switchBtn).performClick();
        Screens.idle(0.5);
        assertEquals("申请上麦模式已生效", Screens.latestToast());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        String guest2 = guestAppliesAndOwnerOpensTheApplications("13900005103", "小雪", 5, ownerId, "同意");
        // Her row (shown once the server gave her card) offers 同意.
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().contains("同意"));
        assertTrue(Screens.click(room, "同意"));
        Screens.idle(1);
        assertTrue(TUIRoomEngine.usersInRoom(roomId0) + "", TUIRoomEngine.usersInRoom(roomId0).get(guest2) > 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // A third guest applies and the owner refuses: she stays off the seats.
        String guest3 = guestAppliesAndOwnerOpensTheApplications("13900005104", "小云", 6, ownerId, "拒绝");
        assertTrue(Screens.click(room, "拒绝"));
        Screens.idle(1);
        assertEquals(TUIRoomEngine.usersInRoom(roomId0) + "", -1, (int) TUIRoomEngine.usersInRoom(roomId0).get(guest3));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // A minute in the room is reported to the server as the owner's online time.
        Screens.idle(61);
        String roomId = room.getIntent().getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY);
        assertTrue(server.partyOnlineSeconds(roomId, server.userByPhone("13900005101").getUserId()) >= 60);

        // The owner renames the party under 管理 (a name under five characters is refused), makes it
        // visible to the family only, then opens the managers sheet from there.
        assertTrue(Screens.click(room, "管理"));
        Screens.idle(0.5);
        assertTrue(Screens.tap(room, "tvEditName"));
        Screens.lastEditText(room).setText("短名");
        assertTrue(Screens.click(room, "确定"));
        assertEquals("房间名称至少需要5个字哦", Screens.latestToast());
        Screens.idle(0.5);
        assertTrue(Screens.tap(room, "tvEditName"));
        Screens.lastEditText(room).setText("晚风的小派对");
        assertTrue(Screens.click(room, "确定"));
        Screens.idle(1);
        assertTrue(Screens.texts(room) + "", Screens.texts(room).contains("晚风的小派对"));
        assertTrue(Screens.tap(room, "tvEditType"));
        Screens.idle(0.5);
        assertTrue(Screens.click(room, "仅家族可见"));
        for (int i = 0; i < 10 && !"修改成功".equals(Screens.latestToast()); i++) Screens.idle(0.5);
        assertEquals("修改成功", Screens.latestToast());
        assertTrue(Screens.tap(room, "tvEditManager"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().containsAll(java.util.Arrays.asList("房管", "拉黑", "禁言")));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // The owner shares the party with the family.
        assertTrue(Screens.tap(room, "ivShare"));
        Screens.idle(0.5);
        assertTrue(Screens.click(room, "我的家族"));
        for (int i = 0; i < 10 && !"分享成功".equals(Screens.latestToast()); i++) Screens.idle(0.5);
        assertEquals("分享成功", Screens.latestToast());

        // The owner ends the party from the exit menu; the party-over screen names it.
        assertTrue(Screens.tap(room, "ivClose"));
        Screens.idle(0.5);
        assertTrue(Screens.click(room, "结束派对"));
        Activity over = Screens.awaitNext(room);
        assertEquals(VoicePartyOverActivity.class, over.getClass());
        assertTrue(Screens.texts(over) + "", Screens.texts(over).contains("晚风的小派对"));
    }

    /** The owner blacklists a guest from her card (麦位管理, 拉黑); the 拉黑 tab of the managers sheet lists her. */
    @Test
    public void ownerBlacklistsAGuestFromHerCard() throws Exception {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity home = Screens.signUpToHome(server, "13900005111");
        VoicePartyCreateActivity.start(home, "", "");
        Activity create = Screens.next(home);
        Screens.idle(1);
        ZegoSoLoader.INSTANCE.setLoaded(true);
        assertTrue(Screens.click(create, "创建派对"));
        room = Screens.awaitNext(create);
        Screens.idle(3);
        Screens.registerWoman("13900005112", "小雨");
        String ownerId = String.valueOf(server.userByPhone("13900005111").getUserId());
        guestEntersAndOwnerOpensHerCard(String.valueOf(server.userByPhone("13900005112").getUserId()), ownerId);
        assertTrue(Screens.click(room, "麦位管理"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "拉黑"));
        for (int i = 0; i < 10 && !"已拉黑".equals(Screens.latestToast()); i++) Screens.idle(0.5);
        assertEquals("已拉黑", Screens.latestToast());

        assertTrue(Screens.click(room, "管理"));
        Screens.idle(0.5);
        assertTrue(Screens.tap(room, "tvEditManager"));
        Screens.idle(1);
        assertTrue(Screens.click(room, "拉黑"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().contains("小雨"));
    }

    /** The guest 小雨 enters the room on her phone; the owner opens her card from the online list. */
    private void guestEntersAndOwnerOpensHerCard(String guestId, String ownerId) {
        TUIRoomEngine.login(room, 0, guestId, "", null);
        new VoiceRoomManager(0).enterRoom(room.getIntent().getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY), null);
        TUIRoomEngine.login(room, 0, ownerId, "", null);
        Screens.idle(1);
        assertTrue(Screens.tap(room, "audienceCountText"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "小雨"));
        Screens.idle(1);
    }

    /** A new guest enters on her phone and applies for a seat; the owner opens the applications sheet until her row offers {@code button}. */
    private String guestAppliesAndOwnerOpensTheApplications(String phone, String name, int seat, String ownerId, String button) throws Exception {
        Screens.registerWoman(phone, name);
        String guestId = String.valueOf(server.userByPhone(phone).getUserId());
        TUIRoomEngine.login(room, 0, guestId, "", null);
        VoiceRoomManager guest = new VoiceRoomManager(0);
        guest.enterRoom(room.getIntent().getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY), null);
        Screens.idle(0.5);
        assertTrue(guest.getVoiceRoom().takeSeat(seat, 0, null) != null);
        TUIRoomEngine.login(room, 0, ownerId, "", null);
        Thread.sleep(600); // the button takes one tap per 500 ms of real time
        assertTrue(Screens.tap(room, "applyContainer"));
        for (int i = 0; i < 20 && !Screens.dialogTexts().contains(button); i++) Screens.idle(0.5);
        return guestId;
    }
}

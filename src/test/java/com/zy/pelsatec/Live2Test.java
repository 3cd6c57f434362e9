/*
 * Covers sharing a live show from the audience room to another user, with the server's live
 * feature switched on. In each test a registered woman goes on air through liveReq request 11, a
 * new user signs up, opens her show from the video tab and taps share; the first test picks a chat
 * contact, the second a fan from the user sheet, and both expect the 分享成功 toast. Teardown resets
 * UserInfo and the static LiveConstants.isInLive flag, which would otherwise carry into the next
 * test.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.live.ShowLiveAudienceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The live room, more: sharing the show to a friend. */
@RunWith(RobolectricTestRunner.class)
public class Live2Test {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        server.setLiveOpen(true);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
        com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive = false;
    }

    @Test
    public void viewerSharesTheShowToAFriend() throws Exception {
        // registerWoman returns the token that the request is sent with; request 11 with an empty
        // body is what puts her show in the video tab below.
        Screens.post(11, "liveReq", new JsonObject(), Screens.registerWoman("13900001551", "小雨主播"));
        Activity home = Screens.signUpToHome(server, "13900001501");
        String me = String.valueOf(server.userByPhone("13900001501").getUserId());
        // A friend wrote to this user before (IM stand-in), so the chat list has her.
        V2TIMManager.getInstance().login("20001", "", null);
        Screens.idle(0.5);
        V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage("在吗"), me, null, 0, false, null, null);
        Screens.idle(0.5);
        V2TIMManager.getInstance().login(me, "", null);
        Screens.idle(0.5);

        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "小雨主播"));
        Activity room = Screens.next(home);
        Screens.idle(2);
        assertEquals(ShowLiveAudienceActivity.class, room.getClass());
        assertTrue(Screens.click(room, "分享"));
        Screens.idle(1);
        // The contact is found by its IM id, the label the share list shows for it here.
        assertTrue(Screens.click(room, "20001"));
        assertTrue(Screens.click(room, "发送"));
        Screens.idle(2);
        assertEquals("分享成功", Screens.latestToast());
    }

    @Test
    public void viewerSharesTheShowWithAFanPickedInTheUserSheet() throws Exception {
        Screens.post(11, "liveReq", new JsonObject(), Screens.registerWoman("13900001552", "小雪主播"));
        Activity home = Screens.signUpToHome(server, "13900001502");
        // A fan follows this user from her phone.
        String fan = Screens.registerWoman("13900001553", "小美");
        JsonObject follow = new JsonObject();
        // The fan's token sends request 18 with herself as userId, this user as target and
        // likeType 1, which makes 小美 one of this user's fans.
        follow.addProperty("userId", server.userByPhone("13900001553").getUserId());
        follow.addProperty("targetUserId", server.userByPhone("13900001502").getUserId());
        follow.addProperty("likeType", 1);
        Screens.post(18, "userLike", follow, fan);

        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "小雪主播"));
        Activity room = Screens.next(home);
        Screens.idle(2);
        assertTrue(Screens.click(room, "分享"));
        Screens.idle(1);
        assertTrue(Screens.click(room, "私信好友"));
        Screens.idle(1);
        // With no chats this user has no friends to share with, so the fans tab must be opened to
        // reach 小美.
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().contains("暂无可分享的好友"));
        assertTrue(Screens.click(room, "粉丝"));
        Screens.idle(1);
        // The dialog texts are the failure message, showing what the sheet listed when 小美 is
        // missing.
        assertTrue(Screens.dialogTexts() + "", Screens.click(room, "小美"));
        Screens.idle(2);
        assertEquals("分享成功", Screens.latestToast());
    }
}

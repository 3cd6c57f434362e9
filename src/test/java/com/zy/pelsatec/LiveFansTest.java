/*
 * Tests the fans group of a live show: a viewer joins an anchor's fans group from the room and
 * opens the group panel, whose texts are read from dialogs. Each test puts 小雨主播 on air with
 * liveReq 11, then joinTheFansGroup signs the viewer up, enters that show, joins and opens the
 * panel; the tests check the panel's figures and its member list. The member counts asserted rely
 * on the fresh server that freshInstall starts for each test.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The live room's fans group: a viewer who joined opens the group from 粉丝团. */
@RunWith(RobolectricTestRunner.class)
public class LiveFansTest {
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
    public void memberOpensTheFansGroup() throws Exception {
        Screens.post(11, "liveReq", new JsonObject(), Screens.registerWoman("13900003851", "小雨主播"));
        // The viewer is the only member, so the panel counts one member who joined one day ago.
        Activity room = joinTheFansGroup("13900003801");
        List<String> group = Screens.dialogTexts();
        assertTrue(group.toString(), group.contains("小雨主播的粉丝团") && group.contains("成员：1人")
                && group.contains("已入团：1天") && group.contains("分享直播间（浪漫值+10）"));
        // Tapping the member count opens the member list, expected on its daily ranking with the
        // member at one day of company.
        assertTrue(Screens.click(room, "成员：1人"));
        Screens.idle(2);
        List<String> members = Screens.dialogTexts();
        assertTrue(members.toString(), members.contains("日榜") && members.contains("陪伴1天"));
    }

    @Test
    public void memberTapsAnotherMemberForTheirCard() throws Exception {
        String anchor = Screens.registerWoman("13900003852", "小雨主播");
        Screens.post(11, "liveReq", new JsonObject(), anchor);
        JsonObject join = new JsonObject();
        // 小雪 enters the show with request 16 before the viewer joins, and the list below counts
        // two members.
        join.addProperty("anchorUserId", String.valueOf(server.userByPhone("13900003852").getUserId()));
        Screens.post(16, "liveReq", join, Screens.registerWoman("13900003853", "小雪"));
        Activity room = joinTheFansGroup("13900003802");
        assertTrue(Screens.click(room, "成员：2人"));
        Screens.idle(2);
        assertTrue(Screens.dialogTexts().toString(), Screens.click(room, "小雪"));
        Screens.idle(1);
        // Tapping a member opens her card, checked by her name and its chat and mention buttons.
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).containsAll(java.util.Arrays.asList("小雪", "私聊", "@TA")));
    }

    /** viewerPhone signs up, enters 小雨主播's show from the live tab, joins its fans group and opens it. */
    private Activity joinTheFansGroup(String viewerPhone) throws Exception {
        Activity home = Screens.signUpToHome(server, viewerPhone);
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "小雨主播"));
        Activity room = Screens.next(home);
        Screens.idle(2);
        // Each click asserts so a missing label fails here: the first opens the sheet, the second
        // joins, and the Lv.1 badge, present once joined, opens the panel the callers read.
        assertTrue(Screens.click(room, "粉丝团"));
        assertTrue(Screens.click(room, "加入粉丝团"));
        Screens.idle(2);
        assertTrue(Screens.click(room, "粉丝团Lv.1"));
        Screens.idle(2);
        return room;
    }
}

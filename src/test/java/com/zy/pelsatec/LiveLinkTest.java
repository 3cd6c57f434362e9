/*
 * Tests link-mic in a live show from both sides, with the server's live feature switched on. In
 * the first test this user goes on air and turns linking on, then a registered viewer's liveReq
 * requests 12 and 45 enter the show and apply to link; the anchor accepts from the link panel and
 * later disconnects. In the second another anchor is on air with linking set by request 48; this
 * user enters her show and applies, the anchor's request 49 accepts, and the user hangs up.
 * Assertions read the visible texts and the latest toast.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.live.ShowLiveAnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Link-mic in a live show: the anchor accepts a viewer's link and ends it; a viewer asks to link and hangs up. */
@RunWith(RobolectricTestRunner.class)
public class LiveLinkTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        server.setLiveOpen(true);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        Screens.idle(6); // link notices nobody answered run out (5 s), so no later test's user receives them
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
        com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive = false;
    }

    @Test
    public void anchorAcceptsAViewersLinkThenEndsIt() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900003301");
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "开播"));
        Activity anchor = Screens.next(home);
        Screens.idle(2);
        assertTrue(Screens.click(anchor, "连线"));
        Screens.idle(1);
        assertTrue(Screens.click(anchor, "开启连线"));
        Screens.idle(1);
        // Closes the link settings popup so the next 連线 click reaches the room's button, not the
        // popup still on top.
        back(anchor);

        String viewer = Screens.registerWoman("13900003351", "小雨");
        JsonObject p = new JsonObject();
        // The anchor's id goes as a string; request 12 enters the show, then the same object, now
        // with the live id from the anchor activity and micState 1, goes as request 45 to apply
        // for a link.
        p.addProperty("anchorUserId", String.valueOf(server.userByPhone("13900003301").getUserId()));
        Screens.post(12, "liveReq", p, viewer);
        p.addProperty("liveId", ((ShowLiveAnchorActivity) anchor).getLiveInfo().getLiveId());
        p.addProperty("micState", 1);
        Screens.post(45, "liveReq", p, viewer);

        assertTrue(Screens.click(anchor, "连线"));
        Screens.idle(1);
        // The applicant 小雨 must be listed before 接通 can be clicked.
        assertTrue(Screens.texts(anchor).toString(), Screens.texts(anchor).contains("小雨"));
        assertTrue(Screens.click(anchor, "接通"));
        Screens.idle(1);
        assertEquals("已接通", Screens.latestToast());
        assertTrue(Screens.texts(anchor).contains("连线中：小雨"));

        assertTrue(Screens.click(anchor, "连线"));
        Screens.idle(1);
        assertTrue(Screens.click(anchor, "连麦列表"));
        assertTrue(Screens.click(anchor, "断开连接"));
        Screens.idle(1);
        assertEquals("已断开连接", Screens.latestToast());
        // Once disconnected the linked label must be gone from the room.
        assertFalse(Screens.texts(anchor).contains("连线中：小雨"));
    }

    @Test
    public void viewerAsksToLinkThenHangsUp() throws Exception {
        String anchorToken = Screens.registerWoman("13900003352", "小雨主播");
        // Request 11 returns its data as a JSON string, so it is parsed a second time to read the
        // liveId.
        JsonObject live = JsonParser.parseString(Screens.post(11, "liveReq", new JsonObject(), anchorToken)
                .get("data").getAsString()).getAsJsonObject();
        JsonObject p = new JsonObject();
        p.add("liveId", live.get("liveId"));
        // Request 48 with linkStyle 1 sets the anchor's linking before the viewer arrives, so the
        // room offers 連麦.
        p.addProperty("linkStyle", 1);
        Screens.post(48, "liveReq", p, anchorToken);

        Activity home = Screens.signUpToHome(server, "13900003302");
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "小雨主播"));
        Activity room = Screens.next(home);
        Screens.idle(2);
        assertTrue(Screens.click(room, "连线"));
        Screens.idle(1);
        assertTrue(Screens.click(room, "连麦"));
        Screens.idle(1);
        assertEquals("已申请连线，等待主播接通", Screens.latestToast());

        // p still holds liveId and linkStyle; with this viewer's id and action 1, request 49 has
        // the anchor accept the application, as the 連线中 check below expects.
        p.addProperty("userId", String.valueOf(server.userByPhone("13900003302").getUserId()));
        p.addProperty("action", 1);
        Screens.post(49, "liveReq", p, anchorToken);
        assertTrue(Screens.click(room, "连线"));
        Screens.idle(1);
        // The texts are joined into one string because 連线中： is followed by a name, so a list
        // lookup would need the full label.
        assertTrue(Screens.texts(room).toString(), String.join(" ", Screens.texts(room)).contains("连线中："));
        assertTrue(Screens.click(room, "挂断"));
        assertTrue(Screens.click(room, "确定"));
        Screens.idle(1);
        assertEquals("连线已结束", Screens.latestToast());
        assertFalse(String.join(" ", Screens.texts(room)).contains("连线中："));
    }

    /** The back key on the popup on top. */
    private static void back(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Walks the decor children from last to first so the topmost BasePopupView gets a back key
        // down and up; with no popup open it does nothing and does not idle.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View v = decor.getChildAt(i);
            if (v instanceof BasePopupView) {
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                Screens.idle(1);
                return;
            }
        }
    }
}

package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.live.ShowLiveAnchorActivity;
import com.zy.pelsatec.ui.live.ShowLiveAudienceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The live tab: a viewer enters another anchor's show and joins its fans group, sees the popularity list; going on air. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        server.setLiveOpen(true);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        server.stop();
        com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive = false; // a room left open ends with its process
    }

    @Test
    public void viewerJoinsAShowThenGoesOnAir() throws Exception {
        Activity room = joinShow("13900000501");
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("1人"));
        Screens.click(room, "关闭");
        assertTrue(room.isFinishing());

        assertTrue(Screens.click(home, "开播"));
        Activity anchor = Screens.next(home);
        Screens.idle(2);
        assertEquals(ShowLiveAnchorActivity.class, anchor.getClass());
        assertTrue(Screens.texts(anchor).toString(), String.join(" ", Screens.texts(anchor)).contains("的直播间"));
        Screens.click(anchor, "关闭");
        Screens.idle(1);
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void viewerJoinsTheFansGroup() throws Exception {
        Activity room = joinShow("13900000502");
        assertTrue(Screens.click(room, "粉丝团"));
        assertTrue(Screens.click(room, "加入粉丝团"));
        Screens.idle(2);
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("粉丝团Lv.1"));
    }

    @Test
    public void viewerSeesThePopularityList() throws Exception {
        Activity room = joinShow("13900000503");
        assertTrue(Screens.click(room, "人气榜"));
        Screens.idle(3);
        android.app.Dialog list = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("小雨主播", ((TextView) list.findViewById(R.id.tvUserName2)).getText().toString());
        assertEquals("未上榜", ((TextView) list.findViewById(R.id.tvRankNum)).getText().toString());
    }

    private Activity home;

    /** Another user goes on air; viewerPhone signs up and enters that show from the live tab. */
    private Activity joinShow(String viewerPhone) throws Exception {
        Screens.post(11, "liveReq", new JsonObject(), Screens.registerWoman("13900000551", "小雨主播"));
        home = Screens.signUpToHome(server, viewerPhone);
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "小雨主播"));
        Activity room = Screens.next(home);
        Screens.idle(2);
        assertEquals(ShowLiveAudienceActivity.class, room.getClass());
        return room;
    }
}

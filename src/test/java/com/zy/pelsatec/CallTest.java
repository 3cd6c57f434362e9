package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.chat.videocall.TCAudioCallActivity;
import com.zy.pelsatec.ui.chat.videocall.TCVideoCallActivity;
import com.zy.pelsatec.ui.mine.web.GameWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * A calls B (video, from B's card on the home page; voice, from the game page they play on): A's
 * call screen opens and hangs up, and the call is in A's call records until A deletes them all; B,
 * signing in, gets the call screen, answers and hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void signOut() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    @Test
    public void aVideoCallFromTheHomeCardOpensOnBothSides() throws Exception {
        Screens.registerWoman("13900000702", "小雪");
        Activity homeA = Screens.signUpToHome(server, "13900000701");
        String a = server.userByPhone("13900000701").getNickName();
        Screens.grantAll(homeA);

        // A man's 颜值 tab lists the women online; the video icon on B's card calls B.
        for (int i = 0; i < 20 && !Screens.texts(homeA).contains("颜值"); i++) Screens.idle(0.5);
        assertTrue(Screens.click(homeA, "颜值"));
        Screens.idle(1);
        for (int i = 0; i < 20 && !Screens.texts(homeA).contains("小雪"); i++) Screens.idle(0.5);
        assertTrue(Screens.texts(homeA).toString(), Screens.texts(homeA).contains("小雪"));
        assertTrue(Screens.tap(homeA, "ivVideo"));
        Activity callA = Screens.awaitNext(homeA);
        assertEquals(TCVideoCallActivity.class, callA.getClass());
        Screens.idle(0.5);
        assertTrue(Screens.texts(callA).toString(), Screens.texts(callA).contains("小雪"));
        assertTrue(Screens.tap(callA, "tv_hangup"));
        assertTrue(callA.isFinishing());

        // A's 通话 page of the messages tab lists the call; deleting all records empties it.
        assertTrue(Screens.click(homeA, "消息"));
        Screens.idle(1);
        assertTrue(Screens.click(homeA, "通话"));
        Screens.idle(1);
        assertTrue(Screens.texts(homeA) + "", Screens.texts(homeA).contains("小雪") && !Screens.texts(homeA).contains("暂无通话记录"));
        assertTrue(Screens.tap(homeA, "iv_clear_unread"));
        assertTrue(Screens.click(homeA, "确认"));
        Screens.idle(1);
        assertTrue(Screens.texts(homeA) + "", Screens.texts(homeA).contains("暂无通话记录"));

        answers("13900000702", TCVideoCallActivity.class, a, "邀请你视频通话");
    }

    /** B signs in on this device: the invitation, not run out yet, opens B's call screen; B answers and hangs up. */
    private void answers(String phoneB, Class<?> screen, String a, String invitation) throws Exception {
        UserInfo.getInstance().resetUserInfo();
        Activity homeB = Screens.smsLogin(server, phoneB);
        Screens.idle(3);
        Activity callB = Screens.awaitNext(homeB);
        while (callB != null && !screen.isInstance(callB)) callB = Screens.awaitNext(callB);
        assertNotNull(callB);
        assertEquals(screen, callB.getClass());
        Screens.idle(0.5);
        assertTrue(Screens.texts(callB).toString(), Screens.texts(callB).contains(a));
        assertTrue(Screens.texts(callB).contains(invitation));
        assertTrue(Screens.tap(callB, "tv_accept"));
        for (int i = 0; i < 20 && !Screens.texts(callB).toString().contains("通话中"); i++) Screens.idle(0.5);
        assertTrue(Screens.texts(callB).toString(), Screens.texts(callB).toString().contains("通话中"));
        assertTrue(Screens.tap(callB, "tv_hangup"));
        assertTrue(callB.isFinishing());
    }

    @Test
    public void aVoiceCallFromTheGamePageOpensOnBothSides() throws Exception {
        Screens.registerWoman("13900000704", "小雨");
        String b = String.valueOf(server.userByPhone("13900000704").getUserId());
        Activity homeA = Screens.signUpToHome(server, "13900000703");
        String a = server.userByPhone("13900000703").getNickName();
        Screens.grantAll(homeA);

        // The game page of A and B, as a game invitation opens it; its 语音 button calls B.
        homeA.startActivity(new Intent(homeA, GameWebActivity.class).putExtra("toUserId", b));
        Activity game = Screens.awaitNext(homeA);
        assertTrue(Screens.tap(game, "tvCall"));
        Activity callA = Screens.awaitNext(game);
        assertEquals(TCAudioCallActivity.class, callA.getClass());
        Screens.idle(0.5);
        assertTrue(Screens.texts(callA).toString(), Screens.texts(callA).contains("小雨"));
        assertTrue(Screens.tap(callA, "tv_hangup"));
        assertTrue(callA.isFinishing());
        // Leaving the game asks first (退出 → 确定), then closes the page.
        assertTrue(Screens.tap(game, "tvFinish"));
        assertTrue(Screens.texts(game).toString(), Screens.click(game, "确定"));
        assertTrue(game.isFinishing());

        answers("13900000704", TCAudioCallActivity.class, a, "邀请你语音通话");
    }
}

package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
import com.zy.pelsatec.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The message tab lists the conversation a message arrived in, and a tap on it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    /** Signs the user out, so that later tests in this process start logged out. */
    @After
    public void signOut() {
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @Test
    public void anArrivedMessageShowsInTheListAndOpensTheChat() throws Exception {
        Activity home = Screens.signUpToHome(server, "13800000061");
        assertEquals(HomeActivity.class, home.getClass());
        String me = String.valueOf(server.userByPhone("13800000061").getUserId());

        // Another user writes to this one through the IM stand-in, then this user is signed in again.
        V2TIMManager.getInstance().login("20001", "", IGNORE);
        Screens.idle(0.5);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("你好，在吗");
        V2TIMManager.getMessageManager().sendMessage(message, me, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage sent) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Screens.idle(0.5);
        V2TIMManager.getInstance().login(me, "", IGNORE);
        Screens.idle(0.5);

        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        List<String> texts = Screens.texts(home);
        assertTrue("conversation missing: " + texts, texts.contains("20001"));
        assertTrue("last message missing: " + texts, texts.contains("你好，在吗"));

        assertTrue(Screens.click(home, "你好，在吗"));
        Activity chat = Screens.next(home);
        assertEquals(ChatActivity.class, chat.getClass());
    }
}

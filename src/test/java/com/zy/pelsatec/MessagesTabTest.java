/*
 * Exercises the message tab under Robolectric with a local BackendServer and the IM SDK's
 * V2TIMManager. A test signs a user up, switches the IM login to other user IDs to send text
 * messages to that user, logs back in as that user and then reads the conversation list. It covers
 * the list itself, the sort dialog's filters and mark-all-read, and the batch-delete screen.
 * V2TIMManager is a singleton, so the order of login, send and re-login calls matters: messages go
 * out while logged in as the sender, and the list is read only after logging in as the receiver
 * again.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The message tab lists the conversation a message arrived in, under the sender's nickname, and a tap on it opens the chat. */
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
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    /**
     * Drops the result of IM login; the tests rely on the idle waits that follow each call
     * instead.
     */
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

        // Another user (her profile saved on the server) writes to this one through the IM stand-in,
        // then this user is signed in again.
        Screens.registerWoman("13800000064", "小美");
        V2TIMManager.getInstance().login(String.valueOf(server.userByPhone("13800000064").getUserId()), "", IGNORE);
        Screens.idle(0.5);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("你好，在吗");
        // Sent to the receiver's user ID as a one-to-one message with no group ID; the callback
        // ignores the result.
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
        // Back as the receiver, whose conversation list now holds the message.
        V2TIMManager.getInstance().login(me, "", IGNORE);
        Screens.idle(0.5);

        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        List<String> texts = Screens.texts(home);
        assertTrue("conversation missing: " + texts, texts.contains("小美"));
        assertTrue("last message missing: " + texts, texts.contains("你好，在吗"));

        // Tapping the last message opens ChatActivity, which shows the sender's nickname.
        assertTrue(Screens.click(home, "你好，在吗"));
        Activity chat = Screens.next(home);
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(Screens.texts(chat) + "", Screens.texts(chat).contains("小美"));
    }

    /**
     * Logs in as from and sends text to to, idling half a second after each; the IM stays logged
     * in as from, so callers log back in as the receiver before they read the list.
     */
    private static void send(String from, String to, String text) {
        V2TIMManager.getInstance().login(from, "", IGNORE);
        Screens.idle(0.5);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text),
                to, null, 0, false, null, null);
        Screens.idle(0.5);
    }

    /** The sort icon's dialog: the waiting-for-reply chips filter the list, 一键已读 clears the unread count. */
    @Test
    public void manageDialogFiltersWaitingChatsAndMarksAllRead() throws Exception {
        Activity home = Screens.signUpToHome(server, "13800000062");
        String me = String.valueOf(server.userByPhone("13800000062").getUserId());
        // 20001 and 20002 have no server account in this test, so their rows show the raw IDs;
        // 20001 wrote last to this user, and this user wrote last to 20002.
        send("20001", me, "在吗");
        send(me, "20002", "你好呀");
        V2TIMManager.getInstance().login(me, "", IGNORE);
        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        // The 1 is the unread count of the message from 20001.
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("20001", "20002", "1")));

        // Each step names the chip to pick, the ID that must be listed and the ID that must be
        // hidden.
        String[][] steps = {{"待我回复", "20001", "20002"}, {"待对方回复", "20002", "20001"}};
        for (String[] step : steps) {
            assertTrue(Screens.tap(home, "iv_sort"));
            assertTrue(Screens.click(home, step[0]));
            Screens.idle(1);
            assertTrue(step[0] + ": " + Screens.texts(home), Screens.texts(home).contains(step[1]));
            assertFalse(step[0] + ": " + Screens.texts(home), Screens.texts(home).contains(step[2]));
        }
        assertTrue(Screens.tap(home, "iv_sort"));
        // Sorting by time lists both rows again before all are marked read.
        assertTrue(Screens.click(home, "按时间排序"));
        Screens.idle(1);
        assertTrue(Screens.tap(home, "iv_sort"));
        assertTrue(Screens.click(home, "一键已读"));
        assertTrue(Screens.click(home, "确定已读"));
        Screens.idle(1);
        assertTrue(Screens.texts(home).contains("20001"));
        // With every message read, no unread count of 1 is left among the texts.
        assertFalse("still unread: " + Screens.texts(home), Screens.texts(home).contains("1"));
    }

    /** 批量清理消息 in the sort icon's dialog: the checked conversation is deleted, the other stays. */
    @Test
    public void batchCleanDeletesTheCheckedChat() throws Exception {
        Activity home = Screens.signUpToHome(server, "13800000063");
        String me = String.valueOf(server.userByPhone("13800000063").getUserId());
        send("20001", me, "在吗");
        send("20002", me, "你好");
        V2TIMManager.getInstance().login(me, "", IGNORE);
        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        assertTrue(Screens.tap(home, "iv_sort"));
        assertTrue(Screens.click(home, "批量清理消息"));
        // 批量清理消息 opens a separate screen; checking 20001 labels the delete button with the count
        // of checked rows, 删除(1).
        Activity manager = Screens.next(home);
        Screens.idle(1);
        assertTrue(Screens.click(manager, "20001"));
        assertTrue(Screens.click(manager, "删除(1)"));
        Screens.idle(1);
        assertTrue(Screens.texts(manager) + "", Screens.texts(manager).contains("20002"));
        assertFalse(Screens.texts(manager) + "", Screens.texts(manager).contains("20001"));
        // The home list behind it drops the deleted conversation too.
        assertFalse(Screens.texts(home) + "", Screens.texts(home).contains("20001"));
    }
}

/*
 * Drives the message tab in Robolectric against a backend on port 18080. Each test seeds a chat
 * the same way: it logs the IM SDK in as the partner, sends a text to the user, logs back in as
 * the user, then long-presses the chat's row and pins it. The first test reads the pinned flag
 * back through the conversation manager. The second uses an id the backend has no user for, and
 * checks the toast and that the row is gone. Preferences are cleared before each test; afterwards
 * the screens end, the user signs out and the server stops last.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** The message tab's list: a long press pins a chat once the server knows the partner. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private BackendServer server;

    /**
     * Runs before each test: the backend comes up on 18080 before the sign-up needs it, and
     * clearing preferences keeps a session from an earlier test from carrying over.
     */
    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    /**
     * The server is stopped last, after the screens have ended and the user has signed out.
     */
    @After
    public void signOut() {
        Screens.endTest();
        Screens.signOut();
        server.stop();
    }

    /**
     * No-op callback for the IM logins below: a failed login is not reported here and only shows
     * later as a missing row or a failed assertion.
     */
    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    /**
     * Depth-first search from v for the first TextView whose text equals text exactly, returning
     * null when none matches. contentEquals compares against the CharSequence, so styled text
     * matches too.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** {@code from} writes to the user of {@code home}; the user long-presses the chat in the message tab and pins it. */
    private static void pinFromTheList(Activity home, String me, String from) throws Exception {
        // Logs the IM SDK in as the partner with an empty signature, so the next message goes out
        // from that id.
        V2TIMManager.getInstance().login(from, "", IGNORE);
        Screens.idle(0.5);
        // Sends 在吗 as a one-to-one message to me, with no group id, priority 0 and not
        // online-only. The callback is null, so the result is seen only through the list.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("在吗"),
                me, null, 0, false, null, null);
        Screens.idle(0.5);
        // Switching the SDK back to me makes the conversation list the user's own, now holding the
        // partner's chat.
        V2TIMManager.getInstance().login(me, "", IGNORE);
        Screens.idle(0.5);

        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        // Finds the message preview in the list. That TextView need not take long presses, so the
        // next loop climbs its parents to the first view that does: the chat's row.
        View row = findText(home.getWindow().getDecorView(), "在吗");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        Screens.idle(1);
        // 置顶聊天 is the pin entry of the long-press menu. The wait after it gives the pin time to
        // finish before the caller checks it.
        assertTrue(Screens.click(home, "置顶聊天"));
        Screens.idle(1.5);
    }

    @Test
    public void aLongPressPinsTheChat() throws Exception {
        Screens.registerWoman("13900005402", "小美");
        // The partner's IM id is the backend's numeric user id, written as a string.
        String her = String.valueOf(server.userByPhone("13900005402").getUserId());
        Activity home = Screens.signUpToHome(server, "13900005401");
        pinFromTheList(home, String.valueOf(server.userByPhone("13900005401").getUserId()), her);

        // The result arrives in an SDK callback, so an AtomicBoolean carries it to the assertion
        // after the idle below. It stays false if onError runs.
        AtomicBoolean pinned = new AtomicBoolean();
        // One-to-one conversation ids are c2c_ followed by the partner's id, here c2c_ plus her
        // user id.
        V2TIMManager.getConversationManager().getConversation("c2c_" + her, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                pinned.set(conversation.isPinned());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Screens.idle(0.5);
        assertTrue(pinned.get());
    }

    /** The server knows no account 20054 (closed): the chat is removed instead. */
    @Test
    public void aChatWithAClosedAccountGoesWhenPinned() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900005403");
        // The chat is seeded from an id the server has no user for, so pinning it goes down the
        // closed-account path.
        pinFromTheList(home, String.valueOf(server.userByPhone("13900005403").getUserId()), "20054");
        String toast = Screens.latestToast();
        assertTrue(toast, toast != null && toast.contains("该用户已注销"));
        assertFalse(Screens.texts(home).contains("在吗"));
    }
}

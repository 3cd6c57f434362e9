/*
 * Runs the message tab against a local BackendServer with two users. @Before signs A up, resets
 * the cached UserInfo, signs B up, and keeps B's home activity and A's nickname, which most tests
 * use. The tests send chat text and emoji, and check unread counts, pinning and deleting in the
 * conversation list. They also open the fate and online-notice pages, the call list, the emoticon
 * manager and the chat square, where a message passes from B to A through the server. The private
 * helpers find a visible TextView by text, long-press its list row, build barrage notices and open
 * the chat square.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
import com.zy.pelsatec.ui.chat.chat.ChatSquareActivity;
import com.zy.pelsatec.ui.chat.conversation.OnlineNotificationActivity;
import com.zy.pelsatec.ui.emoticon.EmoticonActivity;
import com.zy.pelsatec.ui.wiget.FamilyRecruitMsgScrollerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Two users made on the stand-in chat; the message tab's pages run. */
@RunWith(RobolectricTestRunner.class)
public class MsgsTest {
    private BackendServer server;
    private Activity homeB;
    private String nameA;

    @Before
    public void twoUsers() throws Exception {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Screens.signUpToHome(server, "13900000201");
        UserInfo.getInstance().resetUserInfo();
        homeB = Screens.signUpToHome(server, "13900000202");
        nameA = server.userByPhone("13900000201").getNickName();
    }

    @After
    public void signOut() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    /**
     * Depth-first search from v that returns the first TextView whose text equals the given string
     * exactly and which isShown, or null if none matches. Hidden views with the same text are
     * skipped.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses the list row that shows {@code text}. */
    private static void longPress(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performLongClick();
        // Running the main looper's queued tasks lets the long-press menu appear before the caller
        // reads texts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textAndEmojiArriveUnreadThenPinAndDelete() throws Exception {
        // B writes to A from the fate page; an empty message is not sent.
        assertTrue(Screens.click(homeB, "消息"));
        assertTrue(Screens.click(homeB, "缘分"));
        Screens.idle(1);
        assertTrue(Screens.click(homeB, nameA));
        Activity chat = Screens.next(homeB);
        assertEquals(ChatActivity.class, chat.getClass());
        // Three sends: whitespace only, plain text and an emoji. The whitespace one must not
        // appear in the chat; the other two must.
        for (String text : new String[]{"   ", "你好", "😀"}) {
            Screens.type(chat, "chat_input", text);
            Screens.tap(chat, "chat_send");
            Screens.idle(1);
        }
        assertTrue(Screens.texts(chat).containsAll(java.util.Arrays.asList("你好", "😀")));
        assertFalse("empty message sent", Screens.texts(chat).contains("   "));

        // A signs in again and sees the conversation with two unread messages, then reads, pins and deletes it.
        UserInfo.getInstance().resetUserInfo();
        // smsLogin signs A in again on the same server, so the list shows what B sent while A was
        // signed out.
        Activity home = Screens.smsLogin(server, "13900000201");
        String idB = server.userByPhone("13900000202").getNickName(); // the chat is titled with B's nickname
        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        // "2" is the unread badge for the two messages, and "😀" is the preview of the last one.
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).containsAll(java.util.Arrays.asList(idB, "😀", "2")));
        assertTrue(Screens.click(home, "😀"));
        Activity chatA = Screens.next(home);
        Screens.idle(1);
        assertTrue(Screens.texts(chatA).containsAll(java.util.Arrays.asList("你好", "😀")));

        // The first long-press offers 置顶聊天. After pinning, the second must offer 取消置顶 instead,
        // which proves the pin held; 删除聊天 then removes the conversation.
        longPress(home, idB);
        assertTrue(Screens.texts(home).toString(), Screens.click(home, "置顶聊天"));
        Screens.idle(1);
        longPress(home, idB);
        assertTrue("not pinned", Screens.texts(home).contains("取消置顶"));
        assertTrue(Screens.click(home, "删除聊天"));
        Screens.idle(1);
        assertFalse(Screens.texts(home).toString(), Screens.texts(home).contains("😀")); // B's name also shows under 上线提醒
    }

    @Test
    public void closeFriendsAndOnlineNotices() throws Exception {
        assertTrue(Screens.click(homeB, "消息"));
        Screens.idle(2);
        assertTrue(Screens.click(homeB, "缘分"));
        // A appears on B's fate list, and the 上线提醒 page opened next must list A by nickname too.
        assertTrue(Screens.texts(homeB).contains(nameA));
        assertTrue(Screens.click(homeB, "上线提醒"));
        Activity notices = Screens.next(homeB);
        assertEquals(OnlineNotificationActivity.class, notices.getClass());
        Screens.idle(1);
        assertTrue(Screens.texts(notices).contains(nameA));
    }

    @Test
    public void callRecordsShow() throws Exception {
        assertTrue(Screens.click(homeB, "消息"));
        Screens.idle(2);
        assertTrue(Screens.click(homeB, "通话"));
        Screens.idle(1);
        // No call has been made, so the 通话 page must show its empty-state text.
        assertTrue(Screens.texts(homeB).contains("暂无通话记录"));
    }

    @Test
    public void emoticonsOpenFromTheChat() throws Exception {
        assertTrue(Screens.click(homeB, "消息"));
        Screens.idle(2);
        assertTrue(Screens.click(homeB, "缘分"));
        assertTrue(Screens.click(homeB, nameA));
        Activity chat = Screens.next(homeB);
        assertTrue(Screens.click(chat, "表情"));
        Activity emoticons = Screens.next(chat);
        assertEquals(EmoticonActivity.class, emoticons.getClass());
        Screens.idle(1);
        // Tapping 整理 switches the emoticon page into editing, whose actions 取消, 删除 and 移到最前 must
        // then show.
        assertTrue(Screens.click(emoticons, "整理"));
        assertTrue(Screens.texts(emoticons).containsAll(java.util.Arrays.asList("取消", "删除", "移到最前")));
    }

    @Test
    public void chatSquareOpens() throws Exception {
        // A opens the square first, which joins its 世界 group chat; B writes there and A reads it.
        Screens.signOut();
        // Each user signs out before the next smsLogin, so only one account is signed in at any
        // time in this test.
        chatSquare(Screens.smsLogin(server, "13900000201")).finish();
        Screens.signOut();
        Activity square = chatSquare(Screens.smsLogin(server, "13900000202"));
        assertTrue(Screens.type(square, "chat_input", "广场见"));
        assertTrue(Screens.tap(square, "chat_send"));
        Screens.idle(1);
        assertTrue(Screens.texts(square) + "", Screens.texts(square).contains("广场见"));
        square.finish();
        Screens.signOut();
        Activity squareA = chatSquare(Screens.smsLogin(server, "13900000201"));
        assertTrue(Screens.texts(squareA) + "", Screens.texts(squareA).contains("广场见"));

        // The recruit bar: a notice added after the queue has run out (the recruit one held) still shows.
        FamilyRecruitMsgScrollerView bar = new FamilyRecruitMsgScrollerView(squareA);
        bar.addMessage(notice("recruit_create", "2个家族火热招募中，加入即可领取奖励！"));
        bar.addMessage(notice("", "月亮加入了家族"));
        Screens.idle(7);
        bar.addMessage(notice("", "星星加入了家族"));
        Screens.idle(1);
        TextSwitcher shown = bar.findViewById(R.id.textSwitcher);
        // The TextSwitcher alternates between two TextViews, so the new notice may sit in either
        // child; both are checked.
        assertTrue(((TextView) shown.getChildAt(0)).getText().toString().equals("星星加入了家族")
                || ((TextView) shown.getChildAt(1)).getText().toString().equals("星星加入了家族"));
    }

    /**
     * Builds a barrage notice carrying just the given key and content, the two fields the bar is
     * fed here.
     */
    private static NotifyBarrageMessage notice(String key, String content) {
        NotifyBarrageMessage message = new NotifyBarrageMessage();
        message.setKey(key);
        message.setContent(content);
        return message;
    }

    /**
     * Opens 聊天广场 from the message tab of the given home activity and asserts the next activity is
     * a ChatSquareActivity. It idles 2 s before returning it, and callers finish it themselves.
     */
    private static Activity chatSquare(Activity home) throws Exception {
        assertTrue(Screens.click(home, "消息"));
        Screens.idle(2);
        assertTrue(Screens.click(home, "聊天广场"));
        Activity square = Screens.next(home);
        assertEquals(ChatSquareActivity.class, square.getClass());
        Screens.idle(2);
        return square;
    }
}

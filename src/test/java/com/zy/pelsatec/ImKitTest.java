/*
 * Checks that a custom IM message of type SEND_GIFT_BAG sent into a family's group chat shows as a
 * gift bag card. The test creates a family from the family plaza, opens its group chat once just
 * to read the group id from the intent and closes it, sends the custom message into that group
 * through V2TIMManager, then reopens the chat and asserts the card's texts. Teardown also signs
 * the user out before the server stops.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** IM kit message holders: a family gift bag (airdrop) message shows as its card in the family's group chat. */
@RunWith(RobolectricTestRunner.class)
public class ImKitTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void signOut() {
        Screens.endTest();
        Screens.signOut();
        server.stop();
    }

    @Test
    public void familyGiftBagShowsAsItsCard() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900004201");
        Activity plaza = Screens.open(home, "家族聊天");
        assertTrue(Screens.type(plaza, "familyNameEt", "福袋家族"));
        assertTrue(Screens.click(plaza, "创建家族"));
        Screens.idle(1.5);
        assertTrue(Screens.click(plaza, "家族群聊"));
        Activity chat = Screens.next(plaza);
        // The chat's intent is the only place this test gets the id of the group the new family
        // received.
        String groupId = chat.getIntent().getStringExtra(ChatActivity.KEY_CHAT_ID);
        // Closing the chat before sending means the texts are checked in a chat opened after the
        // message exists.
        chat.finish();
        Screens.idle(1);

        // The user's gift bag as the group receives it (a custom element of type SEND_GIFT_BAG).
        String bag = "{\"type\":\"SEND_GIFT_BAG\",\"id\":\"7\",\"name\":\"福袋\",\"icon\":\"\",\"status\":0}";
        // Null receiver with the group id sends to the group, with priority 0, not limited to
        // online users, and no push info or callback.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager()
                .createCustomMessage(bag.getBytes(StandardCharsets.UTF_8)), null, groupId, 0, false, null, null);

        assertTrue(Screens.click(plaza, "家族群聊"));
        Activity chatAgain = Screens.next(plaza);
        Screens.idle(1);
        assertTrue(Screens.texts(chatAgain) + "", Screens.texts(chatAgain).contains("我召唤了福袋"));
        assertTrue(Screens.texts(chatAgain).contains("点击领取>"));
    }
}

/*
 * Runs a two-member family group chat end to end against a local backend. A creates the family and
 * B joins it. A then signs back in, writes a text and sends a red packet with 60 in et_money and 5
 * in et_red_package, and B signs in and opens the packet. Sign-outs switch the one device between
 * the two users, and groupChat reaches the chat the same way for both. A's diamonds come from
 * PayRoutes.credit, which tops up the balance on the server directly.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.PayRoutes;

/** The family's group chat (plaza "家族群聊"): a member's text and red packet reach another member. */
@RunWith(RobolectricTestRunner.class)
public class FamilyChatTest {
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

    /** The family's group chat, from the home entry "家族聊天" (the plaza of the user's family). */
    private static Activity groupChat(Activity home) throws Exception {
        // Opens the plaza from the home entry and taps 家族群聊 there. The class check fails at once
        // if some other screen opened.
        Activity plaza = Screens.open(home, "家族聊天");
        assertTrue(Screens.texts(plaza) + "", Screens.click(plaza, "家族群聊"));
        Activity chat = Screens.next(plaza);
        assertEquals(ChatActivity.class, chat.getClass());
        Screens.idle(1);
        return chat;
    }

    @Test
    public void textAndRedPacketReachTheOtherMember() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900003201");
        Activity plaza = Screens.open(home, "家族聊天");
        assertTrue(Screens.type(plaza, "familyNameEt", "聊天家族"));
        assertTrue(Screens.click(plaza, "创建家族"));
        Screens.idle(1.5);

        Screens.signOut();
        Activity homeB = Screens.signUpToHome(server, "13900003202");
        Activity plazaB = Screens.open(homeB, "家族聊天");
        assertTrue(Screens.click(plazaB, "加入"));
        Screens.idle(1.5);
        assertTrue(Screens.click(plazaB, "家族群聊"));
        // B enters the group chat once and leaves it at once, before signing out.
        Screens.next(plazaB).finish();
        Screens.idle(1);

        // A writes and sends a red packet from the chat's input bar.
        Screens.signOut();
        Activity chat = groupChat(Screens.smsLogin(server, "13900003201"));
        assertTrue(Screens.type(chat, "chat_input", "大家好"));
        assertTrue(Screens.tap(chat, "chat_send"));
        Screens.idle(1);
        // Credits A with 100 diamonds on the server before the packet is sent, which covers the 60
        // typed below.
        PayRoutes.credit(server, server.userByPhone("13900003201").getUserId(), 100);
        assertTrue(Screens.click(chat, "红包"));
        Activity send = Screens.next(chat);
        Screens.idle(1);
        assertTrue(Screens.type(send, "et_money", "60"));
        assertTrue(Screens.type(send, "et_red_package", "5"));
        assertTrue(Screens.click(send, "塞钻石进红包"));
        Screens.idle(2);
        // [红包] is the chat's text for the packet message, so seeing it confirms the send in A's
        // chat.
        assertTrue(Screens.texts(chat) + "", Screens.texts(chat).contains("[红包]"));

        // B sees both and opens the packet.
        Screens.signOut();
        Activity chatB = groupChat(Screens.smsLogin(server, "13900003202"));
        assertTrue(Screens.texts(chatB) + "", Screens.texts(chatB).containsAll(java.util.Arrays.asList("大家好", "[红包]")));
        assertTrue(Screens.click(chatB, "[红包]"));
        Screens.idle(1);
        // The packet pop-up is a dialog, not an activity, so its open button is reached through
        // Robolectric's latest dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.red_packet_pop_open).performClick();
        Screens.idle(2);
        // The test fixes no share for B, so it checks only that B's balance is positive.
        assertTrue(PayRoutes.balance(server, server.userByPhone("13900003202").getUserId()) > 0);
    }
}

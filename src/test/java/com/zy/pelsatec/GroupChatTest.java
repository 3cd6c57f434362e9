/*
 * Exercises a family red packet against the backend without the group chat screen. The test founds
 * a family, credits 100 diamonds on the server, opens the send screen directly and sends 60. It
 * then shows the packet dialog through ApiImpl as the chat would, and opens the packet. Balances
 * are read back with PayRoutes: 100 − 60 = 40 after sending, and more than 40 once the sender's
 * own share comes back. The takers' list, RedPacketDetailActivity, opens afterwards.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import androidx.appcompat.app.AppCompatActivity;

import com.pelsatec.base.ApiImpl;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.redpackage.RedPacketDetailActivity;
import com.zy.pelsatec.redpackage.SendGroupRedPackageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import kotlin.Unit;
import backend.PayRoutes;
import manager.FamilyManager;

/** Family red packets: sending one to the family's group, opening it, the takers' list. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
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
        FamilyManager.INSTANCE.setFamilyWrap(null);
        server.stop();
    }

    @Test
    public void sendAndOpenAGroupRedPacket() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900002201");
        Activity plaza = Screens.open(home, "家族聊天");
        assertTrue(Screens.type(plaza, "familyNameEt", "红包家族"));
        assertTrue(Screens.click(plaza, "创建家族"));
        Screens.idle(1.5);
        // The backend's numeric user id, used both to credit diamonds and to read the balance.
        long me = server.userByPhone("13900002201").getUserId();
        PayRoutes.credit(server, me, 100); // the user's recharged diamonds

        // No caller opens the send screen yet (the group chat's input panel is pending).
        SendGroupRedPackageActivity.start(plaza, "");
        Activity send = Screens.next(plaza);
        Screens.idle(1);
        assertTrue(Screens.texts(send) + "", Screens.texts(send).contains("钻石余额:100"));
        assertTrue(Screens.type(send, "et_money", "60"));
        assertTrue(Screens.type(send, "et_red_package", "5"));
        assertTrue(Screens.click(send, "塞钻石进红包"));
        Screens.idle(1.5);
        assertTrue(send.isFinishing());
        // 100 credited minus the 60 typed into et_money leaves 40, so the packet's whole amount
        // leaves the balance when it is sent.
        assertEquals(40, PayRoutes.balance(server, me));

        // The packet message of the group chat opens it as the chat does (ApiImpl.showRedPacketDialog;
        // the chat panel itself is pending): open, then the takers' list.
        RedPacketMsgBody body = new RedPacketMsgBody();
        // Only the body's id, 1, is set; that id names the packet the dialog opens.
        body.setId(1);
        MessageInfo message = new MessageInfo();
        message.setBody(body);
        // Position 0, and a Kotlin callback that must return Unit; the test does nothing in it.
        new ApiImpl().showRedPacketDialog((AppCompatActivity) plaza, body, message, 0, () -> Unit.INSTANCE);
        Screens.idle(1);
        // The open button sits in the dialog, not in an activity, so it is found through
        // Robolectric's latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.red_packet_pop_open).performClick();
        Screens.idle(2);
        // More than 40 means part of the packet came back to the sender; the test does not fix the
        // exact share.
        assertTrue(PayRoutes.balance(server, me) > 40);
        // Opening the packet starts the takers' list as the next activity, checked by class below.
        Activity detail = Screens.next(plaza);
        Screens.idle(1.5);
        assertEquals(RedPacketDetailActivity.class, detail.getClass());
    }
}

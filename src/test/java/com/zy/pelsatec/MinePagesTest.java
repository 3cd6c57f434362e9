/*
 * Tests the mine tab's own screens under Robolectric, each test starting its own BackendServer on
 * port 18080. It covers editing the profile and seeing it after switching tabs, buying a noble
 * card through Alipay first unpaid and then paid, and the gift wall after a gift received in a
 * party. PayTask.answerPaid sets how the Alipay SDK answers, and the After method sets it back to
 * false, so the next test starts from an unpaid answer. Server state is read through BackendServer
 * and the MinePagesRoutes helper to confirm what the screens sent.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentFactory;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.noble.NobleActivity;
import com.zy.pelsatec.ui.noble.NobleSettingBottomSheetDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.MinePagesRoutes;
import backend.PayRoutes;

/** The mine tab's own screens: profile editing, the noble page and its purchase, the gift wall. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Before
    public void freshInstall() {
        SPUtils.getInstance().clear();
    }

    @After
    public void resetPayChannels() {
        Screens.endTest();
        PayTask.answerPaid(false);
    }

    @Test
    public void profileEditsShowAfterReopening() throws Exception {
        BackendServer server = BackendServer.start(18080);
        Activity home = Screens.mineTab(server, "13900000301");
        assertTrue(Screens.tap(home, "edit_personal_information"));
        Activity edit = Screens.next(home);
        assertNotNull(edit);
        // A single space counts as empty, so the nickname is refused with a toast.
        Screens.type(edit, "et_nick_name", " ");
        assertTrue(Screens.click(edit, "保存"));
        assertEquals("请输入昵称", Screens.latestToast()); // an empty nickname is refused
        Screens.type(edit, "et_nick_name", "晚风301");
        Screens.type(edit, "et_hobby", "唱歌 旅行");
        assertTrue(Screens.click(edit, "保存"));
        Screens.idle(2);
        assertTrue(edit.isFinishing());
        // The saved nickname has reached the server before the tab is reloaded.
        assertEquals("晚风301", server.userByPhone("13900000301").getNickName());

        assertTrue(Screens.tap(home, "home_tab"));
        assertTrue(Screens.tap(home, "mine_tab")); // the tab again: the profile the server now holds
        Screens.idle(2);
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("晚风301"));
    }

    @Test
    public void noblePurchaseUnpaidThenPaid() throws Exception {
        BackendServer server = BackendServer.start(18080);
        Activity home = Screens.mineTab(server, "13900000302");
        assertTrue(Screens.tap(home, "ll_privilege_entrance"));
        Activity noble = Screens.next(home);
        assertEquals(NobleActivity.class, noble.getClass());
        Screens.idle(3);
        List<String> texts = Screens.texts(noble);
        // The page lists the 骑士 and 皇帝 tiers and the offer text of the 骑士 tier.
        assertTrue(texts + "", texts.contains("骑士") && texts.contains("皇帝"));
        assertTrue(texts + "", texts.contains("开通骑士贵族，尊享骑士特权"));

        assertTrue(Screens.click(noble, "立即开通"));
        Screens.idle(1);
        // With PayTask answering unpaid, the order is created but left unpaid, and the button
        // still reads 立即开通.
        assertTrue(Screens.click(noble, "支付宝支付"));
        Screens.idle(2);
        assertEquals("取消支付，支付未完成", Screens.latestToast());
        long userId = server.userByPhone("13900000302").getUserId();
        JsonArray orders = MinePagesRoutes.nobleOrders(server, userId);
        // nobleOrders returns this user's orders in the order they were made: index 0 is the
        // unpaid one, and index 1 is the paid one below.
        assertEquals(orders + "", 1, orders.size());
        assertEquals("unpaid", orders.get(0).getAsJsonObject().get("state").getAsString());
        assertTrue(Screens.texts(noble).contains("立即开通"));

        PayTask.answerPaid(true); // test-only: Alipay answers paid
        Screens.idle(1);
        assertTrue(Screens.click(noble, "立即开通"));
        Screens.idle(1);
        assertTrue(Screens.click(noble, "支付宝支付"));
        Screens.idle(3);
        assertEquals("paid", MinePagesRoutes.nobleOrders(server, userId).get(1).getAsJsonObject().get("state").getAsString());
        texts = Screens.texts(noble); // event 130 reloaded the page: the card the server granted
        assertTrue(texts + "", texts.contains("当前已开通贵族:骑士") && texts.contains("续费贵族"));

        // The settings sheet opens; the system, re-creating the screen, makes it anew with no arguments.
        assertTrue(Screens.tap(noble, "noble_setting_iv"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().contains("防骚扰设置"));
        // FragmentFactory builds the sheet by class name with no arguments, as the system does
        // when it re-creates the screen.
        assertTrue(new FragmentFactory().instantiate(noble.getClassLoader(),
                NobleSettingBottomSheetDialogFragment.class.getName()) instanceof NobleSettingBottomSheetDialogFragment);
    }

    @Test
    public void giftWallLightsTheGiftsReceivedInAParty() throws Exception {
        BackendServer server = BackendServer.start(18080);
        Activity home = Screens.mineTab(server, "13900000303");
        // Another user, on her phone, hosts a party and sends this user a 玫瑰 there (her diamond: a paid order).
        String host = Screens.registerWoman("13900000304", "花花");
        // giftInNewParty builds the payload of gift 1001 from a new party hosted by the other user
        // to this user; one diamond credited to her pays for it.
        JsonObject gift = Screens.giftInNewParty(host, server.userByPhone("13900000303").getUserId(), 1001);
        PayRoutes.credit(server, server.userByPhone("13900000304").getUserId(), 1);
        // The gift is sent through the voice/ route with the host's token, as her phone would send
        // it.
        Screens.post("voice/", 107, "sendIM", gift, host);
        assertTrue(Screens.tap(home, "itemGiftWall"));
        Activity wall = Screens.next(home);
        assertNotNull(wall);
        Screens.idle(2);
        List<String> texts = Screens.texts(wall);
        assertTrue(texts + "", texts.contains(server.userByPhone("13900000303").getNickName()));
        // The wall shows 1/6 and 玫瑰 with x1, with 棒棒糖 also listed.
        assertTrue(texts + "", texts.contains("1/6") && texts.contains("玫瑰") && texts.contains("x1") && texts.contains("棒棒糖"));
    }
}

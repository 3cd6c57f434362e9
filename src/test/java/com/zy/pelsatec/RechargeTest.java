/*
 * Tests diamond recharge from the mine tab against a backend on port 18080. Each test clears
 * preferences, signs in a user by phone and taps recharge_item. It then chooses a package and a
 * pay channel, and checks the orders that PayRoutes.orders reads from the server together with the
 * latest toast. The @After hook sets both pay channels back to answering unpaid, so the paid
 * test's setting cannot reach other tests. clickId and find look up a visible view by its resource
 * id name, first in the activity window and then in the latest dialog.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.devtools.WechatPayStandIn;
import com.zy.pelsatec.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.BackendUser;
import backend.PayRoutes;

/** Diamond recharge from the mine tab: packages, order, pay channels answering unpaid / paid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void resetPayChannels() {
        Screens.endTest();
        // Alipay and WeChat Pay answers are static switches, so they are reset after every test.
        PayTask.answerPaid(false);
        WechatPayStandIn.answerPaid = false;
    }

    @Test
    public void unpaidAnswersShowTheCancelHandling() throws Exception {
        // The server is started per test, and the user behind this phone number is looked up again
        // after paying.
        BackendServer server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity home = Screens.mineTab(server, "13800000081");
        openRecharge(home);
        List<String> texts = Screens.texts(home);
        assertTrue(texts + "", texts.contains("首充豪礼")); // a user who never paid sees the first-charge bag
        assertTrue(texts + "", texts.contains("6元购买"));
        // The full package list, the balance and the channel choices only appear after this
        // expansion.
        assertTrue(Screens.click(home, "更多充值选项"));
        texts = Screens.texts(home);
        assertTrue(texts + "", texts.contains("钻石余额：0钻"));
        assertTrue(texts + "", texts.contains("60钻") && texts.contains("¥6") && texts.contains("1980钻"));
        assertTrue(texts + "", texts.contains("微信支付") && texts.contains("支付宝"));

        // Alipay: the order is created unpaid, Alipay answers "cancelled"
        assertTrue(Screens.click(home, "60钻"));
        assertTrue(Screens.click(home, "支付宝"));
        // clickId fails this assertion when no visible view with that id exists in the window or
        // in a showing dialog.
        assertTrue(clickId(home, "never_remind_cb"));
        // Old toasts are cleared so that latestToast reflects only this payment attempt.
        ShadowToast.reset();
        assertTrue(Screens.click(home, "充值6元"));
        Screens.idle(2);
        BackendUser user = server.userByPhone("13800000081");
        JsonArray orders = PayRoutes.orders(server, user.getUserId());
        // One tap on "充值6元" must create exactly one order on the server.
        assertEquals(orders + "", 1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(1, order.get("rechargeConfigId").getAsInt());
        assertEquals("6", order.get("amount").getAsString());
        // rechargeType 1 is written for the Alipay channel; the WeChat order below carries 2.
        assertEquals(1, order.get("rechargeType").getAsInt());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals("充值取消", Screens.latestToast());

        // WeChat Pay: a second order, WeChat answers "cancelled"
        Screens.installWechat(home);
        assertTrue(Screens.click(home, "微信支付"));
        ShadowToast.reset();
        Screens.idle(1); // past the double-click window
        assertTrue(Screens.click(home, "充值6元"));
        Screens.idle(2);
        orders = PayRoutes.orders(server, user.getUserId());
        assertEquals(orders + "", 2, orders.size());
        assertEquals(2, orders.get(1).getAsJsonObject().get("rechargeType").getAsInt());
        // answer returns the activity started to deliver the WeChat result, or null when no pay
        // request was made.
        Activity entry = WechatPayStandIn.answer(home);
        assertNotNull("no pay request reached WeChat", entry);
        assertEquals(WXPayEntryActivity.class, entry.getClass());
        Screens.idle(1);
        assertEquals("已取消", Screens.latestToast());
        assertEquals("unpaid", orders.get(1).getAsJsonObject().get("state").getAsString());
        // A cancelled WeChat answer leaves the balance at 0.
        assertTrue(Screens.texts(home).contains("钻石余额：0钻"));
    }

    @Test
    public void aPaidAnswerCreditsTheBalance() throws Exception {
        BackendServer server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity home = Screens.mineTab(server, "13800000082");
        Screens.installWechat(home);
        openRecharge(home);
        assertTrue(Screens.click(home, "更多充值选项"));
        assertTrue(Screens.click(home, "300钻"));
        assertTrue(Screens.click(home, "微信支付"));
        assertTrue(clickId(home, "never_remind_cb"));
        assertTrue(Screens.click(home, "充值30元"));
        Screens.idle(2);

        WechatPayStandIn.answerPaid = true; // test-only: WeChat Pay answers paid
        ShadowToast.reset();
        Activity entry = WechatPayStandIn.answer(home);
        assertNotNull("no pay request reached WeChat", entry);
        Screens.idle(2);
        assertEquals("充值成功", Screens.latestToast());
        BackendUser user = server.userByPhone("13800000082");
        JsonArray orders = PayRoutes.orders(server, user.getUserId());
        // This user paid once, so the only order is at index 0 and must now be marked paid.
        assertEquals("paid", orders.get(0).getAsJsonObject().get("state").getAsString());

        openRecharge(home); // the sheet again: the balance the server now holds
        List<String> texts = Screens.texts(home);
        // 300钻 bought for 30元 shows up in full in the balance read back from the server.
        assertTrue(texts + "", texts.contains("钻石余额：300钻"));
    }

    /**
     * The recharge sheet is opened by tapping the recharge_item view; the two-second idle lets its
     * content load.
     */
    private static void openRecharge(Activity home) {
        assertTrue(Screens.tap(home, "recharge_item"));
        Screens.idle(2);
    }

    /** Clicks the visible view with the id named idName, in the window or the latest dialog. */
    private static boolean clickId(Activity activity, String idName) {
        // The id is resolved by name within the app's own package.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = find(activity.getWindow().getDecorView(), id);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog is searched only when the window has no visible match and that dialog
        // is still showing.
        if (v == null && dialog != null && dialog.isShowing()) v = find(dialog.getWindow().getDecorView(), id);
        if (v == null) return false;
        v.performClick();
        // A short idle lets click handlers posted to the main looper run before the caller checks
        // the result.
        Screens.idle(0.2);
        return true;
    }

    private static View find(View v, int id) {
        // A view that is not VISIBLE prunes its whole subtree, so hidden copies of an id are never
        // clicked.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first match found.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}

/*
 * Runs three login paths under Robolectric against a local BackendServer: SMS code sign-up through
 * the profile page to home, carrier one-key login with the SIM number set on the TelephonyManager
 * shadow, and WeChat login followed by phone binding. Each step waits for the next screen with the
 * next helper, which fails with the name of the screen left behind if nothing started, and checks
 * the expected class. Verification codes come from the server's record of the last code sent to a
 * phone, and the final checks read the stored user.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.login.NewLoginActivity;
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity;
import com.zy.pelsatec.ui.login.PhoneLoginActivity;
import com.zy.pelsatec.ui.mine.bindphone.BindPhoneActivity;
import com.zy.pelsatec.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.BackendUser;

/** The ways in: SMS sign-up with the profile, carrier one-key login, WeChat login with phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private BackendServer server;

    /**
     * A new server and cleared preferences for each test keep a login from one test out of the
     * next.
     */
    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void endTest() {
        Screens.endTest();
    }

    /**
     * Starts the screen as a fresh launch from the application context.
     */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * awaitNext returns null when no activity was started, hence the assertion message naming the
     * screen the flow stayed on.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Activity next = Screens.awaitNext(from);
        assertNotNull("nothing started after " + from.getClass().getSimpleName(), next);
        assertEquals(expected, next.getClass());
        return next;
    }

    @Test
    public void smsSignUpSavesTheProfileAndReachesHome() throws Exception {
        Activity login = open(PhoneLoginActivity.class);
        Screens.type(login, "ed_phone", "13800000011");
        assertTrue(Screens.click(login, "获取验证码"));
        Screens.idle(1);
        // Typing the code alone moves on to the profile page; no submit button is tapped.
        Screens.type(login, "ed_code", server.lastCodeFor("13800000011"));
        Screens.idle(1);
        Activity profile = next(login, PerfectPersonDataActivity.class);

        assertTrue(Screens.click(profile, "进入大厅")); // no birthday yet: the picker opens
        // Saving a date in the picker lets the second 进入大厅 go through to home.
        assertTrue(Screens.click(profile, "保存"));
        Screens.idle(1);
        assertTrue(Screens.click(profile, "进入大厅"));
        Screens.idle(2);
        next(profile, HomeActivity.class);
        BackendUser user = server.userByPhone("13800000011");
        // The stored user has gender 1 and a birthday of four, two and two digits, and the home
        // screen shows the nickname the server holds.
        assertEquals(1, user.getGender());
        assertTrue(user.getBirthday().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(Screens.texts(profile).contains(user.getNickName()));
    }

    @Test
    public void oneKeyLoginSignsInWithTheSimsNumber() throws Exception {
        // One-key login reads this line number, and the auth page shows it masked as 138****0012.
        Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000012");
        Activity login = open(NewLoginActivity.class);
        Screens.idle(1);
        Activity authPage = Screens.next(login);
        assertNotNull("the carrier's auth page did not open", authPage);
        assertTrue(Screens.texts(authPage).contains("138****0012"));
        // The terms are agreed before the one-key button is tapped.
        assertTrue(Screens.click(authPage, "同意《服务协议》"));
        assertTrue(Screens.click(authPage, "本机号码一键登录"));
        Screens.idle(1);
        next(login, PerfectPersonDataActivity.class);
        assertNotNull(server.userByPhone("13800000012"));
    }

    @Test
    public void wechatLoginMakesAnAccountThatBindsAPhone() throws Exception {
        Activity login = open(NewLoginActivity.class);
        Screens.installWechat(login);
        assertTrue(Screens.tap(login, "iv_wechat"));
        assertTrue(Screens.click(login, "同意")); // the terms, asked before WeChat opens
        assertNull(Screens.awaitNext(login)); // the auth request goes out to WeChat
        // Answers the way WeChat would, with a code the server issued for the open ID wx-open-test
        // and nickname 微信用户甲.
        Screens.wechatAnswer(login, server.issueWechatCode("wx-open-test", "微信用户甲", ""), "my_app_wx_login");
        Activity entry = next(login, WXEntryActivity.class);
        Screens.idle(1);
        // The new WeChat account goes from the entry screen on to phone binding.
        Activity bind = next(entry, BindPhoneActivity.class);

        Screens.type(bind, "input_phone_et", "13800000013");
        assertTrue(Screens.click(bind, "获取验证码"));
        Screens.idle(1);
        Screens.type(bind, "input_code_et", server.lastCodeFor("13800000013"));
        Screens.idle(1);
        Activity profile = next(bind, PerfectPersonDataActivity.class);
        // The profile page carries over the WeChat nickname, and the user stored under the bound
        // phone keeps the WeChat open ID.
        assertTrue(Screens.texts(profile).contains("微信用户甲"));
        assertEquals("wx-open-test", server.userByPhone("13800000013").getWechatOpenId());
    }
}

package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.login.NewLoginActivity;
import com.zy.pelsatec.ui.login.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The start: the manifest's App and launcher activity reach the privacy consent, then login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        backend.BackendServer.start(18080);
    }

    /** A fresh install: utilcode's preferences and the signed-in user outlive a test, so clear them. */
    @Before
    public void freshInstall() {
        SPUtils.getInstance().clear();
        com.tencent.liteav.login.UserInfo.getInstance().resetUserInfo();
    }

    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void launcherShowsPrivacyConsentAndAgreeingLeadsToLogin() {
        SplashActivity splash = Screens.launch().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        List<String> texts = Screens.texts(splash);
        assertTrue(texts.toString(), texts.contains("用户协议与隐私政策"));

        assertTrue(Screens.click(splash, "同意"));
        assertTrue(SPUtils.getInstance().getBoolean("agree"));
        // no update is offered, so the 2 s update timer routes on: no one is logged in -> login
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A user who signed up by SMS is still signed in at the next start: the splash routes home, not to login. */
    @Test
    public void aUserWhoSignedUpStartsAtHomeNextTime() throws Exception {
        assertTrue(Screens.signUpToHome(backend.BackendServer.running(), "13800000063") != null);
        assertFalse(Screens.launch().get().isLoginComplete());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = Screens.launch().get();
        assertTrue(Screens.click(splash, "不同意"));
        assertTrue(splash.isFinishing());
        assertTrue(!SPUtils.getInstance().getBoolean("agree"));
    }
}

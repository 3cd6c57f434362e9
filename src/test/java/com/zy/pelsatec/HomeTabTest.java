package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The home tab lists the users registered on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeTabListsAnotherRegisteredUser() throws Exception {
        Screens.registerWoman("13800000051", "晴天小雨");

        Activity home = Screens.signUpToHome(server, "13800000052");
        assertEquals(HomeActivity.class, home.getClass());
        Screens.idle(3);

        assertTrue("home list: " + Screens.texts(home), Screens.texts(home).contains("晴天小雨"));
    }

    /** Signs a woman up straight through the server's requests (SMS code, login, profile save). */
}

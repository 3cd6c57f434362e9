package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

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

    @Test
    public void filterKeepsTheUsersOfTheAgeChosen() throws Exception {
        Screens.registerWoman("13800000053", "晴天小雪"); // born 1998-05-05
        Activity home = Screens.signUpToHome(server, "13800000054");
        Screens.idle(3);
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("晴天小雪"));

        assertTrue(Screens.tap(home, "iv_filter"));
        Screens.idle(0.5);
        assertTrue(Screens.click(home, "18-25"));
        assertTrue(Screens.click(home, "确定"));
        Screens.idle(2);
        // None is of that age: the list says so and recommends others instead.
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("没有找到符合条件的用户，为你推荐以下用户"));

        assertTrue(Screens.tap(home, "iv_filter"));
        Screens.idle(0.5);
        assertTrue(Screens.click(home, "26-35"));
        assertTrue(Screens.click(home, "确定"));
        Screens.idle(2);
        List<String> texts = Screens.texts(home);
        assertTrue(texts + "", texts.contains("晴天小雪") && !texts.contains("没有找到符合条件的用户，为你推荐以下用户"));
    }

    @Test
    public void homeScreenChecksTheAccount() throws Exception {
        Screens.signUpToHome(server, "13800000055");
        Screens.idle(1);
        assertNotNull(server.userByPhone("13800000055").getLastIpAddr());
    }

    /** Signs a woman up straight through the server's requests (SMS code, login, profile save). */
}

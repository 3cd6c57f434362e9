package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.PayRoutes;

/** The home tab lists the users registered on the server; its gift TV shows the gifts sent. */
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
        Screens.endTest();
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
    public void giftTvShowsTheGiftsSentThenTheNewOnes() throws Exception {
        // 花花, on her phone, hosts a party and gives 月亮 a 玫瑰 there (her diamonds: a paid order).
        String host = Screens.registerWoman("13800000056", "花花");
        Screens.registerWoman("13800000057", "月亮");
        JsonObject gift = Screens.giftInNewParty(host, server.userByPhone("13800000057").getUserId(), 1001);
        PayRoutes.credit(server, server.userByPhone("13800000056").getUserId(), 11);
        Screens.post("voice/", 107, "sendIM", gift, host);

        Activity home = Screens.signUpToHome(server, "13800000058");
        Screens.idle(3);
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("花花 送给 月亮 玫瑰x1"));
        // A gift sent later reaches the TV when it asks again, a minute on.
        gift.addProperty("giftId", 1002);
        Screens.post("voice/", 107, "sendIM", gift, host);
        Screens.idle(62);
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("花花 送给 月亮 棒棒糖x1"));
    }

    @Test
    public void homeScreenChecksTheAccount() throws Exception {
        Screens.signUpToHome(server, "13800000055");
        Screens.idle(1);
        assertNotNull(server.userByPhone("13800000055").getLastIpAddr());
    }

    /** Signs a woman up straight through the server's requests (SMS code, login, profile save). */
}

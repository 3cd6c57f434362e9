/*
 * Starts the backend on port 18080 and signs a fresh phone number up to the home screen. It
 * switches to the mine tab and checks that the card shows the nickname, "ID:" plus the user id,
 * and level "Lv.0", as the server holds them for that number. Last, it taps the family row.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.BackendUser;

/** The mine tab shows the card of the user who just signed up; its 家族 row opens the family plaza. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void mineTabShowsTheLoggedInUsersCard() throws Exception {
        BackendServer server = BackendServer.start(18080);
        // Clearing shared preferences first means no saved login from an earlier test carries the
        // app past sign-up.
        SPUtils.getInstance().clear();
        Activity home = Screens.signUpToHome(server, "13800000071");
        assertEquals(HomeActivity.class, home.getClass());

        assertTrue(Screens.tap(home, "mine_tab"));
        BackendUser user = server.userByPhone("13800000071");
        // Polls at most 10 times, 0.5 s each, so the card has up to 5 s to fill from the server
        // before the asserts below read it.
        for (int i = 0; i < 10 && !Screens.texts(home).contains("Lv.0"); i++) Screens.idle(0.5); // the server's answer
        List<String> texts = Screens.texts(home);
        assertTrue(texts + "", texts.contains(user.getNickName()));
        assertTrue(texts + "", texts.contains("ID:" + user.getUserId()));
        assertTrue(texts + "", texts.contains("Lv.0"));

        // The 家族 row opens the family plaza.
        assertTrue(Screens.tap(home, "familyItem"));
        assertEquals(com.zy.pelsatec.family.FamilyPlazaActivity.class, Screens.next(home).getClass());
    }
}

package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.login.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.BackendUser;

/** The mine tab shows the card of the user who just signed up. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabShowsTheLoggedInUsersCard() throws Exception {
        BackendServer server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class));
        Screens.type(login, "ed_phone", "13800000071");
        assertTrue(Screens.click(login, "获取验证码"));
        Screens.idle(1);
        Screens.type(login, "ed_code", server.lastCodeFor("13800000071"));
        Screens.idle(1);
        Activity profile = Screens.next(login);
        assertNotNull(profile);
        assertTrue(Screens.click(profile, "进入大厅")); // no birthday yet: the picker opens
        assertTrue(Screens.click(profile, "保存"));
        Screens.idle(1);
        assertTrue(Screens.click(profile, "进入大厅"));
        Screens.idle(2);
        Activity home = Screens.next(profile);
        assertEquals(HomeActivity.class, home.getClass());

        assertTrue(Screens.tap(home, "mine_tab"));
        Screens.idle(1);
        BackendUser user = server.userByPhone("13800000071");
        List<String> texts = Screens.texts(home);
        assertTrue(texts + "", texts.contains(user.getNickName()));
        assertTrue(texts + "", texts.contains("ID:" + user.getUserId()));
        assertTrue(texts + "", texts.contains("Lv.0"));
    }
}

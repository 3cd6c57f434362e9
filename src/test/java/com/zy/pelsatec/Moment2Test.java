/*
 * Drives two sign-ups against one backend. The first user publishes a text moment from the 动态 tab
 * and signs out. The second opens that moment's details screen by intent and toggles a like on and
 * off, reading the count from the button label each time. The @Before and @After pair give the
 * test a fresh server and empty preferences, and sign out afterward.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.dynamic.dynamic.DynamicVideoDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * A posts a moment; B opens its details (DynamicVideoDetailsActivity: no built screen opens it yet,
 * so it is started directly) and likes it, then takes the like back.
 */
@RunWith(RobolectricTestRunner.class)
public class Moment2Test {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void signOut() {
        Screens.endTest();
        Screens.signOut();
        server.stop();
    }

    @Test
    public void likeAndUnlikeInDetails() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900005501");
        assertTrue(Screens.click(home, "动态"));
        Screens.idle(1);
        Activity publish = Screens.open(home, "发布动态");
        assertTrue(Screens.type(publish, "contentEt", "看海"));
        assertTrue(Screens.click(publish, "发布"));
        Screens.idle(2);

        Screens.signOut();
        Activity homeB = Screens.signUpToHome(server, "13900005502");
        // The id "1" relies on the just-published moment being the first one this freshly started
        // server has stored.
        Activity details = Screens.start(new Intent(homeB, DynamicVideoDetailsActivity.class)
                .putExtra("momentId", "1").putExtra("targetUserId", ""));
        Screens.idle(1);
        assertTrue(Screens.texts(details) + "", Screens.texts(details).contains("看海"));
        assertTrue(Screens.click(details, "赞 0"));
        Screens.idle(1.5);
        // Clicking the "已赞 1" label both proves the like was counted and sends the unlike, after
        // which the label must return to "赞 0".
        assertTrue(Screens.texts(details) + "", Screens.click(details, "已赞 1"));
        Screens.idle(1.5);
        assertTrue(Screens.texts(details) + "", Screens.texts(details).contains("赞 0"));
    }
}

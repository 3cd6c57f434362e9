package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.details.NewUserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** A user's detail page, opened from the user's card on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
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
    public void cardOpensTheUsersDetail() throws Exception {
        Screens.registerWoman("13900005601", "云朵");
        long id = server.userByPhone("13900005601").getUserId();
        Activity home = Screens.signUpToHome(server, "13900005602");
        Screens.idle(3);
        assertTrue("home: " + Screens.texts(home), Screens.click(home, "云朵"));
        Activity detail = Screens.awaitNext(home);
        assertEquals(NewUserDetailActivity.class, detail.getClass());
        Screens.idle(1.5);
        List<String> texts = Screens.texts(detail);
        assertTrue("detail: " + texts, texts.contains("云朵") && texts.contains("ID:" + id));
    }
}

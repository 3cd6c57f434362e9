/*
 * Queues two top notices straight into NotifyBarrageHelper, each parsed from JSON as it would
 * arrive. It then checks on the signed-in home screen that they show one after the other, with the
 * first gone before the second appears. Each test starts the backend and clears preferences first,
 * and ends the screens before stopping the server.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.helper.NotifyBarrageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Top notices (NotifyBarrageHelper / NotifyTopEffect) over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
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
    public void topNoticesSlideOverHomeOneAfterTheOther() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900005201");
        // notices as they arrive (JSON): for the home screen, centred, 2 s each
        for (String text : new String[]{"欢迎来到大厅", "今晚八点开播"}) {
            // With a showTime of 2, the 4-second waits below line up as follows: at 11.5 s the
            // first notice is showing, and 4 s later the second is showing and the first has left.
            NotifyBarrageHelper.Companion.getInstance().enqueue(GsonUtils.fromJson("{\"content\":\"" + text
                    + "\",\"showPositions\":[\"other\"],\"txtLocation\":\"middle\",\"showTime\":2}",
                    NotifyBarrageMessage.class));
        }
        Screens.idle(11.5); // the queue is looked at every 10 s
        assertTrue("home: " + Screens.texts(home), Screens.texts(home).contains("欢迎来到大厅"));
        Screens.idle(4);
        assertTrue("home: " + Screens.texts(home), Screens.texts(home).contains("今晚八点开播"));
        assertFalse("home: " + Screens.texts(home), Screens.texts(home).contains("欢迎来到大厅"));
        Screens.idle(4); // the last one leaves, the queue is empty again
    }
}

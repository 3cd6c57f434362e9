/*
 * Registers a woman with direct server requests and posts one moment for her. A second user then
 * signs up through the screens, clicks her card on the home tab and checks that the detail screen
 * shows her nickname, her ID, one moment and a gift-wall count with none lit. Its say-hi button
 * must open a chat with her. Each test gets its own server and cleared preferences, and they are
 * torn down in a fixed order.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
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
        // Each test starts a server on port 18080, and the After method stops it, so the port is
        // free again for the next test.
        server = BackendServer.start(18080);
        // Clearing the shared preferences makes the app start with no one signed in.
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        // This runs before the server stops because endTest waits for requests still out and
        // closes the screens, and both can still reach the server.
        Screens.endTest();
        server.stop();
    }

    @Test
    public void cardOpensTheUsersDetail() throws Exception {
        // Her token is needed to post the moment as her.
        String token = Screens.registerWoman("13900005601", "云朵");
        long id = server.userByPhone("13900005601").getUserId();
        com.google.gson.JsonObject moment = new com.google.gson.JsonObject();
        moment.addProperty("description", "海边");
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        urls.add(server.baseUrl() + "files/sea.png#100_100");
        moment.add("urls", urls);
        // Request code 11 posts the moment under the key userMoment, and post fails the test
        // unless resultCode is 0.
        Screens.post(11, "userMoment", moment, token);
        Activity home = Screens.signUpToHome(server, "13900005602");
        Screens.idle(3);
        // On failure, the message lists every text on the home screen.
        assertTrue("home: " + Screens.texts(home), Screens.click(home, "云朵"));
        Activity detail = Screens.awaitNext(home);
        assertEquals(NewUserDetailActivity.class, detail.getClass());
        Screens.idle(1.5);
        List<String> texts = Screens.texts(detail);
        // The ID line is built from the server's userId, so "ID:" plus that number must match
        // exactly.
        assertTrue("detail: " + texts, texts.contains("云朵") && texts.contains("ID:" + id));
        // Her moments strip and the gift wall (none of its gifts lit) from what the stand-in holds.
        assertTrue("detail: " + texts, texts.contains("Ta的动态(1)") && texts.stream().anyMatch(t -> t.matches("0/[1-9]\\d*")));
        assertTrue(Screens.tap(detail, "say_hi_layout"));
        // The tap started the chat screen, and next builds and returns it.
        Activity chat = Screens.next(detail);
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(Screens.texts(chat) + "", Screens.texts(chat).contains("云朵"));
    }
}

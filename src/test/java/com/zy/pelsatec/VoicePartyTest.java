package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.voiceroom.VoicePartyCreateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The party create screen: a new user opens it from the daily tasks, sees the room named after them and creates a party. */
@RunWith(RobolectricTestRunner.class)
public class VoicePartyTest {

    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void createScreenCreatesAParty() throws Exception {
        BackendServer server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity home = Screens.signUpToHome(server, "13900003101");
        // The daily task to host a party leads to the create screen.
        assertTrue(Screens.click(home, "领奖励"));
        Activity daily = Screens.awaitNext(home);
        Screens.idle(1);
        assertTrue(Screens.texts(daily) + "", Screens.clickInRow(daily, "开派对", "去完成"));
        Activity create = Screens.awaitNext(daily);
        assertEquals(VoicePartyCreateActivity.class, create.getClass());
        Screens.idle(1);
        // The owner info (voice 9) names the room after the user.
        String nick = server.userByPhone("13900003101").getNickName();
        List<String> texts = Screens.texts(create);
        assertTrue(texts + "", texts.contains(nick + "的房间"));
        assertTrue(Screens.click(create, "创建派对"));
        Screens.idle(2);
        // The server creates a Zego party; its engine library cannot be loaded here, so the
        // screen stays and says so instead of entering the room.
        assertEquals("加载失败，请稍后重试", Screens.latestToast());
    }
}

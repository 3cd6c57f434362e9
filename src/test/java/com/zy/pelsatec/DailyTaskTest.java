package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.daily.DailyTaskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.PayRoutes;

/** Daily tasks: the sign-in cycle and the task list load, signing in today is kept and credits its diamonds, and the task ball. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {
    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void signingInMarksTheDayAndShowsItsReward() throws Exception {
        BackendServer server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity profile = Screens.smsLogin(server, "13800000041");
        Activity daily = Screens.start(new Intent(profile, DailyTaskActivity.class));
        Screens.idle(1);
        List<String> texts = Screens.texts(daily);
        assertTrue(texts.toString(), texts.contains("第1天") && texts.contains("每日签到"));

        assertTrue(Screens.click(daily, "签到"));
        Screens.idle(1);
        texts = Screens.texts(daily);
        assertTrue(texts.toString(), texts.contains("签到成功") && texts.contains("已连续签到1天"));
        assertTrue(texts.contains("已签到"));
        // the sign button is gone for today, and tapping 已签到 sends no second check-in
        assertTrue(!Screens.click(daily, "签到"));
        Thread.sleep(600); // the button takes one tap per 500 ms of real time
        assertTrue(Screens.tap(daily, "confirmBtn"));
        Screens.idle(1);
        assertNotEquals("今天已经签到过了", Screens.latestToast());
        // the day's 10 diamonds are the user's, and the 每日签到 task is done (the list reloads on return)
        assertEquals(10, PayRoutes.balance(server, server.userByPhone("13800000041").getUserId()));
        daily.finish();
        daily = Screens.start(new Intent(profile, DailyTaskActivity.class));
        Screens.idle(1);
        assertTrue(Screens.texts(daily) + "", Screens.clickInRow(daily, "每日签到", "已完成"));
        assertEquals(10, PayRoutes.balance(server, server.userByPhone("13800000041").getUserId()));
    }

    /** The home tab's task ball offers the first task still to do, with its reward. */
    @Test
    public void homeTaskBallOffersTheFirstTaskToDo() throws Exception {
        BackendServer server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
        Activity home = Screens.signUpToHome(server, "13800000042");
        Screens.idle(2);
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.contains("10钻石"));
        server.stop();
    }
}

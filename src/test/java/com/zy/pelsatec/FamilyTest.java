/*
 * Tests the family plaza with two users on one device. The first user creates a family, and the
 * second finds it after the device is reset. Between users the tests clear UserInfo,
 * FamilyManager's cached family and preferences by hand, the same reset tearDown does, so the
 * second user does not inherit the first user's family. The second test reaches the family through
 * the home screen's 家族推荐 list instead of the plaza.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.family.FamilyDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import manager.FamilyManager;

/** Family plaza: A creates a family, B finds it in the plaza, joins it and sees its page. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void signOut() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        // The cached family sits in a singleton, so it is nulled here; otherwise the next test
        // would start with this test's family.
        FamilyManager.INSTANCE.setFamilyWrap(null);
        server.stop();
    }

    /** The plaza, opened from the home top entry "家族聊天" (Router.appJump ".family.FamilyPlazaActivity"). */
    @Test
    public void createJoinAndOpenFamilyPage() throws Exception {
        Activity plazaA = Screens.open(Screens.signUpToHome(server, "13900000601"), "家族聊天");
        assertTrue(Screens.type(plazaA, "familyNameEt", "快乐家族"));
        assertTrue(Screens.click(plazaA, "创建家族"));
        Screens.idle(1.5);
        // 1人 shows the new family holds only its creator.
        assertTrue(Screens.texts(plazaA).contains("1人"));

        // B, on a freshly installed app
        UserInfo.getInstance().resetUserInfo();
        FamilyManager.INSTANCE.setFamilyWrap(null);
        // Clearing preferences as well makes B's sign-up run as on a freshly installed app.
        SPUtils.getInstance().clear();
        Activity plazaB = Screens.open(Screens.signUpToHome(server, "13900000602"), "家族聊天");
        assertTrue(Screens.texts(plazaB).contains("快乐家族"));
        assertTrue(Screens.click(plazaB, "加入"));
        Screens.idle(1.5);
        Activity page = Screens.open(plazaB, "家族主页");
        List<String> texts = Screens.texts(page);
        // 2人 confirms the join counted B alongside the creator.
        assertTrue(texts + "", texts.contains("快乐家族") && texts.contains("2人"));
    }

    /** B, in no family, gets the newest family on the home's recommend list (家族推荐); its card opens the family's page. */
    @Test
    public void homeRecommendsAFamilyWhoseCardOpensItsPage() throws Exception {
        // Unlike the first test, these setup steps are not asserted. A failure here shows up
        // later, when 家族推荐 or the family's name is missing.
        Activity plazaA = Screens.open(Screens.signUpToHome(server, "13900000603"), "家族聊天");
        Screens.type(plazaA, "familyNameEt", "星光家族");
        Screens.click(plazaA, "创建家族");
        Screens.idle(1.5);

        UserInfo.getInstance().resetUserInfo();
        FamilyManager.INSTANCE.setFamilyWrap(null);
        SPUtils.getInstance().clear();
        Activity home = Screens.signUpToHome(server, "13900000604");
        Screens.idle(2);
        // B belongs to no family, which is why the home screen shows 家族推荐 with A's family in it.
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("家族推荐"));
        assertTrue(Screens.click(home, "星光家族"));
        Activity page = Screens.next(home);
        // Tapping the card opens FamilyDataActivity, checked by class.
        assertEquals(FamilyDataActivity.class, page.getClass());
        Screens.idle(1.5);
        assertTrue(Screens.texts(page) + "", Screens.texts(page).contains("星光家族") && Screens.texts(page).contains("1人"));
    }
}

/*
 * Covers family management with several users on one device: search by name, a join that needs the
 * elder's consent, handing the elder role over, and a member leaving and being moved out. create
 * signs a new user up and founds a family from the plaza. familyPageAgain signs out and back in by
 * SMS to reach the family page. familyPageAgainClick taps a text and returns the same page, so the
 * call can be chained into Screens.next or further taps. Each test starts with a fresh backend and
 * cleared preferences, and ends with a sign-out and the server stopped.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Family search, join request + the elder's consent (settings), members (leave, move out) and handing the family over. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMoreTest {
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

    /** The creator's family page, from the plaza of a new user who creates the family. */
    private Activity create(String phone, String name) throws Exception {
        Activity plaza = Screens.open(Screens.signUpToHome(server, phone), "家族聊天");
        assertTrue(Screens.type(plaza, "familyNameEt", name));
        assertTrue(Screens.click(plaza, "创建家族"));
        Screens.idle(1.5);
        return plaza;
    }

    /** The family page of a user who signs in again. */
    private Activity familyPageAgain(String phone) throws Exception {
        Screens.signOut();
        Activity plaza = Screens.open(Screens.smsLogin(server, phone), "家族聊天");
        Activity page = Screens.open(plaza, "家族主页");
        return page;
    }

    @Test
    public void searchFamily() throws Exception {
        create("13900002501", "星光家族");
        Screens.signOut();
        Activity plaza = Screens.open(Screens.signUpToHome(server, "13900002502"), "家族聊天");
        assertTrue(Screens.type(plaza, "searchEt", "星光"));
        assertTrue(Screens.click(plaza, "搜索"));
        Screens.idle(1);
        // 1人 shows that the family found holds only its creator.
        assertTrue(Screens.texts(plaza) + "", Screens.texts(plaza).contains("1人"));
        Activity page = Screens.open(plaza, "星光家族");
        assertTrue(Screens.texts(page).contains("星光家族"));
    }

    @Test
    public void joinRequestAcceptedByElder() throws Exception {
        Activity plazaA = create("13900002511", "审核家族");
        Activity page = Screens.open(plazaA, "家族主页");
        Activity setting = Screens.open(page, "家族设置");
        // Turns on elder approval for joins. It takes effect only after 保存设置 and its 确认, which the
        // toast then confirms.
        assertTrue(Screens.click(setting, "加入需族长同意"));
        assertTrue(Screens.click(setting, "保存设置"));
        assertTrue(Screens.click(setting, "确认"));
        Screens.idle(1);
        assertEquals("保存成功", Screens.latestToast());

        Screens.signOut();
        Activity plazaB = Screens.open(Screens.signUpToHome(server, "13900002512"), "家族聊天");
        assertTrue(Screens.click(plazaB, "加入"));
        Screens.idle(1);
        // With approval on, 加入 makes a request: the joiner gets this toast instead of membership.
        assertEquals("已申请，等待族长同意", Screens.latestToast());

        // Back as the elder, the settings page opened from the family page lists the pending
        // request with a 同意 button.
        Activity settingA = Screens.next(familyPageAgainClick(familyPageAgain("13900002511"), "家族设置"));
        Screens.idle(1.5);
        assertTrue(Screens.click(settingA, "同意"));
        Screens.idle(1);
        assertTrue(Screens.texts(settingA) + "", Screens.texts(settingA).contains("已同意"));
    }

    /**
     * Asserts that the tap found text on page, printing the page's texts if it did not, and
     * returns page itself for chaining.
     */
    private static Activity familyPageAgainClick(Activity page, String text) {
        assertTrue(Screens.texts(page) + "", Screens.click(page, text));
        return page;
    }

    @Test
    public void membersAndTransferOwner() throws Exception {
        create("13900002521", "转让家族");
        Screens.signOut();
        Activity plazaB = Screens.open(Screens.signUpToHome(server, "13900002522"), "家族聊天");
        assertTrue(Screens.click(plazaB, "加入"));
        Screens.idle(1.5);

        Activity page = familyPageAgain("13900002521");
        Activity members = Screens.open(page, "家族成员");
        // 族长 and 成员 are the role labels on the two rows, A and B.
        assertTrue(Screens.texts(members) + "", Screens.texts(members).containsAll(java.util.Arrays.asList("族长", "成员")));
        Activity trans = Screens.open(members, "转让族长");
        assertTrue(Screens.click(trans, "成员"));
        assertTrue(Screens.click(trans, "确定"));
        Screens.idle(1);
        assertEquals("转让成功", Screens.latestToast());

        Activity again = familyPageAgain("13900002521");
        // After the transfer A is an ordinary member, so the family page no longer offers 家族设置.
        assertFalse(Screens.texts(again).contains("家族设置"));
    }

    @Test
    public void leaveAndMoveOut() throws Exception {
        create("13900002531", "热闹家族");
        for (String phone : new String[]{"13900002532", "13900002533"}) {
            Screens.signOut();
            Activity plaza = Screens.open(Screens.signUpToHome(server, phone), "家族聊天");
            assertTrue(Screens.click(plaza, "加入"));
            Screens.idle(1.5);
        }
        // The last joiner leaves. With A and both joiners the family held 3, so the page should
        // show 2人 afterwards.
        Activity pageC = familyPageAgainClick(familyPageAgain("13900002533"), "退出家族");
        assertTrue(Screens.click(pageC, "确认"));
        Screens.idle(1.5);
        assertEquals("已退出家族", Screens.latestToast());
        assertTrue(Screens.texts(pageC).contains("2人"));

        Activity members = Screens.next(familyPageAgainClick(familyPageAgain("13900002531"), "家族成员"));
        Screens.idle(1.5);
        // The elder moves out the only remaining 成员, so no 成员 label is left on the list.
        assertTrue(Screens.click(members, "移出"));
        assertTrue(Screens.click(members, "确认"));
        Screens.idle(1.5);
        assertFalse(Screens.texts(members) + "", Screens.texts(members).contains("成员"));
    }
}

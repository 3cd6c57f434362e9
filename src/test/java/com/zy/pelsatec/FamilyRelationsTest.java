/*
 * Pairs two family members as a CP. A founds the family, B joins and sends the invitation from the
 * members page, then A signs back in and accepts it from the 家族关系 sheet on the family page. The
 * sheet's texts are read through dialogTexts. The last check reopens the sheet and expects the
 * pair on the heart-beat rank in first place with a value of 0.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Family CP: B invites the elder A from the members page, A accepts on the family relations sheet; the heart-beat rank lists them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRelationsTest {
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
    public void inviteAcceptAndRank() throws Exception {
        Activity plazaA = Screens.open(Screens.signUpToHome(server, "13900003501"), "家族聊天");
        assertTrue(Screens.type(plazaA, "familyNameEt", "心动家族"));
        assertTrue(Screens.click(plazaA, "创建家族"));
        Screens.idle(1.5);

        Screens.signOut();
        Activity plazaB = Screens.open(Screens.signUpToHome(server, "13900003502"), "家族聊天");
        assertTrue(Screens.click(plazaB, "加入"));
        Screens.idle(1.5);
        Activity members = Screens.open(Screens.open(plazaB, "家族主页"), "家族成员");
        // 组CP on A's row opens the invitation, and 邀请 sends it; the 邀请已发送 toast confirms it was
        // sent.
        assertTrue(Screens.click(members, "组CP"));
        Screens.idle(1);
        assertTrue(Screens.click(members, "邀请"));
        Screens.idle(1);
        assertEquals("邀请已发送", Screens.latestToast());

        Screens.signOut();
        Activity page = Screens.open(Screens.open(Screens.smsLogin(server, "13900003501"), "家族聊天"), "家族主页");
        assertTrue(Screens.click(page, "家族关系"));
        Screens.idle(1.5);
        // Opening 家族关系 with an invitation pending shows this notice, and its 查看邀请 leads to the
        // invitation itself.
        assertTrue(Screens.dialogTexts() + "", Screens.dialogTexts().contains("你有新的CP邀请"));
        assertTrue(Screens.click(page, "查看邀请"));
        Screens.idle(1.5);
        // Taps ivSuc on the invitation; the 已结为CP toast shows that A accepted it.
        assertTrue(Screens.tap(page, "ivSuc"));
        Screens.idle(1);
        assertEquals("已结为CP", Screens.latestToast());

        assertTrue(Screens.click(page, "家族关系"));
        Screens.idle(1.5);
        List<String> texts = Screens.dialogTexts();
        // The test sends nothing between the pair, so they are first on the rank with 心动值 still at
        // 0.
        assertTrue(texts + "", texts.containsAll(Arrays.asList("已结为CP", "心动榜", "我的排名：第1名", "心动值 0")));
    }
}

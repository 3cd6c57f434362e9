/*
 * Covers four mine-tab screens under Robolectric, each reached from a fresh account's mine tab
 * through Screens.mineTab against a local BackendServer: feedback with a photo, the crystal drill
 * level page, a gift wall gift's detail dialog and the invite-code bind application. The checks
 * read visible texts, toasts, the latest dialog, or the suggestions the server recorded.
 * Preferences are cleared before the server starts, and after each test the user info is reset and
 * the server stopped.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.mine.drill.DrillActivity;
import com.zy.pelsatec.ui.mine.invite.BindInviteCodeApplyActivity;
import com.zy.pelsatec.ui.mine.report.SuggestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** More of the mine tab's screens: feedback, crystal drill levels, a gift wall gift's detail card, the invite bind application. */
@RunWith(RobolectricTestRunner.class)
public class MinePages2Test {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        SPUtils.getInstance().clear();
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    @Test
    public void feedbackWithPhotoReachesServer() throws Exception {
        Activity home = Screens.mineTab(server, "13900001301");
        assertTrue(Screens.tap(home, "itemHelper"));
        Activity suggest = Screens.next(home);
        assertEquals(SuggestActivity.class, suggest.getClass());
        // An empty submission is refused with a toast before any text is typed.
        assertTrue(Screens.click(suggest, "提交"));
        assertEquals("请先填写投诉或者建议内容", Screens.latestToast());
        assertTrue(Screens.type(suggest, "dec_details_text", "声音有回声"));

        // Permissions are granted first; add_img starts a picker activity, and pickImage hands a
        // chosen image back to the feedback screen.
        Screens.grantAll(suggest);
        assertTrue(Screens.tap(suggest, "add_img"));
        Screens.next(suggest);
        assertTrue(Screens.pickImage(suggest));
        Screens.idle(2);
        assertTrue(Screens.click(suggest, "提交"));
        // The longer idle lets the submission reach the server before it is read: exactly one
        // suggestion with the typed content must be stored, and the screen finishes.
        Screens.idle(5);
        assertEquals(server.suggestions() + "", 1, server.suggestions().size());
        assertEquals("声音有回声", server.suggestions().get(0).get("content").getAsString());
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void drillPageShowsTheServersLevels() throws Exception {
        Activity home = Screens.mineTab(server, "13900001302");
        assertTrue(Screens.tap(home, "ll_drill_entrance"));
        Activity drill = Screens.next(home);
        assertEquals(DrillActivity.class, drill.getClass());
        Screens.idle(2);
        // a fresh user: level 1 is the challenge, 100 exp away (the stand-in's level table)
        assertTrue(Screens.texts(drill) + "", Screens.texts(drill).contains("当前晶钻值0，升级还差100"));
    }

    @Test
    public void giftWallGiftOpensItsDetail() throws Exception {
        Activity home = Screens.mineTab(server, "13900003401");
        assertTrue(Screens.tap(home, "itemGiftWall"));
        Activity wall = Screens.next(home);
        Screens.idle(2);
        // 棒棒糖 is on a new user's wall, and tapping it shows a detail dialog whose tvGiftName reads
        // the same.
        assertTrue(Screens.click(wall, "棒棒糖"));
        Screens.idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        TextView name = dialog.findViewById(R.id.tvGiftName);
        assertEquals("棒棒糖", name.getText().toString());
    }

    @Test
    public void inviteBindApplicationNeedsProofPhotos() throws Exception {
        Activity home = Screens.mineTab(server, "13900003402");
        assertTrue(Screens.tap(home, "itemBindInviteApply"));
        Activity apply = Screens.next(home);
        assertEquals(BindInviteCodeApplyActivity.class, apply.getClass());
        Screens.idle(2);
        // the stand-in allows five applications a day
        assertTrue(Screens.texts(apply) + "", Screens.texts(apply).contains("今日剩余绑定次数：5次"));
        // An ID entered without proof photos is refused with the tutorial toast.
        assertTrue(Screens.type(apply, "userid_et", "1"));
        assertTrue(Screens.tap(apply, "bind_tv"));
        assertEquals("请查看并依照“绑定教程”，提供证明图片", Screens.latestToast());
    }
}

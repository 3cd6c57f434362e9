package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.mine.invite.BindInviteCodeApplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The mine tab's further pages: a gift wall gift's detail card, the invite bind application. */
@RunWith(RobolectricTestRunner.class)
public class MinePages3Test {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        SPUtils.getInstance().clear();
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    private Activity mine(String phone) throws Exception {
        Activity home = Screens.signUpToHome(server, phone);
        assertTrue(Screens.tap(home, "mine_tab"));
        Screens.idle(1);
        return home;
    }

    @Test
    public void giftWallGiftOpensItsDetail() throws Exception {
        Activity home = mine("13900003401");
        assertTrue(Screens.tap(home, "itemGiftWall"));
        Activity wall = Screens.next(home);
        Screens.idle(2);
        assertTrue(Screens.click(wall, "棒棒糖"));
        Screens.idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        TextView name = dialog.findViewById(R.id.tvGiftName);
        assertEquals("棒棒糖", name.getText().toString());
    }

    @Test
    public void inviteBindApplicationNeedsProofPhotos() throws Exception {
        Activity home = mine("13900003402");
        assertTrue(Screens.tap(home, "itemBindInviteApply"));
        Activity apply = Screens.next(home);
        assertEquals(BindInviteCodeApplyActivity.class, apply.getClass());
        Screens.idle(2);
        // the stand-in allows five applications a day
        assertTrue(Screens.texts(apply) + "", Screens.texts(apply).contains("今日剩余绑定次数：5次"));
        assertTrue(Screens.type(apply, "userid_et", "1"));
        assertTrue(Screens.tap(apply, "bind_tv"));
        assertEquals("请查看并依照“绑定教程”，提供证明图片", Screens.latestToast());
    }
}

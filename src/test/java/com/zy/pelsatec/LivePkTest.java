/*
 * Tests the anchor's thank list after a show and PK between two anchors, with the server's live
 * feature switched on. onAir puts a second anchor, 小雨主播, on air through liveReq 11 and keeps her
 * token in otherToken, then signs this user up and opens the anchor screen with 开播. pkInvitation
 * switches the IM session to the other anchor to send a signaling invite with cmd pkRequest, then
 * back to this user so the invite reaches the anchor screen. The tests accept or refuse an invite,
 * or send one, and check toasts, visible texts and the PK history. Teardown idles 16 seconds so
 * unanswered invites expire first.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.live.ShowLiveAnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.PayRoutes;

/** The live show's pending parts: the anchors' PK (invited, accepted, refused); the thank list after a show. */
@RunWith(RobolectricTestRunner.class)
public class LivePkTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        server.setLiveOpen(true);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        Screens.idle(16); // PK invitations nobody answered run out (15 s), so no later test's user receives them
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
        com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive = false;
    }

    /** Another anchor (phone) goes on air; this user signs up (myPhone) and goes on air too. */
    /** The other anchor (otherPhone), on her phone, asks this one (myPhone) for a PK; answers the invitation's id. */
    private String pkInvitation(String otherPhone, String myPhone) {
        // This user's id is read before the IM session changes, as the invitee and the id to log
        // back in with.
        String me = String.valueOf(server.userByPhone(myPhone).getUserId());
        // Logged in as the other anchor so she is the invite's sender; the idle lets the login
        // finish before inviting.
        V2TIMManager.getInstance().login(String.valueOf(server.userByPhone(otherPhone).getUserId()), "", null);
        Screens.idle(0.5);
        // Sent only to online users with a 15 second timeout, the expiry the teardown waits out;
        // the returned invite id is what a later accept or refusal refers to.
        String invite = V2TIMManager.getSignalingManager().invite(me,
                "{\"cmd\":\"pkRequest\",\"nickName\":\"小雨主播\",\"pkTime\":\"5\"}", true, null, 15, null);
        Screens.idle(0.5);
        // Switching back must come after the invite, so this user's session is the one the anchor
        // screen listens on when it arrives.
        V2TIMManager.getInstance().login(me, "", null);
        Screens.idle(1);
        return invite;
    }

    private Activity onAir(String phone, String myPhone) throws Exception {
        // Tests read otherToken after this call, so each must call onAir before using it.
        otherToken = Screens.registerWoman(phone, "小雨主播");
        Screens.post(11, "liveReq", new JsonObject(), otherToken);
        Activity home = Screens.signUpToHome(server, myPhone);
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "开播"));
        Activity anchor = Screens.next(home);
        Screens.idle(2);
        assertEquals(ShowLiveAnchorActivity.class, anchor.getClass());
        return anchor;
    }

    /**
     * Set per test by onAir; JUnit makes a new instance for each test, so no token carries over.
     */
    private String otherToken;

    @Test
    public void anchorThanksItsViewersAfterTheShow() throws Exception {
        Activity anchor = onAir("13900002353", "13900002303");
        JsonObject enter = new JsonObject();
        enter.addProperty("anchorUserId", String.valueOf(server.userByPhone("13900002303").getUserId()));
        // The other anchor enters this show as a viewer with request 12, so she is listed for
        // thanks when it closes.
        Screens.post(12, "liveReq", enter, otherToken);
        assertTrue(Screens.click(anchor, "关闭"));
        Screens.idle(2);
        assertTrue(Screens.texts(anchor).toString(), Screens.texts(anchor).contains("小雨主播"));
        assertTrue(Screens.click(anchor, "全选"));
        // After selecting all, one of the show's three thank chances is counted.
        assertTrue(Screens.texts(anchor).contains("本场感谢机会(1/3)"));
        assertTrue(Screens.click(anchor, "私信感谢"));
        Screens.idle(2);
        assertEquals("私信感谢已发送", Screens.latestToast());
        // Sending the thanks also closes the anchor screen.
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void anchorInvitesAnotherAnchorToPk() throws Exception {
        Activity anchor = onAir("13900002351", "13900002301");
        assertTrue(Screens.click(anchor, "PK"));
        Screens.idle(2);
        assertTrue(Screens.click(anchor, "邀请PK"));
        Screens.idle(1);
        assertEquals("已向小雨主播发送PK邀请", Screens.latestToast());
        assertTrue(Screens.click(anchor, "关闭"));
        Screens.idle(1);
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void anchorRefusesAnotherAnchorsPk() throws Exception {
        Activity anchor = onAir("13900002354", "13900002304");
        String invite = pkInvitation("13900002354", "13900002304");
        // The reject button is tapped by its id; the message lists the texts if it is missing.
        assertTrue(Screens.texts(anchor).toString(), Screens.tap(anchor, "tvReject"));
        Screens.idle(1);
        // The invitation was answered: it is no longer there to accept.
        java.util.List<String> accept = new java.util.ArrayList<>();
        // Accepting the refused invite records "accepted" on success or the error text, so the
        // check below can tell the refusal went through.
        V2TIMManager.getSignalingManager().accept(invite, "", new com.tencent.imsdk.v2.V2TIMCallback() {
            public void onSuccess() { accept.add("accepted"); }
            public void onError(int code, String desc) { accept.add(desc); }
        });
        Screens.idle(0.5);
        // get(0) throws if neither callback ran during the idle, failing the test in that case
        // too.
        assertTrue(accept.toString(), accept.get(0).startsWith("no pending invitation"));
        assertTrue(Screens.texts(anchor).toString(), !Screens.texts(anchor).contains("PK中：小雨主播"));
    }

    @Test
    public void anotherAnchorAsksForPkThenItEnds() throws Exception {
        Activity anchor = onAir("13900002352", "13900002302");
        String me = String.valueOf(server.userByPhone("13900002302").getUserId());
        pkInvitation("13900002352", "13900002302");
        assertTrue(Screens.texts(anchor).toString(), Screens.texts(anchor).contains("小雨主播"));
        assertTrue(Screens.click(anchor, "接受"));
        Screens.idle(2);
        assertTrue(Screens.texts(anchor).toString(), Screens.texts(anchor).contains("PK中：小雨主播"));
        // A viewer's 棒棒糖 (10 diamonds, from a paid order) to this anchor during the PK wins it.
        JsonObject enter = new JsonObject();
        enter.addProperty("anchorUserId", me);
        JsonObject gift = new JsonObject();
        // Request 12 enters this user's show as the other anchor; its data is a JSON string parsed
        // again for the liveId the gift is sent in.
        gift.addProperty("liveId", JsonParser.parseString(Screens.post(12, "liveReq", enter, otherToken).get("data").getAsString())
                .getAsJsonObject().get("liveId").getAsString());
        gift.addProperty("giftId", 1002);
        // The credit must come before request 35 so the gift is paid from it.
        PayRoutes.credit(server, server.userByPhone("13900002352").getUserId(), 10);
        Screens.post(35, "liveReq", gift, otherToken);
        assertTrue(Screens.click(anchor, "关闭"));
        // 关闭 first, then 结束PK ends the PK before its time runs out.
        assertTrue(Screens.click(anchor, "结束PK"));
        Screens.idle(2);
        assertEquals("PK已结束", Screens.latestToast());
        assertTrue(Screens.click(anchor, "PK"));
        Screens.idle(2);
        // The history opens from the PK panel reopened after the end; 再来一局 is offered for the
        // finished PK.
        assertTrue(Screens.tap(anchor, "ivHistory"));
        Screens.idle(2);
        assertTrue(Screens.texts(anchor).toString(), Screens.texts(anchor).contains("再来一局"));
        // Looked up from the decor view so the icon is found inside the panel; the drawable's
        // resource id shows the win, assumed to be from the gift.
        android.widget.ImageView state = anchor.getWindow().getDecorView().findViewById(R.id.ivPkState);
        assertEquals(R.drawable.zentetec_live_state_success, Shadows.shadowOf(state.getDrawable()).getCreatedFromResId());
    }
}

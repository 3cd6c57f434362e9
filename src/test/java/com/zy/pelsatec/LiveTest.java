/*
 * Drives the live tab end to end under Robolectric against a local BackendServer on port 18080.
 * Each test signs a fresh user up to the home screen and either enters a show another account has
 * opened (joinShow) or opens one of its own (goOnAir). It then taps through the room and checks
 * its visible texts, toasts and dialogs. joinShow and goOnAir store the home activity, and
 * joinShow also the anchor's token, in fields the tests read afterwards, so a test must call one
 * of them before it uses home or anchorToken. Some steps seed server state directly with
 * Screens.post or PayRoutes.credit instead of going through the UI.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.live.ShowLiveAnchorActivity;
import com.zy.pelsatec.ui.live.ShowLiveAudienceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;
import backend.PayRoutes;

/**
 * The live tab: a viewer enters another anchor's show and joins its fans group, sees the popularity list, helps the
 * anchor's wish gift and a programme of its playbill, says something in the show, follows the anchor, and is in the
 * room when the anchor ends the show; going on air, publishing a wish gift, adding a programme.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private BackendServer server;

    /**
     * Runs before each test: a new server with the live feature switched on, and shared
     * preferences cleared so no login or setting from an earlier test carries over.
     */
    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        server.setLiveOpen(true);
        SPUtils.getInstance().clear();
    }

    /**
     * Screens.endTest runs first, then the server stops, then the static isInLive flag is reset;
     * the flag is static, so without the reset a later test in this process would start with it
     * still set.
     */
    @After
    public void stopServer() {
        Screens.endTest();
        server.stop();
        com.tencent.liteav.showlive.ui.common.LiveConstants.isInLive = false; // a room left open ends with its process
    }

    @Test
    public void viewerJoinsAShowThenGoesOnAir() throws Exception {
        // joinShow also sets home, which the second half of this test uses to go on air from the
        // same home screen.
        Activity room = joinShow("13900000501");
        // The room shows 1人 once the single viewer has entered.
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("1人"));
        Screens.click(room, "关闭");
        assertTrue(room.isFinishing());

        // Once the room has closed, the live tab is visible again, so the same user can go on air
        // from it.
        assertTrue(Screens.click(home, "开播"));
        Activity anchor = Screens.next(home);
        Screens.idle(2);
        assertEquals(ShowLiveAnchorActivity.class, anchor.getClass());
        // The texts are joined so that 的直播间 matches as a substring of a longer label, such as one
        // that starts with the anchor's name; a plain contains on the list would need an exact
        // element.
        assertTrue(Screens.texts(anchor).toString(), String.join(" ", Screens.texts(anchor)).contains("的直播间"));
        Screens.click(anchor, "关闭");
        Screens.idle(1);
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void viewerJoinsTheFansGroup() throws Exception {
        Activity room = joinShow("13900000502");
        // Two clicks: the first opens the fans group panel, the second joins it, after which the
        // room shows level 1 of the fans group.
        assertTrue(Screens.click(room, "粉丝团"));
        assertTrue(Screens.click(room, "加入粉丝团"));
        Screens.idle(2);
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("粉丝团Lv.1"));
    }

    @Test
    public void viewerSeesThePopularityList() throws Exception {
        Activity room = joinShow("13900000503");
        assertTrue(Screens.click(room, "人气榜"));
        Screens.idle(3);
        // The popularity list is a dialog, so it is read through ShadowDialog and not from the
        // activity's texts; tvUserName2 holds the anchor's name and tvRankNum shows the new viewer
        // as 未上榜.
        android.app.Dialog list = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("小雨主播", ((TextView) list.findViewById(R.id.tvUserName2)).getText().toString());
        assertEquals("未上榜", ((TextView) list.findViewById(R.id.tvRankNum)).getText().toString());
    }

    @Test
    public void viewerHelpsTheAnchorsWishOnceHeHasDiamonds() throws Exception {
        Activity room = joinShow("13900000504");
        // Publishes one wish for the anchor directly on the server: gift 1002, two wanted, with a
        // thank-you text, posted under liveReq with the anchor's token; the wish panel then lists
        // 棒棒糖, 0/2 and that text.
        JsonObject wish = new JsonObject();
        wish.addProperty("giftId", 1002);
        wish.addProperty("initNum", 2);
        wish.addProperty("thankContent", "谢谢宝贝");
        com.google.gson.JsonArray wishes = new com.google.gson.JsonArray();
        wishes.add(wish);
        JsonObject publish = new JsonObject();
        publish.add("liveWishGiftList", wishes);
        Screens.post(31, "liveReq", publish, anchorToken);

        assertTrue(Screens.click(room, "心愿"));
        Screens.idle(1);
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).containsAll(Arrays.asList("棒棒糖", "0/2", "谢谢宝贝")));
        // A new account has no diamonds, so helping fails with a toast and the recharge sheet
        // opens instead.
        assertTrue(Screens.click(room, "助力"));
        Screens.idle(1);
        assertEquals("钻石不足，请先充值", Screens.latestToast());
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("更多充值选项")); // the recharge sheet

        // Credits 15 to the viewer, which lets one help go through; the wish count then goes from
        // 0/2 to 1/2.
        PayRoutes.credit(server, server.userByPhone("13900000504").getUserId(), 15);
        // The wish panel is opened again after the recharge sheet, so its help button can be
        // tapped a second time.
        assertTrue(Screens.click(room, "心愿"));
        Screens.idle(1);
        assertTrue(Screens.click(room, "助力"));
        Screens.idle(1);
        assertEquals("赠送成功", Screens.latestToast());
        // Opened once more to read the count the server holds after the gift.
        assertTrue(Screens.click(room, "心愿"));
        Screens.idle(1);
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("1/2"));
    }

    @Test
    public void anchorPublishesAWishGift() throws Exception {
        // The anchor picks 玫瑰 in the gift picker and publishes without entering a count; the wish
        // then reads 0/1.
        Activity anchor = goOnAir("13900000505");
        assertTrue(Screens.click(anchor, "心愿"));
        Screens.idle(1);
        assertTrue(Screens.click(anchor, "+ 添加礼物"));
        Screens.idle(1);
        assertTrue(Screens.click(anchor, "玫瑰"));
        Screens.idle(1);
        assertTrue(Screens.click(anchor, "立即发布"));
        Screens.idle(1);
        assertEquals("已发布心愿", Screens.latestToast());
        assertTrue(Screens.click(anchor, "心愿"));
        Screens.idle(1);
        assertTrue(Screens.texts(anchor).toString(), Screens.texts(anchor).containsAll(Arrays.asList("玫瑰", "0/1")));
    }

    @Test
    public void viewersGiftRaisesAProgrammesExpectation() throws Exception {
        Activity room = joinShow("13900000506");
        // Seeds one programme on the anchor's playbill under requestList with the anchor's token,
        // and credits 20 diamonds to the viewer before the sheet opens.
        JsonObject program = new JsonObject();
        program.addProperty("name", "唱首情歌");
        com.google.gson.JsonArray programs = new com.google.gson.JsonArray();
        programs.add(program);
        Screens.post(66, "requestList", programs, anchorToken);
        PayRoutes.credit(server, server.userByPhone("13900000506").getUserId(), 20);

        assertTrue(Screens.click(room, "节目单"));
        Screens.idle(1);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().containsAll(Arrays.asList("节目单(1)", "唱首情歌", "期待值 0")));
        // The gift icon on the programme's row opens the gift panel for that programme; sending
        // 棒棒糖 from it raises the expectation from 0 to 10.
        sheet.findViewById(R.id.ivGift).performClick();
        Screens.idle(1);
        assertTrue(Screens.click(room, "棒棒糖"));
        Screens.idle(1);
        assertEquals("赠送成功", Screens.latestToast());
        // The sheet is reopened to read the updated expectation value.
        assertTrue(Screens.click(room, "节目单"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("期待值 10"));
    }

    @Test
    public void anchorAddsAProgramme() throws Exception {
        Activity anchor = goOnAir("13900000507");
        assertTrue(Screens.click(anchor, "节目单"));
        Screens.idle(1);
        assertTrue(Screens.click(anchor, "添加节目")); // the empty list's button
        assertTrue(Screens.click(anchor, "添加节目")); // the insert list's footer: a blank programme
        // Tapping the blank programme's placeholder opens a name editor, and lastEditText picks
        // the field it shows.
        assertTrue(Screens.click(anchor, "点击输入节目名称"));
        Screens.idle(0.5);
        android.widget.EditText name = Screens.lastEditText(anchor);
        name.setText("唱首歌");
        assertTrue(Screens.click(anchor, "确定"));
        // renamed before 完成: still one programme
        assertTrue(Screens.click(anchor, "唱首歌"));
        Screens.idle(0.5);
        Screens.lastEditText(anchor).setText("唱首情歌");
        assertTrue(Screens.click(anchor, "确定"));
        // 完成 saves the list; the sheet then shows exactly one programme under the second name, so
        // the rename replaced the first name instead of adding a row.
        assertTrue(Screens.click(anchor, "完成"));
        Screens.idle(1);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().containsAll(Arrays.asList("节目单(1)", "唱首情歌")));
    }

    @Test
    public void viewersMessageShowsInTheShow() throws Exception {
        Activity room = joinShow("13900000508");
        // Tapping the hint opens the input box; the sent message appears in the room as nickname,
        // a full-width colon, then the text.
        assertTrue(Screens.click(room, "说点什么..."));
        assertTrue(Screens.type(room, "et_input_message", "主播好"));
        assertTrue(Screens.click(room, "发送"));
        Screens.idle(1);
        // The nickname is read from the server because sign-up assigns it.
        String nick = server.userByPhone("13900000508").getNickName();
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains(nick + "：主播好"));
    }

    @Test
    public void viewerFollowsTheAnchor() throws Exception {
        Activity room = joinShow("13900000509");
        // The follow button's label turns to 已关注, and a second tap turns it back to 关注; each state
        // is also checked against the server's follow list.
        assertTrue(Screens.texts(room).toString(), Screens.click(room, "关注"));
        Screens.idle(1);
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("已关注"));
        // The server keeps the follow made in IM: the anchor is among the viewer's follows (common 17).
        JsonObject follows = new JsonObject();
        follows.addProperty("likeType", 1);
        String viewer = server.userByPhone("13900000509").getToken();
        assertTrue(Screens.post(17, "userLike", follows, viewer).toString().contains("小雨主播"));
        assertTrue(Screens.click(room, "已关注"));
        Screens.idle(1);
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("关注"));
        // The same query after unfollowing must no longer list the anchor.
        assertFalse(Screens.post(17, "userLike", follows, viewer).toString().contains("小雨主播"));
    }

    @Test
    public void viewersRoomClosesWhenTheAnchorEndsTheShow() throws Exception {
        Activity room = joinShow("13900000510");
        String viewer = String.valueOf(server.userByPhone("13900000510").getUserId());
        // The group ID is live_ followed by the room's live ID; the liveOver message below is sent
        // to this group.
        String group = "live_" + ((ShowLiveAudienceActivity) room).getLiveInfo().getLiveId();
        // The anchor's phone ends the show and tells the show's group (what its live room sends).
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(String.valueOf(server.userByPhone("13900000551").getUserId()), "", null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().joinGroup(group, "", null);
        Screens.idle(0.5);
        // The viewer's phone is back (logged in) when the message arrives; it is sent as the anchor.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(viewer, "", null);
        // A custom message with cmd liveOver is what the room acts on: it shows the 主播已下播 toast
        // and finishes.
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(com.tencent.imsdk.v2.V2TIMManager.getMessageManager()
                .createCustomMessage("{\"cmd\":\"liveOver\",\"liveWatchNum\":1}".getBytes()), null, group, 0, true, null, null);
        Screens.idle(1);
        assertEquals("主播已下播", Screens.latestToast());
        assertTrue(room.isFinishing());
    }

    /**
     * Set by joinShow or goOnAir; a test that joins a show and then goes on air reuses the same
     * home screen.
     */
    private Activity home;
    /**
     * Set only by joinShow: the anchor's token, used to seed wishes and programmes on the server.
     */
    private String anchorToken;

    /** anchorPhone signs up and goes on air from the live tab. */
    private Activity goOnAir(String anchorPhone) throws Exception {
        home = Screens.signUpToHome(server, anchorPhone);
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "开播"));
        Activity anchor = Screens.next(home);
        Screens.idle(2);
        return anchor;
    }

    /** Another user goes on air; viewerPhone signs up and enters that show from the live tab. */
    private Activity joinShow(String viewerPhone) throws Exception {
        anchorToken = Screens.registerWoman("13900000551", "小雨主播");
        Screens.post(11, "liveReq", new JsonObject(), anchorToken);
        home = Screens.signUpToHome(server, viewerPhone);
        Screens.tap(home, "video_tab");
        Screens.idle(2);
        assertTrue(Screens.click(home, "小雨主播"));
        Activity room = Screens.next(home);
        Screens.idle(2);
        assertEquals(ShowLiveAudienceActivity.class, room.getClass());
        return room;
    }
}

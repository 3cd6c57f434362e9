/*
 * Drives the app's home page under Robolectric against a local backend started fresh on port 18080
 * for each test, with shared preferences cleared so every test begins as a new install. Each test
 * signs a new phone number up to the home activity through Screens, waits with Screens.idle for
 * requests and rendering to settle, then clicks views and asserts on the visible texts, the next
 * activity opened, or what the server recorded. Women registered beforehand through the server
 * supply the users that the lists, search and fate match show. The top-entry test also builds a
 * HomeTopViewV3 directly and measures it at a fixed width.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.model.HomeTop;
import com.zy.pelsatec.ui.home.topview.HomeTopViewV3;
import com.zy.pelsatec.ui.home.homefragment.FateMatchActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.BackendServer;

/** The home page: its search screen, its top entries (web page, fate match), the video tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        // Every test reuses this port, so the @After must stop the server before the next test
        // starts one.
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        Screens.endTest();
        server.stop();
    }

    @Test
    public void searchWithNoMatchSaysNoneFound() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900000101");
        Screens.idle(2);
        assertTrue(Screens.tap(home, "iv_search"));
        Activity search = Screens.next(home);
        Screens.type(search, "et_search", "无此用户");
        Screens.click(search, "搜索");
        Screens.idle(1);
        assertTrue("search: " + Screens.texts(search), Screens.texts(search).contains("没有找到相关用户"));
    }

    @Test
    public void homeShowsTheAnnouncementForItsPageAndReportsIt() throws Exception {
        // Announcement 7 lists ",1,3," and 8 lists only "3"; the assertions below expect only 7 on
        // home and a report with popupPosition "1", so home is position 1.
        server.addAnnouncement(7, "周末派对季开启", ",1,3,");
        server.addAnnouncement(8, "只在消息页", "3");
        Activity home = Screens.signUpToHome(server, "13900000109");
        Screens.idle(2);
        assertTrue("home: " + Screens.texts(home), Screens.texts(home).contains("周末派对季开启"));
        // Comparing the whole JSON string checks for exactly one record, so showing announcement 8
        // or reporting 7 twice would fail here.
        assertEquals("[{\"userId\":100001,\"noticeId\":7,\"popupPosition\":\"1\"}]",
                server.announcementsShown().toString());
    }

    @Test
    public void topEntryOpensCustomerServiceWebPage() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900000102");
        Screens.idle(2);
        assertTrue("top: " + Screens.texts(home), Screens.click(home, "客服入口"));
        assertEquals(WebActivity.class, Screens.next(home).getClass());

        // Entries without a style count 85dp in the height, a colour Android can't read shows white,
        // and a shorter list leaves only its own entries.
        HomeTopViewV3 top = new HomeTopViewV3(home);
        ArrayList<HomeTop> four = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Only entry 0 gets a style; the other three pass null and so fall to the unstyled
            // height.
            four.add(new HomeTop("entry" + i, "入口" + i, "", 0, 0, 1, "",
                    i == 0 ? "{\"height\":100,\"mainColor\":\"#FFF\"}" : null, null));
        }
        top.setData(four);
        layOut(top);
        // Converted with the system display metrics and truncated to int, so the expected pixels
        // follow the test device's density rather than a fixed number.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 195, Resources.getSystem().getDisplayMetrics());
        assertEquals(dp, top.getMeasuredHeight()); // 100 + 85 beside 85 + 85, plus the 10dp row gap
        assertEquals(4, top.getChildCount());
        // A new list holding only the first two entries; the child count falling from 4 to 2 shows
        // setData replaces the old children instead of adding to them.
        top.setData(new ArrayList<>(four.subList(0, 2)));
        layOut(top);
        assertEquals(2, top.getChildCount());
    }

    /**
     * Measures at exactly 1080 px wide with unbounded height so the view picks its own height,
     * then lays it out at that height; without this the measured height and child positions would
     * stay zero.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void homeListsTheWomenAndFateMatchMeetsTheNewest() throws Exception {
        Screens.registerWoman("13900000103", "晴天");
        Screens.registerWoman("13900000104", "小雨点");
        Activity home = Screens.signUpToHome(server, "13900000105");
        Screens.idle(3);
        java.util.List<String> seen = new java.util.ArrayList<>(Screens.texts(home));
        // The list is looked up by its resource name; after scrolling, the visible texts may no
        // longer include the first cards, which is why both reads are merged into seen.
        home.findViewById(home.getResources().getIdentifier("home_rv", "id", home.getPackageName()))
                .scrollBy(0, 2000); // the cards below the first
        Screens.idle(1);
        seen.addAll(Screens.texts(home));
        assertTrue("home: " + seen, seen.containsAll(java.util.Arrays.asList("晴天", "小雨点")));
        assertTrue(Screens.click(home, "缘分配对"));
        Activity fate = Screens.next(home);
        assertEquals(FateMatchActivity.class, fate.getClass());
        Screens.click(fate, "开始匹配");
        assertTrue(Screens.click(fate, "开启匹配"));
        Screens.idle(2);
        // Of the two women registered, the match is expected to be 小雨点, the later one.
        assertTrue("fate: " + Screens.texts(fate), Screens.texts(fate).contains("与小雨点有缘相遇，点此看看Ta"));
    }

    @Test
    public void videoTabListsTheWomen() throws Exception {
        Screens.registerWoman("13900000106", "晚霞");
        Activity home = Screens.signUpToHome(server, "13900000107");
        Screens.idle(2);
        // The tab is chosen by its label; the message lists the texts if it is missing.
        assertTrue("tabs: " + Screens.texts(home), Screens.click(home, "颜值"));
        Screens.idle(2);
        assertTrue("video tab: " + Screens.texts(home), Screens.texts(home).contains("晚霞"));
    }
}

package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.homefragment.FateMatchActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The home page: its search screen, its top entries (web page, fate match). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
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
    public void topEntryOpensCustomerServiceWebPage() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900000102");
        Screens.idle(2);
        assertTrue("top: " + Screens.texts(home), Screens.click(home, "客服入口"));
        assertEquals(WebActivity.class, Screens.next(home).getClass());
    }

    @Test
    public void homeListsTheWomenAndFateMatchMeetsTheNewest() throws Exception {
        registerWoman("13900000103", "晴天");
        registerWoman("13900000104", "小雨点");
        Activity home = Screens.signUpToHome(server, "13900000105");
        Screens.idle(3);
        java.util.List<String> seen = new java.util.ArrayList<>(Screens.texts(home));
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
        assertTrue("fate: " + Screens.texts(fate), Screens.texts(fate).contains("与小雨点有缘相遇，点此看看Ta"));
    }

    private void registerWoman(String phone, String name) throws Exception {
        post(1, "userBase", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject user = JsonParser.parseString(post(4, "userLogin", "{\"phone\":\"" + phone
                + "\",\"verifyCode\":\"" + server.lastCodeFor(phone) + "\",\"channelId\":\"\"}", null))
                .getAsJsonObject();
        post(5, "userBase", "{\"userId\":\"" + user.get("userId").getAsString() + "\",\"gender\":2,"
                + "\"nickName\":\"" + name + "\",\"birthday\":\"1998-05-05\"}", user.get("token").getAsString());
    }

    /** Sends {key: params} to the stand-in as the app would; returns the reply's data text. */
    private String post(int code, String key, String params, String token) throws Exception {
        Request.Builder request = new Request.Builder()
                .url(server.baseUrl() + "interface/v2/sdkData?requestId=" + code + "&a=1&b=2&action=custom")
                .post(RequestBody.create("{\"" + key + "\":" + params + "}",
                        MediaType.get("application/json;charset=utf-8")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals("request " + code + ": " + reply, 0, reply.get("resultCode").getAsInt());
            return reply.has("data") && !reply.get("data").isJsonNull() ? reply.get("data").getAsString() : "";
        }
    }
}

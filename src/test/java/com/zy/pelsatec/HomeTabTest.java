package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.home.HomeActivity;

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
import okhttp3.Response;

/** The home tab lists the users registered on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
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
    public void homeTabListsAnotherRegisteredUser() throws Exception {
        registerWoman("13800000051", "晴天小雨");

        Activity home = Screens.signUpToHome(server, "13800000052");
        assertEquals(HomeActivity.class, home.getClass());
        Screens.idle(3);

        assertTrue("home list: " + Screens.texts(home), Screens.texts(home).contains("晴天小雨"));
    }

    /** Signs a woman up straight through the server's requests (SMS code, login, profile save). */
    private void registerWoman(String phone, String nickName) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        post(1, "userBase", p, null);
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("verifyCode", server.lastCodeFor(phone));
        login.addProperty("channelId", "");
        JsonObject data = JsonParser.parseString(post(4, "userLogin", login, null).get("data").getAsString())
                .getAsJsonObject();
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", data.get("userId").getAsString());
        profile.addProperty("gender", 2);
        profile.addProperty("nickName", nickName);
        profile.addProperty("birthday", "1998-05-05");
        post(5, "userBase", profile, data.get("token").getAsString());
    }

    private JsonObject post(int code, String key, JsonObject params, String token) throws Exception {
        JsonObject body = new JsonObject();
        body.add(key, params);
        Request.Builder request = new Request.Builder()
                .url(server.baseUrl() + "interface/v2/sdkData?requestId=" + code + "&a=1&b=2&action=custom")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json;charset=utf-8")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals("request " + code + ": " + reply, 0, reply.get("resultCode").getAsInt());
            return reply;
        }
    }
}

/*
 * Exercises the two error callbacks of ApiClient.request against a backend on port 18080. A
 * recorder callback writes each outcome to the shared results list as a string. await polls that
 * list while draining the main looper, and it requires exactly one outcome. The test first sends
 * an unknown request type, then stops the server and sends a real one. The finally block restarts
 * the server on the same port even if await fails.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The two error paths of a request: the server refuses it (its resultCode and message reach
 * onFailure), and the server cannot be reached (onServerFailure with HttpManager's message).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorsTest {
    /**
     * Shared by every recorder and by await; it is cleared between the two requests so each await
     * counts only its own outcome.
     */
    private final List<String> results = new ArrayList<>();

    private ResponseCallback<BaseResponse> recorder() {
        return new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                results.add("success");
            }

            @Override
            public void onFailure(int code, String desc) {
                // The format "failure <code> <desc>" is what the startsWith check below matches.
                results.add("failure " + code + " " + desc);
            }

            @Override
            public void onServerFailure(int code, String desc) {
                results.add("server " + code + " " + desc);
            }
        };
    }

    private void await() throws InterruptedException {
        // The loop waits for up to 100 rounds of 50 ms, about five seconds. Each round idles the
        // main looper so that callbacks posted to the main thread get delivered.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // More than one outcome for one request also fails here.
        assertEquals(1, results.size());
    }

    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void refusedRequestAndUnreachableServer() throws Exception {
        BackendServer server = BackendServer.start(18080);
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Request type 999, named "noSuchRequest", is one the server does not know, so it must
        // answer with code 404.
        ApiClient.request(owner, 999, "noSuchRequest", null, recorder());
        await();
        assertTrue(results.get(0), results.get(0).startsWith("failure 404 unknown request"));

        results.clear();
        server.stop();
        try {
            ApiClient.request(owner, 1, "userBase", null, recorder());
            await();
        } finally {
            BackendServer.start(18080);
        }
        // With no server, the outcome is onServerFailure with code -1000 and the network-check
        // message.
        assertEquals("server -1000 请检查您的网络连接是否正常", results.get(0));
    }
}

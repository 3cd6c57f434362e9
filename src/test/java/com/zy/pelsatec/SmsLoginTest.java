/*
 * Drives PhoneLoginPresenter through SMS login against a backend on port 18080. A recording View
 * returns a fixed phone number and a settable code, and turns each presenter callback into an
 * event string. await polls those events while idling the main looper. The test asks for a code
 * and reads it back with server.lastCodeFor. It submits a code known to be wrong, then the right
 * one. Finally it checks that UserInfo now holds the server's user id and token.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.login.PhoneLoginPresenter;
import app.login.PhoneLoginView;
import backend.BackendServer;

/**
 * SMS login through the app's network layer (ApiClient, encrypted bodies) against the backend
 * stand-in: code request, a wrong code refused, the right code logs a new user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    /**
     * Used for the phone the view reports and for looking the user up on the server.
     */
    private static final String PHONE = "13800000001";

    static class View implements PhoneLoginView {
        /**
         * Changed between attempts; the presenter reads it through getVerifyCode.
         */
        String code = "";
        final List<String> events = new ArrayList<>();

        public String getPhone() { return PHONE; }
        public String getVerifyCode() { return code; }
        public void onCodeSent() { events.add("codeSent"); }
        public void onCodeSendFailed(String message) { events.add("codeFailed"); }
        /**
         * The refusal message is kept in the event, so a failed wait shows why.
         */
        public void onLoginFailed(String message) { events.add("loginFailed:" + message); }
        public void onAccountCancelled() { events.add("cancelled"); }
        public void onAccountClosed(String closedDate, LoginResponse response) { events.add("closed"); }
        public void onAccountBanned(BannedRecord record) { events.add("banned"); }
        public void navigateToPerfectData() { events.add("newUser"); }
        public void onReturningUser() { events.add("returning"); }
    }

    /**
     * The wait lasts up to 100 rounds of 50 ms, about five seconds, and idles the main looper each
     * round so posted view callbacks run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void codeThenWrongCodeThenRightCodeLogsANewUserIn() throws Exception {
        BackendServer server = BackendServer.start(18080);
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = new View();
        PhoneLoginPresenter presenter = new PhoneLoginPresenter();
        presenter.onAttach(view);

        presenter.sendVerifyCode(owner);
        await(() -> view.events.contains("codeSent"));
        String code = server.lastCodeFor(PHONE);
        assertNotNull(code);

        // This always picks a code different from the real one: "1111" if the server sent "0000",
        // otherwise "0000".
        view.code = code.equals("0000") ? "1111" : "0000";
        presenter.loginByPhone(owner, "");
        await(() -> view.events.stream().anyMatch(e -> e.startsWith("loginFailed")));

        view.code = code;
        presenter.loginByPhone(owner, "");
        await(() -> view.events.contains("newUser"));
        // UserInfo keeps the id as a string, so the server's numeric id is converted before
        // comparing.
        assertEquals(String.valueOf(server.userByPhone(PHONE).getUserId()), UserInfo.getInstance().getUserId());
        assertEquals(server.userByPhone(PHONE).getToken(), UserInfo.getInstance().getToken());
    }
}

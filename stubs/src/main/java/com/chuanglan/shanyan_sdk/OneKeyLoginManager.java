// Stand-in for the carrier one-key login SDK (a sign-in service, not served by any registry): a
// plain stand-in. The device's own number is the SIM's line-1 number; the "carrier" that vouches
// for it is the backend stand-in, which issues a one-time token for it that its login accepts.
// Results are a code and a JSON text: 1022 init / number pre-fetch done, 1023 no number,
// 1000 auth page open / token issued, 1011 the user left the auth page.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneKeyLoginManager {

    public interface Listener {
        void onResult(int code, String result);
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String number;
    private Listener loginListener;
    private ShanYanOneKeyActivity page;
    private boolean checkBoxValue;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        answer(listener, 1022, "init ok");
    }

    /** Reads the SIM's number; without one, one-key login is not possible (1023). */
    public void getPhoneInfo(Listener listener) {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String line1 = null;
        try {
            line1 = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            line1 = null;
        }
        if (TextUtils.isEmpty(line1)) {
            number = null;
            answer(listener, 1023, "no SIM number");
        } else {
            number = line1.replaceAll("^\\+86", "");
            answer(listener, 1022, "pre-fetch ok");
        }
    }

    /** Opens the auth page with the masked number; its button asks the carrier for a token. */
    public void openLoginAuth(Listener openListener, Listener loginListener) {
        if (number == null) {
            answer(openListener, 1023, "no SIM number");
            return;
        }
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, ShanYanOneKeyActivity.class)
                .putExtra("masked", number.substring(0, 3) + "****" + number.substring(number.length() - 4))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        answer(openListener, 1000, "auth page open");
    }

    /** The auth page registers itself when it opens. */
    public void attach(ShanYanOneKeyActivity page) {
        this.page = page;
    }

    public boolean isCheckBoxValue() {
        return checkBoxValue;
    }

    public void setCheckBoxValue(boolean checked) {
        checkBoxValue = checked;
        if (page != null) page.setChecked(checked);
    }

    public void setLoadingVisibility(boolean visible) {
        if (page != null) page.setLoading(visible);
    }

    public void finishAuthActivity() {
        if (page != null) page.finish();
        page = null;
    }

    /** The auth page's button: the carrier (the backend stand-in) issues a token for the number. */
    public void requestToken() {
        backend.BackendServer carrier = backend.BackendServer.running();
        if (carrier == null) {
            answer(loginListener, 1023, "carrier unreachable");
            return;
        }
        String token = carrier.issueCarrierToken(number);
        try {
            answerJson(loginListener, 1000, new JSONObject().put("token", token).put("innerDesc", "ok").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user left the auth page. */
    public void cancelled() {
        answer(loginListener, 1011, "user left the auth page");
        page = null;
    }

    private void answer(Listener listener, int code, String desc) {
        try {
            answerJson(listener, code, new JSONObject().put("innerDesc", desc).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answerJson(Listener listener, int code, String json) {
        if (listener != null) main.post(() -> listener.onResult(code, json));
    }
}

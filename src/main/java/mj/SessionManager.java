package mj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key (carrier) login: init, number pre-fetch, the carrier auth page and its token. Results
 * come back as a code and a JSON text: 1022 means init or pre-fetch succeeded, 1000 that the auth
 * page opened or the login token arrived, 1011 that the user left the auth page.
 * <p>
 * The carrier login SDK is not part of this build, so no auth page can open: every step answers
 * {@link #CODE_UNAVAILABLE}, and callers fall back to the other login paths.
 */
public final class SessionManager {

    public interface ResultListener {
        void onResult(int code, String result);
    }

    /** Configuration for the auth page. */
    public static final class AuthConfig {
        public final Context context;

        AuthConfig(Context context) {
            this.context = context;
        }
    }

    public static final int CODE_UNAVAILABLE = -1;

    private static final String TAG = "SessionManager";
    private static final SessionManager INSTANCE = new SessionManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean debug;
    private boolean checkBoxValue;
    private boolean loadingVisible;
    private boolean authPageOpen;
    private AuthConfig authConfig;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ResultListener listener) {
        deliver(listener, "init");
    }

    public void getPhoneInfo(ResultListener listener) {
        deliver(listener, "getPhoneInfo");
    }

    /**
     * Opens the auth page. The first listener hears whether it opened, the second the login result
     * (its JSON carries "token" on 1000).
     */
    public void openLoginAuth(ResultListener openListener, ResultListener loginListener) {
        deliver(openListener, "openLoginAuth");
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAuthConfig(AuthConfig config) {
        this.authConfig = config;
    }

    public AuthConfig createAuthConfig(Context context) {
        return new AuthConfig(context == null ? null : context.getApplicationContext());
    }

    /** Sets the privacy check box on the open auth page. */
    public void setCheckBoxValue(boolean checked) {
        this.checkBoxValue = checked;
    }

    public void onAuthPageOpened() {
        authPageOpen = true;
    }

    public void setupAuthPage(Context context) {
        if (debug) {
            Log.d(TAG, "setupAuthPage open=" + authPageOpen + " config=" + (authConfig != null));
        }
    }

    /** Shows or hides the loading indicator of the auth page. */
    public void setLoadingVisibility(boolean visible) {
        this.loadingVisible = visible;
    }

    /** Closes the auth page if it is open. */
    public void finishAuthPage() {
        authPageOpen = false;
        loadingVisible = false;
    }

    private void deliver(ResultListener listener, String step) {
        if (listener == null) {
            return;
        }
        String result;
        try {
            result = new JSONObject().put("innerDesc", "one-key login not available").toString();
        } catch (JSONException e) {
            result = "{}";
        }
        if (debug) {
            Log.d(TAG, step + ": " + result);
        }
        final String text = result;
        mainHandler.post(() -> listener.onResult(CODE_UNAVAILABLE, text));
    }
}

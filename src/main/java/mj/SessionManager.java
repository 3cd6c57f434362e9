package mj;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

/**
 * One-key (carrier) login: init, number pre-fetch, the carrier auth page and its token. Results
 * come back as a code and a JSON text: 1022 means init or pre-fetch succeeded, 1000 that the auth
 * page opened or the login token arrived, 1011 that the user left the auth page.
 * The carrier's SDK does the work; without a SIM number pre-fetch fails and the other login
 * paths stay.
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

    private static final String TAG = "SessionManager";
    private static final SessionManager INSTANCE = new SessionManager();

    private final OneKeyLoginManager sdk = OneKeyLoginManager.getInstance();

    private boolean debug;
    private AuthConfig authConfig;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ResultListener listener) {
        sdk.init(context, listener::onResult);
    }

    public void getPhoneInfo(ResultListener listener) {
        sdk.getPhoneInfo(listener::onResult);
    }

    /**
     * Opens the auth page. The first listener hears whether it opened, the second the login result
     * (its JSON carries "token" on 1000).
     */
    public void openLoginAuth(ResultListener openListener, ResultListener loginListener) {
        sdk.openLoginAuth(openListener::onResult, loginListener::onResult);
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
        sdk.setCheckBoxValue(checked);
    }

    public void onAuthPageOpened() {
        if (debug) {
            Log.d(TAG, "auth page opened");
        }
    }

    public void setupAuthPage(Context context) {
        if (debug) {
            Log.d(TAG, "setupAuthPage config=" + (authConfig != null));
        }
    }

    /** Shows or hides the loading indicator of the auth page. */
    public void setLoadingVisibility(boolean visible) {
        sdk.setLoadingVisibility(visible);
    }

    /** Closes the auth page if it is open. */
    public void finishAuthPage() {
        sdk.finishAuthActivity();
    }
}

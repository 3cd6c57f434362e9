package mj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Supplies the parameters the app was installed with (for example an invite code as
 * "inviteCode=..."). The install-attribution vendor SDK is not part of this build, so no install
 * parameters are known and listeners receive empty data.
 */
public final class ImSdkManager {

    public interface ParamsListener {
        void onParams(String from, String data);
    }

    private static final String TAG = "ImSdkManager";
    private static final ImSdkManager INSTANCE = new ImSdkManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    private ImSdkManager() {
    }

    public static ImSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        initialized = true;
        Log.d(TAG, "init");
    }

    /** Delivers the install parameters to the listener on the main thread. */
    public void addParamsListener(ParamsListener listener) {
        if (listener == null) {
            return;
        }
        if (!initialized) {
            Log.d(TAG, "params requested before init");
        }
        mainHandler.post(() -> listener.onParams("", ""));
    }
}

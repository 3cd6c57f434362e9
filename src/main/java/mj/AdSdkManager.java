package mj;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports registrations and purchases for ad attribution. The ad vendor SDK is not part of this
 * build, so reports are only logged and the most recent ones kept in memory.
 */
public final class AdSdkManager {

    private static final String TAG = "AdSdkManager";
    private static final int MAX_KEPT_REPORTS = 100;

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private final List<String> reports = new ArrayList<>();
    private boolean initialized;
    private String userId;
    /** Whether this user's purchases are reported; the server can switch it off per user. */
    private boolean userReport = true;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        initialized = true;
        Log.d(TAG, "init");
    }

    /** Reports a newly registered user. */
    public synchronized void setUserId(String userId) {
        this.userId = userId;
        keep("register userId=" + userId);
    }

    public synchronized void setUserReport(boolean userReport) {
        this.userReport = userReport;
    }

    /** Reports a finished payment: order number, product, currency and amount. */
    public synchronized void reportPurchase(String orderNo, String productName, String currency, float amount) {
        if (!userReport) {
            Log.d(TAG, "purchase not reported for this user");
            return;
        }
        keep("purchase order=" + orderNo + " product=" + productName + " " + amount + " " + currency
                + " userId=" + userId);
    }

    private void keep(String report) {
        if (!initialized) {
            Log.d(TAG, "report before init: " + report);
        }
        Log.d(TAG, report);
        reports.add(report);
        if (reports.size() > MAX_KEPT_REPORTS) {
            reports.remove(0);
        }
    }
}

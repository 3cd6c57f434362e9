// Stand-in for the Huawei HMS push SDK (com.huawei.hms.push), not served by any registry: a plain
// stand-in. turnOnPush records that push is on and hands back a task already completed.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {

    private static HmsMessaging instance;

    private boolean pushOn;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> turnOnPush() {
        pushOn = true;
        return Task.completed(null);
    }
}

// Stand-in for the vivo push SDK (com.vivo.push), not served by any registry: a plain stand-in.
// initialize only records that the client was set up; no push channel is opened.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static PushClient instance;

    private PushConfig config;
    private boolean initialized;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public synchronized void initialize(PushConfig config) throws VivoPushException {
        if (config == null) {
            throw new VivoPushException("push config is null");
        }
        if (!config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        this.config = config;
        this.initialized = true;
    }
}

// Stand-in for TUICore's login helper (com.tencent.qcloud.tuicore.TUILogin), not served by any
// registry: the user logged in to the IM SDK, as the IM stand-in knows it.
package com.tencent.qcloud.tuicore;

import com.tencent.imsdk.v2.V2TIMManager;

public final class TUILogin {

    private TUILogin() {
    }

    /** The logged-in user's id, or null before login. */
    public static String getUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}

package com.zy.pelsatec.ui.mine.web

import android.app.Activity
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.qcloud.tim.uikit.config.CallConfig

/**
 * The one-to-one call of a user in a game: while the game page is over the call screen, the call
 * goes on in its small window. The page's answer to a call (MessageEvent 162) keeps it there or
 * hangs it up; when the page closes it releases the call, whose screen then shows in full again.
 */
object CallStateHelper {

    /** The call in progress goes on in its small window while the game stays open. */
    fun accept(activity: Activity) {
        CallConfig.isSmallCalling = CallConfig.isCalling
    }

    /** Hangs up the call in progress. */
    fun decline(activity: Activity) {
        TRTCAVCallImpl.sharedInstance(activity).hangup()
    }

    /** The call, if any, leaves its small window. */
    fun release(activity: Activity) {
        CallConfig.isSmallCalling = false
    }
}

package com.tencent.qcloud.tim.uikit

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The IM kit's entry point: the application context its stores (e.g. shared preferences) use.
 */
object TUIKit {
    @JvmStatic
    fun getAppContext(): Context = Utils.getApp()
}

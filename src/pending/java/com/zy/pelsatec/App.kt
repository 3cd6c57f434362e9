package com.zy.pelsatec

import android.content.Context
import app.lifecycle.ReportTracker
import com.pelsatec.base.ApiImpl
import com.tencent.liteav.login.UserInfo
import com.zy.gamlib.base.BaseApplication

/**
 * The application named in the manifest. Start-up work is in [AppModuleLifecycle], which
 * BaseApplication's dispatcher finds through META-INF/services.
 */
class App : BaseApplication() {

    private val moduleRegistry: ReportTracker by lazy { ApiImpl() }

    override fun getModuleRegistry(): ReportTracker = moduleRegistry

    override fun getCurrentUserId(): String = UserInfo.getInstance().userId ?: ""

    companion object {
        @JvmStatic
        fun getAppContext(): Context = BaseApplication.appContext

        @JvmStatic
        fun getApp(): App = BaseApplication.application as App
    }
}

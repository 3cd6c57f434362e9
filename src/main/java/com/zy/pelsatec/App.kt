package com.zy.pelsatec

import android.content.Context
import android.view.View
import app.lifecycle.ReportTracker
import com.pelsatec.base.ApiImpl
import com.tencent.liteav.AVCallManager
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.ui.chat.videocall.TCAudioCallActivity

/**
 * The application named in the manifest. Start-up work is in [AppModuleLifecycle], which
 * BaseApplication's dispatcher finds through META-INF/services.
 */
class App : BaseApplication() {

    private val registry: ReportTracker by lazy { ApiImpl() }

    override fun getModuleRegistry(): ReportTracker = registry

    override fun getCurrentUserId(): String = UserInfo.getInstance().userId ?: ""

    /** Calls are on: after an IM login, call invitations reach [avCallListener]. */
    override fun initConfig() {
        super.initConfig()
        TUIKitConfigs.getConfigs().generalConfig.isSupportAVCall = true
    }

    companion object {
        /** The home page view inflated ahead at launch, taken (once) by ManHomeFragment; null when none. */
        @JvmField
        var preloadedHomeView: View? = null

        /** The home list view inflated ahead at launch, taken (once) by NearByFragment; null when none. */
        @JvmField
        var preloadedNearByFragmentView: View? = null

        /**
         * Handles incoming call invitations; ChatSquareActivity and HomeActivity hand it to
         * AVCallManager after an IM login. Opens the called user's call screen.
         */
        @JvmStatic
        var avCallListener: AVCallManager.TRTCAVCallListener? =
            AVCallManager.TRTCAVCallListener { inviteID, sponsor, _, _, data ->
                TCAudioCallActivity.startCalled(getAppContext(), inviteID, sponsor, data)
            }

        @JvmStatic
        fun getAppContext(): Context = BaseApplication.appContext

        @JvmStatic
        fun getApp(): App = BaseApplication.application as App
    }
}

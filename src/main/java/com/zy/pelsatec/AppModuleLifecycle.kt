package com.zy.pelsatec

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.lifecycle.ApplicationLifecycle
import com.blankj.utilcode.util.Utils
import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.NetworkSettings
import com.zy.pelsatec.utils.PointReporter

/**
 * The app module's start-up, found by BaseApplication's AppLifecycleDispatcher through
 * META-INF/services/app.lifecycle.ApplicationLifecycle.
 *
 * The server address and the body key are settings: the manifest's meta-data "api_base_url" and
 * "api_encrypt_key", each overridden by the system property of the same name when one is set.
 */
class AppModuleLifecycle : ApplicationLifecycle {

    override fun attachContext(context: Context) {}

    override fun onCreate(application: Application) {
        Utils.init(application)
        NetworkSettings.baseUrl = setting(application, "api_base_url")
        NetworkSettings.encryptKey = setting(application, "api_encrypt_key")
        HttpManager.initialize(application)
    }

    override fun onTerminate() {
        PointReporter.stopTask()
    }

    override fun onConfigurationChanged(application: Application) {}

    override fun getInitTasks(): List<() -> String> = listOf(
        { BaseApplication.application.openDatabase(); "database" },
    )

    private fun setting(context: Context, name: String): String {
        System.getProperty(name)?.let { return it }
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(name) ?: ""
    }
}

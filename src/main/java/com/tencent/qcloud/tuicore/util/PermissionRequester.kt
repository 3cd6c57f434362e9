/*
 * Checks a set of runtime permissions and, when any is missing, asks for them through PermissionX
 * on the top activity. The result reaches an optional callback as onGranted or onDenied. Set the
 * callback before calling request, as request reads it.
 */
package com.tencent.qcloud.tuicore.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.permissionx.guolindev.PermissionX
import com.zy.gamlib.base.BaseApplication

/**
 * Asks for runtime permissions from the activity on top and reports whether all were granted.
 */
class PermissionRequester private constructor(private val permissions: Array<out String>) {

    interface SimpleCallback {
        fun onGranted()
        fun onDenied()
    }

    private var callback: SimpleCallback? = null

    fun callback(callback: SimpleCallback?): PermissionRequester {
        this.callback = callback
        return this
    }

    fun request() {
        val context = BaseApplication.appContext
        // When every permission is already granted, no activity is needed and nothing is asked.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            callback?.onGranted()
            return
        }
        // Without a FragmentActivity on top there is nothing to ask from, so the request counts as
        // denied.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onDenied()
            return
        }
        PermissionX.init(activity).permissions(*permissions).request { allGranted, _, _ ->
            if (allGranted) callback?.onGranted() else callback?.onDenied()
        }
    }

    companion object {
        @JvmStatic
        fun permission(vararg permissions: String): PermissionRequester = PermissionRequester(permissions)
    }
}

/*
 * Click handler for the notification bar that ignores the clicked view and opens notification
 * settings.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.view.View
import com.zy.pelsatec.utils.PermissionUtils2

/**
 * 通知栏点击响应事件
 */
private object NotifyLayoutClickAction : (View) -> Unit {

    override fun invoke(view: View) {
        PermissionUtils2.openNotificationSettings()
    }
}

// Stand-in for the keyboard/panel switch library (PanelSwitchHelper), relocated by the app under this package
// and not served by any registry under it: only what the chat bottom sheet calls.
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel.utils

import android.os.Build
import android.view.View

/** Whether the window animates its insets (keyboard) itself: Android 11 and up, view attached. */
val View.isSystemInsetsAnimationSupport: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && rootWindowInsets != null

// Stand-in for the keyboard/panel switch library (PanelSwitchHelper), relocated by the app under this package
// and not served by any registry under it: only what the chat bottom sheet calls.
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces

/** Tells the helper which view opens the panel and how tall the panel is. */
interface PanelHeightMeasurer {
    fun getPanelTriggerId(): Int
    fun getTargetPanelDefaultHeight(): Int
    fun synchronizeKeyboardHeight(): Boolean
}

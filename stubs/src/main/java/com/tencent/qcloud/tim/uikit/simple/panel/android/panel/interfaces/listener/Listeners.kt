// Stand-in for the keyboard/panel switch library (PanelSwitchHelper), relocated by the app under this package
// and not served by any registry under it: only what the chat bottom sheet calls.
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener

import android.view.View
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel.IPanelView

interface OnKeyboardStateListener {
    fun onKeyboardChange(visible: Boolean, height: Int)
}

interface OnEditFocusChangeListener {
    fun onFocusChange(view: View?, hasFocus: Boolean)
}

interface OnViewClickListener {
    fun onClickBefore(view: View?)
}

interface OnPanelChangeListener {
    fun onKeyboard()
    fun onNone()
    fun onPanel(view: IPanelView?)
    fun onPanelSizeChange(panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int)
}

// Stand-in for the keyboard/panel switch library (PanelSwitchHelper), relocated by the app under this package
// and not served by any registry under it: only what the chat bottom sheet calls.
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.PanelHeightMeasurer
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnKeyboardStateListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnPanelChangeListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnViewClickListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel.PanelView

/**
 * Switches between the keyboard and a panel under the input: a tap on the trigger view (the
 * measurer's id) hides the keyboard and shows the PanelView of the root at the measurer's height, a
 * second tap or focus on an input field hides it again. The listeners hear each change.
 */
class PanelSwitchHelper private constructor(private val builder: Builder) {
    private val panel: PanelView? = findPanel(builder.root)

    init {
        panel?.visibility = View.GONE
        builder.measurers.forEach { measurer ->
            builder.root.findViewById<View>(measurer.getPanelTriggerId())?.setOnClickListener { trigger ->
                builder.viewClickListeners.forEach { it.onClickBefore(trigger) }
                if (panel?.visibility == View.VISIBLE) hidePanel() else showPanel(measurer)
            }
        }
        editTexts(builder.root).forEach { edit ->
            edit.setOnFocusChangeListener { v, hasFocus ->
                builder.focusListeners.forEach { it.onFocusChange(v, hasFocus) }
                if (hasFocus && panel?.visibility == View.VISIBLE) {
                    hidePanel()
                    builder.panelListeners.forEach { it.onKeyboard() }
                }
            }
        }
    }

    private fun showPanel(measurer: PanelHeightMeasurer) {
        val target = panel ?: return
        hideKeyboard()
        val params = target.layoutParams
        params.height = measurer.getTargetPanelDefaultHeight()
        target.layoutParams = params
        target.visibility = View.VISIBLE
        builder.panelListeners.forEach { it.onPanel(target) }
    }

    private fun hidePanel() {
        panel?.visibility = View.GONE
        builder.panelListeners.forEach { it.onNone() }
    }

    private fun hideKeyboard() {
        val focus = builder.window?.currentFocus ?: builder.root.findFocus() ?: return
        val imm = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.hideSoftInputFromWindow(focus.windowToken, 0)) {
            builder.keyboardListeners.forEach { it.onKeyboardChange(false, 0) }
        }
        focus.clearFocus()
    }

    /** Closes an open panel (true) or the keyboard (false), as the back key would. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (panel?.visibility == View.VISIBLE) {
            hidePanel()
            return true
        }
        hideKeyboard()
        return false
    }

    class Builder(val window: Window?, val root: View) {
        internal val keyboardListeners = ArrayList<OnKeyboardStateListener>()
        internal val focusListeners = ArrayList<OnEditFocusChangeListener>()
        internal val viewClickListeners = ArrayList<OnViewClickListener>()
        internal val panelListeners = ArrayList<OnPanelChangeListener>()
        internal val measurers = ArrayList<PanelHeightMeasurer>()
        private var logTrack = false

        fun addKeyboardStateListener(l: OnKeyboardStateListener) = apply { keyboardListeners.add(l) }
        fun addEditTextFocusChangeListener(l: OnEditFocusChangeListener) = apply { focusListeners.add(l) }
        fun addViewClickListener(l: OnViewClickListener) = apply { viewClickListeners.add(l) }
        fun addPanelChangeListener(l: OnPanelChangeListener) = apply { panelListeners.add(l) }
        fun addPanelHeightMeasurer(m: PanelHeightMeasurer) = apply { measurers.add(m) }
        fun logTrack(enable: Boolean) = apply { logTrack = enable }
        fun build(): PanelSwitchHelper = PanelSwitchHelper(this)
    }

    private companion object {
        fun findPanel(view: View): PanelView? {
            if (view is PanelView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findPanel(view.getChildAt(i))?.let { return it }
            return null
        }

        fun editTexts(view: View): List<EditText> {
            if (view is EditText) return listOf(view)
            if (view !is ViewGroup) return emptyList()
            return (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        }
    }
}

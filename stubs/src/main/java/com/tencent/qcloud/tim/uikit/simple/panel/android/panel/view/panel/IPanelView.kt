// Stand-in for the keyboard/panel switch library (PanelSwitchHelper), relocated by the app under this package
// and not served by any registry under it: only what the chat bottom sheet calls.
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A panel the helper shows in place of the keyboard. */
interface IPanelView

/** The panel container: hidden until its trigger is tapped. */
class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPanelView

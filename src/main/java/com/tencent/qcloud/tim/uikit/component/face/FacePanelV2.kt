/*
 * A plain FrameLayout subclass for the face panel, adding no behaviour.
 */
package com.tencent.qcloud.tim.uikit.component.face

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FacePanelV2(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

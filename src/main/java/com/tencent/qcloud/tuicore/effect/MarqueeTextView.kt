package com.tencent.qcloud.tuicore.effect

import android.content.Context
import android.util.AttributeSet

/**
 * With no default values, this exposes only the XML-inflation constructor.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : androidx.appcompat.widget.AppCompatTextView(context, attr)

/*
 * Extends ParentRecyclerView, adding nothing beyond its context-and-attributes constructor.
 */
package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.Context
import android.util.AttributeSet

class DebugRecyclerView(context: Context, attrs: AttributeSet) : ParentRecyclerView(context, attrs) {
}

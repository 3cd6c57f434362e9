package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The barrage kit's base list view: a RecyclerView inflated from XML (its subclasses add nothing). */
open class ParentRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs)

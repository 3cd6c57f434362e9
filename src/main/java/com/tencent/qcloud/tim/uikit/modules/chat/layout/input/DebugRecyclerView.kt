/*
 * RecyclerView subclass whose touch and visibility overrides only delegate to RecyclerView, adding
 * no behavior of their own.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Two-argument constructor, the form used when the view is inflated from XML.
 */
class DebugRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {
    override fun onTouchEvent(e: MotionEvent?): Boolean {

        return super.onTouchEvent(e)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

    }
}

/*
 * Accepts vertical nested scrolling from children while its descendant with id recyclerView can
 * still scroll up, and otherwise falls back to the default FrameLayout behaviour; the lookup of
 * that list is cached in a field.
 */
package com.tencent.qcloud.tim.uikit.simple.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.tencent.qcloud.tim.uikit.R

class FixConflictLayout : FrameLayout {
    private var recyclerView: RecyclerView? = null

    /**
     * Both constructors assert a non-null context, so a null one throws before the view exists.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)


    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        if (recyclerView == null) {
            // Looked up once on the first nested scroll and reused; a missing view makes the next
            // line throw.
            recyclerView = findViewById(R.id.recyclerView)
        }
        // Requires the axes to be exactly vertical, so a combined horizontal and vertical start is
        // not matched; canScrollVertically(-1) is true when the list is not yet at its top.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL && recyclerView!!.canScrollVertically(
                -1
            )
        )
            return true
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }
}

/*
 * Sets the overscroll mode of the view that a ViewPager2 holds at child index 0, changing it only
 * when that view is a RecyclerView. Each helper applies one of View's three overscroll modes.
 */
package com.zy.gamlib.base.ktx

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setOverScrollAlways() {
    val child: View = getChildAt(0)
    if (child is RecyclerView) {
        child.overScrollMode = View.OVER_SCROLL_ALWAYS
    }
}

fun ViewPager2.setOverScrollIfContentScrolls() {
    val child: View = getChildAt(0)
    if (child is RecyclerView) {
        child.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }
}

fun ViewPager2.setOverScrollNever() {
    val child: View = getChildAt(0)
    if (child is RecyclerView) {
        child.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

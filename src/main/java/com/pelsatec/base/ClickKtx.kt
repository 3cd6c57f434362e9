package com.pelsatec.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** [view]'s clicks run [action], at most once per debounce window; a null view is skipped. */
fun setOnSingleClickListener(view: View?, action: View.() -> Unit) {
    view?.setOnSingleClickListener(action)
}

/** This view's clicks run [action], debounced as [setOnSingleClickListener]; the voice room's buttons use it. */
fun View.onClick(action: View.() -> Unit) {
    setOnSingleClickListener(action)
}

/** Same as [setOnSingleClickListener], for the pay sheets. */
fun addOnDebouncedClickListener(view: View, action: View.() -> Unit) {
    view.setOnSingleClickListener(action)
}

/** Shows [fragments] as the pages of [viewPager], one page each, in order. */
fun setupViewPager(
    viewPager: ViewPager2,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>,
) {
    viewPager.adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}

/** Shows [fragments] as the pages of this pager, as [setupViewPager] does. */
@JvmName("setupPager")
fun ViewPager2.setupViewPager(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) {
    setupViewPager(this, fragmentManager, lifecycle, fragments)
}

/** Keeps [viewPager]'s page list from over-scrolling, so a bottom sheet around it follows the page's own list. */
fun setupViewPagerScroll(viewPager: ViewPager2) {
    (viewPager.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}

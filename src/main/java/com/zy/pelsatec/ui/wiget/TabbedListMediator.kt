/*
 * Keeps a TabLayout's selection in step with sections of a NestedScrollView. Each section is found
 * by the tag itemview_ followed by its tab position. Scrolling drives tab selection through
 * scrollListener, which the owner registers on the scroll view. Selecting a tab through the
 * indicator drives scrolling through tabSelectedListener. The scrollLocked flag separates the two:
 * the indicator listener added in bind sets it, onTabSelected scrolls only while it is set, and it
 * stays set for 250 ms so scroll changes during the animation do not reselect tabs.
 */
package com.zy.pelsatec.ui.wiget

import android.view.View

import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout

/**
 * 关联 NestedScrollView 中带 itemview_ 标签的分组与 TabLayout 的选中状态
 */
class TabbedListMediator(
    nestedScrollView: NestedScrollView,
    mTabLayout: TabLayout,
    mIndices: List<Int>
) {
    private val scrollView = nestedScrollView
    private val tabLayout: TabLayout = mTabLayout
    private var indices: List<Int>
    val isAttached: Boolean get() = this.attached
    private val indicator = TabClickDispatcher(this.tabLayout)
    var onScrollEnd: (() -> Unit)? = null // 滚动动画结束回调
    private var attached = false
    private var scrollLocked = false
    /**
     * Screen y coordinate that sections are measured against, used both to judge visibility and as
     * the offset when scrolling to a section.
     */
    var visibleTop = 0
    var initialIndex = 1


    init {
        this.indices = mIndices
    }

    fun setIndicatorListener(listener: (TabLayout.Tab, Int) -> Unit) {
        this.indicator.addListener(listener)
        if (this.attached) {
            this.bind()
        }
    }

    /**
     * 开启与点击事件的绑定
     */
    fun attach() {
        // Fails with RuntimeException instead of attaching to a TabLayout that the indices cannot
        // map onto.
        if (tabLayout.tabCount == 0) {
            throw RuntimeException("Cannot attach with no tabs provided to TabLayout")
        } else if (this.indices.size > tabLayout.tabCount) {
            throw RuntimeException("Cannot attach using more indices than the available tabs")
        } else {
            this.bind()
            this.attached = true
        }
    }

    fun clearTabs() {
        for (tabIndex in 0 until tabLayout.tabCount) {
            val selectAt = tabLayout.getTabAt(tabIndex)!!
            selectAt.view.setOnClickListener(null as View.OnClickListener?)
        }

        for (listenerIndex in 0 until indicator.listeners.size) {
            indicator.listeners.toMutableList().removeAt(listenerIndex)
        }

        tabLayout.removeOnTabSelectedListener(this.tabSelectedListener)
    }

    fun detach() {
        this.clearTabs()
        this.attached = false
    }


    fun getItemTop(position: Int): Int {
        val tag = "itemview_$position"
        val itemView = scrollView.findViewWithTag<View?>(tag)
        // A missing section yields 0 instead of failing.
        return itemView?.top?:0
    }

    fun findItemView(position: Int): View {
        val tag = "itemview_$position"
        // Callers must pass positions whose tagged view exists, since the result is declared
        // non-null.
        return scrollView.findViewWithTag(tag)
    }

    val scrollListener: NestedScrollView.OnScrollChangeListener  =
        NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        if (scrollLocked) return@OnScrollChangeListener

        selectVisibleTab(scrollY)
    }


    fun isItemVisible(view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // A section counts as visible while its bottom edge is at or below visibleTop: at screen y
        // 100 with height 300 its bottom is 400, so it is visible for a visibleTop of 350 but not
        // 450.
        return location[1] + view.measuredHeight >= this.visibleTop
    }

    private fun selectVisibleTab(scrollY: Int) {
        // 遍历所有标签，找到第一个可见的子布局
        for (index in indices) {
            val itemView = findItemView(index)
            if (isItemVisible(itemView)) {
                val selectAt = tabLayout.getTabAt(index)!!
                selectAt.select()
                break
            }
        }
    }


    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (!this@TabbedListMediator.scrollLocked) {
                return
            }
            // 滚动到选中标签对应的分组
            val p = tab.getPosition()
            val y = this@TabbedListMediator.getItemTop(p)
            // getItemTop is the view's top within its parent, so with a top of 1200 and a
            // visibleTop of 200 the scroll target is 1000.
            val offset = y - this@TabbedListMediator.visibleTop
            scrollView.smoothScrollTo(0, offset)
            // The lock lifts after a fixed 250 ms, not when the scroll completes; until then
            // scrollListener ignores changes.
            scrollView.postDelayed({ onTabScrollDone() }, 250L)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        private fun onTabScrollDone() {
            onScrollEnd?.invoke()
            scrollLocked = false
        }
    }

    private fun bind() {
        // This lock is what lets onTabSelected scroll; selections made elsewhere, such as by
        // selectVisibleTab, leave it clear and cause no scroll.
        indicator.addListener { _, _ ->
            LogUtils.e("notifyIndicesChanged")
            this@TabbedListMediator.scrollLocked = true
        }
        indicator.attachClickListeners()
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }


    fun rebind() {
        this.detach()
        this.attach()
    }

    /**
     * Returns this for chaining; when attached, rebind registers the listeners again so they work
     * with the new list.
     */
    fun setIndices(newIndices: List<Int>): TabbedListMediator {
        this.indices = newIndices
        if (this.attached) {
            this.rebind()
        }
        return this
    }
}

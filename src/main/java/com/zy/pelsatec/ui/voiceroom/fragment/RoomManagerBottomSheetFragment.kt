/*
 * Shows a bottom sheet dialog with three tabbed pages for managing a voice room: room managers,
 * the blacklist and muted users. onViewCreated fills the page list, hands it to the ViewPager2,
 * binds tab titles by position and then sets up nested scrolling. Only the visible page's lists
 * may scroll nested with the sheet. Each page change re-applies that rule and asks the sheet's
 * container to lay out again.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.liteav.showlive.databinding.ShowliveLiveRoomManagerDialogV2Binding
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zy.pelsatec.App
import com.zy.pelsatec.R
import com.pelsatec.base.setupViewPager
import com.pelsatec.base.setupViewPagerScroll
import com.zy.gamlib.base.mvvm.v.BaseBottomSheetDialogFragment
import me.jessyan.autosize.utils.AutoSizeUtils

class RoomManagerBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private val tabTitles = arrayOf("房管", "拉黑", "禁言")
    private val fragments = ArrayList<Fragment>()
    private lateinit var binding: ShowliveLiveRoomManagerDialogV2Binding
    lateinit var voiceRoomManager: VoiceRoomManager


    /**
     * Fixed sheet height of 552dp, converted to pixels for the current screen.
     */
    override fun getBottomSheetHeight(): Int {
        return AutoSizeUtils.dp2px(App.getAppContext(), 552f)
    }


    /**
     * The order of adding sets each page's position, and it must match the titles at positions 0,
     * 1 and 2 in initViewPager.
     */
    private fun addFragments() {
        val vBanTalkFragment =
            VoiceRoomBanTalkFragment.newInstance()
        val vBlackListFragment =
            VoiceRoomBlackListFragment.create()
        val managerListFragment =
            VoiceRoomManagerListFragment.newInstance()

        fragments.add(managerListFragment)
        fragments.add(vBlackListFragment)
        fragments.add(vBanTalkFragment)
    }

    /**
     * Walks the whole subtree and sets every RecyclerView it finds, not just the first one. The
     * RecyclerView branch comes first because a RecyclerView is also a ViewGroup, so the search
     * never goes inside a list's own items.
     */
    private fun findFirstScrollChild(view: View, enable: Boolean) {
        when (view) {
            is RecyclerView -> {
                view.overScrollMode = View.OVER_SCROLL_NEVER
                view.isNestedScrollingEnabled = enable
            }

            is ViewGroup -> {
                for (child in view) {
                    findFirstScrollChild(child, enable)
                }
            }
        }
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            // The fragments list must already be filled here, because the pages are built from it.
            setupViewPager(childFragmentManager, lifecycle, fragments)
            val stateAdapter = adapter as FragmentStateAdapter
            // Each tab's title is chosen by its position, so position 2 and anything above it show
            // the third title.
            TabLayoutMediator(binding.tabLayout, this) { tab, position ->
                tab.text = when (position) {
                    0 -> "房管"
                    1 -> "拉黑"
                    else -> "禁言"
                }
            }.attach()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's size comes from the sheet height rather than a
        // container.
        binding = ShowliveLiveRoomManagerDialogV2Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // addFragments must run before initViewPager, and initViewPager before
        // setNestedScrollEnable, because the page callback reads the same fragments list.
        addFragments()
        initViewPager()
        setNestedScrollEnable()

        binding.ivBack.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * The first RecyclerView child is the pager's own horizontal list, so turning off its nested
     * scrolling leaves vertical drags to the page lists.
     */
    private fun setNestedScrollEnable() {
        binding.viewPager.run {
            setupViewPagerScroll(this)
            // 设置第一个RecyclerView的NestedScrollEnable为false
            children.firstOrNull { it is RecyclerView }?.let {
                (it as RecyclerView).run {
                    isNestedScrollingEnabled = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
            // ViewPager页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // 刷新滚动
                    setPageViewNestedScrollEnable(position)
                    // 重新布局BottomSheet
                    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.requestLayout()
                }
            })
        }
    }


    /**
     * Only pages that are laid out can be found. findViewByPosition returns null for the others,
     * and those are skipped. With currentItem 1, pages 0 and 2 are turned off and page 1 is turned
     * on.
     */
    private fun setPageViewNestedScrollEnable(currentItem: Int) {
        for (i in fragments.indices) {
            // This relies on the pager's internal RecyclerView being its child at index 0.
            val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
            val view = recyclerView.layoutManager?.findViewByPosition(i)
            if (view != null) {
                // Only the selected page keeps nested scrolling on. Every other page gets it turned
                // off, so the bottom sheet follows a single list.
                findFirstScrollChild(view, i == currentItem)
            }
        }
    }
}

/*
 * Bottom-anchored dialog listing a fan group's members on two pages, a daily and a total ranking,
 * held in a ViewPager that is kept in sync with a tab layout. Callers set anchorId, liveId,
 * anchorName, roomType and listener before the view is created, because onViewCreated reads them.
 * Each page reports a member through setOnDataLoaded. The dialog caches the last non-null one per
 * page and shows the current page's member in the bottom bar, rebinding it on every page change.
 * Actions from either page go to listener with the anchor and room ids.
 */
package com.zy.pelsatec.ui.live.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogAudienceFansMemberBinding
import com.zy.pelsatec.model.responseBean.FansGroupMemberResponse
import com.zy.pelsatec.ui.adapter.LazyFragmentPagerAdapter0
import com.zy.pelsatec.ui.live.fragment.FansGroupMemberFragment
import com.zy.pelsatec.utils.ImageLoader2
import me.jessyan.autosize.utils.AutoSizeUtils
import com.flyco.tablayout.listener.OnTabSelectListener

class AudienceFansMemberDialog : DialogFragment() {
    private lateinit var binding: DialogAudienceFansMemberBinding
    /**
     * Receives actions from both member pages; lateinit, so it must be set before either page
     * fires an action.
     */
    lateinit var listener: (anchorId: String?, liveId: String?, memberId: String?, tag: String?) -> Unit
    var anchorId: String? = null
    var liveId: String? = null
    var anchorName: String? = null
    var roomType = 1
    var memberNum = 0
    /**
     * Last non-null member reported by the daily page, restored into the bottom bar when page 0 is
     * selected again.
     */
    private var dailyRankMember: FansGroupMemberResponse.MemberBean? = null
    private var totalRankMember: FansGroupMemberResponse.MemberBean? = null

    /**
     * Fills the bottom bar from one member, or hides the whole bar when bean is null.
     */
    private fun bindMemberInfo(bean: FansGroupMemberResponse.MemberBean?) {
        if (null == bean) {
            binding.clBottom.visibility = View.GONE
            return
        }
        binding.clBottom.visibility = View.VISIBLE
        binding.tvName.text = bean.nickName

        binding.tvDes.text = "陪伴${bean.joinDays}天"
        // Gender 1 gets the male icon and a blue background; any other value gets the female icon.
        if (bean.gender == 1) {
            binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_man_small, 0, 0, 0)
            binding.tvAge.setBackgroundColor(Color.parseColor("#86B1FF"))
        } else {
            binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_women_small, 0, 0, 0)
        }
        // An age of 0 shows the unknown label instead of the digit.
        if (bean.age == 0) {
            binding.tvAge.text = "未知"
        } else {
            binding.tvAge.text = bean.age.toString()
        }
        binding.tvRomantic.text = bean.romantic.toString()
        ImageLoader2.loadImage(context, binding.ivIcon, bean.headImg)
        // Ranks 1 to 3 get a 16sp number, each with its own gradient. Any other rank, for example
        // 7, falls to the else branch at 14sp, where both gradient stops are the same gray, so the
        // color is flat.
        when (bean.rankNo.toString()) {
            "1" -> {
                binding.tvRankNum.textSize = 16f
                applyGradientText(binding.tvRankNum, "#FFBE18", "#FFDE89")
            }

            "2" -> {
                binding.tvRankNum.textSize = 16f
                applyGradientText(binding.tvRankNum, "#C3CFD3", "#DEE4E6")
            }

            "3" -> {
                binding.tvRankNum.textSize = 16f
                applyGradientText(binding.tvRankNum, "#F2B081", "#FFD0B6")
            }

            else -> {
                binding.tvRankNum.textSize = 14f
                applyGradientText(binding.tvRankNum, "#CECECE", "#CECECE")
            }
        }
        binding.tvRankNum.text = bean.rankNo.toString()


    }

    private fun initViewPager() {
        // The two pages differ only in the fourth argument: 2 for this page, 3 for the total page.
        val memberFragmentDay = FansGroupMemberFragment.newInstance(anchorId, liveId, roomType, 2, null)

        val memberFragmentTotal = FansGroupMemberFragment.newInstance(anchorId, liveId, roomType, 3, null)

        memberFragmentDay.setOnActionListener { tag, memberId ->
            listener.invoke(anchorId, liveId, memberId, tag)
        }
        // The daily result is bound at once while page 0 is shown. A null result hides the
        // bar but keeps the earlier cached member for later tab switches.
        memberFragmentDay.setOnDataLoaded {
            if (null != it) {
                dailyRankMember = it
            }
            if (binding.viewPager.currentItem == 0) {
                bindMemberInfo(it)
            }
        }
        memberFragmentTotal.setOnActionListener { tag, memberId ->
            listener.invoke(anchorId, liveId, memberId, tag)
        }
        // The total result is cached here and bound at once while page 1 is shown.
        memberFragmentTotal.setOnDataLoaded {
            if (null != it) {
                totalRankMember = it
            }
            if (binding.viewPager.currentItem == 1) {
                bindMemberInfo(it)
            }
        }
        // The order of the list fixes the page indices that the data callbacks and onPageSelected
        // check: 0 is daily, 1 is total.
        val mFragments = ArrayList<Fragment>()
        mFragments.add(memberFragmentDay)
        mFragments.add(memberFragmentTotal)
        val mTitles = arrayOf("日榜", "总榜")

        binding.viewPager.adapter = LazyFragmentPagerAdapter0(childFragmentManager, mFragments)
        binding.tabLayout.setTabData(mTitles)
        binding.tabLayout.setRadius(60f)
        binding.tabLayout.setIndicatorColors(intArrayOf(Color.parseColor("#FFA5C5"), Color.parseColor("#FF61A4")))
        // A tab tap moves the pager, and onPageSelected moves the tab back, so the two stay in
        // step whichever the user touches.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Rebinds from the cache instead of reloading, so a page whose data has not arrived
            // yet (cache still null) hides the bar.
            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
                if (position == 0) {
                    bindMemberInfo(dailyRankMember)
                } else {
                    bindMemberInfo(totalRankMember)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Shades the text top to bottom over the view's current height. The shader is set on the
     * view's Paint, so it stays until the next call replaces it.
     */
    private fun applyGradientText(view: TextView, startColor: String, endColor: String) {
        val textShader = LinearGradient(
            0f, 0f,  // 起始坐标
            0f, view.height.toFloat(),  // 结束坐标
            Color.parseColor(startColor),  // 起始颜色
            Color.parseColor(endColor),  // 结束颜色
            Shader.TileMode.CLAMP
        )
        view.paint.shader = textShader
        view.invalidate()  // 刷新显示
    }

    /**
     * Docks the window at the bottom, full screen width and 600dp tall. dialog and its window are
     * force-unwrapped, so this throws if the fragment runs without a dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 获取窗口
        val window: Window? = dialog!!.window
        val attributes = window!!.attributes

        attributes.x = 0
        attributes.y = 0

        // 靠底部显示
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes

        // 设置窗口尺寸
        val width = ScreenUtils.getScreenWidth()  // 全宽
        val height = AutoSizeUtils.dp2px(context, 600f) // 高度
        window.setLayout(width, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAudienceFansMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The title is set only when anchorName is non-null. initViewPager reads anchorId, liveId and
     * roomType at this point, so later changes to them do not reach the pages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        anchorName?.let {
            binding.tvTitle.text = "$it" + "的粉丝团"
        }
        initViewPager()
        binding.ivBack.setOnClickListener { dismiss() }
    }
}

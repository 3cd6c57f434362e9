/*
 * A bottom popup that walks the user through a series of profile edit steps, one ViewPager2 page
 * per EditItem, with a row of tab icons showing progress. setDataList must run before onCreate,
 * because initView, the tab mediator and createTabView all read dataList and the icon lists. Each
 * step reports its choice through PickerCallback. After the last step, the tabs, step text and
 * pager are hidden, and an end layout with an SVGA animation slides in. Dismissing the popup drops
 * the callback.
 */
package com.zy.pelsatec.ui.mine.editInfo

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.dallenix.glide.SVGAImageViewDrawableTarget
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.R
import com.zy.gamlib.base.ktx.dpToPx
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeInvisible
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.databinding.DialogEditInfoPickerBinding
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPagerAdapter.EditInfoListener
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPagerAdapter.EditItem
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.utils.LogUtils2
import com.zy.gamlib.base.glide.GlideRequests

class EditInfoPickerDialog(mContext: Context, var callBack: PickerCallback?) :
    BottomPopupView(mContext) {
    lateinit var binding: DialogEditInfoPickerBinding
    /**
     * Parallel to dataList by index and rebuilt in setDataList. An entry is null when the factory
     * map has no icon for that item's whichInfo, and callers then fall back to a default drawable.
     */
    private val selectedIcons = mutableListOf<Int?>()
    private val normalIcons = mutableListOf<Int?>()
    private var dataList: List<EditItem> = emptyList()

    var gender = 1
    override fun getImplLayoutId() = R.layout.dialog_edit_info_picker

    /**
     * callBack is cleared after the base dismiss, so no step result reaches the caller once the
     * popup has closed.
     */
    override fun dismiss() {
        super.dismiss()
        callBack = null
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogEditInfoPickerBinding.bind(popupImplView)
        initView()
    }

    interface PickerCallback {
        fun onInfoSelected(whichInfo: String, selectedItemId: String?, selectedItemIds: List<String>)
    }

    private fun initView() {
        binding.ivClose.setThrottledClickListener {
            dismiss()
        }
        binding.gotoOtherEdit.setThrottledClickListener {
            dismiss()
        }
        // Pages change only through the adapter's onNextStep and onLastStep.
        binding.viewPager.isUserInputEnabled = false // 禁止手动滑动
        // With a single item, its guide flag is cleared, so onPageSelected hides the step counter.
        // This changes the caller's EditItem in place.
        if (dataList.size==1){
            dataList[0].isGuide=false
        }
        binding.viewPager.adapter = EditInfoPagerAdapter(dataList, object : EditInfoListener {
            override fun onNextStep(position: Int, whichInfo: String, selectStr: String, tags: List<String>) {
                // Example: with 3 items, position 2 gives nextInfo 3, which is outside 0..2, so
                // the end animation plays instead of a page change. The callback fires in both
                // branches.
                val nextInfo = position + 1
                if (nextInfo in dataList.indices) {
                    binding.viewPager.setCurrentItem(nextInfo, true)
                } else {
                    showSvgaAnimation()
                    binding.tabLayout.makeInvisible()
                    binding.tvStep.makeInvisible()
                    binding.viewPager.makeInvisible()
                }
                callBack?.onInfoSelected(whichInfo, selectStr, tags)
            }

            override fun onLastStep(position: Int) {
                // From position 0, lastInfo is -1, so only the toast is shown.
                val lastInfo = position - 1
                if (lastInfo in dataList.indices) {
                    binding.viewPager.setCurrentItem(lastInfo, true)
                } else {
                    ToastUtil.toastShortMessage("已经是第一步了~")
                }
            }

            override fun onSave(whichInfo: String, selectStr: String, tags: List<String>) {
                // The callback must run before dismiss, because dismiss sets callBack to null.
                callBack?.onInfoSelected(whichInfo, selectStr, tags)
                dismiss()
            }
        })
        // The mediator creates one tab per adapter page, and createTabView indexes normalIcons by
        // position, so that list must already match dataList.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.customView = createTabView(position)  // 给每个Tab设置自定义视图
        }).attach()
        // 适当延迟调整Tab的padding
        binding.tabLayout.post {
            resetTabPadding()
        }
        // 监听页面切换并更新 Tab 图标
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Example: with 3 guide items, selecting position 1 enlarges the second tab icon and,
            // after 100 ms, sets the step text to "2/3".
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyles(binding.tabLayout, position)
                if (dataList[position].isGuide) {
                    binding.tvStep.makeVisible()
                    // 延迟更新步数显示
                    binding.tvStep.postDelayed({
                        updateStepText(position)
                    }, 100) // 延迟100毫秒
                } else {
                    binding.tvStep.makeGone()
                    binding.tvStep.text = ""
                }
            }

            private fun updateStepText(position: Int) {
                binding.tvStep.text = String.format("%d/%d", position + 1, dataList.size)
            }

        })
        // The TabLayout's first child is the tab strip, and each child of the strip is one tab
        // view. Disabling them stops taps from switching pages. This runs after attach, so
        // tabCount equals the page count.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getChildAt(0) as ViewGroup
            val tabView = tab.getChildAt(i)
            tabView.isEnabled = false  // 禁用 Tab 的点击事件
        }

    }

    private fun resetTabPadding() {
        // Every tab view's padding and start and end margins are zeroed so the icons sit tightly
        // together. The cast requires MarginLayoutParams, and the !! throws if the params are
        // null.
        val childArray: ViewGroup = binding.tabLayout.getChildAt(0) as ViewGroup
        val tabCount: Int = childArray.getChildCount()
        for (i in 0 until tabCount) {
            val tabView: View = childArray.getChildAt(i)
            val tabParams: ViewGroup.LayoutParams = tabView.getLayoutParams()
            tabView.setPadding(0, 0, 0, 0)
            (tabParams as ViewGroup.MarginLayoutParams?)!!.setMarginStart(0)
            (tabParams as ViewGroup.MarginLayoutParams?)!!.setMarginEnd(0)
            tabView.setLayoutParams(tabParams)
        }
    }


    private fun createTabView(position: Int): View {
        // Inflated with no parent. The icon still has layout params from its own parent in
        // tab_item, so its size can be set to the 6 dp unselected dot.
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item, null)
        val icon = tabView.findViewById<ImageView>(R.id.tabIcon)
        icon.setImageResource(normalIcons[position] ?: R.drawable.zentetec_tab_dot_height)
        val params = icon.layoutParams
        params.width = 6.dpToPx()
        params.height = 6.dpToPx()
        icon.layoutParams = params
        return tabView
    }

    /**
     * Both icon lists are cleared and refilled in dataList order, keyed by each item's whichInfo,
     * so the index of an icon matches its page position.
     */
    fun setDataList(list: List<EditItem>) {
        this.dataList = list
        selectedIcons.clear()
        normalIcons.clear()
        for (item in dataList) {
            selectedIcons.add(EditInfoItemFactory.tabIcons[item.whichInfo])
            normalIcons.add(EditInfoItemFactory.tabDotIcons[item.whichInfo])
        }
    }

    /**
     * Each tab is restyled on every page change: the selected one becomes a 50x34 dp icon, and all
     * others revert to 6x6 dp dots. A null custom view or icon is skipped through the safe calls.
     */
    private fun updateTabStyles(tabLayout: TabLayout, selectedPosition: Int) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tabView = tab?.customView
            val icon = tabView?.findViewById<ImageView>(R.id.tabIcon)
            if (i == selectedPosition) {
                icon?.setImageResource(selectedIcons[i] ?: R.drawable.zentetec_tab_height)
                val resName1 = context.resources.getResourceName(selectedIcons[i] ?: R.drawable.zentetec_tab_height)
                LogUtils2.log("fkTestEdit", "resName1 = $resName1")
                // 设置为选中时的尺寸
                icon?.let { imageView ->
                    val params = imageView.layoutParams
                    params.width = 50.dpToPx()
                    params.height = 34.dpToPx()
                    imageView.layoutParams = params
                }
            } else {
                icon?.let { imageView ->
                    imageView.setImageResource(normalIcons[i] ?: R.drawable.zentetec_tab_dot_height)
                    val params = imageView.layoutParams
                    params.width = 6.dpToPx()
                    params.height = 6.dpToPx()
                    imageView.layoutParams = params
                }
            }
        }
    }

    /**
     * The end layout and player are shown first. The animation is loaded with the memory cache
     * skipped, so it is fetched again on each run. The slide-in is posted so that clEnd has a
     * measured height.
     */
    private fun showSvgaAnimation() {
        val clEnd = binding.clEnd
        clEnd.makeVisible()
        val player = binding.svgaPlayer
        player.visibility = View.VISIBLE
        (Glide.with(BaseApplication.appContext) as GlideRequests).asSvga()
            .load("https://cdn.example/resource/mipmap-xxhdpi/info.svga")
            .error("https://cdn.example/resource/mipmap-xxhdpi/info.svga")
            .skipMemoryCache(true)
            .into(SVGAImageViewDrawableTarget(player, callback = SvgaCallback()))
        binding.clEnd.post {
            slideInLayout()
        }
    }

    private fun slideInLayout() {
        // 创建平移动画
        val animator = ObjectAnimator.ofFloat(binding.layout, "translationY", binding.clEnd.height.toFloat(), 0f)
        animator.duration = 500 // 动画持续时间
        animator.interpolator = LinearInterpolator()
        animator.start()
        // 设置 layout 为可见
        binding.layout.visibility = View.VISIBLE
    }


}

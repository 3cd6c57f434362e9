/*
 * Shows a user's gift wall: a looping carousel of tab items at the top, a list fragment below, and
 * a header with avatar, nickname and lit count. Selecting a carousel page passes the page's tab
 * index to the fragment, which reloads its list and calls back into showGiftWallData. Pages are
 * scaled, faded and shifted by their distance from centre, and only the centred item's animation
 * plays. onDestroy unregisters the page callback and releases the background animation.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.blankj.utilcode.util.ScreenUtils
import com.pelsatec.base.BaseMvvmActivity
import com.zy.gamlib.base.ktx.dpToPx
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityGiftWallBinding
import com.zy.pelsatec.helper.GiftAnimCache
import com.zy.pelsatec.model.responseBean.GiftWallDataResponse
import com.zy.gamlib.base.ktx.getActivityViewModel
import com.zy.gamlib.base.utils.LogUtils2
import com.zy.gamlib.base.utils.SvgaLoader
import kotlin.math.abs

/**
 * 礼物墙页面 — 顶部礼物轮播 + 标签页切换列表
 */
class GiftWallActivity : BaseMvvmActivity<ActivityGiftWallBinding, GiftWallViewModel>() {

    companion object {
        const val TAG = "GiftWallActivityTag"

        fun start(context: Context, userId: String?) {
            val intent = Intent(context, GiftWallActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    /**
     * Null until initView creates it, so page selections reach the list only through the safe
     * call.
     */
    private var pageFragment: GiftWallPageFragment? = null
    private val giftWallViewModel: GiftWallViewModel by lazy { getActivityViewModel<GiftWallViewModel>() }

    override fun getViewModel(): GiftWallViewModel = giftWallViewModel
    private var userId: String = ""
    private val tabAdapter: GiftWallTabAdapter by lazy { GiftWallTabAdapter() }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Looped adapter positions are reduced to a tab index; for example, with 5 tabs,
            // position 1073741822 maps to tab 2. The index must exist in the fragment's tabTypes.
            pageFragment?.selectTab(position % tabAdapter.getTabCount())
            // ViewPager2's first child is its internal RecyclerView; holders that are not laid out
            // come back null, which makes animView null.
            val rv = binding.vp2Tab.getChildAt(0) as? RecyclerView
            // 只播放选中项的动画，释放两侧相邻项的动画
            for (i in position - 2..position + 2) {
                val holder = rv?.findViewHolderForAdapterPosition(i) as? GiftWallTabAdapter.GiftWallTabViewHolder
                val animView = holder?.animView
                if (i != position) {
                    GiftAnimCache.getInstance().releaseAnimView(animView)
                } else {
                    GiftAnimCache.getInstance().playGiftAnimation(animView, tabAdapter.getApiKey(), tabAdapter.getEffectUrl())
                }
            }
        }
    }

    override fun initView() {
        ImmersionBar.setStatusBarView(this, binding.statusBarView)

        userId = intent.getStringExtra("userId") ?: ""
        SvgaLoader.load("gift_wall_bg.svga", binding.svgaGiftWall)
        setupViewPager()

        binding.backIv.setThrottledClickListener { finish() }

        pageFragment = GiftWallPageFragment.newInstance(userId, "star", "convention")
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, pageFragment!!)
            .commit()

        // Registered after setupViewPager has set the starting item, so that first jump does not
        // reach onPageSelected.
        binding.vp2Tab.registerOnPageChangeCallback(pageChangeCallback)
        binding.ivSuitGift.setThrottledClickListener {
            SuitGiftWallActivity.start(this@GiftWallActivity, userId)
        }
    }

    /**
     * 展示头像、昵称和点亮数量
     */
    fun showGiftWallData(data: GiftWallDataResponse) {
        // Missing counts fall back to 0, so 3 lit of 10 shows "3/10" and an empty response shows
        // "0/0".
        val allNum = data.giftWallAllNum ?: 0
        val lightNum = data.giftWallLightNum ?: 0
        val lightCountText = lightNum.toString() +"/"+allNum.toString()
        binding.avatarOfGiftWall.loadAvatar(data.userBase?.headImgUrl ?: "")
        binding.giftWallNickName.text = data.userBase?.nickName ?: ""
        binding.tvNum.text = lightCountText
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vp2Tab.unregisterOnPageChangeCallback(pageChangeCallback)
        SvgaLoader.release(binding.svgaGiftWall)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).run {
            fitsSystemWindows(false)
            statusBarDarkFont(false)
            keyboardEnable(true)
            transparentStatusBar()
            init()
        }
    }

    private fun setupViewPager() {
        val screenWidth = ScreenUtils.getScreenWidth()
        val visibleNum = 4
        // Each page is a quarter of the screen wide. A 1080 px screen gives itemWidth 270 and
        // padding 405 per side, so 405+270+405 fills the width with the selected page centred and
        // its neighbours drawn in the padding.
        val itemWidth = screenWidth / visibleNum
        val padding = itemWidth * 3 / 2
        val itemHeight = 140.dpToPx()

        LogUtils2.log(TAG, "screenWidth:$screenWidth | padding:$padding | itemWidth:$itemWidth")

        tabAdapter.setOnItemClickListener { position ->
            binding.vp2Tab.setCurrentItem(position, true)
        }
        binding.vp2Tab.adapter = tabAdapter
        binding.vp2Tab.offscreenPageLimit = tabAdapter.getTabCount()
        // 从中间位置开始，实现无限循环滑动
        val initialPosition = 1073741823 - 1073741823 % tabAdapter.getTabCount()
        binding.vp2Tab.currentItem = initialPosition
        // Posted because the holder is not laid out yet, and the page callback is not registered
        // at this point.
        binding.vp2Tab.post { playTabAnimation(initialPosition) }
        binding.vp2Tab.setPageTransformer { page, position ->
            applyPageTransform(itemHeight, itemWidth, page, position)
        }

        val recyclerView = binding.vp2Tab.getChildAt(0) as RecyclerView
        // Without turning clipping off, the side pages lying in the padding would not be drawn.
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
        recyclerView.setPadding(padding, 0, padding, 0)
    }

    private fun playTabAnimation(position: Int) {
        val rv = binding.vp2Tab.getChildAt(0) as? RecyclerView ?: return
        val holder = rv.findViewHolderForAdapterPosition(position) as? GiftWallTabAdapter.GiftWallTabViewHolder
        val animView = holder?.animView
        GiftAnimCache.getInstance().playGiftAnimation(animView, tabAdapter.getApiKey(), tabAdapter.getEffectUrl())
    }

    /**
     * position is the page's offset from centre in page widths. At ±1 the alpha is 0.8, the scale
     * reaches its 0.85 floor, and the offset is 2.5, so translationY is 2.5 × (itemWidth − deltaY)
     * / 12. This is negative, moving the page up, when deltaY is larger than itemWidth. The offset
     * caps at 12 from about |position| 2.19.
     */
    private fun applyPageTransform(deltaY: Int, itemWidth: Int, page: View, position: Float) {
        val absPos = abs(position)
        page.translationX = 0f
        page.alpha = 1f - 0.2f * absPos
        val scale = (1f - 0.15f * abs(position)).coerceIn(0.85f, 1f)
        page.scaleX = scale
        page.scaleY = scale
        val curve = absPos * absPos
        val offset = (2.5f * curve).coerceIn(0f, 12f)
        page.translationY = offset * (-(deltaY - itemWidth) / 12f)
    }
}

/*
 * Shows the eight noble tiers as ViewPager2 pages with a tab strip, and drives a bottom panel that
 * describes the user's own noble card and the buy button for the visible tier. initView builds one
 * NoblePageFragment per NobleData entry, wires the tabs and the page callback, and queues delayed
 * binds and the first animation. initData fetches the user's card, and bindNoble then jumps to the
 * user's tier and fills badonList and the panel. The tier list, the fragments and badonList all
 * share one index: tier level minus one. Purchase and refresh events from EventBus trigger a new
 * fetch, which rebinds the whole page.
 */
package com.zy.pelsatec.ui.noble

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.message.ext.bindNobleIcon
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.dpToPx
import com.pelsatec.base.setOnSingleClickListener
import com.pelsatec.base.setupViewPager
import com.zy.pelsatec.business.Baron
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.business.NobleRightCard
import com.zy.pelsatec.business.UserNobleCard
import com.zy.pelsatec.databinding.ActivityBusinessNobleBinding
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.utils.PointReporter
import com.zy.gamlib.base.constant.currentUserExt
import com.zy.gamlib.base.utils.BindEventBus
import com.zy.gamlib.base.utils.DeviceUtils2
import statusbar.CallStateHelper
import io.MathUtil
import org.greenrobot.eventbus.Subscribe
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper
import app.wechat.PayInfo
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 爵位详情页
 */
@BindEventBus
class NobleActivity : BaseMvvmActivity<ActivityBusinessNobleBinding, BusinessViewModel>() {

    // 首次进入页面播放动画
    private var isPlayingFirst = false

    /**
     * The tier whose tips fill the panel description. It follows the selected page once badonList
     * has been filled.
     */
    private var currentBaron: Baron? = null
    /**
     * The last response that carried cardInfo. It is read again on every page or tab change to
     * redraw the panel.
     */
    private lateinit var nobleRightCard: NobleRightCard
    /**
     * Set only by bindNobleRightCard, so the panel stays hidden until a response with cardInfo has
     * arrived.
     */
    private var isBindNobleRightCard: Boolean = false

    private val businessViewModel: BusinessViewModel by viewModels()

    override fun getViewModel(): BusinessViewModel = businessViewModel


    /**
     * The tier of the visible page. The panel compares the user's card level with its type to
     * choose the button state.
     */
    private lateinit var nobleData: NobleData

    /**
     * One fragment per dataList entry, in the same order, so position i shows tier i + 1.
     */
    private lateinit var fragments: ArrayList<NoblePageFragment>

    /**
     * Called with each successful detail response: it refills the tier list, moves to the user's
     * tier, schedules that page's animation 500 ms later and redraws the panel.
     */
    private fun bindNoble(data: NobleRightCard) {
        // Each load refills the list with the eight tiers from the latest response.
        buildBaronList(data)
        // With no paid card, crystalLevel above 1 picks a page, capped at the seventh. For
        // example, crystalLevel 3 gives index 2 and crystalLevel 9 gives index 6. At level 1 or
        // below the page stays where it is.
        if (data.userPrivilegeCard == null && data.crystalLevel > 1) {
            val index = Math.min(data.crystalLevel, 7) - 1
            //爵位设置未开通
            fragments[index].bindData()
            currentBaron = badonList[index]
            binding.viewPager.setCurrentItem(index, false)
            // Until the first animation has run, every pending callback on handler is dropped,
            // including the startup play queued by initView. Only the play posted next then runs.
            if (!isPlayingFirst) {
                handler.removeCallbacksAndMessages(null)
            }
            handler.postDelayed({ playAnim(index) }, 500)
        } else if (data.userPrivilegeCard != null) {
            // A paid card of level 8 gives index 7, the last tier.
            val index = data.userPrivilegeCard!!.cardLevel - 1
            // 无论当前爵位为什么，切回属于自己的爵位
            fragments[index].bindData()
            currentBaron = badonList[index]
            binding.viewPager.setCurrentItem(index, false)
            if (!isPlayingFirst) {
                handler.removeCallbacksAndMessages(null)
            }
            // Reads currentItem when the callback runs, so a swipe within the 500 ms plays the
            // page now shown and not the one selected here.
            handler.postDelayed({ playAnim(binding.viewPager.currentItem) }, 500)
        }
        // Runs after either branch, and also when neither applied.
        bindNobleRightCard(data)
    }


    /**
     * Redraws the bottom panel for the visible tier (nobleData) from a response. A response
     * without cardInfo returns at once and leaves the panel as it was.
     */
    private fun bindNobleRightCard(data: NobleRightCard) {
        if (data.cardInfo == null) {
            return
        }
        binding.cPanelInclude.cPanel.visibility = View.VISIBLE
        isBindNobleRightCard = true
        nobleRightCard = data
        val cardInfo = data.cardInfo!!
        val userPrivilegeCard = data.userPrivilegeCard
        val trialCard = data.trialCard
        val binding = this.binding.cPanelInclude
        val rightOpen = binding.rightOpen
        val nobleContainer = binding.nobleContainer
        val openContainer = binding.openContainer
        val title = nobleContainer.findViewById<AppCompatTextView>(R.id.title)
        val subTitle = nobleContainer.findViewById<AppCompatTextView>(R.id.subTitle)
        rightOpen.visibility = View.VISIBLE
        binding.lastInfo.visibility = View.GONE
        // The description comes from the selected tier. Before badonList is filled it falls back
        // to the first tier's tips.
        currentBaron?.let {
            // 爵位描述
            binding.openInfo.text = it.tips ?: ""
        } ?: run {
            // 爵位描述
            binding.openInfo.text = cardInfo.knight.tips ?: ""
        }
        // A trial card is shown when there is no paid card or the trial is higher. Trial 5 with
        // paid 3 takes this branch, while trial 2 with paid 4 shows the paid card.
        if (trialCard != null && (userPrivilegeCard == null || (trialCard.cardLevel > userPrivilegeCard.cardLevel))) {
            // 用户试用的贵族
            bindUserTrialCard(trialCard, userPrivilegeCard, rightOpen, nobleContainer, openContainer, title, subTitle)
        } else if (userPrivilegeCard != null) {
            bindUserPrivilegeCard(userPrivilegeCard, rightOpen, nobleContainer, openContainer, title, subTitle)
        } else {
            // With no card at all, the button always offers to buy and the current-card row is
            // hidden.
            rightOpen.text = "立即开通"
            rightOpen.setBackgroundResource(R.mipmap.zentetec_noble_icon_right_open_btn)
            rightOpen.setTextColor(Color.parseColor("#222222"))
            rightOpen.isEnabled = true
            nobleContainer.visibility = View.GONE
            openContainer.setBackgroundResource(R.mipmap.zentetec_noble_icon_bg_recharge_header)
        }
        // The last tier overrides the states above. It hides the buy button and shows the
        // paid-card row only when a paid card exists, even if a trial card was drawn.
        if (nobleData.type == 8) {
            // 皇帝 直接屏蔽按钮
            rightOpen.visibility = View.GONE
            binding.lastInfo.visibility = View.VISIBLE
            binding.nobleContainer.visibility =
                if (userPrivilegeCard == null) View.GONE else View.VISIBLE
            openContainer.setBackgroundResource(0)
            // The background depends on the row's visibility, so it must be read after that
            // visibility is set.
            val container = nobleContainer.visibility == View.VISIBLE
            if (container) {
                openContainer.setBackgroundColor(Color.parseColor("#1F1A17"))
            } else {
                openContainer.setBackgroundResource(R.mipmap.zentetec_noble_icon_bg_recharge_header)
            }
            binding.openInfo.text = getString(R.string.noble_emp_content)
        }
    }


    // 展示用户开通的爵位
    private fun bindUserPrivilegeCard(
        card: UserNobleCard, button: AppCompatTextView, cTitle: ConstraintLayout, image: LinearLayoutCompat, title: AppCompatTextView, subTitle: AppCompatTextView
    ) {
        // The icon, title and expiry come from the paid card. The button depends on its level
        // relative to the visible page.
        val icon = binding.cPanelInclude.titleIcon
        icon.bindNobleIcon(card.cardLevel)

        // A paid card of level 5 disables the button on pages 1 to 4, offers renewal on page 5 and
        // offers purchase on pages 6 to 8.
        if (card.cardLevel > nobleData.type) {
            // 如果用户开通的贵族大于当前贵族
            button.setBackgroundResource(R.mipmap.zentetec_noble_icon_open_btn_disable)
            button.text = "已开通更高等级贵族"
            button.setTextColor(Color.WHITE)
            button.isEnabled = false
        } else if (card.cardLevel == nobleData.type) {
            button.text = "续费贵族"
            button.setBackgroundResource(R.mipmap.zentetec_noble_icon_right_open_btn)
            button.setTextColor(Color.parseColor("#222222"))
            button.isEnabled = true
        } else {
            button.text = "立即开通"
            button.setBackgroundResource(R.mipmap.zentetec_noble_icon_right_open_btn)
            button.setTextColor(Color.parseColor("#222222"))
            button.isEnabled = true
        }
        cTitle.visibility = View.VISIBLE
        image.setBackgroundResource(0)
        image.setBackgroundColor(Color.parseColor("#1F1A17"))
        val cardName = card.cardName
        title.text = "当前已开通贵族:${cardName ?: ""}"
        // The expiry time is formatted as year/month/day in the default locale.
        subTitle.text = "到期时间：" + SimpleDateFormat("yyyy/MM/dd").format(card.expireTime)
    }

    /**
     * The icon, title and expiry come from the trial card. The button state comes from the paid
     * card, if there is one.
     */
    private fun bindUserTrialCard(
        card: UserNobleCard, otherCard: UserNobleCard?, button: AppCompatTextView, cTitle: ConstraintLayout, image: LinearLayoutCompat, title: AppCompatTextView, subTitle: AppCompatTextView
    ) {
        val icon = binding.cPanelInclude.titleIcon
        icon.bindNobleIcon(card.cardLevel)
        // The levels are compared in the same way as in bindUserPrivilegeCard. Without a paid
        // card, the button always offers purchase.
        if (otherCard != null) {
            if (otherCard.cardLevel > nobleData.type) {
                // 如果用户开通的贵族大于当前贵族
                button.setBackgroundResource(R.mipmap.zentetec_noble_icon_open_btn_disable)
                button.text = "已开通更高等级贵族"
                button.setTextColor(Color.WHITE)
                button.isEnabled = false
            } else if (otherCard.cardLevel == nobleData.type) {
                button.text = "续费贵族"
                button.setBackgroundResource(R.mipmap.zentetec_noble_icon_right_open_btn)
                button.setTextColor(Color.parseColor("#222222"))
                button.isEnabled = true
            } else {
                button.text = "立即开通"
                button.setBackgroundResource(R.mipmap.zentetec_noble_icon_right_open_btn)
                button.setTextColor(Color.parseColor("#222222"))
                button.isEnabled = true
            }
        } else {
            button.text = "立即开通"
            button.setBackgroundResource(R.mipmap.zentetec_noble_icon_right_open_btn)
            button.setTextColor(Color.parseColor("#222222"))
            button.isEnabled = true
        }

        cTitle.visibility = View.VISIBLE
        image.setBackgroundResource(0)
        image.setBackgroundColor(Color.parseColor("#1F1A17"))
        val cardName = card.cardName
        // The suffix marks the card as a trial.
        title.text = "当前已开通贵族:${cardName ?: ""}(体验)"
        subTitle.text = "到期时间：" + SimpleDateFormat("yyyy/MM/dd").format(card.expireTime)
    }


    /**
     * Tier details from the latest response, in level order, so index = level − 1, matching
     * fragments and dataList. It is empty until the first response.
     */
    private val badonList = arrayListOf<Baron>()

    /**
     * A response without cardInfo keeps the previous list. Otherwise the list is cleared before
     * refilling, so it always holds the eight tiers.
     */
    private fun buildBaronList(data: NobleRightCard) {
        if (data.cardInfo == null) {
            return
        }
        nobleRightCard = data
        val cardInfo = data.cardInfo!!
        badonList.clear()
        badonList.add(cardInfo.knight)
        badonList.add(cardInfo.baron)
        badonList.add(cardInfo.viscount)
        badonList.add(cardInfo.earl)
        badonList.add(cardInfo.marquis)
        badonList.add(cardInfo.duke)
        badonList.add(cardInfo.king)
        badonList.add(cardInfo.emperor)
    }

    // 只播放当前页的动画，其余页停止
    private fun playAnim(position: Int) {
        // All other pages are stopped before the chosen one starts, so only one animation runs.
        fragments.forEachIndexed { index, fragment ->
            if (position != index) {
                fragment.stopPlay()
            }
        }
        fragments[position].startPlay()
    }


    /**
     * The neighbouring pages are rebound 800 ms after the request starts, whether or not it has
     * returned.
     */
    override fun initData() {
        super.initData()
        loadNobleDetail()
        defaultHandler.postDelayed(runnable, 800)
        // 用户打开点位上报
        PointReporter.logSimpleEvent("noble_page_show")
    }

    override fun initView() {
        // The value is recorded before any view setup.
        launchTime = SystemClock.elapsedRealtime()
        // Starts on the first tier until a page is selected.
        nobleData = dataList[0]
        binding.toolbar.background = ColorDrawable(Color.parseColor("#110A02"))
        // Alpha 0 makes the toolbar and tab backgrounds fully transparent at first.
        binding.toolbar.background.alpha = 0

        binding.tabLayout.background = ColorDrawable(Color.parseColor("#110A02"))
        binding.tabLayout.background.alpha = 0

        fragments = ArrayList()
        // 初始化fragments
        for (data in dataList) {
            fragments.add(NoblePageFragment.create(data))
        }
        // The mediator calls this for each tab when it builds tabs, and each call redraws the
        // panel if a response is cached.
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, i: Int ->
            tab.text = dataList[i].name
            binding.cPanelInclude.cPanel.visibility = if (isBindNobleRightCard) View.VISIBLE else View.GONE
            if (::nobleRightCard.isInitialized) {
                // 爵位信息
                bindNobleRightCard(nobleRightCard)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The pages on either side are bound ahead. Position 0 binds pages 0 and 1, and
                // position 7 binds pages 6 and 7.
                val previous = Math.max(position - 1, 0)
                val next = Math.min(position + 1, fragments.size - 1)
                fragments[previous].bindData()
                fragments[next].bindData()
                fragments.forEachIndexed { index, fragment ->
                    if (index != position && (fragment.isAdded || !fragment.isDetached)) {
                        fragment.stopPlay()
                    }
                }
                if (!isPlayingFirst) {
                    handler.removeCallbacksAndMessages(null)
                }
                // Removing the earlier post means fast swipes start only the last page selected,
                // 150 ms after it settles.
                handler.removeCallbacks(playRunnable)
                handler.postDelayed(playRunnable, 150)
                // nobleData is updated before the panel is redrawn, so the button state reflects
                // the new page.
                nobleData = dataList[position]
                // The guard is needed because badonList is empty before the first response.
                if (badonList.size > position) {
                    currentBaron = badonList[position]
                }
                binding.cPanelInclude.cPanel.visibility = if (isBindNobleRightCard) View.VISIBLE else View.GONE
                if (::nobleRightCard.isInitialized) {
                    // 爵位信息
                    bindNobleRightCard(nobleRightCard)
                }
            }
        })

        setupViewPager(binding.viewPager, supportFragmentManager, lifecycle, fragments)
        tabLayoutMediator.attach()

        // A level of 0 or less means no card, and the first page is kept.
        val tabLevel = getNobleCardLevel()
        val index = tabLevel - 1

        // For level 4 (index 3), the tab is selected after 30 ms, the page is bound at 10, 20, 50
        // and 100 ms, and it plays at 300 ms only if the pager is still on index 3.
        if (tabLevel > 0) {
            binding.tabLayout.postDelayed({
                // Selecting the tab and then posting setCurrentItem lets the pager land on the
                // page without a scroll animation.
                val tab = binding.tabLayout.getTabAt(index)
                binding.tabLayout.selectTab(tab)
                binding.viewPager.post {
                    binding.viewPager.setCurrentItem(index, false)
                    binding.viewPager.requestTransform()
                }
            }, 30)
            binding.viewPager.postDelayed({
                fragments[index].bindData()
            }, 10)

            binding.viewPager.postDelayed({
                fragments[index].bindData()
            }, 20)

            binding.viewPager.postDelayed({
                fragments[index].bindData()
            }, 50)

            binding.viewPager.postDelayed({
                fragments[index].bindData()
            }, 100)
            // The first animation sets isPlayingFirst, after which later binds no longer clear
            // handler's queue.
            handler.postDelayed({
                if (binding.viewPager.currentItem == index) {
                    isPlayingFirst = true
                    playAnim(index)
                }
            }, 300)
        } else {
            // 首次进入贵族页面处理动画播放的时机
            handler.postDelayed({
                isPlayingFirst = true
                playAnim(binding.viewPager.currentItem)
            }, 300)
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }


        binding.quetionBtn.setOnSingleClickListener {
            //爵位规则
            WebActivity.start(this@NobleActivity, "https://portal.example" + WebUrls.nobleRulesUrl, "贵族功能服务协议")
        }

        // The dialog gets the owner and tier from the visible fragment, and the tap does nothing
        // if either is null. nobleRightCard is lateinit, so a response must already have been
        // bound.
        binding.cPanelInclude.rightOpen.setOnSingleClickListener {
            //立即购买
            val nobleOnwer = fragments[binding.viewPager.currentItem].getNobleOnwer() ?: return@setOnSingleClickListener
            val nobleData = fragments[binding.viewPager.currentItem].nobleData ?: return@setOnSingleClickListener
            //购买弹窗
            val dialogFragment = NoblePayBottomSheetDialogFragment(this@NobleActivity)
            dialogFragment.nobleRightCard = nobleRightCard
            dialogFragment.nobleOwner = nobleOnwer
            dialogFragment.nobleData0 = nobleData
            dialogFragment.show()
        }

        // After 100 ms the toolbar has been measured, and the tab strip is pushed below it.
        binding.tabLayout.postDelayed({
            val layoutParams = binding.tabLayout.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.topMargin = binding.toolbar.measuredHeight
            binding.tabLayout.layoutParams = layoutParams
        }, 100)
        // The empty listener consumes taps on the panel so that they do not reach the pager
        // beneath it.
        binding.cPanelInclude.cPanel.setOnClickListener {}
    }

    /**
     * Runs the delayed rebinds on the main thread. onDestroy clears it.
     */
    private val defaultHandler = Handler(Looper.getMainLooper())

    /**
     * Type runs from 1 to 8 and equals position + 1. Card levels are compared with it directly.
     */
    private val dataList: List<NobleData> =
        listOf(
            NobleData(1, "骑士", R.mipmap.zentetec_business_nobility_knight),
            NobleData(2, "男爵", R.mipmap.zentetec_business_nobility_baron),
            NobleData(3, "子爵", R.mipmap.zentetec_business_nobility_viscount),
            NobleData(4, "伯爵", R.mipmap.zentetec_business_nobility_earl),
            NobleData(5, "侯爵", R.mipmap.zentetec_business_nobility_marquis),
            NobleData(6, "公爵", R.mipmap.zentetec_business_nobility_duke),
            NobleData(7, "国王", R.mipmap.zentetec_business_nobility_king),
            NobleData(8, "皇帝", R.mipmap.zentetec_business_nobility_emperor)
        )


    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending runnable and its two-second follow-up. Callbacks on handler are not
        // touched here.
        defaultHandler.removeCallbacksAndMessages(null)
    }


    private var launchTime: Long = -1L


    /**
     * 购买贵族成功后刷新爵位数据
     *
     * @param event   事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Type 1 carries JSON pay extras, and only a tag of buyNoble triggers a reload. An empty
        // string returns early, and types other than 1 and 130 are ignored.
        if (event.type == 1) {
            val valueString = event.stringValue
            if (StringUtils.isEmpty(valueString)) {
                return
            }
            LogUtils.e(" RECHARGE valueString:$valueString")
            val payExtra = GsonUtils.fromJson(valueString, PayInfo.PayExtra::class.java)
            if (payExtra.tag == "buyNoble") {
                // 购买贵族成功回调更新爵位
                loadNobleDetail()
            }
            return
        }
        if (event.type == 130) {
            loadNobleDetail()
            return
        }
    }


    /**
     * Type is the tier level, and res is an image resource for that tier.
     */
    data class NobleData(val type: Int, val name: String, val res: Int)

    /**
     * Reads currentItem when it runs, so it starts whichever page is visible at that moment.
     */
    private val playerRunnable: () -> Unit = {
        fragments[binding.viewPager.currentItem].startPlay()
    }

    /**
     * A single instance is kept so that removeCallbacks in onPageSelected can cancel a pending
     * play.
     */
    private val playRunnable = Runnable { playerRunnable() }

    //当前爵位
    private fun getNobleCardLevel(): Int {
        return currentUserExt.getMaxCardLevel()
    }


    /**
     * True only when the highest card level equals the decorate level and that level is above
     * fullCardLevel.
     */
    private fun isExpMaxCard(): Boolean {
        return getNobleCardLevel() == currentUserExt.decorateCardLevel && currentUserExt.decorateCardLevel > currentUserExt.fullCardLevel
    }

    /**
     * The bar is drawn full screen and transparent, and the toolbar gets a top inset to stay clear
     * of the status bar.
     */
    override fun setStatusBar() {
        val bar = ImmersionBar.with(this)
        bar.transparentBar()
        bar.fullScreen(true)
        bar.statusBarDarkFont(false)
        CallStateHelper.applyTopInset(this, binding.toolbar)
        bar.autoNavigationBarDarkModeEnable(true)
        bar.navigationBarColor(R.color.noble_page_main)
        bar.init()
        // 获取底部导航栏高度
        binding.cPanelInclude.root.postDelayed({
            val layoutParams = binding.cPanelInclude.navigationBarSpace.layoutParams
            layoutParams.height = if (DeviceUtils2.isPad()) {
                MathUtil.max(BarUtils.getNavBarHeight(), dpToPx(10))
            } else {
                MathUtil.max(ImmersionBar.getNavigationBarHeight(this), dpToPx(10))
            }
            binding.cPanelInclude.navigationBarSpace.layoutParams = layoutParams
        }, 120)

    }

    /**
     * 获取我的贵族信息
     */
    private fun loadNobleDetail() {
        // A response with null data does nothing, and failures leave the page unchanged.
        viewModel.getMyNobleDetail(object : ResponseObserver<NobleRightCard>(this) {
            override fun onSuccessful(response: GamResponse<NobleRightCard>) {
                response.data?.let {
                    // 爵位信息
                    bindNoble(it)
                }
            }

            override fun onFailure(code: Int, msg: String) {}
        })
    }

    /**
     * The last entry, which is the tier of type 8.
     */
    val maxNobleData: NobleData
        get() = dataList.last()


    /**
     * Binds the current page and its neighbours, then all pages two seconds later. Position 0
     * binds pages 0, 0 and 1 in the first step.
     */
    val runnable = Runnable {
        val position = binding.viewPager.currentItem
        val previous = Math.max(position - 1, 0)
        val next = Math.min(position + 1, fragments.size - 1)
        fragments[previous].bindData()
        fragments[position].bindData()
        fragments[next].bindData()
        defaultHandler.postDelayed({
            ThreadHelper.getInstance().runOnUiThread {
                // 页面已关闭时不再刷新
                if (isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                fragments.forEach {
                    it.bindData()
                }
            }
        }, 2000)
    }

}

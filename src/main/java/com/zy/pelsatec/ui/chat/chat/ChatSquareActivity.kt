package com.zy.pelsatec.ui.chat.chat

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.AVCallManager
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.family.Conf
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage
import com.youth.banner.transformer.AlphaPageTransformer
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.PostedViewAction
import com.pelsatec.base.SimpleCallback
import com.pelsatec.base.dp
import com.pelsatec.base.dpFloat
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.App
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityChatSquareBinding
import com.zy.pelsatec.family.FamilyRecruitFragment
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.model.responseBean.ChatSquareResponse
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.ui.ImageBannerAdapter
import com.zy.pelsatec.ui.login.splash.SplashActivity
import com.zy.pelsatec.utils.AppLogger
import com.zy.pelsatec.utils.CommonUtils
import com.zy.gamlib.base.ktx.getActivityViewModel
import com.zy.gamlib.base.utils.LogUtils2
import com.zy.gamlib.base.utils.TypeMarker

import diamond.DiamondConfig
import push.OfflineMessageHelper
import touch.FloatWindow

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashMap

import kotlin.math.abs

@TypeMarker
class ChatSquareActivity : BaseMvvmActivity<ActivityChatSquareBinding, ChatSquareViewModel>() , SimpleCallback{

    companion object {
        val TAG = "ChatSquareActivity:"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChatSquareActivity::class.java))
        }
        fun startWithGroupId(context: Context, groupId: String) {
            val intent = Intent(context, ChatSquareActivity::class.java)
            // The extra keys used by these starters must match the reads in onCreate.
            intent.putExtra("GROUP_ID", groupId)
            context.startActivity(intent)
        }
        fun startWithRecruit(context: Context, selectRecruit: Boolean) {
            val intent = Intent(context, ChatSquareActivity::class.java)
            intent.putExtra("selectFamilyRecruit", selectRecruit)
            context.startActivity(intent)
        }
    }
    private var chatInfo: ChatInfo? = null

    private var response: ChatSquareResponse? = null

    private var selectFamilyRecruit = false
    private var rankPopup: PopupWindow? = null

    var floatWindow: FloatWindow? = null
    private var floatWindowX = 0f
    private var floatWindowY = 0f
    var currentFragment: Fragment? = null
    private var touchDownX = 0
    private var touchDownY = 0
    private var viewPagerLocked = false

    private var groupId = ""
    private var pendingTabIndex = -1
    val fragments = mutableListOf<Fragment>()

    override fun getViewModel(): ChatSquareViewModel {
        return getActivityViewModel()
    }

    /**
     * Coming back to the foreground refreshes only a chat page; the recruit page is left as is.
     */
    override fun onCallback() {
        LogUtils2.info("fkTestChat", "foreground")
        if (currentFragment is ChatSquareFragment) {
            (currentFragment as ChatSquareFragment).refreshMessages("onAppReturnToForeground", 1000)
        }
    }

    override fun initData() {
        // Any previous group chat is torn down before the square data loads. onNewIntent repeats
        // this sequence.
        GroupChatManagerKit.getInstance().destroyChat()
        viewModel.loadSquareData()
        viewModel.loadBanners(40)
    }

    override fun initObserve() {
        viewModel.squareLiveData().observe(this) { response ->
            fragments.clear()
            this.response = response
            refreshGroupList()
            showRecruitNotice(response.familyRecruitNum)
            val tabs = mutableListOf<String>()
            // tabs and fragments are appended together, and only for tabs with a non-null name.
            // Their indices therefore stay aligned for the mediator's tabs[position] lookup.
            response.squareTabs?.forEachIndexed { index, tab ->
                tab.tab?.let {
                    tabs.add(it)
                    val chatInfo = GroupInfo()
                    chatInfo.type = V2TIMConversation.V2TIM_GROUP
                    chatInfo.id = tab.groupId
                    chatInfo.chatName = it
                    chatInfo.faceUrl = ""
                    val bundle = Bundle()
                    bundle.putSerializable("ChatInfo", chatInfo)
                    val fragment = ChatSquareFragment()
                    resolveChatInfo(bundle, fragment)
                    fragments.add(fragment)
                }
                // index is the position in squareTabs, counting tabs whose name was null.
                if (groupId.isNotEmpty() && tab.groupId == groupId) {
                    pendingTabIndex = index
                }
            }
            // The recruit tab is always appended last, even when squareTabs is null or empty.
            tabs.add("招募")
            fragments.add(FamilyRecruitFragment.create())
            val adapter = ChatSquareAdapter(this, fragments)
            binding.viewpager.adapter = adapter

            if (selectFamilyRecruit) {
                selectFamilyRecruitTab()
            }

            // This runs after the recruit selection, so a matching GROUP_ID overrides
            // selectFamilyRecruit when both are set. Out-of-range indices are ignored but still
            // reset to -1.
            if (pendingTabIndex != -1) {
                val itemCount = binding.viewpager.adapter?.itemCount ?: 0
                if (pendingTabIndex in 0 until itemCount) {
                    binding.viewpager.currentItem = pendingTabIndex
                }
                pendingTabIndex = -1
            }

            // This is attached after the adapter is set so the mediator can read the item count.
            // New labels start in the unselected style that onTabUnselected restores.
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                val tabText = tabs[position]
                val label = TextView(binding.tabLayout.context).apply {
                    text = tabText
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTypeface(null, Typeface.NORMAL)
                    setTextColor(Color.parseColor("#A6A6A6"))
                }
                tab.customView = label
            }.attach()
        }


        viewModel.bannerLiveData().observe(this) { listBean ->
            showBanners(listBean)
        }
    }

    private fun showBanners(listBean: List<BannerBean>?) {
        if (listBean == null){
            return
        }
        if (listBean.isEmpty()) {
            return
        }
        binding.bannerLayout.makeVisible()
        val banner = binding.banner
        //轮播间隔 3S
        banner.setLoopTime(3000)
        //设置banner动画效果
        banner.setPageTransformer(AlphaPageTransformer(0.5f))
        banner.setBannerGalleryEffect(5.dp, 5.dp)
        banner.setIndicator(binding.guideIndicator, false)
        banner.setAdapter(ImageBannerAdapter(listBean))
        banner.setOnBannerListener { data, position ->
                val bannerBean = data as BannerBean
                if (TextUtils.isEmpty(bannerBean.redirectUrl)) {
                    return@setOnBannerListener
                }
                // Besides web links, redirectUrl may be one of two fixed keys that open in-app
                // dialogs. Any other value is acted on only when it names an activity class;
                // otherwise the click does nothing.
                if (bannerBean.redirectUrl == "recharge_dialog"){
                    DialogHelper.getInstance().showRechargeDialog(this, "CHAT", DiamondConfig.requiredDiamond)
                }else if (bannerBean.redirectUrl == "buy_vip_dialog"){
                    DialogHelper.getInstance().showBuyVipDialog(this, "")
                }else{
                    if (bannerBean.redirectUrl.startsWith("http")){
                        val params = HashMap<String, String>()
                        params["myUid"] = UserInfo.getInstance().userId
                        params["othersUid"] = this.chatInfo!!.id

                        val familyUrl = WebUrls.appendParams(WebUrls.buildAppUrl(bannerBean.redirectUrl), params)
                        LogUtils2.d("h5AddId", "family url:$familyUrl")
                        WebUrls.openWebPage(this, familyUrl, bannerBean.title, "banner", params)
                    }else{
                        if (CommonUtils.isActivityClassName(bannerBean.redirectUrl)){
                            CommonUtils.startActivityFromUrl(this, bannerBean.redirectUrl)
                        }
                    }
                }
            }

    }

    private fun showRecruitNotice(recruitNum: Int) {
        // Zero or negative counts add nothing and leave the scroller's visibility unchanged.
        if (recruitNum > 0) {
            val content = "${recruitNum}个家族火热招募中，加入即可领取奖励！"
            val msg = NotifyBarrageMessage()
            msg.content = content
            msg.key = "recruit_create"
            binding.familyRecruitMsgScrollerView.visibility = View.VISIBLE
            binding.familyRecruitMsgScrollerView.addMessage(msg)
        }
    }

    private fun selectFamilyRecruitTab() {
        fragments.forEachIndexed { index, fragment ->
            if (fragment is FamilyRecruitFragment) {
                binding.viewpager.currentItem = index
            }
        }
        selectFamilyRecruit = false
    }

    private fun updateRecruitMsgVisibility(position: Int) {
        // Positions outside the fragment list are ignored. On the recruit tab the scroller is
        // always hidden. Elsewhere it is only shown again when it holds messages, and never
        // hidden.
        if (fragments.isNotEmpty() && position < fragments.size) {
            val currentFragment = fragments[position]
            if (currentFragment is FamilyRecruitFragment) {
                // 如果是招募tab，隐藏消息滚动条
                binding.familyRecruitMsgScrollerView.visibility = View.GONE
            } else {
                // 如果不是招募tab，显示消息滚动条（如果有消息的话）
                if (binding.familyRecruitMsgScrollerView.hasMessages()) {
                    binding.familyRecruitMsgScrollerView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun refreshGroupList() {
        // The shared cache list is cleared before the null check, so a missing response leaves it
        // empty rather than stale. Tabs with a null groupId are skipped.
        val groupList = ChatSquareMemoryCache.groupList
        groupList.clear()
        val response = response ?: return
        response.squareTabs?.forEach { tabInfo ->
            tabInfo.groupId?.let { groupList.add(it) }
        }
    }

    private fun updateUnreadBadge(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.unreadTv.makeVisible()
            // Counts of 100 or more show "99+": 99 gives "99", while 100 gives "99+". Zero or
            // negative hides the badge.
            val unreadLabel = if (unreadCount >= 100) "99+" else unreadCount.toString()
            binding.unreadTv.text = unreadLabel
        } else {
            binding.unreadTv.makeGone()
        }
    }

    private fun showRankGuide(view: View, context: Context) {
        // The guide is shown once. The flag is written before the popup is shown, so it stays
        // suppressed even if showing fails.
        val rankGuideHidden = SPUtils.getInstance().getBoolean("sp_family_rank_guide", false)
        if (rankGuideHidden) {
            return
        }
        SPUtils.getInstance().put("sp_family_rank_guide", true)
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_family_rank, null)
        rankPopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        rankPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rankPopup?.isOutsideTouchable = true
        rankPopup?.isFocusable = true
        popupView.setThrottledClickListener {
            rankPopup?.dismiss()
        }
        // The popup is shifted 122dp left and 2dp down from the anchor's bottom-left corner.
        val xOff = (-122).dp
        rankPopup?.showAsDropDown(view, xOff, 2.dp)
    }

    fun showTopRank(conf: Conf) {
        if (conf.showTop) {
            binding.ivRank.setThrottledClickListener{
                if (conf.jumpType == 1 && conf.jumpUrl.startsWith("http")) {
                    WebUrls.openWebPage(this, conf.jumpUrl, "", "", HashMap())
                }
            }
            binding.ivRank.makeVisible()
            binding.ivRank.let { showRankGuide(it, this) }
        } else {
            binding.ivRank.makeGone()
            rankPopup?.dismiss()
            rankPopup = null
        }
    }

    fun loginIm(bundle: Bundle?, fragment: ChatSquareFragment) {
        V2TIMManager.getInstance().login(
            UserInfo.getInstance().userId,
            UserInfo.getInstance().userSig,
            object : V2TIMCallback {
                override fun onSuccess() {
                    // The fragment gets its arguments only after a successful login, and only when
                    // AV calls are enabled.
                    if (TUIKitConfigs.getConfigs().generalConfig.isSupportAVCall) {
                        AVCallManager.getInstance().setTRTCAVCallListener(App.avCallListener).init(App.getAppContext())
                        LogUtils.e("重登录", "消息列表重新登录成功========")
                        fragment.setArguments(bundle)
                    }
                }

                // On a failed login, the current bundle is forwarded to SplashActivity and this
                // screen closes.
                override fun onError(code: Int, desc: String) {
                    LogUtils.e("重登录", "消息列表重新登录失败========$code$desc")
                    val intent = Intent(this@ChatSquareActivity, SplashActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    startActivity(intent)
                    finish()
                }
            })
    }

    override fun initView() {
        ImmersionBar.setStatusBarView(this, binding.statusBarView)
        binding.ivBack.setThrottledClickListener{
            finish()
        }
        val delegateSize = 10.dp
        (binding.ivBack.parent as View).post(PostedViewAction(binding.ivBack, delegateSize))
        // One is subtracted from the conversation total before display. A total of 0 gives -1,
        // which hides the badge just like 0.
        val unReadNumber: Int = ConversationManagerKit.getInstance().allUnReadNumber - 1
        updateUnreadBadge(unReadNumber)
        binding.tabLayout.tabRippleColor =  ColorStateList.valueOf(Color.TRANSPARENT)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val label = tab?.customView as? TextView
                label?.apply {
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                }
                val position = tab?.position
                currentFragment = position?.let { fragments[it] }
                if (position != null) {
                    updateRecruitMsgVisibility(position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.apply {
                    setTypeface(null, Typeface.NORMAL)
                    setTextColor(Color.parseColor("#A6A6A6"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Start position example: a 1080px-wide, 2340px-tall screen at density 3 gives x = 1080 -
        // 282 = 798 and y = 2340 * 0.47 = 1099.8, shown as 1099.
        floatWindowX = ScreenUtils.getScreenWidth() - 94.dpFloat
        floatWindowY = (ScreenUtils.getScreenHeight() * 0.47).toFloat()
        LogUtils2.info(TAG,"floatWindowX:$floatWindowX|floatWindowY:$floatWindowY")
        if (floatWindow == null) {
            floatWindow = FloatWindow.Builder(this, binding.bannerLayout)
                .setFullScreen(false)
                .setDraggable(true)
                .setAutoHideOnEdge(false)
                .setSnapToEdge(true)
                .setInitialPosition(floatWindowX.toInt(), floatWindowY.toInt())
                .setOnPositionChangedListener { x: Float, y: Float ->
                    floatWindowX = x
                    floatWindowY = y
                }
                .build()
        }

        floatWindow?.show()
        // The stored position is re-applied after 500ms. onDestroy removes this callback with the
        // handler's other messages.
        handler.postDelayed({
            floatWindow?.moveTo(floatWindowX.toInt(), floatWindowY.toInt())
        }, 500)
        // The previous listener on this window is removed first, so repeated calls do not stack
        // listeners.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A keyboard height above 100px hides the float window; anything at or below that
            // counts as closed and shows it again.
            if (it > 100) {
                hideFloatWindow()
            } else {
                showFloatWindow()
            }
        }

        binding.familyRecruitMsgScrollerView.setOnClickListener {
            selectFamilyRecruitTab()
        }

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position in fragments.indices) {
                    currentFragment = fragments[position]
                }
                val fragment = currentFragment
                if (fragment is ChatSquareFragment) {
                    fragment.onPageShown()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectFamilyRecruit = intent.getBooleanExtra("selectFamilyRecruit", false)
        groupId = intent.getStringExtra("GROUP_ID") ?: ""
        ChatSquareMemoryCache.isInChatSquare = true
        // Incoming recruit messages are always queued. The scroller is made visible only when a
        // non-recruit page is current.
        ChatManagerKit.observerFamilyRecruitMsg(this) { msg ->
            val currentFragment = this.currentFragment
            // Before the first page is selected, currentFragment is null, so the scroller stays as
            // it was.
            if (currentFragment != null && currentFragment !is FamilyRecruitFragment) {
                binding.familyRecruitMsgScrollerView.visibility = View.VISIBLE
            }
            binding.familyRecruitMsgScrollerView.addMessage(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Conversation ids are the tab group ids prefixed with "group_". Nothing is cleared when
        // no tab has a groupId.
        val tabGroupList = response?.squareTabs?.mapNotNull { tab ->
            tab.groupId?.let { "group_$it" }
        } ?: emptyList()
        if (tabGroupList.isNotEmpty()){
            viewModel.clearConversations(tabGroupList)
        }

        GroupChatManagerKit.getInstance().destroyChat()
        floatWindow?.destroy()
        floatWindow = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
        hideFloatWindow()
    }

    override fun onResume() {
        super.onResume()
        // This is set again on each resume because onStop clears it.
        ChatSquareMemoryCache.isInChatSquare = true
        showFloatWindow()
    }

    /**
     * Being sticky, the last posted MessageEvent is delivered as soon as this subscriber
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == 57) {
            updateUnreadBadge(event.intValue)
        }
    }
    override fun onStop() {
        super.onStop()
        ChatSquareMemoryCache.isInChatSquare = false
    }

    // 纵向滑动时禁止 ViewPager 横向翻页
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x.toInt()
                touchDownY = ev.y.toInt()
                viewPagerLocked = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!viewPagerLocked) {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    val deltaX = abs(moveX - touchDownX)
                    val deltaY = abs(moveY - touchDownY)
                    // Vertical intent needs the vertical travel to beat the horizontal and to
                    // exceed 10dp. With dx = 12px, dy = 40px and 10dp = 30px, paging is locked for
                    // the rest of the gesture. A mostly sideways drag never locks.
                    if (deltaY > deltaX && deltaY > 10.dp) {
                        viewPagerLocked = true
                        binding.viewpager.isUserInputEnabled = false
                    }
                }
            }

            // Every gesture ending restores paging, including a cancel, so a lock never outlives
            // its gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchDownX = 0
                touchDownY = 0
                viewPagerLocked = false
                binding.viewpager.isUserInputEnabled = true
            }
        }
        // The event is always passed on; the lock only toggles ViewPager2 input and never consumes
        // touches.
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        GroupChatManagerKit.getInstance().destroyChat()
        viewModel.loadSquareData()
        viewModel.loadBanners(40)
    }

    private fun resolveChatInfo(bundle: Bundle, fragment: ChatSquareFragment)  {
        try {
            // Offline push data takes priority. It replaces the bundle's ChatInfo with one keyed
            // by the sender.
            val offData: OfflineMessageBean? = OfflineMessageHelper.parseOfflineMessage(bundle)
            if (offData != null) {
                val info = ChatInfo()
                info.type = offData.chatType
                info.id = offData.sender
                chatInfo = info
                bundle.putSerializable("ChatInfo", info)

                AppLogger.e(TAG,"offline mChatInfo: $chatInfo")
            }else{
                chatInfo = bundle.getSerializable("ChatInfo") as ChatInfo?
                if (chatInfo == null) {
                    loginIm(null, fragment)
                    return
                }
            }
            fragment.arguments = bundle
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideFloatWindow() {
        floatWindow?.hide()
    }

    private fun showFloatWindow() {
        floatWindow?.show()
    }
}

/*
 * Shows a privilege screen with two linked ViewPager2s: a top card pager backed by
 * DrillTopVpAdapter and a bottom pager of seven DrillPrivilegeFragment pages, one per level. Data
 * comes from DrillViewModel.loadDrillData, which runs from initData and again on a type-1 EventBus
 * message. Each drillData emission refills the top cards, rebuilds the fragment contents and
 * rebinds them, and shows or hides the pay group. Selecting a page in either pager sets the other
 * pager to the same index, so top card i and fragment i always describe level i+1.
 */
package com.zy.pelsatec.ui.mine.drill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils
import com.pelsatec.base.BaseMvvmActivity
import com.zy.gamlib.base.ktx.dpToPx
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.zy.gamlib.base.ktx.setFragments
import com.zy.pelsatec.databinding.ActivityCrystalDrillBinding
import com.zy.pelsatec.model.responseBean.DrillDataResponse
import com.zy.pelsatec.model.responseBean.PrivilegeCardItem
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.ui.mine.recharge.RechargeActivity
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.utils.ImageLoader2
import com.zy.gamlib.base.ktx.getActivityViewModel
import com.zy.gamlib.base.utils.TypeMarker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@TypeMarker
class DrillActivity : BaseMvvmActivity<ActivityCrystalDrillBinding, DrillViewModel>() {

    private val drillViewModel: DrillViewModel by lazy { getActivityViewModel<DrillViewModel>() }

    override fun getViewModel(): DrillViewModel = drillViewModel

    /**
     * Built lazily with exactly MAX_LEVEL fragments, where list index i holds the fragment for
     * level i+1; bindFragments and the pager sync both rely on this index-to-level mapping.
     */
    val fragmentList by lazy {
        mutableListOf<DrillPrivilegeFragment>().apply {
            repeat(MAX_LEVEL) { index ->
                add(DrillPrivilegeFragment.newInstance(level = index + 1))
            }
        }
    }
    companion object{

        /**
         * Sets both the fragment count and the valid level range checked in updateTopPager.
         */
        val MAX_LEVEL = 7  // 总共7个等级
        fun start(context: Context) {
            context.startActivity(Intent(context, DrillActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initObserve() {
        binding.backIv.setThrottledClickListener { finish() }
        // Each emission runs updateTopPager, then bindFragments, then the pay toggle. Any
        // rechargeFlag other than 1, including null, hides the pay group.
        viewModel.drillData.observe(this) { data ->
            // 更新顶部VP的卡片数据
            updateTopPager(data)

            // 更新底部VP的Fragment数据
            bindFragments(data)
            if (data.rechargeFlag == 1) {
                binding.groupPay.makeVisible()
            } else {
                binding.groupPay.makeGone()
            }
        }
    }

    override fun initView() {
        ImmersionBar.setStatusBarView(this, binding.statusBarView)
        setupTopPager()
        setupDetailPager()

        // 充值按钮
        binding.ivPay.setThrottledClickListener {
            startActivity(RechargeActivity.createIntent(this))
        }
        // 规则按钮
        binding.detailBtn.setThrottledClickListener {
            WebActivity.startWithBgColor(
                "#10101A",
                this,
                "https://social.example" + WebUrls.crystalExplainUrl,
                "晶钻特权规则说明"

            )
        }

        // 拦截背景点击，不做处理
        binding.viewPayBg.setOnClickListener {
        }

        ImageLoader2.loadImage(this, binding.ivPayUserHead, UserInfo.getInstance().avatar)
    }

    /**
     * Gives each fragment a card list in the form [header item, server items for that level, empty
     * trailing item]. If cardItemMap is null, no fragment is changed, but the fragments are still
     * rebound to the bottom pager.
     */
    private fun bindFragments(data: DrillDataResponse) {
        // 更新Fragment数据
        data.cardItemMap?.let { itemMap ->
            fragmentList.forEachIndexed { index, fragment ->
                val cardItems = mutableListOf(
                    PrivilegeCardItem().apply {
                        // The header item carries the 0-based index, while the map lookups below
                        // use the 1-based level, so the fragment for level 1 gets cardLevel 0 and
                        // key "1".
                        cardLevel = index
                    }
                )
                // A level with no entry in the map still gets the header and trailing items.
                itemMap[(index + 1).toString()]?.let { items ->
                    cardItems.addAll(items)
                }
                cardItems.add(PrivilegeCardItem())
                fragment.privilegeCardItems = cardItems

                // Left null when itemMap is null or has no entry for this level.
                fragment.userPrivilegeItem = data.itemMap?.get((index + 1).toString())
            }
        }
        // 绑定Fragment到底部VP
            binding.vp2DrillDetail.setFragments(
                supportFragmentManager,
                lifecycle,
                fragmentList
            )
    }


    private fun setupTopPager() {
        binding.vp2Drill.offscreenPageLimit = 1
        binding.vp2Drill.adapter = DrillTopVpAdapter()
        // 设置 padding 让侧边页面露出一部分
        (binding.vp2Drill.getChildAt(0) as RecyclerView).apply {
            setPadding(32.dpToPx(), 0, 16.dpToPx(), 0) // 左右留出空间露出侧边页面
            clipToPadding = false
        }
        binding.vp2Drill.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the detail pager on the same index as the top card. setupDetailPager does
                // the reverse.
                binding.vp2DrillDetail.currentItem = position
                // Looked up by page position, so bgLight needs an entry for every card position.
                binding.ivLight.setImageResource(DrillResUtils.bgLight[position])
                handler.post {
                    // 使用 post 延迟刷新当前卡片
                    binding.vp2Drill.adapter?.notifyItemChanged(position)
                }
                // 停止其他卡片的动画
                val adapter = binding.vp2Drill.adapter
                if (adapter != null) {
                    // findViewHolderForAdapterPosition returns null for cards that are not
                    // currently laid out. Those are skipped by the safe casts.
                    val rv = binding.vp2Drill.getChildAt(0) as? RecyclerView
                    for (i in 0 until adapter.itemCount) {
                        if (i != position) {
                            // 尝试获取其他卡片的 ViewHolder 并停止动画
                            val vh = rv?.findViewHolderForAdapterPosition(i)
                            (vh as? DrillTopVpAdapter.PagerViewHolder)?.svgaDrill?.stopAnimation()
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }


            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }


    /**
     * Builds one DrillCardItem per privilege card. Card fields come from the card itself, while
     * the user fields from privilegeRecord are copied into every item, and any null becomes 0. A
     * null card list gives an empty list.
     */
    private fun buildCardItems(data: DrillDataResponse): List<DrillCardItem> {
        val items = mutableListOf<DrillCardItem>()

        data.privilegeCardList?.forEach { card ->
            items += DrillCardItem(
                retainExp = card.retainExp ?: 0,
                previousExp = card.previousExp ?: 0,
                price = card.price ?: 0,
                state = data.privilegeRecord?.state ?: 0,
                userExp = data.privilegeRecord?.expInt ?: 0,
                nextExpDistance = data.privilegeRecord?.nextExpDistance ?: 0,
                userLevel = data.privilegeRecord?.level ?: 0,
                expireDay = data.privilegeRecord?.expireDay ?: 0
            )
        }

        return items
    }

    /**
     * Example: state 1, level 4, seven cards, expInt 500 and card[3].retainExp 400 gives 500 >=
     * 400, so the target is level 5 and the pager moves to index 4. Level 3 always advances to
     * level 4. Level 7 stays at 7, which is index 6.
     */
    private fun updateTopPager(data: DrillDataResponse) {
        (binding.vp2Drill.adapter as? DrillTopVpAdapter)?.setList(buildCardItems(data))
        binding.vp2Drill.adapter?.notifyDataSetChanged()

        // 计算应该定位到的卡片索引
        var targetIndex = data.privilegeRecord?.level ?: 0
        val totalCards = data.privilegeCardList?.size ?: 0

        val isLevelUp = data.privilegeRecord?.state == 1 && targetIndex in 1..MAX_LEVEL
        // 检查是否满足升级条件：第3级直接满足，其他等级需要累积经验>=当前卡片保级经验，第7级则不做处理
        val shouldLevelUp = if (isLevelUp && totalCards == MAX_LEVEL) {
            // Index targetIndex-1 is in range only because this branch requires targetIndex in
            // 1..7 and exactly 7 cards.
            val privilegeCard = data.privilegeCardList?.get(targetIndex-1)
            val caLevelUp = if (targetIndex == 3) true else (data.privilegeRecord?.expInt ?: 0) >= (privilegeCard?.retainExp ?: 0)
            if (caLevelUp) {
                // 满足升级条件，下一级（+1），但最多7级
                if (targetIndex != MAX_LEVEL) targetIndex + 1 else targetIndex
            } else {
                targetIndex
            }
        } else {
            targetIndex
        }

        // 确保索引在有效范围内
        if (isLevelUp && totalCards == MAX_LEVEL && shouldLevelUp in 2..MAX_LEVEL) {
            // Runs 100 ms later, after the list refresh above, and scrolls from level number to
            // 0-based index. The one-argument setCurrentItem scrolls smoothly.
            binding.vp2Drill.postDelayed({
                binding.vp2Drill.setCurrentItem(shouldLevelUp-1)
            }, 100)
        }
    }




    private fun setupDetailPager(){
        // Mirrors the top pager's callback so that swiping the details also moves the card.
        binding.vp2DrillDetail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.vp2Drill.setCurrentItem(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }



    override fun initData() {
        viewModel.loadDrillData()

    }




    override fun setStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .transparentStatusBar()
            .init()
    }


    // 接收EventBus消息，type为1时刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other event type is ignored. The reload reaches the screen through the same
        // drillData observer.
        if (event.type == 1) {
            viewModel.loadDrillData()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        (binding.vp2Drill.adapter as? DrillTopVpAdapter)?.setList(emptyList())
        // 清空两个vp适配器的引用和fragment列表
        binding.vp2Drill.adapter = null
        binding.vp2DrillDetail.adapter = null
        fragmentList.clear()
    }
}

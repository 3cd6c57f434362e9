/*
 * Shows one noble tier as a page: a three-column grid of 23 rights, with those unlocked at this
 * tier highlighted, a counter, an animated banner and an optional settings icon. The tier travels
 * as JSON in the arguments built by create, is parsed in initView and drives buildNobleRight,
 * which flags unlocked rights and sets the counter. Binding is deferred to bindData, run from
 * onResume, which attaches the adapter once per view and observes the activity-shared right-card
 * LiveData. Each card update picks this tier's owner and toggles the settings icon. The public
 * startPlay and stopPlay do nothing until initView has run.
 */
package com.zy.pelsatec.ui.noble

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.BaseMvvmFragment
import com.pelsatec.base.setOnSingleClickListener
import com.zentetec.trtc.talk.room.ktx.toJson
import com.dallenix.glide.SVGAImageViewDrawableTarget
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.zy.pelsatec.business.Baron
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.business.NobleRightCard
import com.zy.pelsatec.databinding.NoblePageItemBinding
import com.zy.gamlib.base.glide.GlideRequests
import com.zy.gamlib.base.ktx.clearImage
import module.AdapterModuleProvider

class NoblePageFragment : BaseMvvmFragment<NoblePageItemBinding, BusinessViewModel>() {

    /**
     * Scoped to the activity, so every page of the same activity shares one BusinessViewModel and
     * the same right-card LiveData.
     */
    private val businessViewModel: BusinessViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BusinessViewModel::class.java)
    }

    override fun getViewModel(): BusinessViewModel = businessViewModel

    /**
     * True only between initView and onDestroyView, so bindData, startPlay and stopPlay never
     * touch binding without a view; isFirstLoad makes bindData run its body once per view and is
     * reset in onDestroyView.
     */
    private var isInitView: Boolean = false
    private var isFirstLoad: Boolean = true

    /**
     * Null until initView parses the arguments; every nobleData!! in this class relies on initView
     * having run first.
     */
    var nobleData: NobleActivity.NobleData? = null
        private set

    /**
     * The tier-specific entry of the latest card's info, chosen in bindNobleRightCard; stays null
     * until a card with non-null cardInfo arrives.
     */
    private var nobleOwner: Baron? = null

    fun getNobleOnwer(): Baron? = nobleOwner

    private var nobleRightCard: NobleRightCard? = null

    private val adapter = RightAdapter()

    /**
     * buildNobleRight overwrites this on every branch, so the initial 6 is replaced before the
     * counter text is set.
     */
    private var rightCount = 6

    companion object {
        /**
         * The tier is stored as JSON under "extraCommon", and initView reads it back with Gson;
         * fragment arguments are restored when the system recreates the fragment.
         */
        fun create(nobleData: NobleActivity.NobleData): NoblePageFragment {
            val fragment = NoblePageFragment()
            val bundle = Bundle()
            bundle.putString("extraCommon", nobleData.toJson())
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * id equals the 1-based position in nobleRightList; res is the icon once obtained and
     * notAbtainedRes the locked icon. obtain sits outside the constructor, so it is not part of
     * equals, hashCode, toString or copy.
     */
    data class NobleRight(
        var id: Int,
        val name: String,
        val content: String = "",
        val res: Int,
        var notAbtainedRes: Int = 0,
    ) {
        var obtain = false
    }

    /**
     * Order matters: buildNobleRight unlocks a prefix of this list, so rights must stay sorted by
     * the tier that unlocks them. The list is built per fragment instance, so obtain flags set on
     * one page do not leak into another.
     */
    private val nobleRightList = listOf(
        NobleRight(
            1,
            "贵族勋章",
            "贵族尊贵的身份标识，会在家族/直播间内展示专属贵族勋章",
            R.mipmap.zentetec_noble_icon_medal,
            R.mipmap.zentetec_noble_icon_medal_not_abtained,
        ),
        NobleRight(
            2,
            "资料卡装扮",
            "家族/直播间内，贵族可享受专属资料卡装扮，彰显身份",
            R.mipmap.zentetec_noble_icon_data_dress_up,
            R.mipmap.zentetec_noble_icon_data_dress_up_not_abtained,
        ),
        NobleRight(
            3,
            "贵族头像框",
            "家族/直播间内，贵族享有专属头像装扮，彰显独特",
            R.mipmap.zentetec_noble_icon_frame,
            R.mipmap.zentetec_noble_icon_frame_not_abtained,
        ),
        NobleRight(
            4,
            "贵族礼物",
            "贵族专享的特殊礼物",
            R.mipmap.zentetec_noble_icon_exclusive_gift,
            R.mipmap.zentetec_noble_icon_exclusive_gift_not_abtained
        ),
        NobleRight(
            5, "直播专属席位",
            "开通贵族后，将在直播间拥有专属的展示席位",
            R.mipmap.zentetec_noble_icon_live_stream_seat,
            R.mipmap.zentetec_noble_icon_live_stream_seat_not_abtained,
        ),
        NobleRight(
            6, "开通广播",
            "开通男爵以上贵族时，将在电视墙进行通知\n" +
                    "开通侯爵以上贵族时，将在全站做广播通知",
            R.mipmap.zentetec_noble_icon_open_broadcast,
            R.mipmap.zentetec_noble_icon_open_broadcast_not_abtained,
        ),
        NobleRight(
            7, "晶钻升级加速",
            "子爵以上贵族，晶钻特权升级享额外2%经验值加成",
            R.mipmap.zentetec_noble_icon_quick_upgrade,
            R.mipmap.zentetec_noble_icon_quick_upgrade_not_abtained,
        ),
        NobleRight(
            8, "进场通知装扮",
            "子爵以上贵族，享家族/直播间专属进场通知特效，彰显与众不同",
            R.mipmap.zentetec_noble_icon_entry_notification_dress_up,
            R.mipmap.zentetec_noble_icon_entry_notification_dress_up_not_abtained,
        ),
        NobleRight(
            9, "贵族聊天气泡",
            "伯爵以上贵族，享有专属的聊天气泡装扮",
            R.mipmap.zentetec_noble_icon_chatting_bubble,
            R.mipmap.zentetec_noble_icon_chatting_bubble_not_abtained,
        ),
        NobleRight(
            10, "贵族防骚扰",
            "伯爵以上贵族，可自主选择接收哪些用户的私聊消息",
            R.mipmap.zentetec_noble_icon_anti_harassment,
            R.mipmap.zentetec_noble_icon_anti_harassment_not_abtained,
        ),
        NobleRight(
            11, "贵族弹幕",
            "侯爵以上贵族，享有家族/直播间专属弹幕装扮\n" +
                    "全等级贵族拥有不同次数的免费弹幕",
            R.mipmap.zentetec_noble_icon_danmu,
            R.mipmap.zentetec_noble_icon_danmu_not_obtained,
        ),
        NobleRight(
            12, "低调隐身",
            "侯爵以上贵族，可进行榜单隐身，家族/直播间进场隐身，他人无法查看",
            R.mipmap.zentetec_noble_icon_invisible,
            R.mipmap.zentetec_noble_icon_invisible_not_abtained,
        ),
        NobleRight(
            13, "贵族座驾",
            "侯爵以上贵族，进入家族/直播间时，展示专属座驾，万众瞩目",
            R.mipmap.zentetec_noble_icon_exclusive_seat0,
            R.mipmap.zentetec_noble_icon_exclusive_seat0_not_abtained,
        ),
        NobleRight(
            14, "家族@所有人",
            "公爵以上贵族，每天可在家族内@一次所有人，无视家族身份",
            R.mipmap.zentetec_noble_icon_family_at,
            R.mipmap.zentetec_noble_icon_family_at_not_abtained,
        ),
        NobleRight(
            15, "红包封面",
            "公爵以上贵族，家族内发送红包，将有专属封面装扮",
            R.mipmap.zentetec_noble_icon_redpacket_open,
            R.mipmap.zentetec_noble_icon_redpacket_open_not_abtained,
        ),
        NobleRight(
            16, "专属客服",
            "公爵以上贵族专享，任何疑问诉求快速处理",
            R.mipmap.zentetec_noble_icon_exclusive_customer_service,
            R.mipmap.zentetec_noble_icon_exclusive_customer_service_not_abtained,
        ),
        NobleRight(
            17, "定制礼物",
            "公爵以上贵族，可联系客服，定制自己专有的礼物",
            R.mipmap.zentetec_noble_icon_customezied_gift,
            R.mipmap.zentetec_noble_icon_customezied_gift_not_abtained,
        ),
        NobleRight(
            18, "赠送体验卡",
            "公爵以上贵族，可分享给他人，限时体验贵族装扮特权",
            R.mipmap.zentetec_noble_icon_experience_card,
            R.mipmap.zentetec_noble_icon_experience_card_not_abtained,
        ),
        NobleRight(
            19, "昵称变色",
            "国王以上贵族，全应用展示与众不同的昵称颜色",
            R.mipmap.zentetec_noble_icon_name_change_color,
            R.mipmap.zentetec_noble_icon_name_change_color_not_abtained,
        ),
        NobleRight(
            20, "上线广播",
            "国王以上贵族登录上线，全站进行广播通知，在人群中耀眼",
            R.mipmap.zentetec_noble_icon_online_broadcast,
            R.mipmap.zentetec_noble_icon_online_broadcast_not_abtained,
        ),
        NobleRight(
            21, "主播上热门",
            "国王以上贵族，可推荐主播上直播首页热门",
            R.mipmap.zentetec_noble_icon_trending,
            R.mipmap.zentetec_noble_icon_trending_not_abtained,
        ),
        NobleRight(
            22, "定制座驾",
            "国王以上贵族，可联系客服，定制自己专有的座驾装扮",
            R.mipmap.zentetec_noble_icon_customized_seat,
            R.mipmap.zentetec_noble_icon_customized_seat_not_abtained,
        ),
        NobleRight(
            23, "防禁言/禁言",
            "国王以上贵族，直播间内，无法被房管禁言，同时每月可禁言他人30次",
            R.mipmap.zentetec_noble_icon_not_banned,
            R.mipmap.zentetec_noble_icon_not_banned_not_abtained,
        ),
    )

    private fun bindNobleRightCard(nobleRightCard: NobleRightCard) {
        // A card without cardInfo is ignored entirely: nobleRightCard, nobleOwner and the settings
        // icon keep their previous state.
        if (nobleRightCard.cardInfo == null) {
            return
        }
        this@NoblePageFragment.nobleRightCard = nobleRightCard
        val cardInfo = nobleRightCard.cardInfo!!
        // Maps the page type to a cardInfo field for types 1 to 7; any other value, such as 0 or
        // 8, falls through to emperor.
        when (nobleData!!.type) {
            1 -> {
                nobleOwner = cardInfo.knight
            }
            2 -> {
                nobleOwner = cardInfo.baron
            }
            3 -> {
                nobleOwner = cardInfo.viscount
            }
            4 -> {
                nobleOwner = cardInfo.earl
            }
            5 -> {
                nobleOwner = cardInfo.marquis
            }
            6 -> {
                nobleOwner = cardInfo.duke
            }
            7 -> {
                nobleOwner = cardInfo.king
            }
            else -> {
                nobleOwner = cardInfo.emperor
            }
        }
        // The settings icon shows only when a privilege card exists and its level is outside 1–3;
        // for example, level 4 shows it, while level 2 or no card hides it.
        if (nobleRightCard.userPrivilegeCard != null) {
            when (nobleRightCard.userPrivilegeCard!!.cardLevel) {
                1, 2, 3 -> {
                    binding.nobleSettingIv.visibility = View.GONE
                }
                else -> {
                    binding.nobleSettingIv.visibility = View.VISIBLE
                }
            }
        } else {
            binding.nobleSettingIv.visibility = View.GONE
        }
    }

    // Marks the rights unlocked at the current noble level as obtained
    private fun buildNobleRight() {
        // rightCount is the length of the unlocked prefix. For example, type 4 marks indices 0–9
        // and the counter reads "10/23", type 6 marks 18, and any type above 6 marks all 23.
        when (nobleData!!.type) {
            1 -> {
                for (i in 0 until 5) {
                    nobleRightList[i].obtain = true
                }
                rightCount = 5
            }
            2 -> {
                for (i in 0 until 6) {
                    nobleRightList[i].obtain = true
                }
                rightCount = 6
            }
            3 -> {
                for (i in 0 until 8) {
                    nobleRightList[i].obtain = true
                }
                rightCount = 8
            }
            4 -> {
                for (i in 0 until 10) {
                    nobleRightList[i].obtain = true
                }
                rightCount = 10
            }
            5 -> {
                for (i in 0 until 13) {
                    nobleRightList[i].obtain = true
                }
                rightCount = 13
            }
            6 -> {
                for (i in 0 until 18) {
                    nobleRightList[i].obtain = true
                }
                rightCount = 18
            }
            else -> {
                for (i in 0 until 23) {
                    nobleRightList[i].obtain = true
                }
                rightCount = nobleRightList.size
            }
        }
    }

    override fun initView() {
        // Must precede buildNobleRight, which dereferences nobleData.
        nobleData = GsonUtils.fromJson(
            arguments?.getString("extraCommon"),
            NobleActivity.NobleData::class.java
        )

        buildNobleRight()

        // Three columns, matching the span count of the GridLayoutManager set below.
        binding.recyclerview.addItemDecoration(
            GridSpaceDecoration(
                3,
                ConvertUtils.dp2px(1f),
                ConvertUtils.dp2px(35f),
                ConvertUtils.dp2px(1f)
            )
        )

        // position indexes nobleRightList directly, because the adapter holds a copy of that list
        // in the same order with the same NobleRight objects; clicks within 500 ms of the last one
        // are dropped.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (DoubleClickUtils.isFastDoubleClick(500)) {
                return@setOnItemChildClickListener
            }
            val activity = requireActivity() ?: return@setOnItemChildClickListener
            // For a locked right, the dialog gets the activity's maxNobleData instead of this
            // page's tier; the cast assumes the host is a NobleActivity.
            if (nobleRightList[position].obtain.not()) {
                NobleDialog(requireActivity() as AppCompatActivity).apply {
                    this.setNobleRight(nobleRightList[position])
                    this.setNobleData((activity as NobleActivity).maxNobleData)
                    show()
                }
            } else {
                NobleDialog(requireActivity() as AppCompatActivity).apply {
                    this.setNobleRight(nobleRightList[position])
                    this.setNobleData(nobleData!!)
                    show()
                }
            }
        }
        binding.recyclerview.layoutManager = GridLayoutManager(requireActivity(), 3)

        // rightCount was already set by buildNobleRight above.
        binding.rightCountTv.text = "${rightCount}/${nobleRightList.size}"

        binding.nobleSettingIv.setOnSingleClickListener {
            // The !! relies on the icon being made visible only in bindNobleRightCard, after
            // nobleRightCard has been assigned.
            NobleSettingBottomSheetDialogFragment(requireActivity() as BaseMvvmActivity<*, *>).apply {
                this.nobleRightCard = this@NoblePageFragment.nobleRightCard!!
                this@apply.show()
            }
        }

        // Set last, so bindData and startPlay only act once all views are configured.
        isInitView = true
    }

    override fun initData() {}

    /**
     * Runs from onResume; the guards make its body run once per view and only while the fragment
     * is attached and its view is initialised.
     */
    fun bindData() {
        if (isFirstLoad.not()) {
            return
        }
        if (isDetached) {
            return
        }
        if (isAdded.not()) {
            return
        }
        if (isInitView.not()) {
            return
        }
        isFirstLoad = false
        // The adapter is attached here rather than in initView, so the grid fills on the first
        // resume of each view.
        binding.recyclerview.adapter = adapter
        adapter.setNewInstance(nobleRightList.toMutableList())

        // A value already present is bound at once. observe also delivers the latest value to a
        // new observer once the owner is active, so a card can be bound twice, which is harmless
        // because bindNobleRightCard only assigns fields and visibility. Null emissions are
        // skipped in both branches.
        if (viewModel.getNobleRightCardLiveData().value != null) {
            bindNobleRightCard(viewModel.getNobleRightCardLiveData().value!!)

            // The owner is the fragment itself, whose lifecycle outlives its view, which is why
            // onDestroyView removes these observers.
            viewModel.getNobleRightCardLiveData().observe(this) {
                it?.let {
                    bindNobleRightCard(it)
                }
            }
        } else {
            viewModel.getNobleRightCardLiveData().observe(this) {
                it?.let {
                    bindNobleRightCard(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flags lets the next onResume bind a recreated view again. Removing
        // observers for this owner keeps bindData from stacking a second observer when it
        // re-registers.
        isFirstLoad = true
        isInitView = false
        viewModel.getNobleRightCardLiveData().removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        bindData()
    }

    /**
     * Returns early when there is no view or the banner is already animating, so repeated calls do
     * not restart playback. The SVGA is chosen by tier type, cached under its URL while skipping
     * the memory cache, and StartPlayCallback receives the URL and this fragment.
     */
    fun startPlay() {
        if (isInitView.not()) {
            return
        }
        if (binding.banner1.isAnimating) {
            return
        }
        val url = "https://cdn.example/decorate/noble/modal/${nobleData!!.type}.svga"
        println("startPlay:" + url)
        (Glide.with(this) as GlideRequests)
            .asSvga()
            .load(url)
            .cacheKey(url)
            .skipMemoryCache(true)
            .into(
                SVGAImageViewDrawableTarget(
                    binding.banner1,
                    0,
                    0, null,
                    StartPlayCallback(url, this@NoblePageFragment),
                    false,
                )
            )
    }

    /**
     * Hides the banner, stops the animation and clears the image, so a later startPlay begins from
     * an empty view.
     */
    fun stopPlay() {
        if (isInitView.not()) {
            return
        }
        binding.banner1.visibility = View.INVISIBLE
        binding.banner1.stopAnimation(true)
        binding.banner1.clearImage()
    }

    /**
     * Registers container as a child-click view, so the fragment's setOnItemChildClickListener
     * fires for taps anywhere on a cell.
     */
    class RightAdapter :
        BaseQuickAdapter<NobleRight, BaseViewHolder>(R.layout.business_layout_recyclerview_image_item),
        AdapterModuleProvider {

        init {
            addChildClickViewIds(R.id.container)
        }

        /**
         * An obtained right gets res and the #F2E3AD title color, and a locked one gets
         * notAbtainedRes and #717171. For example, on a type 3 page the first 8 cells use the
         * obtained styling and the other 15 the locked one.
         */
        override fun convert(holder: BaseViewHolder, item: NobleRight) {
            if (item.obtain) {
                holder.getView<ImageView>(R.id.image).setImageResource(item.res)
            } else {
                holder.getView<ImageView>(R.id.image).setImageResource(item.notAbtainedRes)
            }
            holder.getView<TextView>(R.id.title).text = item.name
            holder.getView<TextView>(R.id.content).text = item.content

            if (item.obtain) {
                holder.getView<TextView>(R.id.title).setTextColor(Color.parseColor("#F2E3AD"))
            } else {
                holder.getView<TextView>(R.id.title).setTextColor(Color.parseColor("#717171"))
            }
        }
    }
}

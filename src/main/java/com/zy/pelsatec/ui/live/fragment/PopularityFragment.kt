/*
 * Shows a popularity leaderboard for one anchor, with a three-slot podium, a scrolling list from
 * fourth place on, and a bar for the pointed member's own standing. onCreate stores the bundle's
 * type and anchorId through readArguments, and initView later uses type to pick colours. initView
 * also wires the list and the refresh listener. initData starts a refresh, whose listener calls
 * loadRank; the view model's reply reaches renderRank, which fills the podium, list and bar.
 * rankMembers keeps the last full list so podium taps can find a member, and
 * memberSelectedListener receives taps from both the podium and the list.
 */
package com.zy.pelsatec.ui.live.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.pelsatec.base.BaseMvvmFragment
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.FragmentPopularityListBinding
import com.zy.pelsatec.model.responseBean.RankMember
import com.zy.pelsatec.model.responseBean.RankMemberResponse
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.ui.live.adapter.PopularityMemberAdapter
import com.zy.pelsatec.utils.CommonUtils
import com.zy.pelsatec.utils.ImageLoader2
import com.zy.gamlib.base.ktx.setVisibleOrGone

class PopularityFragment :
    BaseMvvmFragment<FragmentPopularityListBinding, PopularityListViewModel>() {

    private val rankViewModel: PopularityListViewModel by viewModels()
    /**
     * Stays TYPE_BLUE_FIRST until readArguments replaces it with the bundle value.
     */
    private var type: Int = TYPE_BLUE_FIRST
    private var memberAdapter: PopularityMemberAdapter? = null
    private var memberSelectedListener: ((RankMember) -> Unit)? = null
    /**
     * Holds the full list from the last non-empty renderRank, top three included, so onClick can
     * index podium members.
     */
    private var rankMembers: List<RankMember>? = null
    private var anchorId: String? = null
    /**
     * Reset by initView from type, then passed to the podium values, the pointed score and the
     * adapter.
     */
    private var themeColor: Int = Color.parseColor("#6B75FF")

    /**
     * Returns this so the setter can be chained after newInstance.
     */
    fun setOnMemberSelectedListener(listener: ((RankMember) -> Unit)?): PopularityFragment {
        this.memberSelectedListener = listener
        return this
    }

    companion object {
        /**
         * Writes the same "anchorId" and "type" keys that readArguments reads back in onCreate.
         */
        fun newInstance(anchorId: String?, type: Int): PopularityFragment {
            val fragment = PopularityFragment()
            val bundle = Bundle()
            bundle.putString("anchorId", anchorId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * initView groups these in pairs, 1/2 blue, 3/4 red and 5/6 gold; any other value keeps
         * the default blue theme colour and leaves the podium backgrounds unset.
         */
        val TYPE_BLUE_FIRST: Int = 1
        val TYPE_BLUE_SECOND: Int = 2
        val TYPE_RED_FIRST: Int = 3
        val TYPE_RED_SECOND: Int = 4
        val TYPE_GOLD_FIRST: Int = 5
        val TYPE_GOLD_SECOND: Int = 6
    }

    /**
     * A null member hides shadowLayout and leaves its old contents in place; otherwise the bar is
     * shown and filled from the member.
     */
    private fun bindPointedMember(member: RankMember?) {
        if (member == null) {
            binding.shadowLayout.visibility = View.GONE
            return
        }
        binding.shadowLayout.visibility = View.VISIBLE
        binding.clBottom.visibility = View.VISIBLE
        binding.tvName.text = member.nick
        ImageLoader2.loadImage(this, binding.ivIcon, member.avatar)
        // Ranks 1 to 3 get 16sp text with their own gradient; every other rank, negatives
        // included, gets grey 14sp text.
        when (member.rank.toString()) {
            "1" -> {
                binding.tvRankNum.setTextSize(16f)
                applyGradientText(binding.tvRankNum, "#FFBE18", "#FFDE89")
            }

            "2" -> {
                binding.tvRankNum.setTextSize(16f)
                applyGradientText(binding.tvRankNum, "#C3CFD3", "#DEE4E6")
            }

            "3" -> {
                binding.tvRankNum.setTextSize(16f)
                applyGradientText(binding.tvRankNum, "#F2B081", "#FFD0B6")
            }

            else -> {
                binding.tvRankNum.setTextSize(14f)
                applyGradientText(binding.tvRankNum, "#CECECE", "#CECECE")
            }
        }
        // A negative score shows as "0" rather than being passed to formatCount.
        if (member.score < 0) {
            binding.tvRomantic.text = "0"
        } else {
            binding.tvRomantic.text = CommonUtils.formatCount(member.score)
        }
        // A rank above 30 or a score below 10 counts as off the board, and the gap shown is
        // distanceScore plus one, so rank 12 with score 8 and distanceScore 2 reads "还差3上榜". A
        // negative rank only reaches the inner branch when the score is at least 10, and it gets
        // the fixed text.
        if (member.rank > 30 || member.score < 10) {
            binding.tvRankNum.text = "未上榜"
            binding.tvDistance.text =
                "还差${formatDistance(member.distanceScore.toDouble() + 1)}上榜"
        } else {
            if (member.rank < 0) {
                binding.tvRankNum.text = "未上榜"
                binding.tvDistance.text = "还差10上榜"
            } else if (member.rank == 1) {
                binding.tvRankNum.text = member.rank.toString()
                binding.tvDistance.text = "优秀的第一名"
            } else {
                binding.tvRankNum.text = member.rank.toString()
                binding.tvDistance.text = "还差${formatDistance(member.distanceScore.toDouble() + 1)}" +
                        "超过上一名"
            }
        }
    }

    /**
     * Values of 10000 or more become "9999+"; smaller ones are rounded with no decimals, so 41.6
     * prints as "42".
     */
    private fun formatDistance(distanceScore: Double): String {
        return if (distanceScore >= 10000) {
            "9999+"
        } else {
            String.format("%.0f", distanceScore)
        }
    }

    /**
     * Builds a vertical gradient from the top of the view down to its current height, with CLAMP
     * holding the end colours beyond it, and sets it on the text paint.
     */
    fun applyGradientText(textView: TextView, colorStart: String, colorEnd: String) {
        val shader = LinearGradient(
            0f, 0f, 0f, textView.getHeight().toFloat(), Color.parseColor(colorStart),
            Color.parseColor(colorEnd), Shader.TileMode.CLAMP
        )
        textView.getPaint().setShader(shader)
        textView.invalidate()
    }

    /**
     * The refresh spinner is always stopped first. A null response only hides the podium group and
     * leaves the list, bar and rankMembers as they were.
     */
    fun renderRank(rankMemberResponse: RankMemberResponse?) {
        binding.smartRefreshLayout.finishRefresh()
        if (rankMemberResponse == null) {
            binding.group.setVisibleOrGone(false)
            return
        }

        rankMembers = rankMemberResponse.rankMembers
        bindPointedMember(rankMemberResponse.pointedMember)
        val members = rankMemberResponse.rankMembers
        if (members.isNullOrEmpty()) {
            memberAdapter?.setList(null)
            memberAdapter?.setEmptyView(R.layout.item_empty_search)
            binding.group.setVisibleOrGone(false)
            return
        }
        binding.group.setVisibleOrGone(true)
        // With five members the adapter gets indices 3 and 4; with three or fewer it gets null and
        // the list empties.
        val subList = if (members.size > 3) {
            members.subList(3, members.size)
        } else {
            null
        }

        memberAdapter?.setList(subList)
        // The top three go to fixed slots: first place in slot 2, second in slot 1, third in slot 3
        for (i in members.indices) {
            val member = members[i]
            when (i) {
                0 -> {
                    ImageLoader2.loadImage(this, binding.ivUserHead2, member.avatar)
                    binding.tvUserName2.text = member.nick
                    binding.tvValue2.text = CommonUtils.formatCount(member.score)
                }
                1 -> {
                    ImageLoader2.loadImage(this, binding.ivUserHead1, member.avatar)
                    binding.tvUserName1.text = member.nick
                    binding.tvValue1.text = CommonUtils.formatCount(member.score)
                }
                2 -> {
                    ImageLoader2.loadImage(this, binding.ivUserHead3, member.avatar)
                    binding.tvUserName3.text = member.nick
                    binding.tvValue3.text = CommonUtils.formatCount(member.score)
                }
                else -> {
                    // Reached at the fourth member; nothing follows the loop, so this only ends
                    // it. With fewer than three members, podium slots the loop does not reach keep
                    // their earlier contents.
                    return
                }
            }
        }
    }

    fun loadRank() {
        // On failure the spinner is stopped and the server message is toasted. On success,
        // getResponseBean may give null, which renderRank handles by hiding the podium.
        getViewModel().requestRank(this, anchorId, type, object : ResponseCallback<RankMemberResponse>() {
            override fun onFailure(code: Int, message: String?) {
                binding.smartRefreshLayout.finishRefresh()
                ToastUtil.toastShortMessage(message)
            }

            override fun onSuccess(data: RankMemberResponse) {
                renderRank(data.getResponseBean())
            }
        })
    }

    override fun initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // loadRank path as a pull-to-refresh.
        binding.smartRefreshLayout.autoRefresh()
    }

    fun readArguments() {
        // The fallback applies only when there is no bundle; a bundle without "type" gives 0 from
        // getInt, and 0 matches no theme branch.
        type = arguments?.getInt("type") ?: TYPE_BLUE_FIRST
        anchorId = arguments?.getString("anchorId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun initView() {
        // Each theme pairs an opaque background colour with the same colour at zero alpha (the
        // "00" prefix), so the podium backgrounds fade out.
        if (type == TYPE_BLUE_SECOND || type == TYPE_BLUE_FIRST) {
            binding.tvRankBg1.setStartColor(Color.parseColor("#F0F7FF"))
            binding.tvRankBg1.setEndColor(Color.parseColor("#00F0F7FF"))
            binding.tvRankBg2.setStartColor(Color.parseColor("#F0F7FF"))
            binding.tvRankBg2.setEndColor(Color.parseColor("#00F0F7FF"))
            binding.tvRankBg3.setStartColor(Color.parseColor("#F0F7FF"))
            binding.tvRankBg3.setEndColor(Color.parseColor("#00F0F7FF"))
            themeColor = Color.parseColor("#6B75FF")
        } else if (type == TYPE_RED_SECOND || type == TYPE_RED_FIRST) {
            binding.tvRankBg1.setStartColor(Color.parseColor("#FBF1F0"))
            binding.tvRankBg1.setEndColor(Color.parseColor("#00FBF1F0"))
            binding.tvRankBg2.setStartColor(Color.parseColor("#FBF1F0"))
            binding.tvRankBg2.setEndColor(Color.parseColor("#00FBF1F0"))
            binding.tvRankBg3.setStartColor(Color.parseColor("#FBF1F0"))
            binding.tvRankBg3.setEndColor(Color.parseColor("#00FBF1F0"))
            themeColor = Color.parseColor("#E27749")
        } else if (type == TYPE_GOLD_SECOND || type == TYPE_GOLD_FIRST) {
            binding.tvRankBg1.setStartColor(Color.parseColor("#FFF6D6"))
            binding.tvRankBg1.setEndColor(Color.parseColor("#00FFF6D6"))
            binding.tvRankBg2.setStartColor(Color.parseColor("#FFF6D6"))
            binding.tvRankBg2.setEndColor(Color.parseColor("#00FFF6D6"))
            binding.tvRankBg3.setStartColor(Color.parseColor("#FFF6D6"))
            binding.tvRankBg3.setEndColor(Color.parseColor("#00FFF6D6"))
            themeColor = Color.parseColor("#ED9302")
        }
        binding.tvValue1.setTextColor(themeColor)
        binding.tvValue2.setTextColor(themeColor)
        binding.tvValue3.setTextColor(themeColor)
        binding.tvRomantic.setTextColor(themeColor)
        // Until this runs memberAdapter is null, and the safe calls in renderRank do nothing.
        memberAdapter = PopularityMemberAdapter()

        binding.rcvRank.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rcvRank.adapter = memberAdapter
        memberAdapter?.setThemeColor(themeColor)
        // The adapter holds only the list tail, so position 0 here is the fourth-ranked member.
        memberAdapter?.setOnItemClickListener { adapter, view, position ->
            val member = adapter.getItemOrNull(position) as RankMember
            memberSelectedListener?.invoke(member)
        }
        binding.smartRefreshLayout.setOnRefreshListener { loadRank() }
        binding.tvRankBg1.setOnClickListener { onClick(it) }
        binding.ivUserHead1.setOnClickListener { onClick(it) }
        binding.tvRankBg2.setOnClickListener { onClick(it) }
        binding.ivUserHead2.setOnClickListener { onClick(it) }
        binding.tvRankBg3.setOnClickListener { onClick(it) }
        binding.ivUserHead3.setOnClickListener { onClick(it) }
    }

    /**
     * Maps each podium slot to a list index and a minimum list size: slot 1 is index 1, slot 2 is
     * index 0 and slot 3 is index 2. required is index plus one, so a tap on slot 3 is ignored
     * when only two members were loaded.
     */
    fun onClick(view: View) {
        val index: Int
        val required: Int
        when (view.id) {
            R.id.ivUserHead1, R.id.tvRankBg1 -> {
                index = 1
                required = 2
            }

            R.id.ivUserHead2, R.id.tvRankBg2 -> {
                index = 0
                required = 1
            }

            R.id.ivUserHead3, R.id.tvRankBg3 -> {
                index = 2
                required = 3
            }

            else -> return
        }

        rankMembers?.let {
            if (it.size >= required) {
                memberSelectedListener?.invoke(it[index])
            }
        }
    }

    /**
     * The instance comes from the viewModels delegate, which is scoped to this fragment and
     * created on first access.
     */
    override fun getViewModel(): PopularityListViewModel {
        return rankViewModel
    }
}

/*
 * Shows one red packet's detail screen: a header with the creator, message, amount and statistics,
 * followed by a paged list of snatch records. The packet arrives as JSON in the intent and fills
 * the header first. initData then asks the view model for page 1. The callback rebinds the header
 * from the server detail only on page 1, and appends records on every page. The shared page
 * counter decides whether a failure replaces the whole screen with an error or only marks
 * load-more as failed, so page must advance only after a successful full page.
 */
package com.zy.pelsatec.redpackage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.toLogString
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.RlActRedpacketDetailBinding
import com.zy.pelsatec.databinding.RlItemRedpacketDetailHeaderBinding
import com.zy.pelsatec.family.Record
import com.zy.pelsatec.family.RedPacket0
import com.zy.pelsatec.family.RedpackDetail
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.setThrottledClickListener
import com.zy.gamlib.base.ktx.withImageSize30
import kotlin.properties.Delegates

class RedPacketDetailActivity : BaseMvvmActivity<RlActRedpacketDetailBinding, RedPacketViewModel>() {
    private val redPacketViewModel: RedPacketViewModel by viewModels()

    override fun getViewModel(): RedPacketViewModel {
        return redPacketViewModel
    }

    private var familyId = 0

    //红包id
    private var redPacketId: Int by Delegates.notNull()

    //是否为群聊
    private var isGroupChat = true

    //红包
    private lateinit var redPacketInfo: RedPacketMsgBody

    //统计
    private var statisticsTextView: TextView? = null

    //列表
    private var recyclerView: RecyclerView? = null
    private var headerView: View? = null
    private var headerHeight = 0

    private lateinit var header: RlItemRedpacketDetailHeaderBinding

    // 分页
    private var page = 1
    private lateinit var adapter: BaseQuickAdapter<Record, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so redPacketInfo is set before any setup that runs from
        // there; if fromJson yields null, the !! throws NullPointerException.
        val result = intent.getStringExtra("redpacketinfo")
        redPacketInfo = GsonUtils.fromJson(result, RedPacketMsgBody::class.java)!!
        super.onCreate(savedInstanceState)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // Red status bar with light icons to match the packet header; fitsSystemWindows keeps
        // content below the bars.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .autoNavigationBarDarkModeEnable(true)
            .navigationBarColor(R.color.base_black)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.base_red_ff4333)
            .init()
    }

    override fun initView() {
        LogUtils.e("redPacketInfo:" + redPacketInfo.toLogString())
        familyId = redPacketInfo.familyId
        redPacketId = redPacketInfo.id
        //关闭按钮
        binding.back.setThrottledClickListener { onBackPressed() }
        setupPlaceholder()
        header = RlItemRedpacketDetailHeaderBinding.inflate(layoutInflater)
        // 1、计算header高度
        headerView = header.root.apply {
            // UNSPECIFIED specs let the header report its natural size, kept in headerHeight.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            headerHeight = measuredHeight
        }

        header.payUnit.text = "钻石"
        recyclerView = findViewById(R.id.rl_red_packet_detail_snatched_list)
        adapter = RedPacketDetailAdapter().apply {
            addHeaderView(headerView!!)
            loadMoreModule.isEnableLoadMore = true
            // Each load-more reuses the current page, which appendRecords has already advanced
            // past the last full page.
            loadMoreModule.setOnLoadMoreListener {
                requestDetail()
            }
        }

        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter


        // Fills the header from the intent copy right away; bindRedPacketDetail later overwrites
        // parts of it with server data.
        bindRedPacketInfo(redPacketInfo)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.rl_red_packet_detail_snatched_list_item_avatar) {
                // Records flagged hideMyself keep the avatar clickable but open no profile.
                if (!adapter.data[position].hideMyself) {
                    Router.jumpToUserProfile(adapter.data[position].userId)
                }
            }
        }
    }


    override fun initData() {
        super.initData()
        // Shows the locally known snatched amount until the server's myRecord replaces it.
        header.money.text = redPacketInfo.snatchedAmount.toString()
        requestDetail()
    }

    private fun requestDetail() {
        viewModel.getRedPacketSnatchedList(redPacketId,
            page,
            object : ResponseObserver<RedpackDetail>(this@RedPacketDetailActivity) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    // A first-page failure replaces the screen with an error message; later pages
                    // only flag load-more failure so the user can retry.
                    if (page == 1) showErrorState(msg) else adapter.loadMoreModule.loadMoreFail()
                }

                override fun onSuccessful(response: GamResponse<RedpackDetail>) {
                    if (response.resultCode == 0) {
                        // Assumes data and redPacketDetail are present whenever resultCode is 0;
                        // the !! throws otherwise.
                        if (page == 1) bindRedPacketDetail(response.data?.redPacketDetail!!)
                        appendRecords(response.data?.redPacketDetail!!.records)
                    } else {
                        // A non-zero resultCode is handled like a transport failure, using
                        // resultInfo or an empty message.
                        if (page == 1) showErrorState(response.resultInfo ?: "") else adapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    private fun setupPlaceholder() {
    }

    private fun showErrorState(msg: String) {
        binding.stateLayout.showError(msg)
    }

    private fun showEmptyState() {
        binding.stateLayout.showEmpty()
    }


    private fun bindRedPacketInfo(redPacketInfo: RedPacketMsgBody) {
        LogUtils.d(TAG, "setCheckRedPacketResult ${redPacketInfo.toLogString()}")
        // Mystery packets hide the creator behind a fixed name and icon.
        if (redPacketInfo.isMystery) {
            header.userName.text = "神秘人的红包"
            GlideKtxUtils.loadImageActivity(
                this, R.drawable.zentetec_ic_mystery, header.avatar
            )
        } else {
            header.userName.text = getString(
                R.string.rl_red_packet_nick_suffix, redPacketInfo.redPacketCreatorName ?: ""
            )

            GlideKtxUtils.loadImageActivity(
                this,
                redPacketInfo.redPacketCreatorAvatar.withImageSize30() ?: "",
                header.avatar
            )
        }

        if (redPacketInfo.message.isNullOrEmpty()) {
            header.message.text = getString(R.string.rl_red_packet_words_default)
        } else {
            header.message.text = redPacketInfo.message
        }
        // Branches are tried in order, so remainingCount 0 wins even when totalCount is also 0,
        // and a value outside 0..totalCount matches no branch and leaves the text unchanged.
        when (redPacketInfo.remainingCount) {
            0 -> {
                if (isGroupChat) {
                    statisticsTextView?.text = getString(
                        R.string.rl_red_packet_detail_statistics_not_snatch_group,
                        redPacketInfo.totalCount,
                        redPacketInfo.amount.toString()
                    )
                } else {
                    statisticsTextView?.text = getString(
                        R.string.rl_red_packet_detail_statistics_not_snatch,
                        redPacketInfo.totalCount, redPacketInfo.amount.toString()
                    )
                    showEmptyState()
                }
            }

            redPacketInfo.totalCount -> {
                if (isGroupChat) {
                    statisticsTextView?.text = getString(
                        R.string.rl_red_packet_detail_statistics_all_snatched_group,
                        redPacketInfo.totalCount,
                        redPacketInfo.amount.toString()
                    )
                } else {
                    statisticsTextView?.text = getString(
                        R.string.rl_red_packet_detail_statistics_all_snatched,
                        redPacketInfo.totalCount, redPacketInfo.amount.toString()
                    )
                }
            }

            in 0..redPacketInfo.totalCount -> {
                // Only reached for a remainingCount strictly between 0 and totalCount; with 5
                // total and 2 left, the last argument is 3 snatched.
                statisticsTextView?.text = getString(
                    R.string.rl_red_packet_detail_statistics_snatching,
                    redPacketInfo.totalCount,
                    redPacketInfo.amount.toString(),
                    redPacketInfo.totalCount - redPacketInfo.remainingCount
                )
            }
        }
    }

    private fun bindRedPacketDetail(detail: RedPacket0) {
        // A present myRecord means the current user snatched: its amount is copied into
        // redPacketInfo and the header, and the status text is skipped.
        detail.myRecord?.let {
            redPacketInfo.snatchedAmount = it.amount
            header.money.text = it.amount.toString()
        } ?: run {
            //未领取
            when (detail.status) {
                // Without myRecord, status 3, 1 and 2 each replace the amount with a message; any
                // other status leaves the amount view as it is.
                3 -> {
                    showStatusText("已过期")
                }

                1 -> {
                    showStatusText("未领取")
                }

                2 -> {
                    showStatusText("手慢了，该红包已抢完")
                }
            }
        }

        //显示删除id
        if (detail.status != 2 && detail.status != 3 && detail.userId == UserInfo.getInstance().userId) {
            // Only the packet's creator sees the expire action, and only while status is neither 2
            // nor 3; nothing here hides it again.
            header.expireAction.visibility = View.VISIBLE
        }

        // Counts and diamonds are derived from the detail: totalCount 10, remainingCount 4, amount
        // 100, balance 30 gives "已领取6/10个，总共70/100钻石".
        header.statisticsTV.text =
            "已领取${detail.totalCount - detail.remainingCount}/${detail.totalCount}个，总共${detail.amount - detail.balance}/${detail.amount}钻石"
        if (detail.message.isNullOrEmpty()) {
            header.message.text = getString(R.string.rl_red_packet_words_default)
        } else {
            header.message.text = detail.message
        }
        // The divider and statistics stay hidden until server detail has been bound.
        header.line.visibility = View.VISIBLE
        header.statisticsTV.visibility = View.VISIBLE
    }

    /**
     * Swaps the amount row for a status message: the text is set to 24 (sp by default), the spacer
     * is shown and moneyContainer is hidden.
     */
    @SuppressLint("SetTextI18n")

    private fun showStatusText(txt: String) {
        header.moneyDiamond.text = txt
        header.moneyDiamond.setTextSize(24f)
        header.space.visibility = View.VISIBLE
        header.moneyContainer.visibility = View.GONE
    }

    fun appendRecords(records: List<Record>?) {
        // A null list returns early, leaving page and the load-more state untouched.
        records ?: return

        // An empty first page shows the empty state over the list.
        if (records.isEmpty() && page == 1) showEmptyState()

        // Any already-held records equal to incoming ones are removed first, so a record repeated
        // across pages appears once, at its newest position.
        adapter.data.removeAll(records)
        adapter.addData(records)

        // With PAGE_SIZE 20, a page of 7 ends paging and hides the end view, and page stays; a
        // page of 20 completes the load and advances page.
        if (records.size < PAGE_SIZE) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            if (page == 1) {
                // Lets load-more trigger even when the first page does not fill the screen.
                adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            }
            page++
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * A response with fewer records than this is treated as the last page.
         */
        const val PAGE_SIZE = 20

        /**
         * Log tag used by bindRedPacketInfo.
         */
        val TAG: String = RedPacketDetailActivity::class.java.simpleName

    }
}

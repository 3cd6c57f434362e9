/*
 * Shows a bottom popup listing the donors of one wish gift, fetched ten per page through
 * ApiClient. onCreate binds the layout, fills the header and buttons, builds the adapter with
 * refresh and load-more hooks, then requests page 1. Each successful response goes to
 * handleDonorResponse, which replaces or appends rows depending on pageCount. Refresh, load-more
 * and the failure rollback all share pageCount. Tapping an item child passes that donor's nickname
 * and user id to listener.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.util.ArrayMap
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLiveRoomDonorBinding
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.ui.live.adapter.LiveDonorAdapter

class LiveRoomDonorListDialog : BottomPopupView {
    lateinit var bind: DialogLiveRoomDonorBinding

    constructor(context: Context) : super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_room_donor
    }

    /**
     * wishGiftId, donorNumber and complete are read only during onCreate, so the caller must set
     * them before the popup is shown; later changes do not reach the header or the adapter.
     */
    var wishGiftId: String? = null
    var donorNumber: Int = 0
    var pageCount: Int = 1
    var complete: Boolean = false

    /**
     * Must be assigned before any item child is tapped, or Kotlin throws
     * UninitializedPropertyAccessException on access.
     */
    lateinit var listener: (String, String) -> Unit

    override fun onCreate() {
        super.onCreate()
        bind = DialogLiveRoomDonorBinding.bind(popupImplView)
        initView()
        setupViews()
        pageCount = 1
        initData(1)
    }

    private var adapter: LiveDonorAdapter? = null
    private var rulerDialog: LiveWishRulerDialog? = null

    /**
     * 初始化视图组件
     */
    private fun setupViews() {

        // The complete flag is handed to the adapter once, at creation.
        adapter = LiveDonorAdapter().apply { setWishComplete(complete) }
        bind.rcvDonor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        bind.rcvDonor.adapter = adapter

        // Load-more advances the page first and then requests it, so after page 1 the next call
        // asks for page 2.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            pageCount++
            initData(pageCount)
        }
        // Pull-to-refresh restarts from page 1, which makes handleDonorResponse replace the list
        // instead of appending.
        bind.smartRefreshLayout.setOnRefreshListener {
            pageCount = 1
            initData(1)
        }

        // The listener receives the name first and the id second, the reverse of the order they
        // are read.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as LiveWishGiftResponse.WishDonor
            val userId = data.userId
            val userName = data.nickName
            listener.invoke(userName, userId)
        }
    }

    /**
     * 显示许愿规则对话框
     */
    private fun showRulerDialog() {
        // Prevents a second rules popup from stacking on one that is already visible.
        if (rulerDialog?.isShow == true) return
        rulerDialog = LiveWishRulerDialog(context)
        XPopup.Builder(context).navigationBarColor(Color.BLACK).asCustom(rulerDialog).show()
    }

    private fun initData(pager: Int) {
        // Request body: the wish id, a 1-based page number and a fixed page size of 10.
        val map: MutableMap<String, Any?> = ArrayMap()
        map["wishGiftId"] = wishGiftId
        map["curPage"] = pager
        map["pageSize"] = 10
        //发起网络请求
        ApiClient.request(
            this, 34, "liveReq", map,
            LiveWishGiftResponse::class.java,
            object : ResponseCallback<LiveWishGiftResponse>() {
                override fun onSuccess(data: LiveWishGiftResponse) {
                    // The refresh spinner is stopped on both success and failure so it never stays
                    // stuck.
                    bind.smartRefreshLayout.finishRefresh()
                    handleDonorResponse(data.responseBean)
                }

                override fun onFailure(code: Int, message: String?) {
                    ToastUtil.toastLongMessage(message)
                    bind.smartRefreshLayout.finishRefresh()
                    // Failure on page 1 only toasts and stops refreshing; later pages also undo
                    // the page advance.
                    if (pager > 1) {
                        // Rolls back only if no other load has moved pageCount since, so the next
                        // load-more retries the same page (e.g. failing page 3 sets pageCount back
                        // to 2).
                        if (pageCount == pager) pageCount--
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                }
            })
    }

    private fun initView() {
        // Uses whatever donorNumber held when onCreate ran.
        bind.tvDonorNumber.text = "感谢${donorNumber}位观众助力"
        bind.ivFaq.setOnClickListener { showRulerDialog() }
        bind.ivClose.setOnClickListener { dismiss() }
    }

    private fun handleDonorResponse(response: LiveWishGiftResponse?) {
        // Branches on the current pageCount rather than on the page that was requested.
        when (pageCount) {
            1 -> {
                // 首次加载
                if (response?.userList.isNullOrEmpty()) {
                    val emptyView = LayoutInflater.from(context)
                        .inflate(R.layout.item_list_null, null)
                    emptyView.findViewById<TextView>(R.id.null_tv).apply {
                        text = "暂时没有观众帮你助力哦~"
                        setTextColor(Color.WHITE)
                    }
                    // Clears old rows before attaching the empty view, so it shows after a refresh
                    // that returns nothing.
                    adapter?.setList(null)
                    adapter?.setEmptyView(emptyView)
                } else {
                    adapter?.setList(response?.userList)
                }
            }

            else -> {
                // 加载更多
                if (response?.userList.isNullOrEmpty()) {
                    // An empty later page means there are no more donors, so loading more stops.
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    // The non-null assertion holds because the empty-or-null case was handled just
                    // above.
                    adapter?.addData(response?.userList!!)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

}

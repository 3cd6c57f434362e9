/*
 * A bottom popup that shows an anchor's wish gifts as a horizontal list of up to three slots, lets
 * the anchor publish or edit them, and lets others open a donor list or pick a gift to help with.
 * onCreate binds the layout, sets view visibility for settingType, wires the buttons, requests the
 * wish record and builds the list. When the record arrives it may switch an anchor into view mode
 * (3), fills the adapter, pads publish and edit modes to three slots and starts the countdown. The
 * gift panel, title input and delete confirm all change adapter items in place. publishWish sends
 * the filled slots, and PublishCallback reports through Callback and closes the popup.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.CountDownTimerHelper
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLiveWishGiftBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.TextInputDialog
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse.LiveWishGiftRecordDto
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.live.adapter.WishGiftAdapter
import navigation.ChatNavigator

/**
 * anchor, settingType and anchorUserid are read in onCreate, so they must be set before the popup
 * is shown.
 */
class LiveWishGiftDialog(context: Context) : BottomPopupView(context) {
    private lateinit var binding: DialogLiveWishGiftBinding

    /**
     * When true, a loaded wish record switches the popup to view mode (3). The value is also
     * passed to the adapter.
     */
    var anchor: Boolean = false
    // 弹窗内容选择，1-立即发布、2-编辑、3-查看
    var settingType: Int = 0
    /**
     * Sent as anchorUserId when the record is requested. publishWish uses the logged-in user's id
     * instead.
     */
    var anchorUserid: String? = null

    // 礼物列表适配器
    private var adapter: WishGiftAdapter? = null
    // 礼物选择面板
    private var panelDialog: LiveWishGiftPanelDialog? = null
    // 礼物捐赠者列表
    private var donorListDialog: LiveRoomDonorListDialog? = null
    // 直播心愿礼物规则说明
    private var rulerDialog: LiveWishRulerDialog? = null
    // 删除礼物确认弹窗
    private var deleteDialog: BaseXpopup? = null
    // 编辑心愿标题
    private var textInputDialog: TextInputDialog? = null
    // 已发布的心愿记录
    private var giftRecords: List<LiveWishGiftRecordDto>? = null
    // 心愿倒计时
    private var countdownTimer: CountDownTimer? = null

    interface Callback {
        /**
         * 发布完成
         */
        fun onPublishResult(create: Boolean)

        /**
         * selectGift passes its type here, not an adapter position. The donor button passes 1.
         */
        fun onGiftSelected(giftItem: GiftListBean?, position: Int)

        /**
         * Fired from the donor list's listener.
         */
        fun onDonorSelected(nickname: String, userId: String)
    }

    var callBack: Callback? = null

    override fun getImplLayoutId() = R.layout.dialog_live_wish_gift

    /**
     * The binding must exist before changeContentByType and the listeners touch views.
     * loadWishRecord issues its request before the adapter is built, so onWishLoaded reaches the
     * adapter only through safe calls.
     */
    override fun onCreate() {
        super.onCreate()
        binding = DialogLiveWishGiftBinding.bind(popupImplView)
        changeContentByType(settingType)
        initListener()
        loadWishRecord()
        initRecycler()
    }

    /**
     * Cancelling the timer stops the tick and finish delegates from writing to countdownTv after
     * the popup closes.
     */
    override fun dismiss() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.dismiss()
        popupStatus = PopupStatus.Dismiss
    }

    private fun initRecycler() {
        adapter = WishGiftAdapter()
        // A non-null local, so the click lambda and the RecyclerView share the same adapter
        // instance.
        val wishGiftAdapter = adapter!!
        wishGiftAdapter.setAnchor(anchor)
        wishGiftAdapter.setSettingType(settingType)
        binding.rcvWish.apply {
            layoutManager = LinearLayoutManager(this@LiveWishGiftDialog.context, RecyclerView.HORIZONTAL, false)
            adapter = wishGiftAdapter
        }
        // i is the adapter position of the clicked item, and every branch reads that item.
        wishGiftAdapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.flAdd -> {
                    // The slot's current thank text is handed to the panel, so a newly chosen gift
                    // keeps the title already typed for that slot.
                    showGiftPanel(i, wishGiftAdapter.getItem(i).thankContent)
                }

                R.id.tvTitle -> {
                    showTitleInput(i, wishGiftAdapter.getItem(i).thankContent)
                }

                R.id.tvAddTitle -> {
                    showTitleInput(i, "")
                }

                R.id.ivDelete -> {
                    confirmDelete(wishGiftAdapter.getItem(i), i)
                }

                R.id.itemView -> { // 查看模式（3）或默认模式（0）下显示捐赠列表
                    if (settingType == 3 || settingType == 0) {
                        // Complete once usedNum reaches initNum. For example, 10 used of 10 gives
                        // 1, which is true, while 9 of 10 gives less than 1, which is false.
                        val complete =
                            wishGiftAdapter.getItem(i).usedNum / wishGiftAdapter.getItem(i).initNum >= 1
                        showDonorList(
                            wishGiftAdapter.getItem(i).id.toString(),
                            wishGiftAdapter.getItem(i).peopleCnt,
                            complete
                        )
                    }
                }

                R.id.btnDonor -> { // item上的助力按钮
                    // Hands the item's gift to the callback with type 1. selectGift then closes
                    // this popup.
                    selectGift(wishGiftAdapter.getItem(i), 1)
                }

                else -> {
                    LogUtils.v("不满足条件")
                }
            }
        }
    }

    private fun initListener() {
        binding.ivFaq.setOnClickListener { showRuler() }
        // 立即发布主播心愿
        binding.tvPublish.setOnClickListener { publishWish() }
        // 编辑心愿物品
        binding.tvSetting.setOnClickListener {
            // Switches to edit mode and tells the adapter, so the slots render their edit
            // controls.
            settingType = 2
            adapter?.setSettingType(settingType)
            adapter?.setAnchor(anchor)
            val currentSize = adapter?.data?.size ?: 0
            // Pads the list to three slots. For example, 1 existing record adds two empty ones,
            // while 3 or more adds none, because repeat runs zero times for a count of 0 or less.
            repeat(3 - currentSize) {
                adapter?.addData(LiveWishGiftRecordDto())
            }
            adapter?.notifyDataSetChanged()
            // 切换状态
            showEditContent()
        }
    }

    // 加载心愿记录
    private fun loadWishRecord() {
        // The record request carries only the anchor id.
        val params: MutableMap<String, Any?> = ArrayMap()
        params["anchorUserId"] = anchorUserid
        // Request code 33 under "liveReq". The reply is parsed as LiveWishGiftResponse, and
        // failures show the server message as a long toast.
        ApiClient.request(
            this,
            33,
            "liveReq",
            params,
            LiveWishGiftResponse::class.java,
            object : ResponseCallback<LiveWishGiftResponse>() {

                override fun onSuccess(response: LiveWishGiftResponse?) {
                    // A null reply is ignored, leaving the list and the countdown untouched.
                    if (response != null) {
                        onWishLoaded(response.responseBean)
                    }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    ToastUtil.toastLongMessage(errorMsg)
                }
            })
    }

    // 加载主播心愿完成
    private fun onWishLoaded(responseBean: LiveWishGiftResponse?) {
        responseBean?.let {
            // A flag of 1 hides the publish button whatever mode is shown.
            if (it.wishGiftSetFlag == 1) {
                // 已设置心愿时隐藏发布按钮
                binding.tvPublish.visibility = View.GONE
            }
            // Number of loaded records, used below to decide how many empty slots to add.
            var size = 0

            // 已有心愿数据，则按照查看模式进行显示
            if (it.wishRecord != null && it.wishRecord.liveWishGiftRecordList != null) {
                // Only the anchor is moved into view mode. Other users keep their settingType.
                if (anchor) {
                    settingType = 3
                    changeContentByType(settingType)
                    adapter?.setSettingType(settingType)
                }
                // Kept so PublishCallback can tell an empty publish with no earlier wish apart
                // from one that closes existing wishes.
                giftRecords = it.wishRecord.liveWishGiftRecordList
                adapter?.setList(it.wishRecord.liveWishGiftRecordList)
                size = it.wishRecord.liveWishGiftRecordList.size
                adapter?.notifyDataSetChanged()
            }
            // 初始记录
            else if (it.initWishRecord != null && it.initWishRecord.liveWishGiftRecordList != null) {
                adapter?.setList(it.initWishRecord.liveWishGiftRecordList)
                size = it.initWishRecord.liveWishGiftRecordList.size
            }
            // 发布模式和编辑模式下，填充到3个礼物框
            if (settingType == 1 || settingType == 2) {
                // For example, 2 loaded records gives one empty slot, and 3 gives none.
                for (i in size until 3) {
                    adapter?.addData(LiveWishGiftRecordDto())
                }
            }

            // 倒计时（发布模式（立即发布）无倒计时显示）
            if (settingType != 1) {
                startCountdown(it)
            }
        }
    }

    private fun startCountdown(wishRecord: LiveWishGiftResponse) {
        // Without a published record there is no end time to count toward.
        if (wishRecord.wishRecord == null)
            return
        // distanceTime is multiplied by 1000 and ticks every second. For example, 90 gives 90000
        // ms and about ninety text updates. The timer is stored so dismiss can cancel it.
        countdownTimer = CountDownTimerHelper.getCountDownTimer()
            .setCountDownInterval(1000)
            .setMillisInFuture(wishRecord.wishRecord.distanceTime * 1000) // 时间
            .setTickDelegate { millisUntilFinished ->
                binding.countdownTv.text = "距离心愿结束还剩 ${
                    DateTimeUtil.getDatePoor(
                            millisUntilFinished
                    )
                }"
            }
            .setFinishDelegate {
                binding.countdownTv.text = "心愿礼物已完成"
            }
            .start()
    }

    /**
     * @param position 初始index
     */
    private fun showGiftPanel(position: Int, currentContent: String) {
        // A fast repeated tap is dropped so a second panel is not stacked on the first.
        if (DoubleClickUtils.isFastDoubleClick()) return

        // A fresh panel per tap captures this slot's position, so the chosen gift lands in the
        // tapped slot. The msgType argument is not used.
        panelDialog = LiveWishGiftPanelDialog()
        panelDialog!!.listener = object : LiveWishGiftPanelDialog.GiftSendListener {
            override fun send(giftItem: GiftListBean?, num: Int, msgType: Int) {
                addGift(giftItem, num, position, currentContent)
            }
        }
        // Needs an AppCompatActivity context; any other context throws ClassCastException at this
        // cast.
        panelDialog?.show((context as AppCompatActivity).supportFragmentManager, "show_gift_panel")
    }

    /**
     * 选择礼物
     */
    private fun selectGift(recordDto: LiveWishGiftRecordDto, type: Int) {
        // Copies only the gift's id, diamond, title and image into the bean given to the callback.
        val item = GiftListBean()
        item.id = recordDto.giftId
        item.diamond = recordDto.giftDiamond
        item.title = recordDto.giftTitle
        item.staticImgUrl = recordDto.giftStaticImgUrl

        callBack?.onGiftSelected(item, type)

        dismiss()
    }

    /**
     * A gift already present in any slot, including the target slot, is rejected with a toast.
     * Otherwise the slot at index is replaced by a new record owned by the current user, with
     * initNum set to num and usedNum set to 0.
     */
    fun addGift(giftItem: GiftListBean?, num: Int, index: Int, thankContent: String?) {
        if (giftItem == null) return
        adapter?.let {
            // 同一礼物只能设置一次
            for (i in 0 until it.data.size) {
                if (it.data[i].giftId == giftItem.id) {
                    ToastUtil.toastShortMessage("不能设置相同的心愿")
                    return
                }
            }
            val item = LiveWishGiftRecordDto()
            item.giftId = giftItem.id
            item.giftDiamond = giftItem.diamond
            item.giftTitle = giftItem.title
            item.giftStaticImgUrl = giftItem.staticImgUrl
            item.userId = UserInfo.getInstance().userId
            item.initNum = num
            item.usedNum = 0
            item.thankContent = thankContent
            it.setData(index, item)
        }
    }

    /**
     * 捐赠者列表
     *
     * @param wishGiftId    心愿ID
     * @param donorNumber   累计捐赠人数
     * @param wishCompleted 心愿是否完成
     */
    fun showDonorList(wishGiftId: String, donorNumber: Int, wishCompleted: Boolean) {
        // With zero donors nothing opens. An already showing donor list is not opened a second
        // time.
        if (donorNumber == 0) return
        if (donorListDialog != null && donorListDialog!!.isShow()) return

        // Each call builds a new dialog, and the donor selection is forwarded to callBack.
        donorListDialog = LiveRoomDonorListDialog(context)
        // 进入捐赠者列表弹窗
        donorListDialog!!.wishGiftId = wishGiftId
        donorListDialog?.donorNumber = donorNumber
        donorListDialog?.complete = wishCompleted
        donorListDialog?.listener = { nickname, userId ->
            callBack?.onDonorSelected(nickname, userId)
        }

        XPopup.Builder(context).hasShadowBg(false).navigationBarColor(Color.BLACK).asCustom(donorListDialog).show()
    }

    /**
     * 显示通用提示弹窗
     */
    private fun showInfoPopup(
            content: String,
            title: String
    ) {
        // A one-button notice used by PublishCallback for the daily limit and for failure code
        // 1011.
        val dialog = BaseXpopup(context)
        dialog.setContent(content)
        dialog.setTitle(title)
        dialog.setCancelText("知道了")
        dialog.setContentColor(Color.parseColor("#A6000000"))
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(dialog)
                .show()
    }

    /**
     * Edit title
     */
    private fun showTitleInput(index: Int, currentTitle: String) {
        // Keeps a second input dialog from opening while one is showing.
        if (textInputDialog != null && textInputDialog!!.isShow) {
            return
        }
        textInputDialog = TextInputDialog(context)
        // Titles are limited to five characters.
        textInputDialog?.setMaxLength(5)
        textInputDialog?.setContent(currentTitle)
        // The entered content goes to updateThankContent, which stores its toString in the slot.
        textInputDialog?.setClickCallBack { content ->
            updateThankContent(index, content)
        }
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .autoOpenSoftInput(true)
            .autoDismiss(true)
            .asCustom(textInputDialog)
            .show()
    }

    private fun confirmDelete(recordDto: LiveWishGiftRecordDto, index: Int) {
        // deleteDialog is kept so a second confirm is blocked and dismissPopups can close it.
        if (deleteDialog != null && deleteDialog!!.isShow) {
            return
        }

        val dialog = BaseXpopup(context)
        deleteDialog = dialog
        dialog.setContent("删除后，助力进度将清零<br>确定删除吗？")
        dialog.setTitle("删除${recordDto.giftTitle}")
        dialog.setCancelText("取消")
        dialog.setConfirmText("确定")
        dialog.setContentColor(Color.parseColor("#A6000000"))
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setOnBtnClickListener {
            // The slot is cleared rather than removed, so the list keeps its length.
            resetGiftItem(index)
        }
        XPopup.Builder(context).navigationBarColor(Color.BLACK).asCustom(deleteDialog).show()
    }

    /**
     * heart ruler
     */
    private fun showRuler() {
        if (rulerDialog != null && rulerDialog!!.isShow) {
            return
        }
        rulerDialog = LiveWishRulerDialog(context)
        XPopup.Builder(context)
            .hasShadowBg(false)
                .navigationBarColor(Color.BLACK)
                .asCustom(rulerDialog)
                .show()
    }

    /**
     * 发布心愿
     */
    private fun publishWish() {
        // Only slots whose giftId is not 0 are sent, so empty and deleted slots drop out. Each
        // carries giftId, initNum and thankContent, plus id as a string when it is not 0. An empty
        // list is still sent, and PublishCallback treats that as having no wishes.
        val params: MutableMap<String, Any?> = ArrayMap()
        val wishGiftList = ArrayList<MutableMap<String, Any?>>()
        adapter?.let {
            for (i in 0 until it.getItemCount()) {
                if (it.getItem(i).giftId != 0) {
                    val innerParams: MutableMap<String, Any?> = ArrayMap()
                    innerParams["giftId"] = it.getItem(i).giftId
                    innerParams["initNum"] = it.getItem(i).initNum
                    innerParams["thankContent"] = it.getItem(i).thankContent
                    if (it.getItem(i).id != 0L) {
                        innerParams["id"] = it.getItem(i).id.toString()
                    }
                    wishGiftList.add(innerParams)
                }
            }
        }
        params["anchorUserId"] = UserInfo.getInstance().userId
        params["liveWishGiftList"] = wishGiftList
        // Request code 31 under "liveReq". The callback gets the list that was sent, so it can
        // react to it being empty.
        ApiClient.request(
            this,
            31,
            "liveReq",
            params,
            PublishCallback(wishGiftList, this)
        )
    }

    /**
     * Resets the gift fields and counts in place. thankContent and id are kept, and a giftId of 0
     * keeps the slot out of publishWish.
     */
    private fun resetGiftItem(position: Int) {
        val recordDto = adapter?.getItem(position)
        recordDto?.giftId = 0
        recordDto?.giftDiamond = 0
        recordDto?.giftTitle = ""
        recordDto?.giftStaticImgUrl = ""
        recordDto?.userId = UserInfo.getInstance().userId
        recordDto?.initNum = 0
        recordDto?.usedNum = 0
        adapter?.notifyItemChanged(position)
    }

    /**
     * 编辑标题
     */
    private fun updateThankContent(index: Int, newTitle: Any) {
        // index must still be a valid position. The new text replaces thankContent and only that
        // row is redrawn.
        val recordDto = adapter?.data?.get(index)
        recordDto?.thankContent = newTitle.toString()
        adapter?.notifyItemChanged(index)
    }

    /**
     * Sets the visibility of the header, countdown, publish and description views for a mode. Any
     * value other than 1, 2 or 3, including 0, falls to the last branch.
     */
    private fun changeContentByType(type: Int) {
        when (type) {
            // 立即发布
            1 -> {
                binding.tvSetting.visibility = View.GONE
                binding.textView1.visibility = View.GONE
                binding.countdownTv.visibility = View.INVISIBLE
                binding.tvPublish.visibility = View.VISIBLE
                binding.tvDescription.visibility = View.VISIBLE
            }
            // 编辑
            2 -> {
                binding.tvSetting.visibility = View.GONE
                binding.textView1.visibility = View.GONE
                binding.countdownTv.visibility = View.VISIBLE
                binding.tvPublish.visibility = View.VISIBLE
                binding.tvDescription.visibility = View.GONE
            }

            // 3-查看    0-默认
            3 -> {
                binding.tvSetting.visibility = View.VISIBLE
                binding.textView1.visibility = View.VISIBLE
                binding.countdownTv.visibility = View.VISIBLE
                binding.tvPublish.visibility = View.GONE
                binding.tvDescription.visibility = View.GONE
            }
            // 默认
            else -> {
                binding.tvSetting.visibility = View.GONE
                binding.textView1.visibility = View.GONE
                binding.countdownTv.visibility = View.VISIBLE
                binding.tvPublish.visibility = View.GONE
                binding.tvDescription.visibility = View.GONE
            }
        }
    }

    // 切换到编辑状态的显示
    private fun showEditContent() {
        // Same visibility as mode 2 in changeContentByType, applied when the edit button switches
        // modes at runtime.
        binding.tvSetting.visibility = View.GONE
        binding.textView1.visibility = View.GONE
        binding.countdownTv.visibility = View.VISIBLE
        binding.tvPublish.visibility = View.VISIBLE
        binding.tvDescription.visibility = View.GONE
    }

    /**
     * Closes the child popups that are open. The gift panel is shown through a fragment manager,
     * so its showing state is read from its inner dialog. The title input is not closed here.
     */
    fun dismissPopups() {
        if (panelDialog != null) {
            val dialog = panelDialog!!.dialog
            if (dialog != null && dialog.isShowing) {
                panelDialog!!.dismiss()
            }
        }
        if (donorListDialog != null && donorListDialog!!.isShow) {
            donorListDialog!!.dismiss()
        }
        if (rulerDialog != null && rulerDialog!!.isShow) {
            rulerDialog!!.dismiss()
        }
        if (deleteDialog != null && deleteDialog!!.isShow) {
            deleteDialog!!.dismiss()
        }
    }

    /**
     * Holds the list that was sent and the popup, so the reply can pick its message and close the
     * popup.
     */
    private class PublishCallback(
            private val list: ArrayList<MutableMap<String, Any?>>,
            private val dialog: LiveWishGiftDialog
    ) : ResponseCallback<BaseResponse<*>?>() {

        override fun onSuccess(response: BaseResponse<*>?) {
            // An empty publish reports true to the callback. The toast depends on whether a
            // published record was loaded earlier.
            if (list.isEmpty()) {
                if (dialog.giftRecords.isNullOrEmpty()) {
                    ToastUtil.toastLongMessage("未发布心愿")
                } else {
                    ToastUtil.toastLongMessage("已关闭所有心愿")
                }
                dialog.callBack?.onPublishResult(true)
            } else {
                // When the reply data has numTip set to true, the limit notice is shown and wishes
                // are marked locked through ChatNavigator.
                if (JsonUtils.getBoolean(response?.data, "numTip")) {
                    dialog.showInfoPopup("发布次数已达上限，今日心愿将被锁定", "发布心愿")
                    ChatNavigator.setWishLocked(true)
                }
                ToastUtil.toastLongMessage("已发布心愿")
                dialog.callBack?.onPublishResult(false)
            }
            // Both success paths close the popup, which also cancels the countdown.
            dialog.dismiss()
        }

        /**
         * The popup stays open on failure. Code 1011 shows a notice popup, and every other code
         * shows the message as a toast.
         */
        override fun onFailure(code: Int, errorMsg: String) {
            when (code) {
                1012 -> ToastUtil.toastLongMessage(errorMsg)
                1011 -> dialog.showInfoPopup(errorMsg, "礼物已失效")

                else -> ToastUtil.toastLongMessage(errorMsg)
            }
        }
    }
}

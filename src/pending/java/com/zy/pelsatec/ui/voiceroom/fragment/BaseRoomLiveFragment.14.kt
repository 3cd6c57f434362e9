package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.setOnSingleClickListener
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.modules.message.ext.anonymousOrNomarlAvatar
import com.tencent.qcloud.tuikit.tuibarrage.model.HtmlModel
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.zentetec.trtc.talk.room.bean.OnlineUser
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.live.adapter.LiveTaskImageAdapter
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.gamlib.base.constant.userAppSettings
import com.zy.gamlib.base.ktx.launchOnIo
import com.zy.gamlib.base.ktx.setGone
import com.zy.pelsatec.utils.CommonUtils
import image.ImageLoader2
import dialog.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import download.DownloadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import helper.CountDownHelper

// This part of the class holds the event-bus handlers, the room entry and seat
// callbacks, and the online member adapter. Members used here but declared in other parts:
// private fun getUserCardData(userId: String, userName: String)
// private fun setUpNotifyLayout()
// private fun showApplyTakeSeatListBottomSheetDialog()
// class StartMicrophoneCallback, class UnmuteMicrophoneCallback, class UpdateInfoHandler
class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi,
    RoomOptApi {
    private var anchorUserId : Long= 0
    private lateinit var voiceBean: VoiceRoomInfo
    private lateinit var binding: FragmentRoomTalkLiveBaseBinding
    val viewModel: VoicePartyViewModel by viewModels()
    private var barrageListView:TUIBarrageDisplayView?=null
    private val bannerList = ArrayList<BannerBean>()
    private var liveTaskImageAdapter: LiveTaskImageAdapter? = null
    /**
     * Empty until the room is known; only this class can change it.
     */
    var roomId: String = ""
        private set
    private var partyId : Long= 0L
    private lateinit var voiceRoomManager: VoiceRoomManager
    private var partyTitle: String = ""

    private var startCount = 0
    private var tuiPartyGiftPlayView: TUIPartyGiftPlayView?=null


    private var loading: LoadingDialog? = null
    private val onDownloadListener: DownloadListener
    val barrageSendCallBack: TUIBarrageCallBack.BarrageSendCallBack
    private val timeRunnable: Runnable

    /**
     * Bound to the main looper, so every posted callback runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        // Any other string event is ignored.
        if ("scrollToBottom" == event){
            barrageListView?.scrollBottom()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(barrageModel: TUIBarrageModel?) {
        // Barrages that carry no decorations are ignored, which also covers a null event.
        if (barrageModel?.dress == null) {
            return
        }
        val extMap = barrageModel!!.extInfo
        val cardNobleLevel = extMap["cardNobleLevel"]
        val hideMyself = extMap["hideMyself"]
        val userAvatar = extMap["userAvatar"]
        val userName = extMap["userName"]

        val dressedModels = barrageModel!!.dress
        for (model in dressedModels) {
            when (model.type) {
                // Only the ride decoration plays an entry effect
                6 -> {
                    // Returning here rather than skipping the case ends the whole handler, so no
                    // later decoration in the list is looked at once effects are disabled.
                    if (userAppSettings.effectDisabled){
                        return
                    }
                    // hideMyself counts as true only for the text "true" in any case; a missing
                    // value gives false.
                    tuiPartyGiftPlayView?.showUserRidesVap(
                        userName,
                        model.name,
                        model.url,
                        model.userId,
                        model.md5,
                        CommonUtils.safeParseInt(cardNobleLevel),
                        userAvatar, hideMyself.toBoolean()
                    )
                    // Only the first ride decoration plays; any further type 6 entries in the same
                    // barrage are ignored.
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(model: HtmlModel?) {
        if (model?.urlSpan == null){
            return
        }
        CountDownHelper.handleUrlSpanClick(model!!.urlSpan
        ) { type, id ->
            when(type){
                "0" -> {

                    val params : MutableMap<String, String> = HashMap()
                    params["myUid"] = UserInfo.getInstance().userId
                    params["anchorUid"] = anchorUserId.toString()
                    params["roomId"] = roomId
                    // Until voiceBean is assigned, familyId is left out of the parameters rather
                    // than reading an uninitialized property.
                    if (::voiceBean.isInitialized) {
                        voiceBean.familyId.let { params["familyId"] = voiceBean.familyId.toString() }
                    }
                    WebUrls.openWebPage(requireContext(), id, "","",params )
                }
                "1","2" ->{
                    // Types "1" and "2" open the user card; any other type does nothing.
                    getUserCardData(id,model.userName.toString())

                }
            }

        }
    }

    private fun <T> areCollectionsIdentical(coll1: Collection<T>, coll2: Collection<T>): Boolean {
        // Relies on the collections' own equals, so two lists match only with the same elements in
        // the same order.
        return coll1 == coll2
    }

    /**
     * Returns true for a combo or when the gift has no special effects; otherwise startCount is
     * reset to 0 and the call returns false.
     */
    private fun canCombo(isCombo: Boolean, specialEffects: Int): Boolean {
        if (isCombo) {
            return true
        }
        if (specialEffects == 0) {
            return true
        }
        startCount = 0
        return false
    }

    private fun getBannerData() {
        viewModel.getBanners(42, object : ToastResponseHandler<BannerResponse>(this@BaseRoomLiveFragment) {
            override fun onSuccessful(response: GamResponse<BannerResponse>) {
                // The banner list is replaced only on resultCode 0 with a non-empty list; any
                // other reply keeps the banners already shown.
                if (response.resultCode == 0) {
                    response.data?.let { data ->
                        val appBannerList = data.appBannerList
                        if (!appBannerList.isNullOrEmpty()) {
                            bannerList.clear()
                            bannerList.addAll(appBannerList)
                            liveTaskImageAdapter?.setDatas(bannerList)
                            liveTaskImageAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    private fun hideLoading() {
        loading?.dismiss()
    }

    private fun initAfterEnterRoom(entered: Boolean) {
        binding.applyContainer.setOnSingleClickListener {
            showApplyTakeSeatListBottomSheetDialog()
            binding.badgeImage.setGone()
        }
    }

    private fun initOnLineUserList() {
        refreshOnlineUserList()
    }

    private fun loadRoomHistory() {
        viewModel.getRoomRecentMessages(roomId, object : ToastResponseHandler<RoomRecentMgs>(this@BaseRoomLiveFragment) {
            override fun onSuccessful(response: GamResponse<RoomRecentMgs>) {
                super.onSuccessful(response)
                if (response.data != null) {
                    val recentTextMsg = response.data!!.recentTextMsg
                    // Skips the IO hop when there is nothing to insert.
                    if (!recentTextMsg.isNullOrEmpty()) {
                        val fragment = this@BaseRoomLiveFragment
                        fragment.launchOnIo {
                            // Reads the messages again from the response; orEmpty keeps a null
                            // list from failing here.
                            val messages = response.data?.recentTextMsg.orEmpty()
                            withContext(Dispatchers.Main) {
                                // Barrages are inserted on the main thread; if the barrage view is
                                // not set, the history is dropped.
                                fragment.barrageListView?.insertBarrages(*messages.toTypedArray())
                            }
                        }
                    }
                }
            }
        })
    }

    private fun loopReport() {
        // Posts timeRunnable once, one minute (60000 ms) later, on the main thread.
        handler.postDelayed(timeRunnable, 60000L)
    }

    private fun notifyServerApplyTakeSeat() {
        viewModel.notifyApplyTakeSeat(partyId, object : ToastResponseHandler<Empty>(this@BaseRoomLiveFragment) {})
    }

    private fun onEnterUserChange(info: UserState.UserInfo?) {
    }

    private fun onSeatInvitationChanged(invitation: SeatState.SeatInvitation?) {
    }

    private fun onTakeSeatSuccessful() {
        // setUpNotifyLayout runs on the main thread one second (1000 ms) after the seat is taken.
        handler.postDelayed({ setUpNotifyLayout() }, 1000L)
    }

    private fun recoverSeatAudioStream() {
    }

    private fun refreshOnlineUserList() {
        LogUtils.d("initOnLineUserList: roomId:$roomId")
    }

    private fun startMicrophone() {
        voiceRoomManager.mediaManager.startMicrophone(StartMicrophoneCallback())
    }

    private fun unMuteMicrophone() {
        voiceRoomManager.voiceRoom.unmuteLocalAudio(UnmuteMicrophoneCallback())
    }

    private fun updateInfo(type: String, content: String, extra: String) {
        viewModel.updateInfo(type, content, extra, UpdateInfoHandler(type, this, extra))
    }

    private fun updateRoomBackground(backgroundUrl: String?) {
    }

    /**
     * Before a room id is set, this matches only an empty id.
     */
    fun isSameRoom(roomId: String): Boolean {
        return this.roomId == roomId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

    inner class OnLineMemberAdapter :
        BaseQuickAdapter<OnlineUser, BaseViewHolder>(R.layout.recyclerview_item_avatar_image) {

        override fun convert(holder: BaseViewHolder, item: OnlineUser) {
            // An entry with userId -1 shows the default seat image and loads nothing from the
            // network.
            if (item.userId == -1) {
                holder.getView<ImageView>(R.id.avatar)
                    .setImageResource(R.mipmap.zentetec_ic_voice_seat_default)
            } else {
                ImageLoader2.with(holder.itemView.context)
                    .load(anonymousOrNomarlAvatar(item.headImgUrl, item.hideMyself))
                    .placeholder(R.mipmap.zentetec_default_head).circleCrop()
                    .into(holder.getView<ImageView>(R.id.avatar))
            }
            // Members beyond the first eight are dimmed
            if (holder.absoluteAdapterPosition > 7) {
                holder.itemView.alpha = 0.5f
            } else {
                // Alpha is set on both branches because recycled holders keep the alpha of the
                // position they last showed.
                holder.itemView.alpha = 1.0f
            }
        }
    }

}

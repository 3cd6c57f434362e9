package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.simple.SimpleChatBottomSheetFragment
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.dialog.ApplyTakeSeatBottomSheetDialogFragment
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.R
import com.pelsatec.base.OwnerResponseHandler
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.dpToPx
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyOverActivity
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.gamlib.base.ktx.getNavigationBarHeight
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.utils.LogUtils2
import diamond.DiamondConfig
import util.ActivityFinisher

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {
    private var applyTakeSeatBottomSheetDialogFragment: ApplyTakeSeatBottomSheetDialogFragment? = null
    private var simpleChatBottomSheetFragment: SimpleChatBottomSheetFragment? = null //聊天窗口
    private var startCount = 0
    var roomId: String = ""

    private var startWatchTime = 0L
    private var anchorUserId: Long = 0
    var partyId: Long = 0
    //绘制Gift的View
    private var tuiPartyGiftPlayView: TUIPartyGiftPlayView? = null // 礼物特效播放动画控件
    lateinit var voiceRoomManager: VoiceRoomManager //语音房间管理器，有用户管理、座位管理、房间管理
    private val onLineMembersAdapter = OnLineMemberAdapter()

    lateinit var binding: FragmentRoomTalkLiveBaseBinding
    private val requests = ArrayList<RoomDefine.Request>()
    private var navigationBarHeight = 0

    /**
     * 接收麦位的请求
     * @param request
     */
    private fun onRequestReceived(request: String) {
        // A request that fails to parse is ignored.
        val requestObj = GsonUtils.fromJson(request, RoomDefine.Request::class.java) ?: return
        when (requestObj.requestAction) {
            RoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT -> {
                // The self and agree checks run when the task fires, 1.5 s after receipt, on the
                // main looper.
                handler.postDelayed({
                    if (voiceRoomManager.userManager.isSelf(requestObj.userId)) {
                        if (requestObj.isAgree()) {
                            deductSeat()
                        }
                    }
                }, 1500)
            }

            RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT -> {
                // Keeps at most one pending request per user: a newer request from the same user
                // replaces the older one. Requests are stored even when the role check below
                // returns early.
                requests.removeAll { it.userId == requestObj.userId }
                requests.add(requestObj)

                if (!voiceRoomManager.roomManager.isOwner() && !voiceRoomManager.userManager.isAdministrator) {
                    return
                }
                val bottomSheetDialogFragment = applyTakeSeatBottomSheetDialogFragment
                // The badge is hidden while the apply dialog is open and shown otherwise.
                val shown = bottomSheetDialogFragment?.dialog?.isShowing == true
                if (shown) {

                    binding.badgeImage.isVisible = false
                } else {

                    binding.badgeImage.isVisible = true
                }
            }

            else -> {}
        }
    }

    /**
     * 房间状态改变
     * @param liveStatus
     */
    private fun onLiveStateChanged(liveStatus: RoomState.LiveStatus) {
        if (liveStatus == RoomState.LiveStatus.DASHBOARD) {
            // Only non-owners are sent to the party-over screen. Owners and non-owners both have
            // the activity finished.
            if (!voiceRoomManager.roomManager.isOwner()) {
                jumpToLiveDashboard()
            }
            ActivityFinisher.finish(activity)

        }
    }

    /**
     * 离开语音房
     */
    private fun jumpToLiveDashboard() {
        VoicePartyOverActivity.start(requireContext(), partyId)
        requireActivity().finish()
        C2CChatManagerKit.getInstance().setSelfPartyStatus(true, "关闭语音房3")
    }

    /**
     * 麦模式改变的时候
     * @param modeModel
     */
    private fun onSeatModeChanged(modeModel: RoomDefine.SeatMode?) {
        modeModel ?: return
        LogUtils2.log(TAG, "seatModel: $modeModel")
        if (voiceRoomManager.seatManager.isSelfInSeat) { //房主或者上麦用户显示开启按钮
            binding.openMric.isVisible = true
            binding.takeSeat.text = "下麦"
        } else {
            binding.takeSeat.text = "上麦"
            binding.openMric.setGone()
        }
        if (modeModel == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            val userInfo = voiceRoomManager.userManager.selfUserInfo
            userInfo ?: return
            // If the user info or role is null, the method returns and the apply container keeps
            // its current visibility.
            val role = userInfo.userRole ?: return
            // Only the owner or a manager gets the apply container in apply mode.
            if (role == RoomDefine.Role.ROOM_OWNER || role == RoomDefine.Role.MANAGER) {
                binding.applyContainer.isVisible = true
            }
        } else {
            binding.applyContainer.setGone() //关闭麦位申请
        }
    }

    /**
     * 角标提示
     */
    private fun updateUnreadBadge(msgCount: Int) {
        // The badge is left as it is while the chat sheet is open. A count of zero or less hides
        // it.
        if (simpleChatBottomSheetFragment?.dialog?.isShowing != true) {
            binding.tvUnread.visibility = if (msgCount <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * 打开消息弹窗
     */
    private fun openMessageDialog() {
        simpleChatBottomSheetFragment = SimpleChatBottomSheetFragment.newInstance(
            requireActivity() as AppCompatActivity
        )
        simpleChatBottomSheetFragment?.run {
            show()
            // Clearing the reference on dismiss lets updateUnreadBadge show the badge again.
            setDismissListener {
                this@BaseRoomLiveFragment.simpleChatBottomSheetFragment = null
            }
        }
    }

    /**
     * 开启、关闭麦克风使用状态
     * @param isMuted 是否开启
     */
    private fun onMicrophoneChanged(isMuted: Boolean) {
        // True selects the enabled icon and is published with the user id as the second value of
        // the pair.
        if (isMuted) {
            binding.openMric.setImageResource(R.mipmap.zentetec_view_icon_mxunta_ic_enable)
        } else {
            binding.openMric.setImageResource(R.mipmap.zentetec_view_icon_mxunta_ic_disable)
        }
        voiceRoomManager.mediaState.micLiveData.value =
            Pair(voiceRoomManager.userState.selfInfo.userId, isMuted)
    }

    /**
     * 用户麦克风状态变化
     * @param status
     */
    private fun onMicrophoneUserListChanged(status: Pair<String, Boolean>) {
        val userInfo =
            voiceRoomManager.userState.userMap[status.first] //用户信息变更
        userInfo?.run {
            LogUtils2.log(TAG, "userInfo c hasAudioStream:${userInfo.hasAudioStream},new:${status.second}")
        } //用户信息变更
        // Writes hasAudioStream only when it differs. Unknown users are skipped, but the panel is
        // still updated 500 ms later.
        if (userInfo != null && userInfo.hasAudioStream != status.second) { //用户信息变更
            userInfo.hasAudioStream = status.second //用户信息变更
        }
        handler.postDelayed({
            binding.talkChatSeatPanel.onUserMicPhoneStateChange(status.first, status.second)
        }, 500)
    }

    /**
     * 余额不足提示
     */
    private fun moneyNotEnough() {
        val context = requireContext()
        DialogHelper.getInstance()
            .showRechargeDialog(context, "VOICE", DiamondConfig.requiredDiamond)//充值弹窗
        tuiPartyGiftPlayView?.removeComboLoop()
        // Stops any running combo loop and resets the count once the recharge dialog is up.
        startCount = 0
    }

    /**
     * 通知服务器更新麦位信息
     */
    private fun notifySeatUpdate() {
        // A null owner id is sent as an empty string.
        viewModel.syncSeat(
            voiceRoomManager.roomState.ownerInfo.userId ?: "",
            roomId,
            OwnerResponseHandler(this)
        )
    }

    /**
     * 麦位状态改变
     * @param linkStatus
     */
    private fun onLinkStateChanged(linkStatus: SeatState.LinkStatus) {
        LogUtils2.log(TAG, " onLinkStateChanged: $linkStatus,status === SeatState.LinkStatus.LINKING: ${linkStatus == SeatState.LinkStatus.LINKING}")
        // Only LINKING acts here: the mic is unmuted first, then started.
        if (linkStatus == SeatState.LinkStatus.LINKING) {
            unMuteMicrophone()
            startMicrophone()
        }
    }

    /**
     * 更新时间到server
     */
    private fun onPartyTimeReport() {
        //语音房在线上传
        val endTime = SystemClock.elapsedRealtime()
        // Whole seconds, truncated: 4,999 ms gives 4, which is under 5, so nothing is uploaded and
        // startWatchTime is kept, letting the time build up until the next report.
        val time = ((endTime - startWatchTime) / 1000).toInt()
        if (time < 5) {
            loopReport()
            return
        }
        viewModel.uploadPartyOnlineTime(roomId, time, object : ToastResponseHandler<Empty>(this) {
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
            }

            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                // The window restarts only after a successful upload. On failure loopReport is not
                // called here and startWatchTime is kept.
                startWatchTime = SystemClock.elapsedRealtime()
                loopReport()
            }

        })
    }

    /**
     * 导航栏高度适配，至少 10dp
     */
    private fun updateNavigationBarHeight(fragment: BaseRoomLiveFragment, activity: FragmentActivity) {
        // Skips the update once the fragment has no activity.
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        val navigationBarHeight = (activity.getNavigationBarHeight())
        fragment.binding.navigationBar.run {
            // Floor of 10 dp. A reported height of 0 becomes 10 dp in pixels.
            val resultHeight = navigationBarHeight.coerceAtLeast(10.dpToPx())
            layoutParams.height = (resultHeight)
            fragment.navigationBarHeight = resultHeight
            LogUtils.e(
                "navigationBar height:${layoutParams.height},immersion navigationBar:${
                    ImmersionBar.getNavigationBarHeight(
                        activity
                    )
                },app utils:${BarUtils.getNavBarHeight()}"
            )

            // Setting layoutParams again makes the view lay out with the new height.
            fragment.binding.navigationBar.layoutParams = layoutParams
        }
    }

    private fun openManagerDialog() {
        val managerFragment = RoomManagerBottomSheetFragment()
        // The manager must be set before show.
        managerFragment.voiceRoomManager = voiceRoomManager

        managerFragment.show(childFragmentManager, "LiveRoomManager")


    }

    companion object {
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

    /**
     * All delayed tasks in this class run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    private fun onLineMemberClicked(fragment: BaseRoomLiveFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val userInfo = fragment.onLineMembersAdapter.getItem(position)
        // Entries with id -1 are not clickable. A null item also passes this check and is caught
        // below.
        if (userInfo?.userId == -1) return
        userInfo ?: return
        fragment.getUserCardData(userInfo.userId.toString(), userInfo.nickName)
    }
    /**
     * Compares the selected user ids of both lists in order, so the same ids in a different order,
     * or repeated, count as not equal.
     */
    private fun isEqual(list: MutableList<SeatUser>, list1: MutableList<SeatUser>): Boolean {
        val like = arrayListOf<String>()
        val dislike = arrayListOf<String>()
        for (index in list) {
            if (index.isSelect()) like.add(index.userId.toString())
        }
        for (index in list1) {
            if (index.isSelect()) dislike.add(index.userId.toString())
        }
        return like == dislike
    }
    private fun likeUser(userId: String, type: Int) {
        // The id is compared as a string with anchorUserId. Only the anchor goes through
        // likeOwner.
        if (userId == anchorUserId.toString()) {
            viewModel.likeOwner(anchorUserId, partyId, type, object : ToastResponseHandler<Empty>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    ToastUtil.toastShortMessage(msg)
                }
                override fun onSuccessful(response: GamResponse<Empty>) {
                    // Result code 0 hides the like button. Any other code shows the server's
                    // result info.
                    if (response.getResultCode() == 0) {
                        binding.likeBtn.isVisible = false

                        ToastUtil.toastShortMessage("关注成功")
                    } else {
                        ToastUtil.toastShortMessage(response.getResultInfo())
                    }
                }
            })

        } else {
            // Type 1 uses likeUserByType18 and every other type uses likeUserByType19. userId must
            // parse as a Long.
            if (type == 1) {
                viewModel.likeUserByType18(this, userId.toLong())
            } else {
                viewModel.likeUserByType19(this, userId.toLong())
            }
        }
    }

}

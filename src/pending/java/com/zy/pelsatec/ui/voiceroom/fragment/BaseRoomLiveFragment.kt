package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.PowerManager
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ao.ActionCallback
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.simple.SimpleChatBottomSheetFragment
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.dialog.ApplyTakeSeatBottomSheetDialogFragment
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.ui.entities.RoomParams
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.databinding.LayoutNotifyOpenBinding
import com.zy.pelsatec.dialogs.BaseSortDialog
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.GiftAndBackpackDialog
import com.zy.pelsatec.dialogs.InputDialog
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.ui.live.adapter.LiveTaskImageAdapter
import com.zy.pelsatec.ui.live.dialog.LiveUserCardDialog
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.ui.voiceroom.dialog.AnnouncementBubbleAttachPopup
import com.zy.pelsatec.ui.voiceroom.dialog.MoreMenuDialog
import com.zy.pelsatec.ui.voiceroom.dialog.ReceivedInviteTakeSeatDialog
import com.zy.pelsatec.ui.voiceroom.dialog.RecentVoicePartyDialog
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyInfoDialog
import dialog.LoadingDialog
import lj.DownloadListener
import touch.FloatWindow
import java.util.concurrent.ConcurrentHashMap

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {

    companion object {
        private val TAG = "BaseRoomLiveFragment"

        /**
         * Called as BaseRoomLiveFragment.getTag(), this returns the fixed class name. It is
         * separate from the instance getTag() that Fragment inherits, which returns the tag the
         * fragment was added with.
         */
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Scoped to this fragment's ViewModelStore, so it survives configuration changes and is
     * cleared only when the fragment is finally destroyed. It is created lazily and cannot be read
     * before the fragment is attached.
     */
    private val viewModel by viewModels<VoiceRoomViewModel>()

    internal var from = 0
    internal lateinit var partyAvatar: String
    private lateinit var partyTitle: String
    internal var partyId: Long = 0
    internal var partyVisible = 0
    internal var isLike = false
    internal var isAnchor = false
    internal var partyTip: String? = null
    private var inputDialog: InputDialog? = null
    internal var shareUser =""

    private var needExit = false
    /**
     * 座位列表。
     */
    private lateinit var seatUsers: ArrayList<SeatUser>
    private lateinit var oldSeatUsers: ArrayList<SeatUser>
    private var anchorUserId: Long = 0

    /**
     * Reading this or any other lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var voiceRoomManager: VoiceRoomManager
    internal lateinit var roomId: String
    private var roomParams: RoomParams? = null

    //在线成员
    private lateinit var onLineMembersAdapter: OnLineMemberAdapter
    private lateinit var voiceBean: VoiceRoomInfo
    private var exitDialog: BaseXpopup? = null

    private var startWatchTime: Long = 0
    private var giftAndBackpackDialog: GiftAndBackpackDialog? = null
    private var recentVoicePartyDialog: RecentVoicePartyDialog? = null
    private var receivedInviteTakeSeatDialog: ReceivedInviteTakeSeatDialog? = null
    private var applyTakeSeatBottomSheetDialogFragment: ApplyTakeSeatBottomSheetDialogFragment? = null
    private var baseSortDialog: BaseSortDialog? = null
    private var liveUserCardDialog: LiveUserCardDialog? = null
    private var simpleChatBottomSheetFragment: SimpleChatBottomSheetFragment? = null
    /**
     * Nullable, unlike pauseTime, so an unset value stays distinct from 0.
     */
    private var lastPauseTime: Long? = null
    private var pauseTime: Long = 0
    private var lastClickMicTime: Long = 0
    private var loading: LoadingDialog? = null

    private var isShowFloat = false
    private var floatWindow: FloatWindow? = null
    private var menuClickBlock: ActionCallback<Unit>? = null
    private var floatWindowX = 0f
    private var floatWindowY = 0f

    private var mIsAddObserver = false
    /**
     * Held as fields because a wake or Wi-Fi lock can only be released through the same instance
     * that acquired it.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    private lateinit var bannerList: ArrayList<BannerBean>
    internal lateinit var binding: FragmentRoomTalkLiveBaseBinding

    private var barrageListView: TUIBarrageDisplayView? = null
    internal var tuiPartyGiftPlayView: TUIPartyGiftPlayView? = null

    internal var voicePartyInfoDialog: VoicePartyInfoDialog? = null

    /**
     * 正在被邀请上麦的ID和请求map
     *
     *
     * 「用于维护邀请上麦请求」
     */
    private lateinit var inviteTaketSeatMap: ConcurrentHashMap<String, RoomDefine.Request>

    /**
     * 玩家当前操作请求列表
     */
    private lateinit var requests: ArrayList<RoomDefine.Request>

    private var isFirstLoginRoomEngine = false // 是否首次登录房间

    /**
     * Kept in a field because LiveData.removeObserver matches by instance, so removing needs the
     * same object that was passed to observe.
     */
    private lateinit var mBackgroundURLObserver: Observer<String?>

    private var navigationBarHeight = 0

    private var tuiBarrageButton: TUIBarrageButton? = null

    private var tuiBarrageSendView: TUIBarrageSendView? = null
    private var emoticonBubbleAttachPopup: AnnouncementBubbleAttachPopup? = null

    internal var requestTakeSeat: RoomDefine.Request? = null

    private var lastTop = 0
    internal var startCount = 0


    private var layoutNotifyOpenBinding: LayoutNotifyOpenBinding? = null
    private var liveTaskImageAdapter: LiveTaskImageAdapter? = null


    private lateinit var onDownloadListener: DownloadListener

    private var moreMenuDialog: MoreMenuDialog? = null
    /**
     * Like mBackgroundURLObserver, each observer below is held so the exact instance can be
     * removed later; a fresh lambda would never match.
     */
    private lateinit var mLiveStateObserver: Observer<RoomState.LiveStatus>

    private lateinit var mEnterUserObserver: Observer<UserState.UserInfo>

    private lateinit var mSeatInvitationObserver: Observer<SeatState.SeatInvitation>

    private lateinit var mLinkStateObserver: Observer<SeatState.LinkStatus>

    private lateinit var messageUnreadWatcher: ConversationManagerKit.MessageUnreadWatcher

    /**
     * A val, so the same receiver instance is kept for the whole life of the fragment.
     */
    private val roomReceiver = object : RoomReceiver() {
        override fun onV2TXLivePlayerVideoResolutionChanged(width: Int, height: Int) {
        }
    }

    private lateinit var microPhoneChange: Observer<Boolean>
    private lateinit var microPhoneUserList: Observer<Pair<String, Boolean>>
    private lateinit var timeRunnable: Runnable
    internal lateinit var handler: Handler
    private lateinit var barrageSendCallBack: TUIBarrageCallBack.BarrageSendCallBack
    /**
     * Must be created with registerForActivityResult before the fragment reaches CREATED;
     * registering later throws IllegalStateException.
     */
    private lateinit var cropRegisterActivity: ActivityResultLauncher<Intent>


}

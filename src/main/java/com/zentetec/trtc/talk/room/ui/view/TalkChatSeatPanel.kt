/*
 * Renders a voice room's seat area: an owner seat held in zeroSeat and drawn by ownerAvatarPanel,
 * eight grid seats in list shown four per row, and a three-column strip of six relation animations
 * between neighbouring seats. attach must run first, because it stores the fragment and
 * VoiceRoomManager and subscribes to LiveData for the seat list, relations, speaking users and
 * party scores. Each of those observers writes into the shared SeatEntity objects or panels and
 * then notifies the adapter. Seat taps go through doClickSeatAction, which branches on owner,
 * manager or audience role to a profile card, a lock menu, a seat move or a permission-gated seat
 * take. The speaking observer also counts users heard while on no seat, unseats or mutes them
 * after repeated hits and reports them, sharing muteUsers with the seat observer, which restores
 * their audio once they hold a seat.
 */
package com.zentetec.trtc.talk.room.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.download.library.DownloadImpl
import com.download.library.DownloadListener
import com.download.library.Extra
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qgame.animplayer.AnimView
import com.zentetec.trtc.talk.room.R
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.PartyMeta
import com.zentetec.trtc.talk.room.bean.Relation
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.ViewTalkChatSeatPanelBinding
import com.zy.pelsatec.family.BottomSheetListDialog
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.ktx.setOnSingleClickListener
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.system.AppStore
import com.zentetec.trtc.talk.room.ui.adapter.TalkLiveAdapter
import com.zentetec.trtc.talk.room.ui.entities.SeatEntity
import com.zentetec.trtc.talk.room.vm.RoomViewModel
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.ktx.show
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import com.zentetec.trtc.talk.room.ktx.log

class TalkChatSeatPanel(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * Implemented by the fragment passed to attach; each path that shows a seated user ends in
     * showUserProfileCard, always with an empty block.
     */
    interface OnSeatOptApi {
        /**
         * 显示用户名片对话框
         */
        fun showUserProfileCard(userId: String, name: String, block: () -> Unit)
    }

    /**
     * Set in attach by casting the fragment and null until then.
     */
    private var onSeatOptApi: OnSeatOptApi? = null

    /**
     * Both lateinit fields are set in attach; a click or observer path that reads them before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var baseRoomLiveFragment: Fragment
    private lateinit var voiceRoomManager: VoiceRoomManager

    /**
     * The adapter works on list, so writing to a SeatEntity in list is what the grid shows after
     * the next notify call.
     */
    val adapter: TalkLiveAdapter = TalkLiveAdapter()
    /**
     * Eight SeatEntity objects for seat indexes 1 to 8, created once in init; seat index n sits at
     * position n - 1, which the seat observer and the notifyItemChanged(index - 1) calls rely on.
     */
    val list = ArrayList<SeatEntity>()
    private val TAG = "TalkChatSeatPanel"
    private var isFirstGetUserInfo = true


    // 是否首次绑定麦位监听
    private var firstBindSeat = true


    // 记录不在麦上却在说话的用户：首次检测时间与检测次数
    private val ghostMic = ConcurrentHashMap<String, Pair<Long, Int>>()


    /**
     * 被禁掉远端音频的用户
     */
    private val muteUsers = LinkedHashSet<String>()
    /**
     * Scoped to the fragment in attach and used here only to report ghost microphones.
     */
    lateinit var viewModel: RoomViewModel
    /**
     * First accessed in init and inflated with attachToParent true, so the layout becomes this
     * FrameLayout's child.
     */
    val binding: ViewTalkChatSeatPanelBinding by lazy {
        ViewTalkChatSeatPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    //人物关系 列表
    // 左到右 上到下
    private val relationShipAdapter: TalkRelationShipAdapter by lazy {
        TalkRelationShipAdapter()
    }

    private val relationShipList = ArrayList<Relation>()

    /**
     * Owner seat, kept outside list and drawn by ownerAvatarPanel; it is assigned at the end of
     * init, so the listeners set up earlier read it only when they fire, and bindOwnerSeat
     * replaces its seatInfo on every seat update.
     */
    private var zeroSeat: SeatEntity


    init {
        // Hands list to the adapter as its data, so the entries buildSeatEntityDefault adds are
        // the ones the grid shows.
        adapter.setNewInstance(list)
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 9)
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(1, 9)
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER


        binding.recyclerView.adapter = adapter

        // With no item animator, the frequent notifyItemChanged and notifyDataSetChanged calls
        // redraw seats without change animations.
        binding.recyclerView.itemAnimator = null
        // Four columns put seats 1 to 4 in the first row and 5 to 8 in the second; the relation
        // grid uses three columns, one per gap between neighbours in a row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        buildSeatEntityDefault()
        // Only the avatar child is handled; the position passed on is the adapter position, which
        // is the seat index minus one.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.civ_avatar -> {
                    doClickSeatAction(position)
                }
            }
        }


        //点击zeroSeat
        binding.ownerAvatarPanel.avatarView.setOnSingleClickListener {
            // The owner takes the seat action path with -1, meaning the owner box; other users get
            // a profile card when the box is occupied and a toast otherwise.
            if (voiceRoomManager.roomManager.isOwner()) {
                doClickSeatAction(-1)
            } else {
                if (zeroSeat.hasOccupied()) {
                    showSeatUserInfo(zeroSeat)
                } else {
                    ToastUtil.toastShortMessage("只有房主可以操作")
                }
            }
        }


        binding.relationShipPanel.layoutManager = GridLayoutManager(context, 3)
        // Both callbacks compare the same url and md5 fields, so a cell whose relation is
        // unchanged is not rebound and its animation keeps running.
        relationShipAdapter.setDiffCallback(object : DiffUtil.ItemCallback<Relation>() {
            override fun areItemsTheSame(oldItem: Relation, newItem: Relation): Boolean {
                return oldItem.beforeRelation == newItem.beforeRelation && oldItem.beforeRelationMd5 == newItem.beforeRelationMd5
            }

            override fun areContentsTheSame(oldItem: Relation, newItem: Relation): Boolean {
                return oldItem.beforeRelation == newItem.beforeRelation && oldItem.beforeRelationMd5 == newItem.beforeRelationMd5
            }
        })
        binding.relationShipPanel.adapter = relationShipAdapter


        zeroSeat = SeatEntity(0, null)
    }


    /**
     * Returns the SeatEntity index (1 to 8) of the grid seat holding userId, not its list
     * position, or -1 when no grid seat has it; the owner seat is not searched.
     */
    fun findSeatIndexByUserId(userId: String): Int {
        return (list.firstOrNull { it.seatInfo != null && it.seatInfo!!.userId.value == userId })?.index
            ?: -1
    }

    /**
     * Finds the grid item by its view tag, the user id, and falls back to the owner panel when the
     * owner seat holds that user; status 0 shows the microphone open and 1 muted, and a panel
     * without bound info is left unchanged.
     */
    fun onUserMicPhoneStateChange(userId: String?, open: Boolean) {
        var tag: AvatarLiveCenterView? =
            binding.recyclerView.findViewWithTag<View>(userId)?.findViewById(R.id.talkLiveAvatarPanel)
        if (tag == null && zeroSeat.seatInfo != null && zeroSeat.seatInfo!!.getUserId() == userId) {
            tag = binding.ownerAvatarPanel
        }
        if (tag?.isBindInfo == true) {
            if (open) {
                tag.setMuteStatus(0)
            } else {
                tag.setMuteStatus(1)
            }
        }
    }


    /**
     * 创建默认（空）的关系列表
     */
    private fun newRelationDefault(): ArrayList<Relation> {
        // Six empty entries, one per relation cell: three gaps between neighbouring seats in each
        // of the two grid rows.
        val result = arrayListOf<Relation>()
        for (i in 0..5) {
            result.add(Relation("", ""))
        }
        return result
    }

    /**
     * Resets only the owner panel to an empty, unmuted, index-0 look; zeroSeat.seatInfo is left as
     * it is.
     */
    private fun emptyZeroSeat() {
        binding.ownerAvatarPanel.setEmptyHeader()
        binding.ownerAvatarPanel.setIndex(0)
        binding.ownerAvatarPanel.setMuteStatus(0)
        binding.ownerAvatarPanel.isBindInfo = false
        binding.ownerAvatarPanel.setPartyValueVisible(false)
    }

    /**
     * 改变相互关系
     */
    private fun changeRelationShip(list: ArrayList<SeatEntity>) {
        // Works on a copy of the adapter's current relations; a non-blank relation i is kept only
        // when list positions i and i + 1 are both occupied and is otherwise replaced by a blank
        // one.
        val result = ArrayList<Relation>()
        result.addAll(relationShipAdapter.data)
        result.forEachIndexed { index, _ ->
            if (!result[index].beforeRelation.isNullOrBlank()) {
                try {
                    if (list[index].hasOccupied() && list[index + 1].hasOccupied()) {
                        // 两边麦位都有人，保留关系
                    } else {
                        // 重置
                        result[index] = Relation("", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        relationShipAdapter.setDiffNewData(result)
    }

    /**
     * Toggles the local remote-audio mute for the user on the seat at position and records it in
     * muteUsers, which the seat and speaking observers later undo; an empty seat is ignored.
     */
    private fun doLongClickSeatAction(position: Int) {
        val seatInfo = list[position]
        if (seatInfo.hasOccupied()) {
            val userId = seatInfo.userId ?: ""
            Logger.e(TAG, "doLongClickSeatAction userId:$userId, mutesUserTest:$muteUsers,container:${muteUsers.contains(userId)}")
            if (muteUsers.contains(userId)) {
                muteUsers.remove(userId)
                voiceRoomManager.voiceRoom.muteRemoteAudioStream(userId, false)
                ToastUtil.toastShortMessage("111恢复远端音频:$userId")
            } else {
                voiceRoomManager.voiceRoom.muteRemoteAudioStream(userId, true)
                muteUsers.add(userId)
                ToastUtil.toastShortMessage("111禁掉远端音频:$userId")
            }
        }
    }

    /**
     * Time of the last accepted seat tap, used for the one-second debounce in doClickSeatAction.
     */
    private var lastClickTime = 0L
    /**
     * position -1 means the owner box, otherwise a grid position. Tapping one's own seat shows the
     * profile card before the timestamp is stored, so it never opens a new debounce window; a tap
     * on another seat at 0 ms blocks taps until 1000 ms.
     */
    private fun doClickSeatAction(position: Int) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTime < 1000) {
            return
        }

        val seatEntity: SeatEntity = if (position == -1) zeroSeat else list[position]
        if (seatEntity.hasOccupied() && seatEntity.seatInfo?.getUserId() == AppStore.userId) {
            showSeatOptbyGeneral(seatEntity)
            return
        }
        lastClickTime = elapsedRealtime
        // 当前用户是房主
        if (voiceRoomManager.roomManager.isOwner()) {
            if (position == -1) {
                // 点box
                if (isOnSeat(list)) {
                    moveSeatAction(zeroSeat)
                } else {
                    takeSeatAction(zeroSeat)
                }
                return
            }
            //点麦位
            val seatEntity = list[position]
            if (seatEntity.hasOccupied()) {
                showSeatOptbyOwner(seatEntity)
            } else {
                showEmptySeatMenuByOwner(seatEntity, position)
            }
            return
        }
        // 当前用户是管理员 / 观众
        if (position == -1) {
            // 点box
            ToastUtil.toastShortMessage("该麦序仅有房主才能上")
            return
        }
        //点麦位，使用列表快照
        val seatSnapshot = ArrayList<SeatEntity>(list)
        val clickSeat = seatSnapshot[position]
        // 管理员
        if (voiceRoomManager.userManager.isAdmin() == RoomDefine.Role.MANAGER) {
            if (clickSeat.hasOccupied()) {
                showSeatOptbyAdmin(clickSeat)
                return
            }
        } else {
            // 观众
            if (clickSeat.hasOccupied()) {
                showSeatOptbyGeneral(clickSeat)
                return
            }
        }
        // An empty seat tapped by a manager or audience member becomes a move when the user
        // already sits on a grid seat, otherwise a take.
        if (isOnSeat(seatSnapshot)) {
            moveSeatAction(clickSeat)
        } else {
            takeSeatAction(clickSeat)
        }
    }


    /**
     * Allows one request per five seconds through seatLastClickTime, which only this method
     * writes; the time is stored before the request, so a failed move still starts the window. On
     * success a local broadcast announces the move inside the app.
     */
    private fun moveSeatAction(seatEntity: SeatEntity) {

        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - seatLastClickTime < 5000) {
            ToastUtil.toastShortMessage("更换麦位失败，请稍后再试")
            return
        }
        seatLastClickTime = elapsedRealtime

        voiceRoomManager.voiceRoom.moveSeat(seatEntity.index, object : RoomDefine.ActionCallback {
            override fun onSuccess() {
                LocalBroadcastManager.getInstance(BaseApplication.appContext)
                    .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MOVE_SEAT"))
            }

            override fun onError(errorCode: CommonDefine.Error, errorMessage: String?) {
                ErrorLocalized.onError(errorCode, errorMessage ?: "")
            }
        })

    }

    /**
     * Time of the last move request, separate from the tap debounce in lastClickTime.
     */
    private var seatLastClickTime = 0L
    /**
     * Requests the microphone permission and passes takeSeatAction0 as the callback; the returned
     * true does not mean the seat was taken.
     */
    private fun takeSeatAction(seat: SeatEntity): Boolean {
        BaseApplication.application.getModuleRegistry().requestMicPermission(baseRoomLiveFragment.requireActivity() as AppCompatActivity) {
            takeSeatAction0(seat)
        }
        return true
    }

    /**
     * Refuses while the hide-myself mode is on; for a locked seat it picks the toast by whether
     * findEmptySeat finds another unlocked empty seat. The take itself is delegated to the
     * fragment when it implements RoomOptApi, and nothing happens otherwise.
     */
    private fun takeSeatAction0(seat: SeatEntity) {
        if (BaseApplication.application.getModuleRegistry().isHideMyself()) {
            ToastUtil.toastShortMessage("贵族神秘人特权开启中，请关闭后上麦")
            return
        }
        //麦位锁定
        if (seat.seatInfo?.isLocked?.value == true) {
            if (findEmptySeat() != null) {
                ToastUtil.toastShortMessage("房主已锁麦，请选择其他麦位")
            } else {
                ToastUtil.toastShortMessage("麦位已满，请等待他人下麦或联系房主解锁麦位")
            }
            return
        }

        if (baseRoomLiveFragment is RoomOptApi) {
            (baseRoomLiveFragment as RoomOptApi).takeSeat(seat.index)
        }
    }


    /**
     * Applies a score entry to a grid item's avatar panel: score and frame come from partyMeta,
     * gender from party, and both callers pass the same object twice.
     */
    private fun settingViewMicScoreValue(
        view: View,
        partyMeta: PartyMeta,
        party: PartyMeta
    ) {
        val avatarView = view.findViewById<AvatarLiveCenterView>(R.id.talkLiveAvatarPanel)
        avatarView.setPartyValue(partyMeta.score)
        avatarView.setSeatGender(party.gender)
        avatarView.loadAvatarFrameV2(partyMeta.getAvatarDecorate()?.url ?: "")
    }

    /**
     * Sends the user and the current party id to the view model with empty success and failure
     * callbacks, so the result is not acted on here.
     */
    private fun reportGhostMic(userId: String) {
        Logger.e(TAG, "reportGhostMic:$userId")
        viewModel.reportGhostMic(userId, voiceRoomManager.roomState.partyId, {

        }, {

        })
    }


    /**
     * 为每个麦位监听锁定状态变化
     */
    private fun bindSeatObserver(seatList: List<SeatState.SeatInfo>) {
        // Runs only for the first non-empty seat list because firstBindSeat is cleared here; each
        // of those seats' lock LiveData then redraws position index - 1 for the fragment view's
        // lifetime, and seats first seen in later lists get no such observer.
        firstBindSeat = false
        seatList.forEach {
            it.isLocked.observe(baseRoomLiveFragment.viewLifecycleOwner) { _ ->
                adapter.notifyItemChanged(it.index - 1)
            }
        }
    }

    fun bindOwnerInfo(userInfo: RoomDefine.UserInfo) {
        zeroSeat.seatInfo
    }

    //点击空麦位==房主权限
    private fun showEmptySeatMenuByOwner(seatEntity: SeatEntity, position: Int) {
        // isLocked is read when the menu opens, so the single item's label, the requested state
        // and the success branch all refer to that moment's state.
        val isLocked = seatEntity.seatInfo?.isLocked?.value == true
        val act = baseRoomLiveFragment.requireActivity() as AppCompatActivity
        val dialog = BottomSheetListDialog(act)
        dialog.datas = listOf(if (isLocked) "麦位解锁" else "麦位上锁")
        dialog.onItemClickListener = { index, _ ->
            when (index) {
                0 -> {
                    // Requests the opposite lock state; on success the seat's local LiveData and
                    // item are updated directly, and locking also clears the seat's userInfo.
                    voiceRoomManager.voiceRoom.lockSeatByAdmin(seatEntity.index, RoomDefine.SeatLockParams().apply {
                        lockSeat = !isLocked
                    }, object : RoomDefine.ActionCallback {
                        override fun onSuccess() {
                            if (isLocked) {
                                ToastUtils.showShort("麦位已解锁")
                                seatEntity.seatInfo?.isLocked?.value = false
                                adapter.notifyItemChanged(seatEntity.index - 1)
                            } else {
                                //被锁了就清空用户信息
                                seatEntity.userInfo = null
                                seatEntity.seatInfo?.isLocked?.value = true
                                adapter.notifyItemChanged(seatEntity.index - 1)
                                ToastUtils.showShort("麦位上锁成功")
                            }
                        }

                        override fun onError(errorCode: CommonDefine.Error, errorMessage: String?) {
                            ErrorLocalized.onError(errorCode, errorMessage ?: "")
                        }
                    })
                }
                else -> {
                }
            }
        }
        dialog.show()
    }

    /**
     * 绑定房主麦位（zeroSeat）的显示信息
     */
    private fun bindOwnerSeat(seatInfo: SeatState.SeatInfo, vRoomManager: VoiceRoomManager) {
        // Records seatInfo in zeroSeat and draws the owner panel; a blank user id empties the
        // panel instead.
        Logger.d(TAG, "bindOwnerSeat:${if (zeroSeat.userInfo != null) toJson(zeroSeat.userInfo!!) else null}")
        zeroSeat.seatInfo = seatInfo
        if (seatInfo.userId.value.isNullOrBlank()) {
            emptyZeroSeat()
        } else {
            binding.ownerAvatarPanel.setPartyValueVisible(true)
            binding.ownerAvatarPanel.showSeatTagOwner()
            binding.ownerAvatarPanel.isBindInfo = true
            binding.ownerAvatarPanel.setTitle(seatInfo.name.value ?: "")
            binding.ownerAvatarPanel.loadAvatar(seatInfo.avatarUrl.value ?: "")

            val party = vRoomManager.seatState.newOnSeatInfoMap.get(vRoomManager.roomManager.getOwnerId())
            // An owner entry in newOnSeatInfoMap marks a fresh seat take: it shows unmuted and is
            // removed, so later binds fall back to the audio-lock and hasAudioStream check, where
            // a null userInfo counts as not muted.
            if (party != null) {
                // 刚上麦
                binding.ownerAvatarPanel.setMuteStatus(0)
                vRoomManager.seatState.newOnSeatInfoMap.remove(vRoomManager.roomManager.getOwnerId())
            } else {
                if (seatInfo.isAudioLocked.value == true || zeroSeat.userInfo?.hasAudioStream == false) {
                    binding.ownerAvatarPanel.setMuteStatus(1)
                } else {
                    binding.ownerAvatarPanel.setMuteStatus(0)
                }
            }
        }
    }

    /** Redraws the grid for seatList (the seats are placed by the seat list observer of attach). */
    @SuppressLint("NotifyDataSetChanged")
    fun setSeatList(seatList: List<SeatState.SeatInfo>) {
        // An empty list leaves the grid as it is; the argument is used only for this check.
        if (seatList.isNotEmpty()) adapter.notifyDataSetChanged()
    }

    /**
     * Fills missing userInfo from userState.userMap: always for the owner, and for grid seats only
     * where a bound item view in adapter.map carries a SeatEntity tag without one; positions 0 to
     * 7 are redrawn once if any grid seat was filled.
     */
    fun bindAllUserInfoToSeatInfo() {
        Logger.e(TAG, "bindAllUserInfoToSeatInfo")
        if (zeroSeat.seatInfo != null) {
            zeroSeat.userInfo = voiceRoomManager.userState.userMap[voiceRoomManager.roomManager.getOwnerId()]
            bindOwnerSeat(zeroSeat.seatInfo!!, voiceRoomManager)
        }

        var userInfoFilled = false
        adapter.map.entries.forEach {
            val seatEntity = it.value.getTag(R.id.room_seat_info) as? SeatEntity
            if (seatEntity?.seatInfo != null && seatEntity.userInfo == null) {
                seatEntity.userInfo = voiceRoomManager.userState.userMap[seatEntity.seatInfo!!.getUserId()]
                userInfoFilled = true
            }
        }
        if (userInfoFilled) {
            adapter.notifyItemRangeChanged(0, 8)
        }
    }


    /**
     * The view model is scoped to the fragment, and every observer uses viewLifecycleOwner, so
     * attach must run after the fragment's view exists, and the observers stop when that view is
     * destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun attach(baseRoomLiveFragment: Fragment, voiceRoomManager: VoiceRoomManager) {
        viewModel = ViewModelProvider(baseRoomLiveFragment)[RoomViewModel::class.java]
        this.baseRoomLiveFragment = baseRoomLiveFragment
        this.voiceRoomManager = voiceRoomManager
        adapter.voiceRoomManager = voiceRoomManager
        // Throws ClassCastException unless the fragment implements OnSeatOptApi.
        onSeatOptApi = baseRoomLiveFragment as OnSeatOptApi

        val oldSeatList = ArrayList(voiceRoomManager.seatState.seatList.value)


        //亲密关系监听
        voiceRoomManager.roomState.userRelationMap.observe(baseRoomLiveFragment.viewLifecycleOwner) { map ->
            val valueList = newRelationDefault()
            map.entries.forEach { entry ->
                try {
                    val key = entry.key
                    // Map keys are user ids; the seat index n of the right-hand user selects the
                    // cell for the gap on its left. Seat 2 gives 0, seat 4 gives 2, seat 6 gives 3
                    // and seat 8 gives 5; seat 1 gives -1 and an unseated user -3, both dropped by
                    // the range check.
                    val findSeatIndexByUserId = findSeatIndexByUserId(key)
                    // 麦位索引映射到关系索引：4 及以下减 2，其余减 3
                    val relationIndex = if (findSeatIndexByUserId <= 4) findSeatIndexByUserId - 2 else findSeatIndexByUserId - 3
                    if (relationIndex < 0 || relationIndex >= valueList.size) {
                        return@forEach
                    }
                    // A relation is shown only when the seat to the user's left, list position
                    // index - 2, is occupied; any exception is caught and only that entry is
                    // skipped.
                    if (findSeatIndexByUserId > 1 && !adapter.getItem(findSeatIndexByUserId - 2)!!.hasOccupied()) {
                        return@forEach
                    }
                    Logger.d(TAG, "voiceRoomManager findSeatIndexByUserId:$relationIndex")
                    valueList[relationIndex] = entry.value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Logger.d(TAG, "voiceRoomManager relationShipList:${toJson(valueList)}")

            // Rebuilt from six blanks each time, so relations missing from the map are cleared.
            relationShipAdapter.setDiffNewData(valueList)
        }
        //麦位监听
        voiceRoomManager.seatState.seatList.observe(baseRoomLiveFragment.viewLifecycleOwner) { seatList ->
            Logger.d(TAG, "seatList:$seatList")
            val seatMap = seatList.associateBy { it.userId }

            // An empty seat list clears the owner panel and every grid seat. Otherwise the first
            // entry is the owner seat, each later entry with index n goes to position n - 1, and
            // userInfo is looked up in userState.userMap.
            if (seatList.isEmpty()) {
                emptyZeroSeat()
                list.forEach {
                    it.seatInfo = null
                    it.userInfo = null
                }
                adapter.notifyDataSetChanged()
            } else {
                if (firstBindSeat) {
                    bindSeatObserver(seatList)
                }

                seatList.forEachIndexed { index, it ->
                    if (index == 0) {
                        zeroSeat.userInfo = voiceRoomManager.userState.userMap[it.getUserId()]
                        bindOwnerSeat(it, voiceRoomManager)
                    } else {
                        list[it.index - 1].seatInfo = it
                        list[it.index - 1].userInfo = voiceRoomManager.userState.userMap[it.getUserId()]
                    }
                }

                adapter.notifyDataSetChanged()


                if (seatList.isEmpty()) {
                    return@observe
                }
                isFirstGetUserInfo = false
                // Keyed by seat user id, so all empty grid seats collapse into the single null
                // key.
                val map = LinkedHashMap<String?, SeatEntity>()
                for (it in list) {
                    map[it.seatInfo?.getUserId()] = it
                }
                seatList.forEach {
                    if (it.userId.value.isNullOrBlank()) {
                        return@forEach
                    }
                    val userId = it.userId.value!!
                    // A user found on a seat leaves muteUsers and gets remote audio back, undoing
                    // an earlier ghost-microphone or long-press mute.
                    if (muteUsers.contains(userId)) {
                        muteUsers.remove(userId)
                        voiceRoomManager.voiceRoom.muteRemoteAudioStream(it.userId.value!!, false)
                        Logger.e(TAG, "恢复远端音频")
                    } else {
                        Logger.d(TAG, "muteUsers false, userId:$userId")
                    }

                    // userInfo is filled only where it is still missing.
                    val seatEntity = map[it.getUserId()] ?: return@forEach
                    if (seatEntity.userInfo != null) {
                        return@forEach
                    }
                    seatEntity.userInfo = voiceRoomManager.userState.userMap[it.getUserId()]
                }
            }
        }

        Logger.d(TAG, "attach baseRoomLiveFragment:${baseRoomLiveFragment}")
        // First starts the wave on each grid avatar whose seat user is in uids, skipping seats
        // whose item view is not found by tag.
        voiceRoomManager.userManager.speakingUserList.observe(baseRoomLiveFragment.viewLifecycleOwner) { uids ->
            list.forEach { adapterSeatEntity ->
                val userId = adapterSeatEntity.seatInfo?.getUserId() ?: ""
                if (userId.isBlank()) {
                    return@forEach
                }
                if (uids.contains(userId)) {
                    val viewWithTag = binding.recyclerView.findViewWithTag<View>(userId)
                    if (viewWithTag != null) {
                        val avatarView = viewWithTag.findViewById<AvatarLiveCenterView>(R.id.talkLiveAvatarPanel)
                        if (!avatarView.isWaveAnimRuning()) { // 避免重复启动波纹动画
                            avatarView.startWave(true)
                        }
                    }
                }
            }
            uids.forEach {
                // Recomputed for each uid from the full seat list, owner seat included, with blank
                // ids left out.
                val onSeatUserIdSet = voiceRoomManager.seatState.seatList.value?.map { it.userId.value }?.filter { it.isNullOrBlank().not() }?.toSet() ?: Collections.emptySet<String>()
                val currentTime = SystemClock.elapsedRealtime()
                val uid = it
                if (!onSeatUserIdSet.contains(uid)) {
                    // ghostMic holds, per user, the time of the last counted hit and the count.
                    var pair = ghostMic[uid]
                    var infoCount = 0
                    if (pair == null) {
                        infoCount = 1
                        ghostMic[uid] = currentTime to infoCount
                    } else {
                        infoCount = pair.second
                        // Hits at 0, 500, 1200 and 2300 ms give counts 1, 1, 2 and 3: the 500 ms
                        // hit is within a second of the stored time, which is refreshed only when
                        // the count rises, so reaching 6 takes five increments over more than five
                        // seconds.
                        if (currentTime - pair.first > 1000) {
                            infoCount++
                            ghostMic[uid] = currentTime to infoCount
                        }
                    }
                    // At six counts the current user is taken off the seat and has the microphone
                    // closed, while anyone else is muted locally and added to muteUsers; the entry
                    // is then removed, so counting starts over.
                    if (infoCount >= 6) {
                        if (uid == BaseApplication.application.getCurrentUserId()) {
                            voiceRoomManager.voiceRoom.leaveSeat(null)
                            voiceRoomManager.voiceRoom.unmuteLocalAudio(null)
                            voiceRoomManager.voiceRoom.closeLocalMicrophone()
                            voiceRoomManager.mediaState.isMicrophoneAudio.value = false
                        } else {
                            voiceRoomManager.voiceRoom.muteRemoteAudioStream(uid!!, true)
                            muteUsers.add(uid!!)
                        }
                        ghostMic.remove(uid!!)
                        // Reported when the seat list holds nobody, or when the current user is on
                        // a seat.
                        if (onSeatUserIdSet.isEmpty()) {
                            Logger.e(TAG, "所用用户都上报")
                            reportGhostMic(uid!!)
                        } else {
                            if (onSeatUserIdSet.contains(BaseApplication.application.getCurrentUserId())) {
                                reportGhostMic(uid!!)
                            }
                        }
                    }
                    if (infoCount > 1) {
                        Logger.e(TAG, "出现幽灵麦:${uid!!},检测次数:$infoCount")
                    }
                } else {
                    // A speaker who holds a seat loses any count and, if muted, gets audio back.
                    ghostMic.remove(uid)
                    if (muteUsers.remove(uid)) {
                        voiceRoomManager.voiceRoom.muteRemoteAudioStream(uid!!, false)
                        Logger.e(TAG, "恢复远端音频")
                    }
                }
            }
            if (zeroSeat.seatInfo != null && uids.contains(zeroSeat.seatInfo!!.getUserId())) {
                binding.ownerAvatarPanel.startWave(true)
            }
        }


        // Each score entry is stored through putUserParty; the owner panel shows it only while the
        // owner is on the zero seat and hides its value otherwise, and any grid item tagged with
        // that user id gets score, gender and frame. A missing or empty score map changes nothing.
        voiceRoomManager.roomState.partyValueMeta.observe(baseRoomLiveFragment.viewLifecycleOwner) {
            Logger.d(TAG, "getRoomMeta roomMetaMutableLiveData:${toJson(it)}")
            if (it!!.onMicScoreMap.isNullOrEmpty()) {
                return@observe
            }
            it!!.onMicScoreMap?.forEach {
                voiceRoomManager.userManager.putUserParty(it.userId, it)
                if (voiceRoomManager.roomManager.isOwner(it.userId)) {
                    if (voiceRoomManager.seatManager.isOnZeroSeat(it.userId)) {
                        binding.ownerAvatarPanel.setPartyValue(it.score)
                        binding.ownerAvatarPanel.setSeatGender(it.gender)
                        binding.ownerAvatarPanel.loadAvatarFrameV2(it.getAvatarDecorate()?.url ?: "")
                    } else {
                        binding.ownerAvatarPanel.setPartyValueVisible(false)
                    }
                    val viewWithTag = binding.recyclerView.findViewWithTag<View>(it.userId)
                    if (viewWithTag != null) {
                        settingViewMicScoreValue(viewWithTag, it, it)
                    }
                } else {
                    val viewWithTag = binding.recyclerView.findViewWithTag<View>(it.userId)
                    if (viewWithTag != null) {
                        settingViewMicScoreValue(viewWithTag, it, it)
                    }
                }
            }
        }
    }

    /**
     * 当前用户是否在麦上
     * 用当前userId与麦序里面的userId进行比较，如果有相同，则在麦上
     */
    private fun isOnSeat(list: ArrayList<SeatEntity>) =
        list.firstOrNull { it.seatInfo != null && it.seatInfo!!.getUserId() == AppStore.userId } != null


    /**
     * Called once from init; the observers never add or remove entries, they only fill seatInfo
     * and userInfo.
     */
    private fun buildSeatEntityDefault() {
        // Eight grid seats with indexes 1 to 8.
        for (i in 1..8) {
            list.add(SeatEntity(i, null))
        }
        adapter.notifyDataSetChanged()
    }

    fun onDestroy() {}

    /**
     * Draws each Relation as a looping AnimView effect; a blank url stops and hides the view.
     */
    class TalkRelationShipAdapter : BaseQuickAdapter<Relation, BaseViewHolder>(R.layout.view_talk_chat_seat_relation_ship_item, null) {

        /**
         * Callbacks per url waiting for a download result; onResult of a successful download
         * removes the list and runs it.
         */
        private val fileDownloadListeners = ConcurrentHashMap<String, MutableList<(file: File) -> Unit>>()
        override fun convert(holder: BaseViewHolder, item: Relation) {
            val relationShipItem = holder.getView<AnimView>(R.id.relationShipItem)
            relationShipItem.loop = Int.MAX_VALUE
            val beforeRelation = item.beforeRelation
            if (beforeRelation.isNullOrBlank()) {
                relationShipItem.stopPlay()
                relationShipItem.setGone()
            } else {
                relationShipItem.show()
                load(relationShipItem, item.beforeRelation, item.beforeRelationMd5)
            }
        }

        //加载我_你合麦特效
        private fun load(relationShipItem: AnimView, remoteUrl: String?, md5: String?) {
            // Tries, in order, a local file at cacheDir/room/<md5> whose MD5 matches (case
            // ignored), then queues a callback when the download library reports the url as
            // existing, and otherwise starts a download checked against md5; a mismatching local
            // file is deleted first.
            val context = BaseApplication.appContext
            val isCacheExist = DownloadImpl.getInstance(context).exist(remoteUrl)

            // The tag records the url this view should show, so loadShow can refuse a file that
            // finished for a recycled view's previous relation.
            relationShipItem.setTag(R.id.common_id_tag0, remoteUrl)
            val targetPath = context.cacheDir.absolutePath + File.separator + "room" + File.separator + "$md5"

            val file = File(targetPath)
            // A blank md5 skips the local-file check.
            if (file.exists() && md5.isNullOrBlank().not()) {
                val fileMD5String = FileUtils.getFileMD5ToString(file)
                if (md5!!.equals(fileMD5String, true)) {
                    Logger.info("TalkRelationShipAdapter", "load local file:${file.absolutePath}, md5:$fileMD5String, expect md5:$md5")
                    loadShow(relationShipItem, remoteUrl, file)
                    return
                } else {
                    file.delete()
                    Logger.info("TalkRelationShipAdapter", "local file md5 not match, delete it, md5:$fileMD5String, expect md5:$md5")
                }
            }
            if (isCacheExist) {
                Logger.info("TalkRelationShipAdapter", "load cache file")
                if (fileDownloadListeners.containsKey(remoteUrl)) {
                    fileDownloadListeners[remoteUrl]?.add {
                        loadShow(relationShipItem, remoteUrl, it)
                    }
                } else {
                    fileDownloadListeners.putIfAbsent(remoteUrl!!, mutableListOf<(File) -> Unit>({
                        loadShow(relationShipItem, remoteUrl, it)
                    }))
                }
            } else {
                Logger.info("TalkRelationShipAdapter", "start download")
                DownloadImpl.getInstance(context)
                    .url(remoteUrl)
                    .setContentDisposition("-")
                    .target(targetPath)
                    .closeAutoOpen()
                    .setUniquePath(false)
                    .setTargetCompareMD5(md5)
                    .enqueue(object : DownloadListener {
                        override fun onResult(error: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                            log("TalkRelationShipAdapter onResult:${error}")
                            // Only a successful result plays and flushes the queued callbacks;
                            // after an error the queue stays in the map.
                            if (error == null) {
                                loadShow(relationShipItem, remoteUrl, UriUtils.uri2File(path))
                                fileDownloadListeners.remove(remoteUrl)?.forEach {
                                    it.invoke(UriUtils.uri2File(path))
                                }
                            }
                            error?.printStackTrace()
                            return true
                        }

                        override fun onStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long, extra: Extra?) {

                        }
                    })
            }
        }

        /**
         * Plays only when the view's tag still equals remoteUrl.
         */
        private fun loadShow(relationShipItem: AnimView, remoteUrl: String?, file: File) {
            log("TalkRelationShipAdapter show file:${file.absolutePath}")
            if (relationShipItem.getTag(R.id.common_id_tag0) != remoteUrl) {
                return
            }
            relationShipItem.startPlay(file)
        }
    }


    private fun showSeatOptbyOwner(entity: SeatEntity) {
        // Requires a non-blank user id; the admin, general and owner-box variants only require
        // seatInfo to be non-null.
        if (entity.seatInfo?.userId?.value.isNullOrBlank().not()) {
            onSeatOptApi?.showUserProfileCard(entity.seatInfo!!.getUserId(), entity.seatInfo!!.name.value ?: "") {}
        }
    }

    private fun showSeatOptbyAdmin(entity: SeatEntity) {
        if (entity.seatInfo == null) {
            return
        }
        onSeatOptApi?.showUserProfileCard(entity.seatInfo!!.getUserId(), entity.seatInfo!!.name.value ?: "") {}
    }

    private fun showSeatOptbyGeneral(entity: SeatEntity) {
        if (entity.seatInfo == null) {
            return
        }
        onSeatOptApi?.showUserProfileCard(entity.seatInfo!!.getUserId(), entity.seatInfo!!.name.value ?: "") {}
    }

    private fun showSeatUserInfo(seatEntity: SeatEntity) {
        Logger.e(TAG, "showSeatUserInfo")
        if (seatEntity.seatInfo == null) {
            return
        }
        onSeatOptApi?.showUserProfileCard(seatEntity.seatInfo!!.getUserId(), seatEntity.seatInfo!!.name.value ?: "") {}
    }

    private fun doCloseRelationShip() {
        // Computes the current user's screen position and discards it.
        findSeatLocationByUserId(BaseApplication.application.getCurrentUserId())
    }

    /**
     * Returns the screen x and y of the item view adapter.map holds for userId, or null when the
     * user is on the owner seat, on list position 1 or 5 (seat indexes 2 and 6), or has no mapped
     * view.
     */
    private fun findSeatLocationByUserId(userId: String?): IntArray? {
        if (zeroSeat.userId == userId) {
            return null
        }
        if (list[1].userId == userId || list[5].userId == userId) {
            return null
        }
        // 查询普通麦位
        return adapter.map[userId]?.let {
            var array = IntArray(2)
            it.getLocationOnScreen(array)  //x->array[0] y->array[1]
            array
        }
    }

    /**
     * 找到第一个未锁定的空麦位
     */
    fun findEmptySeat(): SeatEntity? {
        // Seats whose seatInfo has not arrived yet are never counted as empty; takeSeatAction0
        // uses the result only to choose its toast.
        return list.filter {
            it.seatInfo != null && it.seatInfo!!.userId.value.isNullOrBlank() && it.seatInfo!!.isLocked.value != true
        }.firstOrNull()
    }
}

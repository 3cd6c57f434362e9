/*
 * Shows a bottom sheet where room staff review requests to take a seat in a voice room and, for
 * the owner, switch the room's seat mode. A caller must assign voiceRoomManager before the view is
 * created, or the sheet dismisses itself. loadData fetches pending requests from the voice room,
 * fetches the applicants' profiles through RoomViewModel, and hands the merged rows to
 * ApplyAdapter by diff. A local broadcast announcing a new take-seat request triggers the same
 * reload. Agree or reject taps answer a request and remove its row; an agree that fails with error
 * value -1 becomes an admin invitation, announced by another local broadcast.
 */
package com.zentetec.trtc.talk.room.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.util.TextViewUtils
import com.tencent.qcloud.tuicore.view.RadiusTextView
import com.zentetec.trtc.talk.room.R
import com.zentetec.trtc.talk.room.bean.ApplyItem
import com.zentetec.trtc.talk.room.bean.SimpleUser
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentBottomSheetApplyTakeSeatBinding
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.ktx.visible
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.vm.RoomViewModel
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.constant.currentUserExt
import com.zy.gamlib.base.mvvm.v.BaseBottomSheetDialogFragment

import com.zy.pelsatec.utils.ImageLoader2

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * When shownBy is given, it is the host for show() and for inflation, which lets show() run before
 * the fragment is attached, when requireActivity() would throw.
 */
class ApplyTakeSeatBottomSheetDialogFragment(private val shownBy: AppCompatActivity? = null) :
    BaseBottomSheetDialogFragment() {
    /** The activity that shows the sheet; once the system has re-created it, the one it is attached to. */
    val hostActivity get() = shownBy ?: requireActivity() as AppCompatActivity
    private val TAG = "ApplyTakeSeatBottomSheetDialogFragment"
    lateinit var binding: FragmentBottomSheetApplyTakeSeatBinding
    private val viewmodel by viewModels<RoomViewModel>()
    /**
     * Set by the caller after construction. onViewCreated checks isInitialized and dismisses the
     * sheet while it is unset, so all later code assumes it is set.
     */
    lateinit var voiceRoomManager: VoiceRoomManager
    /**
     * False until the first successful list load. While false, loadData shows the loading view and
     * failures show the empty view; after that, a failed refresh leaves the current rows on
     * screen.
     */
    var isLoaded = false

    /**
     * Binds one ApplyItem per row. The agree and reject buttons are registered as child views so
     * their taps reach the setOnItemChildClickListener set in onViewCreated.
     */
    class ApplyAdapter :
        BaseQuickAdapter<ApplyItem, BaseViewHolder>(R.layout.recyclerview_item_apply_tak_seat) {
        init {
            addChildClickViewIds(R.id.agreeBtn, R.id.disagreeBtn)
        }

        override fun convert(holder: BaseViewHolder, item: ApplyItem) {
            val request = item.request
            ImageLoader2.with(BaseApplication.appContext).load(request.avatarUrl)
                .placeholder(R.mipmap.zentetec_default_head)
                .into(holder.getView<ImageView>(R.id.avatar))
            holder.setText(R.id.title, request.userName)
            TextViewUtils.getRichLevel(
                holder.getView<RadiusTextView>(R.id.tvLevel),
                item.richLevel, AutoSizeUtils.dp2px(BaseApplication.appContext, 13f)
            )
            val ageGenderTv = holder.getView<AppCompatTextView>(R.id.ageGenderTv)
            // An age of 0 is shown as the text for unknown; any other value is shown as its
            // number, e.g. 23 shows "23".
            val age = if ((item.age == 0)) "未知" else "${item.age}"
            ageGenderTv.text = age
            // Gender 1 gets the male icon on a blue background and 2 the female icon on pink; any
            // other value hides the label entirely.
            when (item.gender) {
                1 -> {
                    ageGenderTv.setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.mipmap.zentetec_ic_man_small),
                        null, null, null
                    )
                    ageGenderTv.setBackgroundColor(Color.parseColor("#86B1FF"))
                    ageGenderTv.visibility = View.VISIBLE
                }

                2 -> {
                    ageGenderTv.setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.mipmap.zentetec_ic_women_small),
                        null, null, null
                    )
                    ageGenderTv.setBackgroundColor(Color.parseColor("#FF86B1"))
                    ageGenderTv.visibility = View.VISIBLE
                }

                else -> ageGenderTv.visibility = View.GONE
            }
            holder.setText(R.id.likeNum, "${item.partyValue}")
            // The party value label is hidden for zero or negative values, so 0 shows nothing and
            // 5 shows "5".
            holder.setGone(R.id.likeNum, item.partyValue <= 0)
        }
    }

    val adapter = ApplyAdapter()
    /**
     * Invoked from onDismiss after the base dismissal, each time the sheet closes.
     */
    var dismissListener: (() -> Unit)? = null
    /**
     * Fixed sheet height of 552 dp, converted to pixels for the base class.
     */
    override fun getBottomSheetHeight() = ConvertUtils.dp2px(552f)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the host activity's inflater rather than the parameter, so the layout
        // takes its context from hostActivity.
        binding = FragmentBottomSheetApplyTakeSeatBinding.inflate(hostActivity.layoutInflater)
        return binding.root
    }

    //接受来自房间的广播
    private val roomReceiver = object : BroadcastReceiver() {
        // A missing extra becomes an empty string, which Gson parses to null, so the handler
        // returns without reloading. Requests for any action other than taking a seat are also
        // ignored.
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ON_REQUEST_RECEIVED" -> {
                    val request =
                        GsonUtils.fromJson(
                            intent.getStringExtra("extra_common_params") ?: "",
                            RoomDefine.Request::class.java
                        )
                            ?: return
                    //不是申请上麦的请求，不处理
                    if (request.requestAction != RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT)
                        return

                    //刷新界面数据
                    loadData()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a sheet whose view is gone no longer
        // reloads on broadcasts.
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
            .unregisterReceiver(roomReceiver)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    /**
     * Shows the sheet on hostActivity's fragment manager, tagged with the class name.
     */
    fun show() {
        show(hostActivity.supportFragmentManager, "ApplyTakeSeatBottomSheetDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing below can run without a manager, so the sheet closes. The state-loss variant
        // avoids an exception if this runs after the host's state was saved.
        if (!this::voiceRoomManager.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // The initial checked state is set before the listener is attached, so reflecting the
        // current mode does not send a mode update back to the room.
        binding.switchBtn.isChecked =
            voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE
        setupUI()
        binding.switchBtn.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                // Switching on asks the room to require applications. Only on success is seatMode
                // updated, through postValue, which drives the observer in setupUI; errors are
                // shown through ErrorLocalized.
                voiceRoomManager.voiceRoom.updateRoomSeatModeByAdmin(
                    RoomDefine.SeatMode.APPLY_TO_TAKE,
                    object : RoomDefine.ActionCallback {
                        override fun onSuccess() {
                            ToastUtils.showShort("申请上麦模式已生效")
                            voiceRoomManager.seatState.seatMode.postValue(RoomDefine.SeatMode.APPLY_TO_TAKE)
                        }

                        override fun onError(error: CommonDefine.Error, message: String) {
                            ErrorLocalized.onError(error, message)
                        }
                    })
            } else {
                // Switching off moves the room to free seating in the same way.
                voiceRoomManager.voiceRoom.updateRoomSeatModeByAdmin(
                    RoomDefine.SeatMode.FREE_TO_TAKE,
                    object : RoomDefine.ActionCallback {
                        override fun onSuccess() {
                            ToastUtils.showShort("申请上麦模式已关闭")
                            voiceRoomManager.seatState.seatMode.postValue(RoomDefine.SeatMode.FREE_TO_TAKE)
                        }

                        override fun onError(error: CommonDefine.Error, message: String) {
                            ErrorLocalized.onError(error, message)
                        }
                    })
            }
        }

        // Only the owner gets the mode switch area and its tips made visible; for everyone else
        // these views keep their layout default.
        if (voiceRoomManager.roomManager.isOwner()) {
            binding.applyModelSettingLayout.visible()
            binding.tipsTv.visible()
        }

        binding.commonPager.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.commonPager.recyclerView.adapter = adapter
        loadData()
        //设置点击空界面后再次请求数据
        binding.commonPager.stateLayout.onError {
            setOnClickListener {
                loadData()
            }
        }

        binding.commonPager.stateLayout.onEmpty {
            setOnClickListener {
                loadData()
            }
        }

        // Maps the tapped child view to agree or reject; taps on any other child view are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var isAgree: Boolean
            when (view.id) {
                R.id.agreeBtn -> {
                    isAgree = true
                }

                R.id.disagreeBtn -> {
                    isAgree = false
                }

                else -> return@setOnItemChildClickListener
            }
            // The item is read at click time; the async callbacks find its row again by requestId.
            val item = adapter.getItem(position) as ApplyItem
            val request = item.request

            //回应上麦申请
            voiceRoomManager.voiceRoom.responseRemoteRequest(request.requestId ?: "",
                isAgree,
                object : RoomDefine.ActionCallback {
                    override fun onError(error: CommonDefine.Error, message: String) {
                        //当当前页面已经销毁之后，不进行回调
                        if (isDetached || !isAdded) return
                        // An error value of -1 is the case the toast in inviteUserTakeSeat calls
                        // an expired application: it is not shown as an error, and an agree turns
                        // into an invitation. Every error path then removes the row, so a failed
                        // answer still clears it.
                        if (error.value == -1) {
                            //如果是同意，则需要再次发起占麦请求
                            if (isAgree) inviteUserTakeSeat(request)
                        } else {
                            ErrorLocalized.onError(error, message)
                        }

                        removeApplyRow(request.requestId)
                        // When the last row goes, the empty state replaces the list.
                        if (adapter.data.isEmpty()) {
                            binding.commonPager.stateLayout.showEmpty()
                        }
                    }

                    override fun onSuccess() {
                        //当当前页面已经销毁之后，不进行回调
                        if (isDetached || !isAdded) return
                        // A rejection succeeds silently; only an agree shows a toast.
                        if (isAgree) ToastUtils.showShort("已同意申请")
                        //移除
                        removeApplyRow(request.requestId)
                        if (adapter.data.isEmpty()) {
                            binding.commonPager.stateLayout.showEmpty()
                        }
                    }
                })
        }

        // Listens for request announcements for as long as this view exists.
        LocalBroadcastManager.getInstance(BaseApplication.appContext).registerReceiver(
            roomReceiver, IntentFilter(
                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ON_REQUEST_RECEIVED"
            )
        )

        // Rows are matched by requestId. Content equality uses only the request's id, user id,
        // name and avatar, so setDiffNewData rebinds a row only when one of those differs.
        adapter.setDiffCallback(object : DiffUtil.ItemCallback<ApplyItem>() {
            override fun areItemsTheSame(oldItem: ApplyItem, newItem: ApplyItem): Boolean {
                return oldItem.request.requestId == newItem.request.requestId
            }

            override fun areContentsTheSame(oldItem: ApplyItem, newItem: ApplyItem): Boolean {
                return oldItem.request.requestId == newItem.request.requestId
                        && oldItem.request.userId == newItem.request.userId
                        && oldItem.request.userName == newItem.request.userName
                        && oldItem.request.avatarUrl == newItem.request.avatarUrl
            }
        })
    }

    private fun deleteMeta(userId: String) {
    }

    /**
     * Removes only the first match. A requestId no longer in the list, for example after a reload
     * already dropped it, leaves the list unchanged.
     */
    private fun removeApplyRow(requestId: String?) {
        val index = adapter.data.indexOfFirst { it.request.requestId == requestId }
        if (index >= 0) adapter.removeAt(index)
    }

    /**
     * 邀请某个用户上麦
     */
    private fun inviteUserTakeSeat(request: RoomDefine.Request) {
        // Captured before the shadowing below, because the callbacks and the broadcast key need
        // the invited user's id.
        val toUserId = request.userId
        //提示用户操作
        ToastUtils.showShort("申请已失效，已向${request.userName}发出邀请上麦")
        // From here on, request names the value returned by takeUserOnSeatByAdmin, not the
        // parameter. Each outcome callback passes the invited user's id to deleteMeta.
        val request = voiceRoomManager.voiceRoom.takeUserOnSeatByAdmin(-1,
            request.userId,
            60,
            object : RoomDefine.RequestCallback {
                override fun onAccepted(requestId: String?, userId: String?) {
                    deleteMeta(toUserId)
                }

                override fun onCancelled(requestId: String?, userId: String?) {
                    deleteMeta(toUserId)
                }

                override fun onError(
                    requestId: String?,
                    userId: String?,
                    error: CommonDefine.Error?,
                    message: String?
                ) {
                    deleteMeta(toUserId)
                }

                override fun onRejected(requestId: String?, userId: String?, message: String?) {
                    deleteMeta(toUserId)
                }

                override fun onTimeout(requestId: String?, userId: String?) {
                    deleteMeta(toUserId)
                }
            })
        //广播设置房间元数据
        if (null != request) {
            val broadIntent =
                Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_SET_ROOM_META")
            broadIntent.putExtra(
                "extra_common_params", SimpleUser(
                    currentUserExt.userId ?: "",
                    currentUserExt.nickname ?: "",
                    currentUserExt.avatar ?: "",
                    request.requestId
                ).toJson()
            )
            broadIntent.putExtra("extra_common_params1", voiceRoomManager.roomState.partyId)
            broadIntent.putExtra("extra_common_params2", "takeUserOnSeatByAdminInfo-${toUserId}")
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(broadIntent)
        }
    }

    /**
     * Loads in two steps: fetch pending requests from the voice room, then ask RoomViewModel for
     * the applicants' profiles by user id and the room's partyId.
     */
    private fun loadData() {
        if (!isLoaded) {
            binding.commonPager.stateLayout.showLoading()
        }
        voiceRoomManager.voiceRoom.getSeatApplicationList(object : RoomDefine.RequestListCallback {
            override fun onSuccess(dataList: MutableList<RoomDefine.Request>) {
                viewmodel.loadApplyTakeSeatList(dataList.map { it.userId },
                    voiceRoomManager.roomState.partyId, {
                        // A non-zero result code or missing data counts as failure. Before the
                        // first load this shows the empty state; afterwards the current rows stay.
                        if (it.resultCode != 0 || it.data == null) {
                            if (!isLoaded)
                                binding.commonPager.stateLayout.showEmpty()
                            return@loadApplyTakeSeatList
                        }
                        // Indexes requests by userId so that each profile can take its request.
                        // For example, requests from users 7 and 9 map "7" and "9", and a profile
                        // whose userId is 7 looks up "7" via toString. If a userId repeats, its
                        // last request wins.
                        val map = mutableMapOf<String, RoomDefine.Request>()
                        dataList.forEach { request ->
                            map[request.userId] = request
                        }
                        it.data!!.partyUserInfos.forEach { user ->
                            val request = map[user.userId.toString()]!!
                            user.request = request
                        }
                        binding.commonPager.stateLayout.showContent()
                        // Applies the new list as a diff against the current rows, using the
                        // callback set in onViewCreated.
                        adapter.setDiffNewData(it.data!!.partyUserInfos)
                        if (!isLoaded) {
                            isLoaded = true
                        }
                    }, {
                        if (!isLoaded)
                            binding.commonPager.stateLayout.showEmpty()
                    })
            }

            override fun onError(error: CommonDefine.Error, message: String) {
                // A failure to fetch the request list shows the error state with its message,
                // whether or not isLoaded is set.
                binding.commonPager.stateLayout.showError(message)
            }
        })
    }

    private fun setupUI() {
        // Bound to viewLifecycleOwner, so the observer ends with the view. APPLY_TO_TAKE shows the
        // close-mode text in pink on the active background; any other mode shows the open-mode
        // text in grey on the disabled background.
        voiceRoomManager.seatState.seatMode.observe(viewLifecycleOwner) { seatMode ->
            if (seatMode == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                binding.applyModelSettingTv.text = "关闭申请上麦模式"
                binding.applyModelSettingLayout.setBackgroundResource(R.drawable.zentetec_shape_talk_room_apply_model_settting)
                binding.applyModelSettingTv.setTextColor(Color.parseColor("#FB517A"))
            } else {
                binding.applyModelSettingTv.text = "开启申请上麦模式"
                binding.applyModelSettingLayout.setBackgroundResource(R.drawable.zentetec_shape_talk_room_apply_model_settting_disable)
                binding.applyModelSettingTv.setTextColor(Color.parseColor("#999999"))
            }
        }
    }
}

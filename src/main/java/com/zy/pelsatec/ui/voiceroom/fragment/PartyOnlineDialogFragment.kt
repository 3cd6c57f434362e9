/*
 * Bottom sheet that lists the online audience of a voice party and reports taps on a member to the
 * caller. The caller must set voiceRoomManager and should set roomId, partyId and onAudienceClick
 * before showing it. onViewCreated first wires the adapter in initView, then initData. initData
 * builds a DataLoaderPresenter, requests the current page through the activity-scoped
 * VoicePartyViewModel and passes the result to the presenter. It also registers a local broadcast
 * receiver that drops kicked or blocked users from the list until onDestroyView unregisters it.
 * onStart fixes the sheet at 552 dp and expands it.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zy.pelsatec.R
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.dpToPixels
import com.zy.pelsatec.databinding.DialogVoicePartyOnlineBinding
import com.zy.pelsatec.family.DataLoaderPresenter
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.adapter.VoicePartyOnlineAdapter
import com.zy.pelsatec.ui.voiceroom.bean.AudienceInfo
import com.zy.pelsatec.ui.voiceroom.bean.OnlineMembers
import com.zy.gamlib.base.BaseApplication

class PartyOnlineDialogFragment : BottomSheetDialogFragment() {

    /**
     * If this is still unset when the view is created, onViewCreated dismisses the dialog;
     * otherwise initView hands it to the adapter.
     */
    lateinit var voiceRoomManager: VoiceRoomManager
    private lateinit var binding: DialogVoicePartyOnlineBinding
    private lateinit var rcvOnline: RecyclerView
    /**
     * Receives the AudienceInfo of the tapped row; while null, taps do nothing.
     */
    var onAudienceClick: ((AudienceInfo) -> Unit)? = null
    /**
     * Created in initData; it holds the paging counter and pushes loaded pages into onlineAdapter
     * and list.
     */
    lateinit var dataLoaderPresenter: DataLoaderPresenter<AudienceInfo>
    private var onlineAdapter = VoicePartyOnlineAdapter()
    var roomId: String = ""
    /**
     * Scoped to the hosting activity, so this dialog shares the VoicePartyViewModel instance that
     * the activity obtains through the same provider.
     */
    private val viewModel: VoicePartyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VoicePartyViewModel::class.java)
    }

    /**
     * The affected user's id arrives as a string in the "extra_common_params" extra; missing or
     * empty ids are ignored.
     */
    private val roomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_USER_OUT_ROOM",
                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_BLOCK_USER_OUT_ROOM",
                -> {
                    val kickUserId = intent.getStringExtra("extra_common_params")
                    if (kickUserId.isNullOrEmpty()) return

                    // Ids are compared as strings, so an extra of "1024" matches an item whose
                    // userId prints as 1024; only the first match is removed.
                    val remove = onlineAdapter.data.firstOrNull {
                        it.userId.toString() == kickUserId
                    }
                    remove?.let {
                        onlineAdapter.remove(remove)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.CommonAppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The recycler view comes from the included commonPager layout, whose stateLayout initData
        // also uses.
        binding = DialogVoicePartyOnlineBinding.inflate(layoutInflater)
        rcvOnline = binding.commonPager.recyclerView
        return binding.root
    }

    /**
     * Uses a fixed tag and returns early when already added, so a second call while the sheet is
     * showing does nothing.
     */
    fun show(
        manager: FragmentManager,
    ) {
        if (isAdded) return
        super.show(manager, "PartyOnlineDialogFragment")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * One unregister call removes the receiver for both action filters registered in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
            .unregisterReceiver(roomReceiver)
    }

    var page: Int = 1
    var partyId: Long = -1
    val list = ArrayList<AudienceInfo>()

    fun initData() {
        dataLoaderPresenter =
            DataLoaderPresenter<AudienceInfo>(
                onlineAdapter,
                rcvOnline,
                SwipeRefreshLayout(requireActivity()),
                binding.commonPager.stateLayout,
                list
            )
        val stateLayout = binding.commonPager.stateLayout
        stateLayout.showLoading()
        // The page is captured before the counter moves on, so the request and both callbacks
        // report the same page; if currentPage is 1, page 1 is requested and the presenter now
        // holds 2.
        val currentPage = dataLoaderPresenter.currentPage
        dataLoaderPresenter.currentPage += 1
        viewModel.getOnlineUserList(
            roomId,
            partyId,
            currentPage,
            object : ToastResponseHandler<OnlineMembers>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    dataLoaderPresenter.loadFalure(currentPage, msg)
                }

                override fun onSuccessful(response: GamResponse<OnlineMembers>) {
                    super.onSuccessful(response)
                    // Success needs resultCode 0 and non-null data; any other response is reported
                    // as a failure for that page with resultInfo as the message.
                    if (response.resultCode == 0 && response.data != null) {
                        dataLoaderPresenter.loadDataSuccess(
                            currentPage,
                            response.data!!.voiceMemberList
                        )
                    } else {
                        dataLoaderPresenter.loadFalure(
                            currentPage,
                            response.resultInfo
                        )
                    }
                }
            })
        // The same receiver is registered once per action; onReceive tells the two apart by the
        // intent action.
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
            .registerReceiver(
                roomReceiver, IntentFilter(
                    "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_USER_OUT_ROOM"
                )
            )
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
            .registerReceiver(
                roomReceiver,
                IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_BLOCK_USER_OUT_ROOM")
            )
    }

    /**
     * Must run before initData, because the presenter captures onlineAdapter and rcvOnline when it
     * is built.
     */
    fun initView() {
        rcvOnline.layoutManager = LinearLayoutManager(context)
        onlineAdapter.setNewInstance(list)
        onlineAdapter.voiceRoomManager = voiceRoomManager
        rcvOnline.adapter = onlineAdapter
        // Forwards the AudienceInfo at the tapped position to onAudienceClick.
        onlineAdapter.setOnItemClickListener { adapter, view, position ->
            val item = onlineAdapter.getItem(position)
            dispatchAudienceClick(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::voiceRoomManager.isInitialized) {
            // Closes without an exception even if the fragment's state has already been saved.
            dismissAllowingStateLoss()
            return
        }
        initView()
        initData()
    }

    private fun dispatchAudienceClick(audienceInfo: AudienceInfo) {
        onAudienceClick?.invoke(audienceInfo)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog exists; the design_bottom_sheet container gets a fixed
        // height of 552 dp in pixels.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.layoutParams.height = 552.dpToPixels()
        val contentView = view!!
        contentView.post {
            // expand the sheet once the content has been measured
            val parent = contentView.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior =
                params.behavior as BottomSheetBehavior<*>?
            behavior!!.peekHeight = contentView.measuredHeight
            behavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

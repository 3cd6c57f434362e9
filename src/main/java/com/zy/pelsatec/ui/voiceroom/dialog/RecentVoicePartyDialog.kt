/*
 * Shows a popup of recent voice parties with exit, minimize and follow controls, reporting each
 * choice to a VoicePartyListener. onCreate binds the views, applies the follow state from like,
 * sets up the list adapter, then asks a popup-scoped VoicePartyViewModel for the recent parties.
 * The ViewModel lives in the popup's own ViewModelStore, which onDestroy clears. Callers should
 * set like before the popup is created, since it is read there for the first label; anchorUserId
 * and partyId are read only when a follow request is sent.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.makeGone
import com.pelsatec.base.setOnSingleClickListener
import com.lxj.xpopup.core.BasePopupView
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.config.CallConfig
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.adapter.VoiceListAdapter
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyResponse
import com.zy.pelsatec.utils.CommonUtils

/**
 * Implementing ViewModelStoreOwner lets ViewModelProvider(this) scope the ViewModel to this popup
 * rather than to an Activity.
 */
class RecentVoicePartyDialog(context: Context) : BasePopupView(context), ViewModelStoreOwner {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recent_party_room0
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.dialog_recent_party_room0
    }

    private var exitText: TextView? = null
    private var exitIcon: ImageView? = null
    private var minimizeText: TextView? = null
    private var minimizeIcon: ImageView? = null
    private var followText: TextView? = null
    private var followIcon: ImageView? = null
    private var roomList: RecyclerView? = null
    var moreRoomTv: TextView? = null
    private var adapter: VoiceListAdapter? = null
    
    /**
     * Drives both the follow label and the request type: true sends 2 (unfollow), false sends 1
     * (follow).
     */
    var like : Boolean = false
    var anchorUserId : Long = 0L
    var partyId : Long =  0L
    /**
     * Created lazily on first use, in loadVoiceParties during onCreate or in requestFollow, and
     * held in viewModelStore below.
     */
    val viewModel: VoicePartyViewModel by lazy {
        ViewModelProvider(this).get(VoicePartyViewModel::class.java)
    }
    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Every callback goes through ?., so with no listener set, exit and minimize only dismiss the
     * popup.
     */
    internal var listener: VoicePartyListener? = null

    fun setListener(callback: VoicePartyListener) {
        listener = callback
    }

    override fun onCreate() {
        super.onCreate()

        exitText = findViewById(R.id.tvExit)
        exitIcon = findViewById(R.id.ivExit)
        minimizeText = findViewById(R.id.tvMinimize)
        minimizeIcon = findViewById(R.id.ivMinimize)
        followText = findViewById(R.id.tvFollow)
        followIcon = findViewById(R.id.ivFollow)
        roomList = findViewById(R.id.rcvRoom)
        moreRoomTv = findViewById(R.id.moreRoomTv)

        // The views must be found first because these calls use them, and the adapter must exist
        // before loadVoiceParties so that updateList has a list to fill.
        initView()
        initAdapter()
        loadVoiceParties()

        exitText?.setOnSingleClickListener {
            listener?.onExit()
            dismiss()
        }
        exitIcon?.setOnSingleClickListener {
            listener?.onExit()
            dismiss()
        }
        minimizeText?.setOnSingleClickListener {
            listener?.onMinimize()
            dismiss()
        }

        minimizeIcon?.setOnSingleClickListener {
            listener?.onMinimize()
            dismiss()
        }
        followText?.setOnSingleClickListener {
            requestFollow(if(like) 2 else 1)
      }
        followIcon?.setOnSingleClickListener {
            requestFollow(if(like) 2 else 1)
        }
    }


    private fun initAdapter() {
        adapter = VoiceListAdapter()
        roomList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        roomList?.adapter = adapter
        adapter?.setAlphaHex(CommonUtils.alphaToHex(0.15f))
        adapter?.setPrimaryColor("#FFFFFF")
        adapter?.setSecondaryColor("#888888")
        adapter?.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
    }

    /**
     * The item is read from this.adapter by position, not from the adapter parameter. Each check
     * returns early without dismissing: an ongoing call shows a toast, failed certification stops
     * silently, and a missing or empty roomId does nothing.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemData = this.adapter?.getItem(position)
        if (CallConfig.isCalling) {
            ToastUtil.toastShortMessage("通话中,请稍后再试")
            return
        }
        if (!CommonUtils.checkCertificationWithModel(context)) return
        if (null != itemData && !TextUtils.isEmpty(itemData.roomId)) {
            // The anchor flag compares strings, so partyOwner 1001 matches a userId of "1001". The
            // popup closes only after the join is handed to the listener.
            listener?.onJoinRoom(itemData.roomId!!, UserInfo.getInstance().userId == itemData.partyOwner.toString(), itemData.id)
            dismiss()
        }
    }

    private fun initView() {
        if (like) {
            followText?.text = "已关注"
            followIcon?.setImageResource(R.mipmap.zentetec_ic_recent_party_like)
        } else {
            followText?.text = "关注派对"
            followIcon?.setImageResource(R.mipmap.zentetec_ic_recent_party_unlike)
        }
    }

    // type 1 follows the party, 2 unfollows it
    private fun requestFollow(type: Int) {
        viewModel.likeOwner(anchorUserId, partyId, type, object : ToastResponseHandler<Empty>(this) {
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                ToastUtil.toastShortMessage(msg)
            }
            override fun onSuccessful(response: GamResponse<Empty>) {
                // Only resultCode 0 counts as success; any other code shows resultInfo and leaves
                // like unchanged.
                if (response.resultCode == 0) {
                    // The new state follows the type that was sent, not the old value of like, so
                    // a stale like cannot invert the result.
                    if (type == 1) {
                        like = true
                        ToastUtil.toastShortMessage("关注成功")
                    } else {
                        like = false
                        ToastUtil.toastShortMessage("取消关注")
                    }
                    // Re-applies the label and icon after like flips, then tells the listener the
                    // new state.
                    initView()
                    listener?.onFollowChanged(like)
                } else {
                    ToastUtil.toastShortMessage(response.resultInfo)
                }
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the store releases the ViewModel together with the popup; a new instance of
        // this dialog starts with a fresh store.
        viewModelStore.clear()
    }

    private fun loadVoiceParties() {
        viewModel.getRecentParty(object : ResponseObserver<VoicePartyResponse>() {
            override fun onSuccessful(response: GamResponse<VoicePartyResponse>) {
                if (response.resultCode == 0) {
                    updateList(response.data)
                } else {
                    ToastUtil.toastShortMessage(response.resultInfo)
                }
            }
        })
    }

    /**
     * The list is replaced even when the response is null. moreRoomTv is hidden when the response
     * is null or has no entries and is shown otherwise.
     */
    private fun updateList(response: VoicePartyResponse?) {
        adapter?.setList(response?.voicePartyInfos)
        if(null == response || response.voicePartyInfos.isNullOrEmpty()){
            moreRoomTv?.makeGone()
        }else{
            moreRoomTv?.visibility = View.VISIBLE
        }
    }
    /**
     * onJoinRoom receives the room id, whether the current user owns the party, and the list
     * item's id as partyId.
     */
    interface VoicePartyListener {
        fun onExit()
        fun onJoinRoom(roomId: String, anchor: Boolean, partyId: Long)
        fun onFollowChanged(like: Boolean)
        fun onMinimize()
    }
}

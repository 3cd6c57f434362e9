/*
 * Hosts a room's barrage input, scrolling barrage list and gift playback inside three containers
 * inflated from a layout. None of the TUI views exist until setRoomId stores the room and anchor
 * and runs initView. initView destroys any previous barrage and gift views, rebuilds them for the
 * room, posts the opening tip messages and wires the send results into the display. A transparent
 * mask over the send button routes taps through the optional block gate before the real send view
 * is clicked. The getters assume setRoomId has already run.
 */
package com.zentetec.trtc.talk.room.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.ConvertUtils
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.zentetec.trtc.talk.room.R
import com.zentetec.trtc.talk.room.ktx.setOnSingleClickListener

import java.util.ArrayList

class TalkPartyFunView @JvmOverloads constructor(
    context : Context ,
    attrs : AttributeSet? = null
) : FrameLayout(context , attrs) {

    /**
     * Containers from the inflated layout. initView puts the TUI views into them, and the getters
     * read child 0 back.
     */
    private var barrierSendView : FrameLayout? = null
    private var barrierContentView : FrameLayout? = null
    private var giftPlayView : FrameLayout? = null
    private var tUIBarrageDisplayView : TUIBarrageDisplayView? = null
    private var tuiGiftPlayView : TUIPartyGiftPlayView? = null
    private var roomId : String? = null
    private var anchorUserId : String? = null
    /**
     * Send view of the current barrage button; it is replaced each time initView runs.
     */
    var tvSendView : View? = null


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.viexunta_talk_party_fun , this , true)
        barrierSendView = view.findViewById(R.id.barrierSendView)
        barrierContentView = view.findViewById(R.id.barrierContentView)
        giftPlayView = view.findViewById(R.id.giftPlayView)
    }

    private fun initView() {
        // Proceeds only once a room id is set, and setRoomId always sets it before calling.
        val roomId = this@TalkPartyFunView.roomId ?: return
        // Tears down the previous room's views before building new ones, so calling setRoomId
        // again does not stack duplicates.
        tUIBarrageDisplayView?.destroy()
        tuiGiftPlayView?.destroy()
        barrierSendView?.removeAllViews()
        barrierContentView?.removeAllViews()
        giftPlayView?.removeAllViews()

        val barrageButton = TUIBarrageButton(context , roomId)
        tvSendView = barrageButton.tvSendView
        barrierSendView?.addView(barrageButton)
        // Overlay above the send button that takes its clicks
        val clickMask = View(context , null)
        // Added after the button so it sits on top and the button stays child 0, which
        // getTUIBarrageButton relies on.
        barrierSendView?.addView(clickMask , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT)

        val displayView = TUIBarrageDisplayView(context , roomId)
        tUIBarrageDisplayView = displayView
        barrierContentView?.addView(displayView , FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT))
        // Posted so the width change runs after the display view is laid out; 96 dp is converted
        // to pixels first.
        displayView.post {
            barrageButton.readjustSendMsgViewWidth(ConvertUtils.dp2px(96f))
        }

        val giftPlayView = TUIPartyGiftPlayView(context , roomId)
        tuiGiftPlayView = giftPlayView
        this.giftPlayView?.addView(giftPlayView)
        val tuiBarragePresenter = TUIBarragePresenter.getInstance()
        sendGroupTipMessage(tuiBarragePresenter,displayView)

        clickMask.setOnSingleClickListener {
            // If block is set, it receives the click action and the real click happens only if
            // block invokes it. invoke returns Unit, never null, so the run branch clicks directly
            // only when block is null.
            block?.invoke {
                barrageButton.tvSendView?.performClick()
            } ?: run {
                barrageButton.tvSendView?.performClick()
            }
        }

        with(barrageButton.sendView) {
            setBarrageListener(object : ITUIBarrageListener {
                override fun onSuccess(code : Int , msg : String , model : TUIBarrageModel) {
                    // Sends that come back with an empty message are not shown.
                    if (TextUtils.isEmpty(model.message)) return
                    displayView.receiveBarrage(model)
                }

                override fun onFailed(code : Int , msg : String , model : TUIBarrageModel) {
                    // For 10017, only a toast appears saying the host has muted the user. For
                    // 10101 and 10100, the message is still shown in the list, tagged with its
                    // code under value_code, an empty atUserId and the message type. Any other
                    // code toasts the failure text.
                    when (code) {
                        10017 -> {
                            ToastUtil.toastShortMessage("您已被主播禁言")
                        }

                        10101 -> {
                            model.extInfo.put("atUserId" , "")
                            model.extInfo.put("value_code" , "10101")
                            model.extInfo.put("type" , "${LiveMessageDataModel.TYPE_MESSAGE}")
                            displayView.receiveBarrage(model)


                        }

                        10100 -> {

                            model.extInfo.put("atUserId" , "")
                            model.extInfo.put("value_code" , "10100")
                            model.extInfo.put("type" , "${LiveMessageDataModel.TYPE_MESSAGE}")
                            displayView.receiveBarrage(model)
                        }

                        else -> {
                            ToastUtil.toastShortMessage(msg)
                        }
                    }
                }
            })
        }
    }

    /**
     * Every user gets the community-rules notice first. The second notice, inviting the user to
     * share the room, is added only when the current user is the anchor.
     */
    private fun sendGroupTipMessage(presenter : ITUIBarragePresenter , displayView : ITUIBarrageDisplayView) {

        presenter.sendLiveTipMessage(displayView , TUILogin.getUserId() , "请遵守社区公约！平台严禁未成年上麦、打赏，严禁低俗、色情、涉诈、涉赌、涉政、礼物道具\n" +
                "    买卖等违规行为，如若发现违规请举报，维护良好互动氛围")
        if (anchorUserId.equals(TUILogin.getUserId())) {
            presenter.sendLiveTipMessage(displayView , TUILogin.getUserId() , "分享你的房间，邀请好友、家族成员一起唠嗑互动吧！")
        }
    }

    /**
     * onDetachedFromWindow releases the same two views.
     */
    fun destroy() {
        tUIBarrageDisplayView?.destroy()
        tuiGiftPlayView?.destroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tUIBarrageDisplayView?.destroy()
        tuiGiftPlayView?.destroy()
    }

    /**
     * Optional gate for send-button taps. It receives the click action, and the send view is
     * clicked only if the gate invokes it.
     */
    var block : ((() -> Unit) -> Unit)? = null

    fun setRoomId(
        roomId : String , anchorUserId : String , callback : () -> Unit
    ) {
        // Room and anchor must be stored before initView, which reads both. The callback runs
        // synchronously after the views are rebuilt.
        this.roomId = roomId
        this.anchorUserId = anchorUserId
        initView()
        callback.invoke()
    }

    /**
     * Valid only after setRoomId. Child 0 is the barrage button because the mask is added after
     * it, and with no child the cast throws.
     */
    fun getTUIBarrageButton() : TUIBarrageButton {
        return barrierSendView?.getChildAt(0) as TUIBarrageButton
    }

    /**
     * Same precondition: an empty container makes the cast throw.
     */
    fun getTUIBarrageDisplayView() : TUIBarrageDisplayView {
        return barrierContentView?.getChildAt(0) as TUIBarrageDisplayView
    }

    fun getTUIGiftPlayView() : TUIPartyGiftPlayView {
        return giftPlayView?.getChildAt(0) as TUIPartyGiftPlayView
    }

    /** The party's latest value (its heat and the seats' scores), as the room reported it. */
    var partyData : com.zentetec.trtc.talk.room.bean.PartyValueMeta? = null
        private set

    /**
     * Only stores the value; nothing in this view reads it back except through the public getter.
     */
    fun updatePartyData(meta : com.zentetec.trtc.talk.room.bean.PartyValueMeta?) {
        partyData = meta
    }

    fun readjustPublicScreen(msgViewHeight : Int) {
        // Forwards to the current display view and does nothing before setRoomId.
        tUIBarrageDisplayView?.readjustMsgViewHeight(msgViewHeight)
    }

    fun showRecentHisotry(history : ArrayList<TUIBarrageModel>) {
        // Hands the history to the shared presenter instance, not directly to this view's display
        // view.
        TUIBarragePresenter.getInstance().receiveBarrages(history)
    }
}

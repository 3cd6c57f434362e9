/*
 * Shared live room screen for the anchor and viewer subclasses. onCreate binds the header,
 * link-mic, barrage and follow views, then attaches LiveRoomPresenter and registers with EventBus.
 * onDestroy releases each of these before calling super. Room state arrives through the
 * LiveRoomView callbacks: updateLiveInfo stores the show in liveInfo, and every dialog opener and
 * the share event handler read it and return early while it is null. Where anchor and viewer
 * behave differently, the code checks `this is ShowLiveAnchorActivity`, for example for the link
 * role, wish gift mode, playbill editing, the follow check and message sending.
 */
package com.zy.pelsatec.ui.live

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.live.room.LiveRoomPresenter
import app.live.room.LiveRoomView
import app.link.LinkPresenter
import android.view.View
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.qcloud.tuicore.model.ExtInfo
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.BGMResponse
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.model.responseBean.GiftResourceResponse
import com.zy.pelsatec.model.responseBean.LiveRoomResponse
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse
import com.zy.pelsatec.model.responseBean.RechargeResponse
import com.zy.pelsatec.ui.live.bean.LinkUserResponse
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse
import com.zy.pelsatec.ui.live.bean.LiveLevelUpResponse
import com.zy.pelsatec.ui.live.bean.LiveLinkResponse
import com.zy.pelsatec.ui.live.bean.LiveOverResponse
import com.zy.pelsatec.ui.live.bean.LivePkHistoryResponse
import com.zy.pelsatec.ui.live.bean.LivePkSettingResponse
import com.zy.pelsatec.ui.live.bean.UserLiveRoomInfo
import com.zy.pelsatec.ui.live.dialog.PopularityListDialog
import com.zy.pelsatec.ui.live.dialog.ShareLiveDialog
import com.zy.pelsatec.network.WebUrls
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import android.util.ArrayMap
import navigation.ChatNavigator
import com.lxj.xpopup.XPopup
import com.zy.pelsatec.ui.live.dialog.LivePlaybillDialog
import com.zy.pelsatec.ui.live.dialog.LiveWishGiftDialog
import com.zy.pelsatec.ui.live.dialog.LiveWishGiftPanelDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room both sides share (layout activity_show_live): the anchor's name, the viewer count
 * and the show's title, 人气榜 (the popularity lists), with the room's requests in [LiveRoomPresenter]; 连线 (link-mic, [LinkPresenter])
 * and the viewers on mic; 心愿 (the anchor's wish gifts: the anchor publishes them, a viewer's 助力 sends the gift);
 * 节目单 (the anchor's playbill: the anchor edits it, a viewer sends a gift for a programme); the show's messages
 * (the barrage views: 说点什么... sends one to the show's group) and a viewer's 关注 of the anchor.
 * The view calls left empty below are those no request or view of the app produces (banners, BGM, level-ups, PK scores).
 */
abstract class BaseLiveRoomActivity : AppCompatActivity(), LiveRoomView {

    /**
     * Created with the activity, attached at the end of onCreate once every view is bound, and
     * detached in onDestroy.
     */
    val presenter = LiveRoomPresenter()

    /** The show once started / entered; null before. */
    var liveInfo: LiveInfoResponse? = null

    /**
     * These views are bound in onCreate before the presenter is attached, so updateLiveInfo and
     * the other callbacks can write to them.
     */
    lateinit var tvAnchorName: TextView
    lateinit var tvWatchNum: TextView
    lateinit var tvLiveTitle: TextView
    private lateinit var tvLinkUser: TextView
    /**
     * The number of users on mic, as last passed to the LinkPresenter listener; getLinkCount
     * returns it.
     */
    private var linkCount = 0
    lateinit var link: LinkPresenter
    private lateinit var barrage: TUIBarrageDisplayView
    private lateinit var barrageButton: TUIBarrageButton
    private lateinit var tvFollow: TextView
    /**
     * The last follow state from setFollowState. The follow button sends its opposite, so each tap
     * asks to toggle it.
     */
    private var isFollow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_show_live)
        tvAnchorName = findViewById(R.id.tv_anchor_name)
        tvWatchNum = findViewById(R.id.tv_watch_num)
        tvLiveTitle = findViewById(R.id.tv_live_title)
        findViewById<TextView>(R.id.tv_popularity).setOnClickListener { showPopularity() }
        findViewById<TextView>(R.id.tv_share).setOnClickListener { showShareLiveDialog() }
        findViewById<TextView>(R.id.tv_wish).setOnClickListener { showWishGifts() }
        findViewById<TextView>(R.id.tv_playbill).setOnClickListener { showPlaybill() }
        tvLinkUser = findViewById(R.id.tv_link_user)
        // The second argument is true only on the anchor's screen. The lambda receives the current
        // on-mic users. For example, users A and B give linkCount 2, make the label visible and
        // set it to 连线中：A、B. An empty list sets the count to 0 and hides the label. A null
        // nickname joins as an empty name.
        link = LinkPresenter(this, this is ShowLiveAnchorActivity) { users ->
            linkCount = users.size
            tvLinkUser.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
            tvLinkUser.text = "连线中：" + users.joinToString("、") { it.nickName ?: "" }
        }
        findViewById<TextView>(R.id.tv_link).setOnClickListener { link.showLinkPanel() }
        // The barrage views are built in code and added to ll_barrage, not taken from the layout.
        initBarrage()
        tvFollow = findViewById(R.id.tv_follow)
        // Nothing is sent until liveInfo is set. The request asks for the opposite of isFollow,
        // and the button's text changes only when setFollowState reports back.
        tvFollow.setOnClickListener { liveInfo?.let { presenter.follow(it.anchorUserId, !isFollow) } }
        // Attached last, after the views and the link presenter exist, so any callback finds them
        // bound.
        presenter.onAttach(this)
        // Registration lets onMessageEvent receive the share sheet's picks; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    /** The show's messages over the bottom bar and 说点什么..., which sends one to the show's group. */
    private fun initBarrage() {
        val box = findViewById<LinearLayout>(R.id.ll_barrage)
        barrage = TUIBarrageDisplayView(this, "")
        // With zero height and weight 1, the display view takes the space the button leaves in the
        // box.
        box.addView(barrage, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        barrageButton = TUIBarrageButton(this, "")
        box.addView(barrageButton)
        // A typed message goes to the presenter together with whether the sender is the anchor.
        // callBack is passed along so the send view can receive the result.
        barrageButton.sendView.setSendClickCallBack { model, callBack ->
            presenter.sendMessage(model, this is ShowLiveAnchorActivity, callBack)
        }
        barrageButton.sendView.setBarrageListener(object : ITUIBarrageListener {
            // A message sent successfully is shown in this room's display at once. A failed send
            // shows nothing.
            override fun onSuccess(code: Int, msg: String, model: TUIBarrageModel) = barrage.receiveBarrage(model)
            override fun onFailed(code: Int, msg: String, model: TUIBarrageModel) {}
        })
    }

    /** The share sheet: friends from the recent chats, then private message / family entries. */
    private fun showShareLiveDialog() {
        // Without a known show there is nothing to share, so the sheet doesn't open.
        val info = liveInfo ?: return
        val dialog = ShareLiveDialog(this)
        dialog.setShowMsgList(true)
        dialog.liveName = info.anchorName
        dialog.anchorId = info.anchorUserId
        // The share link is the app URL for live sharing, with liveId added as a parameter.
        dialog.shareUrl = WebUrls.appendParams(WebUrls.buildAppUrl(WebUrls.liveShareUrl), mapOf("liveId" to info.liveId))
        dialog.wechatTitle = "${info.anchorName}的直播间"
        dialog.addMenu(R.mipmap.zentetec_ic_share_friend, "私信好友", "friend_item")
        dialog.addMenu(R.mipmap.zentetec_ic_share_family, "我的家族", "family_item")
        dialog.show()
    }

    /** 106: the share sheet's pick (friends or the family) is sent for this show. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other event type, or a payload that isn't an ArrayMap, is ignored. This check is
        // what makes the cast on the next lines hold.
        if (event.type != 106 || event.objValue !is ArrayMap<*, *>) return
        // A pick that arrives before the show is known is dropped.
        val info = liveInfo ?: return
        presenter.shareLive(this, info.liveId, event.objValue as ArrayMap<*, *>)
    }

    /** The anchor's wish gifts: the anchor publishes them (mode 1), a viewer looks (mode 0) and helps. */
    private fun showWishGifts() {
        val info = liveInfo ?: return
        val dialog = LiveWishGiftDialog(this)
        dialog.anchor = this is ShowLiveAnchorActivity
        dialog.settingType = if (dialog.anchor) 1 else 0
        dialog.anchorUserid = info.anchorUserId
        dialog.callBack = object : LiveWishGiftDialog.Callback {
            override fun onPublishResult(create: Boolean) {}

            override fun onGiftSelected(giftItem: GiftListBean?, position: Int) {
                // A helped wish gift is sent as a single gift with no programme id. A null pick
                // sends nothing.
                giftItem?.let { presenter.sendGift(this@BaseLiveRoomActivity, info.liveId, it.id, 1, null) }
            }

            override fun onDonorSelected(nickname: String, userId: String) {
                // A tapped donor's user id goes to ChatNavigator.
                ChatNavigator.navigate(this@BaseLiveRoomActivity, userId)
            }
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    /** The anchor's playbill; a viewer's gift icon on a programme picks a gift for it. */
    private fun showPlaybill() {
        val info = liveInfo ?: return
        val dialog = LivePlaybillDialog()
        // Only the anchor's screen opens the playbill for editing.
        dialog.editable = this is ShowLiveAnchorActivity
        dialog.liveId = info.liveId
        dialog.anchorUserId = info.anchorUserId
        // The listener receives the programme that was tapped and opens a gift panel for it.
        dialog.listener = { bill ->
            val panel = LiveWishGiftPanelDialog()
            panel.listener = object : LiveWishGiftPanelDialog.GiftSendListener {
                override fun send(gift: GiftListBean?, position: Int, count: Int) {
                    // Each send is one gift tagged with the programme's id; the panel's count and
                    // position are not passed on. A null gift sends nothing.
                    gift?.let { presenter.sendGift(this@BaseLiveRoomActivity, info.liveId, it.id, 1, bill.id) }
                }
            }
            panel.show(supportFragmentManager, "playbill_gift")
        }
        dialog.show(supportFragmentManager, "playbill")
    }

    /** The popularity lists; picking another show enters it as a viewer. */
    private fun showPopularity() {
        val info = liveInfo ?: return
        val dialog = PopularityListDialog()
        dialog.ownerId = info.anchorUserId
        dialog.liveId = info.liveId
        // Only the fourth value, a user id, is read. The room's own anchor is ignored, and any
        // other id goes to ChatNavigator.
        dialog.listener = { _, _, _, userId ->
            if (userId != info.anchorUserId) ChatNavigator.navigate(this, userId)
        }
        dialog.show(supportFragmentManager, "popularity")
    }

    override fun onDestroy() {
        // Each resource made in onCreate is released here before super.onDestroy: the barrage
        // view, the EventBus registration, the link presenter and the presenter's attachment.
        barrage.destroy()
        EventBus.getDefault().unregister(this)
        link.release()
        presenter.onDetach()
        super.onDestroy()
    }

    override fun updateLiveInfo(liveInfoResponse: LiveInfoResponse?) {
        // A null response changes nothing, so the last known show and its views stay as they were.
        // Otherwise liveInfo is stored first, and the dialogs and the share handler read it from
        // then on.
        liveInfo = liveInfoResponse ?: return
        tvAnchorName.text = liveInfoResponse.anchorName
        setRoomTitle(liveInfoResponse.liveTitle)
        // The keep count is passed as 0, and updateUserCount doesn't read it.
        updateUserCount(liveInfoResponse.liveWatchNum, 0)
        // Link-mic is bound to this show's anchor and id.
        link.setRoom(liveInfoResponse.anchorUserId, liveInfoResponse.liveId)
        // Joins the group keyed by liveId, the group the show's messages use.
        presenter.joinGroup(liveInfoResponse.liveId)
        // Only a viewer asks for the follow state; the answer comes back through setFollowState.
        if (this !is ShowLiveAnchorActivity) presenter.checkFollow(liveInfoResponse.anchorUserId)
    }

    override fun setRoomTitle(liveTitle: String?) {
        tvLiveTitle.text = liveTitle
    }

    override fun updateUserCount(liveWatchNum: String?, liveKeepNum: Int) {
        // A null count shows as 0人; for example, "12" shows 12人.
        tvWatchNum.text = "${liveWatchNum ?: "0"}人"
    }

    /**
     * Built fresh from liveInfo on each call, and null before updateLiveInfo has stored a show.
     */
    override fun getUserRoomInfo(): UserLiveRoomInfo? = liveInfo?.let {
        UserLiveRoomInfo(it.anchorUserId, it.anchorName, it.liveId, it.anchorAvatar, 0, it.fansLevel, 0)
    }

    override fun showMessage(message: String) {
        ToastUtil.toastShortMessage(message)
    }

    override fun finishLive() {
        finish()
    }

    override fun showStatus(status: Int, message: String?) {}
    /**
     * Returns the count that the LinkPresenter listener keeps.
     */
    override fun getLinkCount(): Int = linkCount
    override fun updateRoomInfo(liveRoomResponse: LiveRoomResponse?) {}
    override fun showBanner(data: BannerResponse?) {}
    override fun showNotice(identifier: String?, name: String?, content: String?) {}
    override fun setMicEnabled(enabled: Boolean) {}
    override fun closeRoomDialog() {}
    override fun refreshGiftPanel() {}
    /**
     * This base class offers no PK options.
     */
    override fun getPkOptions(type: Int, withMines: Boolean, withNegative: Boolean, multiTime: Boolean): List<String> = emptyList()
    override fun onRechargeSuccess(data: RechargeResponse?) {}
    override fun showGiftEffect(giftInfo: GiftListBean?, receive: String?, send: String?, giftTime: Int, giftCount: Int, isAnchor: Boolean, dropDown: Boolean) {}
    override fun showUserTag(role: String?, identity: Int) {}
    override fun clearChat() {}
    override fun onPkStart() {}
    override fun setMuteState(isLogin: Boolean, isMute: Boolean) {}
    /**
     * The first answer makes the follow button visible. It shows 已关注 when followed and 关注
     * otherwise, and isFollow decides what the next tap asks for.
     */
    override fun setFollowState(isFollow: Boolean) {
        this.isFollow = isFollow
        tvFollow.visibility = View.VISIBLE
        tvFollow.text = if (isFollow) "已关注" else "关注"
    }

    /** Opens the message input with identifier mentioned (@name). */
    override fun aiteTaMessage(identifier: String?, name: String?) {
        // A null identifier returns before the input opens. A null name is mentioned as an empty
        // name.
        barrageButton.sendView.aiteTa(identifier ?: return, name ?: "")
        barrageButton.click()
    }

    override fun playGiftResource(data: GiftResourceResponse?) {}
    /**
     * Always 0 here. The anchor's PK state is kept in LiveAnchorPk.pkUserId and isn't reported
     * through this call.
     */
    override fun getPkState(): Int = 0
    override fun showWishGift(data: LiveWishGiftResponse?) {}
    override fun playBgm(data: BGMResponse?) {}
    override fun moneyNotEnough() {
        showMessage("钻石不足，请先充值")
        // After the toast, the module registry is asked to show its recharge dialog over this
        // activity.
        com.zy.gamlib.base.BaseApplication.application.getModuleRegistry().showRechargeDialog(this) // the live scene's recharge
    }
    override fun showLevelUp(nickName: String?, list: List<LiveLevelUpResponse.LiveLevelUpBean>?) {}
    override fun showLinkUser(data: LinkUserResponse?) {}
    override fun showLoading() {}
    /** A viewer: the anchor ended the show, the room closes. */
    override fun showLiveOver(data: LiveOverResponse?, anchor: Boolean) {
        // The toast and the finish happen whatever the anchor flag is, and data is not read.
        showMessage("主播已下播")
        finish()
    }

    /** A message of the show's group, from extInfo's sender. */
    override fun showGroupMessage(message: String?, extInfo: ExtInfo?, isGiver: Boolean) {
        val model = TUIBarrageModel()
        // A null message shows nothing. The sender's nickname, when present, is stored under the
        // extInfo key userName.
        model.message = message ?: return
        extInfo?.nickName?.let { model.extInfo["userName"] = it }
        barrage.receiveBarrage(model)
    }

    override fun showSystemMessage(nickName: String?) {}
    override fun applyPkSetting(data: LivePkSettingResponse?) {}
    override fun applyLinkState(data: LiveLinkResponse?) {}
    override fun setLiveControls(isPk: Boolean, visible: Boolean, liveTitle: String?) {}
    override fun updatePkCountdown(visibility: Int) {}
    override fun showConfirmDialog(isAnchor: Boolean, receiveName: String?, identifier: String?) {}
    override fun showRoomTip(messageNotice: String?) {}
    override fun reportEvent(params: Map<String, String>?, liveId: String?, isAnchor: Boolean) {}
    override fun hideLinkPanel() {}
    override fun showPkHistory(isPK: Boolean, livePkHistoryResponse: LivePkHistoryResponse?) {}
    override fun applyPkConfig(livePKPlayConfig: PkGroupAttributeBean.LivePKPlayConfig?) {}
    override fun showFloatBanner(data: BannerResponse?) {}
}

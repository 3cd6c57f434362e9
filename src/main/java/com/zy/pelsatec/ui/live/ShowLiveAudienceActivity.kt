/*
 * Runs a viewer's side of a live room. onCreate sets the shared LiveConstants.isInLive flag, wires
 * close and the fans-group button, and asks the presenter to enter the room of the "userId" extra;
 * updateLiveInfo then shows the fans-group button with the user's level. Tapping that button
 * offers to join when fansLevel is 0, or opens the group dialog otherwise. A member tapped there
 * goes to loadUserCard, which fetches the member's nickname and shows LiveUserCardDialog with chat
 * and mention handlers. onDestroy leaves the room by its live id and clears the flag.
 */
package com.zy.pelsatec.ui.live

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import org.json.JSONObject
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse
import com.zy.pelsatec.ui.live.dialog.LiveAudienceFansGroupDialog
import com.zy.pelsatec.ui.live.dialog.LiveJoinFansGroupDialog
import com.zy.pelsatec.ui.live.dialog.LiveUserCardDialog
import com.zy.pelsatec.ui.chat.chat.ChatActivity

/**
 * A viewer's live room of the anchor in extra "userId" (see navigation/ChatNavigator); 粉丝团
 * offers to join the anchor's fans group, and once joined opens the group (LiveAudienceFansGroupDialog), where a
 * tapped member opens the member's card.
 */
class ShowLiveAudienceActivity : BaseLiveRoomActivity() {

    private lateinit var tvFansGroup: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the reset in onDestroy.
        LiveConstants.isInLive = true
        findViewById<View>(R.id.tv_live_close).setOnClickListener { finish() }
        tvFansGroup = findViewById(R.id.tv_fans_group)
        tvFansGroup.setOnClickListener { showJoinFansGroup() }
        // A missing extra is sent as an empty string, not null.
        presenter.enterRoom(this, intent.getStringExtra("userId") ?: "")
    }

    override fun updateLiveInfo(liveInfoResponse: LiveInfoResponse?) {
        super.updateLiveInfo(liveInfoResponse)
        // With no liveInfo after the base update, the button is left as it was.
        val info = liveInfo ?: return
        tvFansGroup.visibility = View.VISIBLE
        // For example level 3 shows "粉丝团Lv.3"; level 0 means not a member and shows plain "粉丝团".
        tvFansGroup.text = if (info.fansLevel > 0) "粉丝团Lv.${info.fansLevel}" else "粉丝团"
    }

    private fun showJoinFansGroup() {
        // A tap before the room info has arrived does nothing.
        val info = liveInfo ?: return
        if (info.fansLevel > 0) {
            showFansGroup(info)
            return
        }
        val dialog = LiveJoinFansGroupDialog(this)
        dialog.title = "加入${info.anchorName}的粉丝团"
        dialog.content = "点亮专属粉丝灯牌，为主播助力"
        dialog.btnText = "加入粉丝团"
        dialog.myHeadUrl = UserInfo.getInstance().avatar
        dialog.anchorHeadUrl = info.anchorAvatar
        // The join dialog closes before the request goes out; the anchor id comes from the info
        // captured when the dialog was built.
        dialog.setClickListener {
            dialog.dismiss()
            presenter.joinFansGroup(this, info.anchorUserId)
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    private fun showFansGroup(info: LiveInfoResponse) {
        val dialog = LiveAudienceFansGroupDialog()
        dialog.anchorName = info.anchorName
        dialog.anchorAvatar = info.anchorAvatar
        dialog.anchorUserId = info.anchorUserId
        dialog.liveId = info.liveId
        dialog.setJoined(true)
        // Only the member id is used, and a member without an id opens no card.
        dialog.onUserCardListener = { _, _, memberId, _ -> if (memberId != null) loadUserCard(memberId) }
        // The "share" task simply clicks the room's own share button; any other action is ignored.
        dialog.onTaskListener = { action -> if (action == "share") findViewById<View>(R.id.tv_share).performClick() }
        dialog.show(supportFragmentManager, "fansGroup")
    }

    /** A fans-group member's card (common 21 personCard, of the live room): chat with them or mention them. */
    private fun loadUserCard(userId: String) {
        val param = ArrayMap<String, Any>()
        param["userId"] = UserInfo.getInstance().userId
        param["liveFlag"] = true
        // Without a live id an empty string is sent.
        param["liveId"] = liveInfo?.liveId ?: ""
        param["toUserId"] = userId
        ApiClient.request(this, 21, "personCard", param, object : ResponseCallback<BaseResponse<*>>() {
            override fun onSuccess(data: BaseResponse<*>?) {
                // The nickname is read from the raw reply JSON; a null reply parses "{}" and gives
                // an empty name.
                showUserCard(userId, JSONObject(data?.originalData ?: "{}").optString("nickName"))
            }

            // The server's message is shown, or an empty one when it sent none.
            override fun onFailure(code: Int, desc: String?) = showMessage(desc ?: "")
        })
    }

    private fun showUserCard(userId: String, nickName: String) {
        val card = LiveUserCardDialog(this)
        card.toUserId = userId
        card.nickName = nickName
        card.liveId = liveInfo?.liveId ?: ""
        card.anchorId = liveInfo?.anchorUserId ?: ""
        // Marks the card as the viewer's own, which hides the chat and mention rows.
        card.self = userId == UserInfo.getInstance().userId
        // Only private chat and mention are handled in a viewer's room; the other menu callbacks
        // do nothing.
        card.onMenuClickListener = object : LiveUserCardDialog.MenuClickListener {
            override fun onAnchorFollow(liveId: Int, isFollow: Boolean, anchorAvatar: String, anchorName: String) {}
            override fun onLike(op: Boolean) {}
            override fun onSeatOption(userid: String, liveId: Int, isFollow: Boolean, isPartyRoom: Boolean, isExchanged: Boolean) {}
            override fun onPrivateChat(userId: String, name: String) = ChatActivity.startChat(this@ShowLiveAudienceActivity, 1, userId, name)
            override fun onMentionUser(userId: String, name: String) = aiteTaMessage(userId, name)
            override fun onInviteTakeSeat(toUserId: String, nickName: String, avatarUrl: String) {}
        }
        XPopup.Builder(this).asCustom(card).show()
    }

    override fun onDestroy() {
        // The room is exited only when a live id is known.
        liveInfo?.liveId?.let { presenter.exitRoom(it) }
        LiveConstants.isInLive = false
        super.onDestroy()
    }
}

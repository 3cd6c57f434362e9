/*
 * Builds a bottom popup card in code rather than from a layout: a centred name, then one tappable
 * row for each action the flags allow. The host sets the flags before showing it. Each row
 * dismisses the card and then calls the matching MenuClickListener method or the gift lambda with
 * the card's toUserId and nickName. Chat, mention, gift and seat invite appear only for another
 * user, while seat management depends on partyEntry alone.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView

/**
 * A user's card in a room: the name and what the viewer may do with the user (chat, mention, gift,
 * seat options, invite to a seat). The host sets the fields before showing it.
 */
class LiveUserCardDialog(context: Context) : BottomPopupView(context) {
    var toUserId = ""
    var nickName = ""
    var liveId = ""
    var anchorId = ""
    var data = ""
    var voiceRoomEntry = false
    var partyEntry = false
    var canInviteTakeSeat = false
    var self = false
    var onMenuClickListener: MenuClickListener? = null
    private var onGiftClick: ((String, String, String) -> Unit)? = null

    interface MenuClickListener {
        fun onAnchorFollow(liveId: Int, isFollow: Boolean, anchorAvatar: String, anchorName: String)
        fun onLike(op: Boolean)
        fun onSeatOption(userid: String, liveId: Int, isFollow: Boolean, isPartyRoom: Boolean, isExchanged: Boolean)
        fun onPrivateChat(userId: String, name: String)
        fun onMentionUser(userId: String, name: String)
        fun onInviteTakeSeat(toUserId: String, nickName: String, avatarUrl: String)
    }

    /** The card's gift button: the user's id, name and avatar. */
    fun setOnGiftClickListener(listener: (String, String, String) -> Unit) {
        onGiftClick = listener
    }

    override fun createImplView(inflater: LayoutInflater, container: ViewGroup): View {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(40, 40, 40, 40)
        }
        root.addView(TextView(context).apply { text = nickName; textSize = 18f; gravity = Gravity.CENTER })
        // onSeatOption takes an Int, so "123" becomes 123, and an empty or non-numeric id becomes
        // 0.
        val live = liveId.toIntOrNull() ?: 0
        if (!self) {
            item(root, "私聊") { onMenuClickListener?.onPrivateChat(toUserId, nickName) }
            item(root, "@TA") { onMenuClickListener?.onMentionUser(toUserId, nickName) }
            // The gift row appears only when a gift listener is set; the avatar argument is passed
            // empty.
            onGiftClick?.let { gift -> item(root, "送礼") { gift(toUserId, nickName, "") } }
            // The avatar argument is passed empty here too.
            if (canInviteTakeSeat) item(root, "邀请上麦") { onMenuClickListener?.onInviteTakeSeat(toUserId, nickName, "") }
        }
        if (partyEntry) item(root, "麦位管理") { onMenuClickListener?.onSeatOption(toUserId, live, false, true, false) }
        return root
    }

    private fun item(root: LinearLayout, label: String, action: () -> Unit) {
        root.addView(TextView(context).apply {
            text = label
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            // The card dismisses before the action runs, so it is already closing when the host
            // opens whatever comes next.
            setOnClickListener { dismiss(); action() }
        })
    }
}

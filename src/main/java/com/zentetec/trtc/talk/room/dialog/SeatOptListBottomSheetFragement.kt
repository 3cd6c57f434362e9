/*
 * A bottom sheet built in code, with no layout file, that lists actions on one room user. The
 * caller sets voiceRoomManager, roomId, the target and optionally the seat index and report flag,
 * then calls show(). onCreateView reads these once to decide which rows to add. Each row runs its
 * action on click and then closes the sheet. The click actions read target.userId and seatIndex
 * when clicked, not when the row is built.
 */
package com.zentetec.trtc.talk.room.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.vm.RoomViewModel
import com.zy.pelsatec.ui.mine.report.ReportActivity

/**
 * The options for one user of the room: owners and managers take the user off the seat, mute
 * them or blacklist them (common 18); anyone may report when the host asks for it.
 */
class SeatOptListBottomSheetFragement(private val shownBy: AppCompatActivity? = null) : BottomSheetDialogFragment() {
    /** The activity that shows the sheet; once the system has re-created it, the one it is attached to. */
    private val hostActivity get() = shownBy ?: requireActivity() as AppCompatActivity
    /**
     * Must be assigned before the view is created. onCreateView checks isInitialized and closes
     * the sheet when it is not set.
     */
    lateinit var voiceRoomManager: VoiceRoomManager
    /**
     * Passed to the report screen as the scene's room id; it stays empty unless the caller sets
     * it.
     */
    var roomId = ""
    var partyId = 0L
    /**
     * -1 means no seat. The take-off and mute rows need an index of 0 or more, so a user with no
     * seat gets at most the blacklist and report rows.
     */
    private var seatIndex = -1
    private var showReport = false
    /**
     * Starts as an empty UserInfo, so the caller should call setTarget before the user can click a
     * row.
     */
    private var target = RoomDefine.UserInfo()

    fun setSeatIndex(index: Int) {
        seatIndex = index
    }

    fun setShowReport(show: Boolean) {
        showReport = show
    }

    fun setTarget(user: RoomDefine.UserInfo) {
        target = user
    }

    /**
     * With no shownBy, hostActivity calls requireActivity, which throws IllegalStateException
     * before the fragment is attached. Calling this method therefore needs an instance built with
     * an activity.
     */
    fun show() {
        show(hostActivity.supportFragmentManager, "SeatOptListBottomSheetFragement")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(hostActivity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        // Re-created by the system, the sheet has no room to act in, and closes.
        if (!this::voiceRoomManager.isInitialized) {
            dismissAllowingStateLoss()
            return root
        }
        // Either role is enough. Users without it see only the report row, and only when
        // showReport is set.
        val admin = voiceRoomManager.roomManager.isOwner() || voiceRoomManager.userManager.isAdministrator()
        if (admin && seatIndex >= 0) {
            row(root, "抱下麦") {
                voiceRoomManager.voiceRoom.kickUserOffSeatByAdmin(seatIndex, target.userId, toast())
            }
            row(root, "禁麦") { voiceRoomManager.voiceRoom.requestUserMuteMic(target.userId, true, toast()) }
        }
        if (admin) row(root, "拉黑") {
            // The RoomViewModel is scoped to the host activity, so this is the same instance other
            // parts of that activity get. A resultCode of 0 shows the success text; any other code
            // shows resultInfo.
            ViewModelProvider(hostActivity)[RoomViewModel::class.java].addToBlackList(target.userId,
                { ToastUtils.showShort(if (it.resultCode == 0) "已拉黑" else it.resultInfo) }, { ToastUtils.showShort("拉黑失败") })
        }
        if (showReport) {
            row(root, "举报") {
                startActivity(ReportActivity.createIntent(hostActivity, target.userId, ReportActivity.REPORT_TYPE_SCENE, roomId, "party"))
            }
        }
        return root
    }

    /**
     * A new callback per click. Success is silent, and errors show the message given by the voice
     * room call.
     */
    private fun toast() = object : RoomDefine.ActionCallback {
        override fun onSuccess() {}
        override fun onError(error: CommonDefine.Error, message: String) {
            ToastUtils.showShort(message)
        }
    }

    private fun row(root: LinearLayout, label: String, action: () -> Unit) {
        root.addView(TextView(hostActivity).apply {
            text = label
            gravity = Gravity.CENTER
            // Raw pixel padding, not dp, so rows grow shorter relative to the screen on denser
            // displays.
            setPadding(0, 36, 0, 36)
            // The action starts first and the sheet closes at once, without waiting for its
            // callback. dismissAllowingStateLoss avoids an IllegalStateException if the activity's
            // state was already saved.
            setOnClickListener { action(); dismissAllowingStateLoss() }
        })
    }
}

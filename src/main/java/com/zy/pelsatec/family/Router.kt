package com.zy.pelsatec.family

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.utils.CommonUtils
import dialog.LoadingDialog

/**
 * App-wide navigation: configured jumps (home entries, task balls, daily tasks), the voice party
 * room, profiles and one-to-one chats. Calls without a Context start from the top activity.
 */
object Router {

    /** jumpType of a configured jump: jumpUrl is a web page. */
    const val JUMP_TYPE_WEB = 1

    /** jumpType of a configured jump: jumpUrl names a screen of the app, e.g. ".ui.daily.DailyTaskActivity". */
    const val JUMP_TYPE_APP = 2

    /**
     * The screens routed to by name (relative to the code package), as CommonUtils does for
     * server paths, with the voice room's intent keys.
     */
    private const val ROOM_SCREEN = ".ui.voiceroom.TalkLiveRoomActivity"
    private const val PROFILE_SCREEN = ".ui.home.details.NewUserDetailActivity"
    private const val CHAT_SCREEN = ".ui.chat.chat.ChatActivity"
    private const val ROOM_ID_KEY = "KEY_ROOM_ID"
    private const val ROOM_ANCHOR_KEY = "KEY_ROOM_ANCHOR"
    private const val PARTY_ID_KEY = "KEY_PARTY_ID"
    private const val FROM_KEY = "KEY_FROM"
    private const val SHARE_USER_KEY = "KEY_SHARE_USER"

    /** The code package that app screen names in jumpUrl are relative to (not the applicationId). */
    private val appPackage: String = Router::class.java.name.substringBefore(".family.")

    /**
     * Opens what a configured entry points to: type 1 the web page jumpUrl, type 2 the app screen
     * jumpUrl names. Other types and a blank jumpUrl do nothing.
     */
    fun appJump(context: Context?, jumpType: Int?, jumpUrl: String?) {
        val ctx = context ?: ActivityUtils.getTopActivity() ?: return
        if (jumpUrl.isNullOrBlank()) return
        when (jumpType) {
            JUMP_TYPE_WEB -> WebUrls.openWebPage(ctx, jumpUrl, "", "", HashMap())
            JUMP_TYPE_APP -> {
                val className = if (jumpUrl.startsWith(".")) appPackage + jumpUrl else jumpUrl
                val intent = Intent().setClassName(ctx, className)
                if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    // A screen this build does not have: the entry does nothing.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The jump of a daily task / task ball, from the top activity. Tasks with their own target
     * (anchor, family, user) are routed by the callers before this.
     */
    @JvmOverloads
    fun dailyTaskJump(jumpType: Int, taskId: String?, jumpUrl: String?, extra: String? = "") {
        appJump(ActivityUtils.getTopActivity(), jumpType, jumpUrl)
    }

    /** True while a voice party room screen is open, in front or behind other screens. */
    fun isJoinTalkLiveRoom(): Boolean = openRoomScreen() != null

    private fun openRoomScreen(): Activity? =
        ActivityUtils.getActivityList().firstOrNull { it.javaClass.name == appPackage + ROOM_SCREEN }

    /**
     * The same check for features that cannot run beside a voice party (calls, fate match); when
     * true the user is told why.
     */
    fun isInTalkLiveRoom(): Boolean {
        val inRoom = isJoinTalkLiveRoom()
        if (inRoom) {
            ToastUtil.toastShortMessage("语聊中，无法使用此功能")
        }
        return inRoom
    }

    /** Enters the voice party partyId; the room screen loads the party itself. */
    @JvmOverloads
    fun routeToTalkLiveRoom(partyId: Long, from: Int = 0) {
        openRoom("", false, partyId, from, null)
    }

    /** Enters the voice party room roomId / partyId, as its owner when isAnchor. */
    fun routeToTalkLiveRoom(roomId: String?, isAnchor: Boolean, partyId: Long, from: Int, shareUser: String?) {
        openRoom(roomId ?: "", isAnchor, partyId, from, shareUser)
    }

    fun routeTalkLiveRoom(roomId: String?, isAnchor: Boolean, partyId: Long, from: Int) {
        openRoom(roomId ?: "", isAnchor, partyId, from, null)
    }

    /** Switches from inside a room screen to another room. */
    fun routerToFragmentLiveRoomInternal(roomId: String?, isAnchor: Boolean, partyId: Long, from: Int, shareUser: String?) {
        openRoom(roomId ?: "", isAnchor, partyId, from, shareUser)
    }

    /**
     * One room screen at a time: the open room is brought to the front when it is the same room,
     * otherwise it is closed (leaving that room) before the new one starts.
     */
    private fun openRoom(roomId: String, isAnchor: Boolean, partyId: Long, from: Int, shareUser: String?) {
        val ctx: Context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val open = openRoomScreen()
        if (open != null && (if (roomId.isNotEmpty()) open.intent.getStringExtra(ROOM_ID_KEY) == roomId
                else partyId != 0L && open.intent.getLongExtra(PARTY_ID_KEY, 0L) == partyId)) {
            val front = Intent().setClassName(ctx, appPackage + ROOM_SCREEN)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (ctx !is Activity) front.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(front)
            return
        }
        open?.finish()
        val intent = Intent().setClassName(ctx, appPackage + ROOM_SCREEN)
            .putExtra(ROOM_ID_KEY, roomId)
            .putExtra(ROOM_ANCHOR_KEY, isAnchor)
            .putExtra(PARTY_ID_KEY, partyId)
            .putExtra(FROM_KEY, from)
        if (shareUser != null) intent.putExtra(SHARE_USER_KEY, shareUser)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /**
     * Makes sure the Zego engine library is loaded (downloading it if needed, with a loading dialog
     * over activity), then runs onLoaded on the main thread. A failed load only tells the user.
     */
    fun loadingSo(activity: Activity, onLoaded: () -> Unit) {
        val dialog = LoadingDialog(activity)
        ZegoSoLoader.loadSo(object : ZegoSoLoader.SoDownloadListener {
            override fun onDownloadStart() {
                ThreadUtils.runOnUiThread {
                    if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
                }
            }

            override fun soDownloading(progress: Int) {
                ThreadUtils.runOnUiThread { dialog.setMessage("加载中 $progress%") }
            }

            override fun soLoadFailure() {
                ThreadUtils.runOnUiThread {
                    dialog.dismiss()
                    ToastUtil.toastShortMessage("加载失败，请稍后重试")
                }
            }

            override fun soLoadCompleted() {
                ThreadUtils.runOnUiThread {
                    dialog.dismiss()
                    onLoaded()
                }
            }
        })
    }

    /** Opens the profile of userId (a numeric id); anything else does nothing. */
    fun jumpToUserProfile(userId: String?) {
        val ctx = ActivityUtils.getTopActivity() ?: return
        val id = userId?.toLongOrNull() ?: return
        CommonUtils.startActivityWithMap(ctx, PROFILE_SCREEN, mapOf<String, Any>("userId" to id))
    }

    /** Opens the one-to-one chat with userId. */
    fun routeToC2CChatting(userId: String?) {
        val ctx = ActivityUtils.getTopActivity() ?: return
        if (userId.isNullOrBlank()) return
        CommonUtils.startActivityWithMap(ctx, CHAT_SCREEN, mapOf<String, Any>("chatType" to 1, "chatId" to userId, "chatName" to ""))
    }
}

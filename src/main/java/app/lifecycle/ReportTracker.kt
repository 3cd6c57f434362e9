/*
 * Host-side contract through which shared code reaches features it cannot call directly. These
 * include event logging, web pages, dialogs, permission prompts, the red-packet, report and
 * recharge screens, and room state. Implementations live elsewhere, and callers see only these
 * signatures.
 */
package app.lifecycle

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject

/**
 * 行为上报
 */
interface ReportTracker {
    fun openWebPage(ctx: Context, url: String, title: String)
    fun logout()
    /**
     * Returns Any, so callers must cast the result to the concrete type they expect.
     */
    fun getRepository(): Any
    /**
     * map defaults to null, so an event can be logged without parameters. Kotlin overrides inherit
     * this default and cannot declare their own.
     */
    fun logEvent(event: String, map: Map<String, Any>? = null)
    /**
     * Same null default as logEvent, so a bare event name is a valid call.
     */
    fun trackEvent(event: String, map: Map<String, Any>? = null)
    fun getBaseUrl(): String?
    fun registerChatListener(activity: FragmentActivity)
    fun isHideMyself(): Boolean
    fun openRedPacketDetail(activity: FragmentActivity, redPacketInfo: String)
    fun showPermissionDescription(
        activity: Context?,
        permissions: Array<String>?,
        title: String,
        description: String
    )

    fun isInTalkLiveRoom(): Boolean
    fun setDefaultEventValue(action: String)
    fun buildJsonObjectFromMap(map: Map<String, Any>?, level: Int): JsonObject
    fun buildJsonObject(key: String?, value: Any?, level: Int): JsonObject
    fun dismissPermissionDialog()
    fun postMessageEvent(w: Double, h: Double, size: Int, reason: String)
    fun showRechargeDialog(activity: FragmentActivity)
    /**
     * The chosen String arrives through the callback, not as a return value.
     */
    fun showEmoticonSearchBottomSheet(activity: FragmentActivity, key: String, callback: (String) -> Unit)
    fun onSignal(time: Long, key: String, value: String)
    fun openReport(activity: AppCompatActivity, targetId: String?, sceneId: String, source: String)
    /**
     * The Boolean answer comes back through the callback instead of being returned.
     */
    fun isRoomConversationUnreadShow(callback: (Boolean) -> Unit)
    fun showConfirmDialog(
        activity: AppCompatActivity,
        title: CharSequence,
        msg: CharSequence,
        callback: () -> Unit
    )

    /**
     * redPacket and messageInfo are typed Any, so the implementation must cast them itself.
     */
    fun showRedPacketDialog(
        activity: AppCompatActivity,
        redPacket: Any,
        messageInfo: Any,
        type: Int,
        callback: () -> Unit
    )

    fun requestMicPermission(ctx: AppCompatActivity, callback: () -> Unit)
    /**
     * Key EncryptInterceptor encrypts request bodies and decrypts responses with.
     */
    fun getEncryptKey(): String
}

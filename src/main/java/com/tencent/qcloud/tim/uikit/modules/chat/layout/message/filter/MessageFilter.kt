/*
 * Routes incoming IM messages to side effects once `init` has registered a single listener.
 * Messages with no group ID go to `systemEventMessage`, which stores lucky bag and gift events in
 * `DatabasePreferences`. Custom messages in groups whose ID contains "@TGS" are sorted by the JSON
 * `type` field: a red packet marks the group conversation draft, and member events may call
 * `TUIKitImpl.postJoin0`. Text messages in those groups whose cloud custom data sets `isDanmu` are
 * posted to EventBus. The shared `isInit` flag stops a second `init` call from adding another
 * listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.filter

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.message.GiftEvent
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.tencent.qcloud.tim.uikit.modules.message.SystemEventMessage
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import app.storage.DatabasePreferences
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object MessageFilter {
    private const val TAG = "MessageFilter"
    /**
     * Only `init` sets this to true, and nothing here resets it. While it is true, further `init`
     * calls return without registering again.
     */
    var isInit = false

    /**
     * Returns the other party's uid, compared as strings. If the current user is "42", a gainer of
     * 42 with helper 7 gives "7", and a gainer of 7 also gives "7".
     */
    private fun getSessionId(luckyBagEvent: LuckyBagEvent): String {
        return if (UserInfo.getInstance().userId==luckyBagEvent.getGainerUid().toString()) luckyBagEvent.getHelperUid().toString() else luckyBagEvent.getGainerUid().toString()
    }

    /**
     * Fetches the group conversation and writes its draft as JSON with `redPacketType` set to 1.
     * Both SDK calls are asynchronous, and any failure is only logged.
     */
    fun settingConversation(data: V2TIMMessage) {
        fun setDraft(data: V2TIMMessage, draft: String) {
            V2TIMManager.getConversationManager().setConversationDraft("group_" + data.groupID, draft, object : V2TIMCallback {
                override fun onSuccess() {
                    TUIKitLog.i(TAG, "set draft success ")
                }

                override fun onError(code: Int, desc: String) {
                    TUIKitLog.e(TAG, "set draft error : " + code + " " + desc)
                }
            })
        }

        val conversationId = "group_" + data.groupID
        V2TIMManager.getConversationManager().getConversation(conversationId, object : V2TIMValueCallback<V2TIMConversation?> {
            override fun onSuccess(v2TIMConversation: V2TIMConversation?) {
                // With no conversation returned, no draft is written.
                if (v2TIMConversation == null) {
                    return
                }
                val oldDraft = v2TIMConversation!!.draftText
                // Keep an existing JSON draft and only mark it with the red packet type
                if (!oldDraft.isNullOrBlank()) {
                    // A draft containing "{" keeps its fields: {"text":"hi"} becomes
                    // {"text":"hi","redPacketType":1}. If that draft does not parse, it is
                    // replaced by an empty object plus the marker.
                    if (oldDraft.contains("{")) {
                        val jsonObject = try { JSONObject(oldDraft) } catch (e: Exception) { JSONObject() }
                        jsonObject.put("redPacketType", 1)
                        val draft = jsonObject.toString()
                        setDraft(data, draft)
                        return
                    }
                }
                // A plain-text or blank draft such as "hello" is overwritten with
                // {"redPacketType":1}.
                val jsonObject = JSONObject()
                jsonObject.put("redPacketType", 1)
                val draft = jsonObject.toString()
                setDraft(data, draft)
            }

            override fun onError(code: Int, desc: String?) {
                LogUtils.e("getConversation error : " + code + " " + desc + " conversationId:" + conversationId)
            }
        })
    }

    // System events arrive as custom messages from the sender "-10"
    fun systemEventMessage(v2TIMMessage: V2TIMMessage): Boolean {
        // The Boolean tells the caller whether the message was taken as a system event.
        if ("-10" != v2TIMMessage.sender) {
            return false
        }
        val systemEventMessage: SystemEventMessage
        try {
            // A message with no custom element or with non-JSON data throws here, and the method
            // returns false.
            systemEventMessage = GsonUtils.fromJson(String(v2TIMMessage.customElem.data), SystemEventMessage::class.java)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return false
        }
        LogUtils.e("SystemEventMessage:" + GsonUtils.toJson(systemEventMessage))
        // For type 5, the event is stored under the other party's uid, and a later event for the
        // same uid overwrites it. For type 6, the key is the family ID.
        if (systemEventMessage.eventType == 5) {
            val luckyBagEvent = GsonUtils.fromJson<LuckyBagEvent>(systemEventMessage.eventData, LuckyBagEvent::class.java)
            DatabasePreferences.sharedInstance.putString("userLuckyBag_" + getSessionId(luckyBagEvent), GsonUtils.toJson(luckyBagEvent))
        } else if (systemEventMessage.eventType == 6) {
            val giftEvent = GsonUtils.fromJson<GiftEvent>(systemEventMessage.eventData, GiftEvent::class.java!!)
            DatabasePreferences.sharedInstance.putString("key_gift_reciprotocal_"+giftEvent.familyId, GsonUtils.toJson(giftEvent))
        }
        // Returns true for any parsed event, including types other than 5 and 6.
        return true
    }

    fun init() {
        if (isInit) {
            return
        }
        isInit = true

        TUIKitImpl.addIMEventListener(object : IMEventListener() {
            override fun onNewMessage(v2TIMMessage: V2TIMMessage) {
                super.onNewMessage(v2TIMMessage)
                val elemType = v2TIMMessage.elemType
                val groupID = v2TIMMessage.groupID
                // The result of `systemEventMessage` is ignored here, and other messages without a
                // group ID cause no further action.
                if (TextUtils.isEmpty(groupID)) {
                    systemEventMessage(v2TIMMessage)

                } else if (!TextUtils.isEmpty(groupID) && groupID.contains("@TGS")) {
                    if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        val data = String(v2TIMMessage.customElem.data, Charsets.UTF_8)
                        // Data that is not JSON ends handling of this message, because the
                        // `return` leaves `onNewMessage`.
                        val jsonObject = try { JSONObject(data) } catch (e: Exception) { e.printStackTrace(); return }
                        val messageType = jsonObject.optString("type")
                        LogUtils.e("messageType:$messageType")
                        if ("SEND_RED_PACKET" == messageType) {
                            settingConversation(v2TIMMessage)
                        } else if ("NEW_MEMBER" == messageType) {
                            // `NEW_MEMBER` checks the `userId` field in the payload, while
                            // `NEW_FAMILY_MEMBER` checks the message sender.
                            if (jsonObject.optString("userId") == UserInfo.getInstance().userId) {
                                TUIKitImpl.postJoin0(v2TIMMessage.groupID)
                            }
                        } else if ("NEW_FAMILY_MEMBER" == messageType) {
                            val userId = v2TIMMessage.sender
                            LogUtils.e("NEW_FAMILY_MEMBER userId:$userId")
                            if (userId == UserInfo.getInstance().userId) {
                                TUIKitImpl.postJoin0(v2TIMMessage.groupID)
                            }
                        } else if ("GROUP_CREATE" == messageType) {

                        }
                    } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        val customJson: String? = v2TIMMessage.cloudCustomData
                        try {
                            // Missing or invalid cloud custom data throws here and is caught, so
                            // nothing is posted.
                            val customJSONObject = JSONObject(customJson)
                            // `optBoolean` gives false when the key is absent, which also means
                            // nothing is posted.
                            val showDanmuMessage = customJSONObject.optBoolean("isDanmu")
                            LogUtils.e("showDanmuMessage", showDanmuMessage, " this:$this, customJSONObject：$customJson")
                            if (showDanmuMessage) {
                                EventBus.getDefault().post(MessageEvent(132, v2TIMMessage))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    private fun atMe(message: V2TIMMessage?) {
        LogUtils.e(TAG, " 有人at 我")
    }
}

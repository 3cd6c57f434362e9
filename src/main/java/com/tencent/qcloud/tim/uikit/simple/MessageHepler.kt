/*
 * Sends text or GIF chat messages through the IM SDK to a single user or a group, with offline
 * push info whose ext field carries a JSON OfflineMessageContainerBean. Both public helpers build
 * a V2TIMMessage and hand it to sendMessage. sendMessage posts SimpleEvents on the default
 * EventBus: a sending event once the send call is made, and later a success or failure event from
 * the SDK callback. Each event holds a SendMessageEvent tagged with the caller's ticketId, so
 * subscribers can match an outcome to its request.
 */
package com.tencent.qcloud.tim.uikit.simple

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.simple.event.SendMessageEvent
import com.tencent.qcloud.tim.uikit.simple.event.SimpleEvent
import com.tencent.qcloud.tim.uikit.simple.event.SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_FAIL
import com.tencent.qcloud.tim.uikit.simple.event.SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SENDING
import com.tencent.qcloud.tim.uikit.simple.event.SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SUCCESS
import org.greenrobot.eventbus.EventBus

object MessageHepler {
    /**
     * 发送文本消息
     */
    fun sendTextMessage(ticketId:String,text: String, chatName : String ,chatId : String,isGroup : Boolean) {
        // Empty text is refused with a toast, and nothing is sent and no event is posted.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("消息内容不能为空")
            return
        }
        LogUtils.e("MessageHepler","sendTextMessage: $text")
        val v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text)
        sendMessage(ticketId,v2TIMMessage,text,chatName,chatId,isGroup)

    }

    fun sendGifMessage(ticketId:String,emoji: Emoji,chatName : String ,chatId : String,isGroup : Boolean) {
        val oTimMessage = MessageInfoUtil.buildGifMessage(emoji, chatId).timMessage
        // A GIF has no text of its own, so the fixed placeholder is used as the bean content and
        // push description.
        sendMessage(ticketId,oTimMessage,"[动态表情]",chatName,chatId,isGroup)
    }

    fun sendMessage(ticketId:String,v2TIMMessage: V2TIMMessage,extra : String,chatName : String ,chatId : String,isGroup : Boolean) {
        val messageContainerBean = OfflineMessageContainerBean()
        val entity = OfflineMessageBean()
        // Chat type 2 marks a group and 1 a one-to-one chat.
        entity.chatType = if(isGroup){2}else{1}
        entity.content = extra
        entity.sender = if(isGroup){chatId}else{v2TIMMessage.sender}
        entity.nickname = TUIKitConfigs.getConfigs().generalConfig.userNickname
        entity.faceUrl = TUIKitConfigs.getConfigs().generalConfig.userFaceUrl
        val v2TIMOfflinePushInfo = V2TIMOfflinePushInfo()
        v2TIMOfflinePushInfo.androidOPPOChannelID = "push_oplus_category_message"
        // Defaults to the raw text, and the group branch below may prefix the current user's name.
        v2TIMOfflinePushInfo.desc = extra
        v2TIMOfflinePushInfo.androidHuaWeiCategory = "IM"

        var v2DestUserId = chatId
        var v2DestGroupID = ""
        // For groups, the ID moves from the receiver argument to the group ID argument and the
        // receiver is left empty. The push title and bean nickname also become the chat's name.
        if(isGroup){
            entity.chatType = 2
            entity.sender = chatId
            entity.nickname = chatName
            v2DestGroupID = v2DestUserId
            v2DestUserId = ""
            v2TIMOfflinePushInfo.title = chatName
            // A user name "Ann" and text "hi" give "Ann:hi", and with no name the plain text
            // stays.
            if (!TextUtils.isEmpty(UserInfo.getInstance().name)) {
                v2TIMOfflinePushInfo.desc = UserInfo.getInstance().name + ":" + extra // 这个消息详情
            }
        }
        messageContainerBean.entity = entity
        val offlineMessageDataJSON = Gson().toJson(messageContainerBean)
        // The whole container is serialized, not just the entity, and encoded as UTF-8 bytes.
        v2TIMOfflinePushInfo.ext = offlineMessageDataJSON.toByteArray(Charsets.UTF_8)
        // Passes priority 1 and false for the online-only flag, so the message is not limited to
        // online receivers.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, v2DestUserId, v2DestGroupID,1,false, v2TIMOfflinePushInfo, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onError(code: Int, desc: String?) {
                ToastUtils.showShort("发送消息失败: $code, $desc")
                // The failure event carries the SDK code, the description (null becomes an empty
                // string) and the message that was sent.
                EventBus.getDefault().post(SimpleEvent(SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_FAIL,SendMessageEvent(ticketId).also {
                    it.setCode(code)
                    it.setDesc(desc?:"")
                    it.setV2TIMMessage(v2TIMMessage)
                }))
            }
            override fun onSuccess(result: V2TIMMessage?) {
                LogUtils.e("MessageHepler","sendMessage onSuccess: ${result?.toString()}")
                EventBus.getDefault().post(SimpleEvent(SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SUCCESS).also {
                    // Attaches the original message object rather than the callback's result.
                    it.data = SendMessageEvent(ticketId).also { sendEvent ->
                        sendEvent.setV2TIMMessage(v2TIMMessage)
                    }
                })
            }

            override fun onProgress(progress: Int) {
                LogUtils.e("onProgress","onProgress:$progress")
            }
        })
        // Posted only after sendMessage has been called, never before it.
        EventBus.getDefault().post(SimpleEvent(SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SENDING).also {
            it.data = SendMessageEvent(ticketId).also { sendEvent ->
                sendEvent.setV2TIMMessage(v2TIMMessage)
            }
        })

    }

}

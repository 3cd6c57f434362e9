package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Builds the messages the app puts into chats.
 */
public class MessageInfoUtil {

    /** The anti-cheat token sent along with the call requests; empty until one is set. */
    public static String ydToken = "";

    private MessageInfoUtil() {
    }

    /**
     * A call record (e.g. "未接通") for the user's own history of the current chat only, sent by
     * the user; type (kept as the message's local int) tells what kind of call it records.
     */
    public static MessageInfo buildC2CMessageToLocalStorage(String text, int type) {
        MessageInfo info = buildLocalMessage(text, true);
        info.getTimMessage().setLocalCustomInt(type);
        return info;
    }

    /** A tip for the user's own history of the current chat only; self: shown as the user's own. */
    public static MessageInfo buildTipMessageToLocalStorage(String text, boolean self) {
        return buildLocalMessage(text, self);
    }

    private static MessageInfo buildLocalMessage(String text, boolean self) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        MessageInfo info = new MessageInfo();
        info.setId(message.getMsgID());
        info.setSelf(self);
        info.setMsgType(message.getElemType());
        info.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED);
        info.setTimMessage(message);
        return info;
    }
}

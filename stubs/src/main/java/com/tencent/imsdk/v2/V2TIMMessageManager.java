// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// making, sending and reading messages, and the advanced message listener. Backed by ImStore.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = ImStore.get().newMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = ImStore.get().newMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    /**
     * Sends message as the logged-in user to receiver (one-to-one) or groupID (give exactly one). The message
     * is stored in the sender's and the receivers' conversations (receivers' unread counts go up) unless
     * onlineUserOnly, and the listeners are told when a receiver is the logged-in user. Returns the msgID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return ImStore.get().send(message, receiver, groupID, onlineUserOnly, offlinePushInfo, callback);
    }

    /**
     * Puts message into the logged-in user's one-to-one conversation with userID, as sent by sender, without
     * sending it to anyone. The message's status becomes V2TIM_MSG_STATUS_LOCAL_IMPORTED.
     */
    public void insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                               V2TIMValueCallback<V2TIMMessage> callback) {
        ImStore.get().insertC2CLocal(message, userID, sender, callback);
    }

    /** Up to count messages of the one-to-one conversation with userID, newest first, older than lastMsg if given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImStore.get().history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    /** Up to count messages of the group conversation, newest first, older than lastMsg if given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImStore.get().history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImStore.get().markRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImStore.get().markRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.addListener(ImStore.get().advancedMsgListeners, listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.get().advancedMsgListeners.remove(listener);
    }
}

package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/**
 * The chat a screen or dialog works on: its type (V2TIMConversation.V2TIM_C2C or V2TIM_GROUP), the peer user
 * or group id, the name shown and whether it is pinned. Passed between screens in a Bundle.
 */
public class ChatInfo implements Serializable {

    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String chatName;
    private boolean topChat;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }
}

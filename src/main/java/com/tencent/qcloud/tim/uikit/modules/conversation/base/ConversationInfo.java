package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a conversation list: the peer user or group (id), the IM conversation id ("c2c_…" or
 * "group_…"), what the row shows and its unread count. Saved with Gson for the pin list, which skips the
 * live IM objects.
 */
public class ConversationInfo {

    private int type;
    private String id;
    private String conversationId;
    private String title;
    private String avatar;
    private List<String> iconUrlList = new ArrayList<>();
    private String atInfoText;
    private boolean group;
    private boolean top;
    private int unRead;
    private long orderKey;
    private transient V2TIMConversation conversation;
    private transient MessageInfo lastMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The peer user id, or the group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<String> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<String> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public String getAtInfoText() {
        return atInfoText;
    }

    public void setAtInfoText(String atInfoText) {
        this.atInfoText = atInfoText;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isC2C() {
        return !group;
    }

    /** A chat-square group: a negative "@TGS#_-N" id. */
    public boolean isSquare() {
        return group && ChatSquareMemoryCache.INSTANCE.isNegativeTgsId(id);
    }

    /** A family group: a positive "@TGS#_N" id, N being the family id. */
    public boolean isFamilyGroup() {
        return group && ChatSquareMemoryCache.INSTANCE.extractTgsNumber(id) > 0;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    /** Larger is more recent. */
    public long getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    /** The IM conversation this row was made from, or null for a row built by hand. */
    public V2TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }
}

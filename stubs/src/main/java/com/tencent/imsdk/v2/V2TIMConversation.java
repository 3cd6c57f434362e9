// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// a snapshot of one conversation of the logged-in user, taken when it was read.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String userID;
    final String groupID;
    final String showName;
    final int unreadCount;
    final String draftText;
    final boolean pinned;
    final V2TIMMessage lastMessage;
    final long orderKey;
    final List<Long> markList;

    V2TIMConversation(String conversationID, int type, String userID, String groupID, String showName,
                      int unreadCount, String draftText, boolean pinned, V2TIMMessage lastMessage,
                      long orderKey, List<Long> markList) {
        this.conversationID = conversationID;
        this.type = type;
        this.userID = userID;
        this.groupID = groupID;
        this.showName = showName;
        this.unreadCount = unreadCount;
        this.draftText = draftText;
        this.pinned = pinned;
        this.lastMessage = lastMessage;
        this.orderKey = orderKey;
        this.markList = markList;
    }

    /** "c2c_" + user id or "group_" + group id. */
    public String getConversationID() {
        return conversationID;
    }

    /** {@link #V2TIM_C2C} or {@link #V2TIM_GROUP}. */
    public int getType() {
        return type;
    }

    /** The peer of a one-to-one conversation; null for a group. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group conversation; null for a one-to-one one. */
    public String getGroupID() {
        return groupID;
    }

    /** The peer's nickname (its id while the server gave none) or the group's id. */
    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getDraftText() {
        return draftText;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** The newest message, or null when the conversation has none. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Recency key: larger is more recent (milliseconds of the last activity). */
    public long getOrderKey() {
        return orderKey;
    }

    /** The mark types set on this conversation with markConversation. */
    public List<Long> getMarkList() {
        return markList;
    }
}

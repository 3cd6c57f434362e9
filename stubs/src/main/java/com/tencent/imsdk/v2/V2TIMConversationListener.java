// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// receives changes of the logged-in user's conversation list. Called on the main thread.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    /** Conversations of the logged-in user were deleted (by their ids). */
    public void onConversationDeleted(List<String> conversationIDList) {
    }

    /** The sum of the unread counts of all conversations of the logged-in user changed (also on login). */
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}

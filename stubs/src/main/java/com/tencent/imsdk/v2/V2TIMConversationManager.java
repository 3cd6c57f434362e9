// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the logged-in user's conversation list: paging, drafts, pins, marks, deletion, and its listener.
// Conversation ids are "c2c_" + user id and "group_" + group id. Backed by ImStore.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    V2TIMConversationManager() {
    }

    /** Pinned first, then the most recent first; nextSeq is the position to start from (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImStore.get().conversationList(nextSeq, count, callback);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        ImStore.get().conversation(conversationID, callback);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        ImStore.get().setDraft(conversationID, draftText, callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImStore.get().pin(conversationID, isPinned, callback);
    }

    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        ImStore.get().mark(conversationIDList, markType, enableMark, callback);
    }

    /** Removes the conversation, with its messages, from the logged-in user's list. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImStore.get().delete(conversationID, callback);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        ImStore.addListener(ImStore.get().conversationListeners, listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImStore.get().conversationListeners.remove(listener);
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// one page of the conversation list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final long nextSeq;
    private final boolean finished;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(long nextSeq, boolean finished, List<V2TIMConversation> conversationList) {
        this.nextSeq = nextSeq;
        this.finished = finished;
        this.conversationList = conversationList;
    }

    /** Pass this to the next getConversationList call to read the following page. */
    public long getNextSeq() {
        return nextSeq;
    }

    /** True when this page reached the end of the list. */
    public boolean isFinished() {
        return finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}

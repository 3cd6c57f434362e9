// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the outcome of an operation (marking) on one conversation.
package com.tencent.imsdk.v2;

public class V2TIMConversationOperationResult {
    private final String conversationID;
    private final int resultCode;
    private final String resultInfo;

    V2TIMConversationOperationResult(String conversationID, int resultCode, String resultInfo) {
        this.conversationID = conversationID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getConversationID() {
        return conversationID;
    }

    /** 0 on success. */
    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}

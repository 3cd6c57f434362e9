// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// one message. Created by V2TIMMessageManager, filled in by sendMessage, kept by the in-memory engine; the
// object a sender sent is the one its history returns, so local data written on it stays.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    /** Put into the local history without being sent (insertC2CMessageToLocalStorage). */
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    String msgID;
    String sender;
    /** For a one-to-one message: the other party as seen by the holder of this copy. */
    String userID;
    String groupID;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    /** Seconds since the epoch. */
    long timestamp;
    int status;
    V2TIMOfflinePushInfo offlinePushInfo;
    private String localCustomData;
    private int localCustomInt;
    private String cloudCustomData;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    /** True when the logged-in user sent this message. */
    public boolean isSelf() {
        return sender != null && sender.equals(ImStore.get().loginUser());
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    /** The receiver's own copy of a one-to-one message: same content, userID set to the sender. */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage c = new V2TIMMessage();
        c.msgID = msgID;
        c.sender = sender;
        c.userID = sender;
        c.groupID = groupID;
        c.elemType = elemType;
        c.textElem = textElem;
        c.customElem = customElem;
        c.timestamp = timestamp;
        c.status = status;
        c.offlinePushInfo = offlinePushInfo;
        c.cloudCustomData = cloudCustomData;
        return c;
    }
}

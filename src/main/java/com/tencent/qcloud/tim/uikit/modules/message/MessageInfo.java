package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A chat message as the chat screens show it: who sent it, its type and its parsed body.
 */
public class MessageInfo {

    private String id;
    private String fromUser;
    /** Sent by the current user. */
    private boolean self;
    private int msgType;
    /** Send state, e.g. 2 sent, 3 failed. */
    private int status;
    /** The parsed custom body (e.g. a RedPacketMsgBody); null for plain messages. */
    private Object body;
    private Object extra;
    /** The IM message this entry was made from. */
    private V2TIMMessage timMessage;
    /** The message's cloudCustomData, parsed. */
    private com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean cloudCustomData;

    public com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}

/*
 * Carries the outcome of sending one message back to the chat page. The ticket is fixed when the
 * event is built; the message, code and text are filled in afterwards through setters.
 */
package com.tencent.qcloud.tim.uikit.simple.event;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A message sent from the chat page marked by ticketId, with the SDK's error code and text on failure. */
public class SendMessageEvent {
    private final String ticketId;
    private V2TIMMessage v2TIMMessage;
    private int code;
    private String desc;

    public SendMessageEvent(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketId() {
        return ticketId;
    }

    /**
     * Compares with equals, so an event built with a null ticket matches no page, not even a null
     * argument.
     */
    public boolean isThisPage(String ticketId) {
        return this.ticketId != null && this.ticketId.equals(ticketId);
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // The message object itself is left out of this text; only ticket, code and text appear.
        return "SendMessageEvent{ticketId=" + ticketId + ", code=" + code + ", desc=" + desc + "}";
    }
}

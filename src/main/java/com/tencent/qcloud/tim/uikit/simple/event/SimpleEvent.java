package com.tencent.qcloud.tim.uikit.simple.event;

/** An event of the simple chat (EventBus): a type (SIMPLE_EVENT_TYPE_*) and its payload. */
public class SimpleEvent {
    private final int type;
    private Object data;

    public SimpleEvent(int type) {
        this.type = type;
    }

    public SimpleEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

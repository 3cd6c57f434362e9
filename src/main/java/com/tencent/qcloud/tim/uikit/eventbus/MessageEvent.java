package com.tencent.qcloud.tim.uikit.eventbus;

/**
 * The app-wide event posted through EventBus. {@code type} says what happened; the optional
 * payload is a string, an int, a flag or any object, depending on the type. A subscriber that
 * handles the event for good may mark it used.
 */
public class MessageEvent {

    private int type;
    private String stringValue;
    private int intValue;
    private boolean booleanValue;
    private Object objValue;
    private boolean used;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String stringValue) {
        this.type = type;
        this.stringValue = stringValue;
    }

    public MessageEvent(int type, int intValue) {
        this.type = type;
        this.intValue = intValue;
    }

    public MessageEvent(int type, boolean booleanValue) {
        this.type = type;
        this.booleanValue = booleanValue;
    }

    public MessageEvent(int type, Object objValue) {
        this.type = type;
        this.objValue = objValue;
    }

    public int getType() {
        return type;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public Object getObjValue() {
        return objValue;
    }

    public void setObjValue(Object objValue) {
        this.objValue = objValue;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}

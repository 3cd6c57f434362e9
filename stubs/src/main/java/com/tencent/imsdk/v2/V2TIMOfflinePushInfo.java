// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the offline-push description a sender attaches to a message or invitation. The in-memory engine keeps it
// with the message; there is no push service to hand it to.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private String androidOPPOChannelID;
    private String androidHuaWeiCategory;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public String getAndroidOPPOChannelID() {
        return androidOPPOChannelID;
    }

    public void setAndroidOPPOChannelID(String androidOPPOChannelID) {
        this.androidOPPOChannelID = androidOPPOChannelID;
    }

    public String getAndroidHuaWeiCategory() {
        return androidHuaWeiCategory;
    }

    public void setAndroidHuaWeiCategory(String androidHuaWeiCategory) {
        this.androidHuaWeiCategory = androidHuaWeiCategory;
    }
}

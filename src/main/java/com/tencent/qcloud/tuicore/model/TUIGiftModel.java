package com.tencent.qcloud.tuicore.model;

import java.io.Serializable;

/**
 * A gift as carried by a gift message: the animation that plays it (an mp4 effect) and the MD5 of
 * that file, which also names it in the gift animation cache.
 */
public class TUIGiftModel implements Serializable {

    /** Address of the gift's mp4 effect. */
    public String effectImgUrl;

    /** MD5 of the effect file; the cache keeps it as "<md5Key>.mp4". */
    public String md5Key;

    // Fields the voice room fills when it plays a gift it sends.
    public String mp4Path;
    public String userName;
    public String giftId;
    public String headUrl;
    public String giftName;
    public String staticImgUrl;
    public int giftNumber;
    public int diamond;
    public int effectType;
    public boolean isProp;
    public int giftFunction;
    public int comboTriggerCount;
    public int type;
    public String giftUrl;
}

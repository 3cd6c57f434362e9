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
}

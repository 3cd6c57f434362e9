package com.tencent.qcloud.tim.uikit.modules.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One moment (动态) as the server sends it in userMomentList: its author, text, photo URLs
 * ("url#width_height"), and like / comment counts.
 */
public class MomentData implements Serializable {
    private String momentId;
    private String userId;
    private String nickName;
    private String description;
    private List<String> newPhotos;
    private int likeCnt;
    private boolean like;
    private int commentCnt;
    /** The author's base data (DynamicLikePresenter tells the user's own moments by it). */
    private UserBase userBase;
    /** "1" a picture moment, else a video one. */
    private String momentType;
    /** The moment's picture (or video cover) URLs. */
    private List<String> url;

    public String getMomentId() {
        return momentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getNewPhotos() {
        return newPhotos;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public boolean isLike() {
        return like;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public String getMomentType() {
        return momentType;
    }

    public List<String> getUrl() {
        return url;
    }
}

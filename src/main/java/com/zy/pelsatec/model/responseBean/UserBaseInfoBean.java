package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * A user card of the home video lists (BeautyMaleUserFragment) and the video detail screen it
 * opens. Two cards are the same user when their userId is equal (the list drops duplicates).
 */
public class UserBaseInfoBean implements Serializable {
    private String userId;
    private String nickName;
    private String headImgUrl;
    private String birthday;
    private int online;
    private boolean vipChecked;
    private UserCoverVideo userCoverVideo;
    /** Set by the special-offer list before the card is handed to the video detail screen. */
    private boolean isGratia;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getOnline() {
        return online;
    }

    public boolean isVipChecked() {
        return vipChecked;
    }

    public UserCoverVideo getUserCoverVideo() {
        return userCoverVideo;
    }

    public boolean isGratia() {
        return isGratia;
    }

    public void setGratia(boolean gratia) {
        isGratia = gratia;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserBaseInfoBean && userId != null && userId.equals(((UserBaseInfoBean) o).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    /** The user's cover video: its address and its cover picture. */
    public static class UserCoverVideo implements Serializable {
        private String videoUrl;
        private String coverUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}

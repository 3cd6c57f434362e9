/*
 * Holds the profile reply as two nested holders, each with a getter and a setter for every field,
 * so callers can update the parsed copy in place. Like the other replies here, it extends
 * BaseResponse typed on itself.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * The own profile (request 69, no parameters): the base data in userBase, the levels in userInfo.
 * Only the members the mine page reads so far.
 */
public class UserProfileInfoResponse extends BaseResponse<UserProfileInfoResponse> {
    /**
     * Either holder is null when the reply leaves out that object.
     */
    private UserBaseBean userBase;
    private UserInfoBean userInfo;

    public UserBaseBean getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBaseBean userBase) {
        this.userBase = userBase;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserBaseBean {
        /**
         * This is a long here, while UserDetailResponse.UserInfo keeps the id as a String.
         */
        private long userId;
        private String nickName;
        private String headImgUrl;
        /** 1 man, 2 woman, 0 not set. */
        private int gender;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }

    /**
     * Neither nested class implements Serializable, unlike the holders in UserDetailResponse.
     */
    public static class UserInfoBean {
        /**
         * Both levels are 0 when the reply leaves them out.
         */
        private int richLevel;
        private int charmLevel;

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }
    }
}

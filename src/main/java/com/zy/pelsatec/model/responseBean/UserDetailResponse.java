/*
 * Carries the parsed reply for one user's detail page in holders that implement Serializable and
 * declare getters only. The nested UserBaseInfo extends UserBaseInfoBean, so the user's base data
 * and the guard holder's toUserBase share that class's fields and its userId-based equality.
 * UserInfo keeps its own String userId beside the levels. Any object or list the reply leaves out
 * stays null, and missing numbers and flags stay 0 or false.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.family.Family;
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A user's detail reply: the user's base data and levels, online / live / party state, family,
 * gift wall and fans counts, the closeness with the viewer and the guard slot (GuardBidDialog:
 * who holds the guard of the user (toUserId, toUserBase) and its price in diamonds).
 */
public class UserDetailResponse implements Serializable {
    /**
     * This is null when the reply has no guardian object, so check it before reading toUserId,
     * diamond or toUserBase.
     */
    private Guardian guardian;
    private UserBaseInfo userBaseInfo;
    private UserInfo userInfo;
    private Family family;
    /**
     * This is the plain online flag; vipOffline is a separate field, and nothing here combines the
     * two.
     */
    private boolean online;
    /** 1: the user hides being online (stealth). */
    private int vipOffline;
    private boolean living;
    private int expLevel;
    /** 1: the user is in a voice party (partyInfo). */
    private int partyState;
    /**
     * Read this together with partyState; this class keeps the two separate and does not check
     * that they agree.
     */
    private VoiceRoomInfo partyInfo;
    private boolean hideGiftWall;
    /**
     * These are two separate gift wall counts; hideGiftWall is its own flag, and neither count is
     * cleared when it is set.
     */
    private int giftWallAllNum;
    private int giftWallLightNum;
    private int fansNum;
    private int closeNumLevel;
    private String closeNumLevelName;
    private int crystalLevel;

    public Guardian getGuardian() {
        return guardian;
    }

    public UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Family getFamily() {
        return family;
    }

    public boolean isOnline() {
        return online;
    }

    public int getVipOffline() {
        return vipOffline;
    }

    public boolean isLiving() {
        return living;
    }

    public int getExpLevel() {
        return expLevel;
    }

    public int getPartyState() {
        return partyState;
    }

    public VoiceRoomInfo getPartyInfo() {
        return partyInfo;
    }

    public boolean isHideGiftWall() {
        return hideGiftWall;
    }

    public int getGiftWallAllNum() {
        return giftWallAllNum;
    }

    public int getGiftWallLightNum() {
        return giftWallLightNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getCloseNumLevel() {
        return closeNumLevel;
    }

    public String getCloseNumLevelName() {
        return closeNumLevelName;
    }

    public int getCrystalLevel() {
        return crystalLevel;
    }

    /**
     * Guardian, UserBaseInfo and UserInfo are static nested classes, so Gson can build them
     * without an instance of the outer class.
     */
    public static class Guardian implements Serializable {
        private String toUserId;
        private int diamond;
        private UserBaseInfoBean toUserBase;

        public String getToUserId() {
            return toUserId;
        }

        public int getDiamond() {
            return diamond;
        }

        /**
         * This is a UserBaseInfoBean, so two guard holders compare equal by userId alone.
         */
        public UserBaseInfoBean getToUserBase() {
            return toUserBase;
        }
    }

    /** The user's base data with what the detail page adds: privacy switches, auth, place, intro. */
    public static class UserBaseInfo extends UserBaseInfoBean {
        private boolean hideLevel;
        private boolean hideFans;
        private int officialAccount;
        /** 2 woman, else man. */
        private int gender;
        private String lastCity;
        /**
         * It is declared here because UserBaseInfoBean has no distance field; like UserBasesBean's
         * distance, it is kept as text.
         */
        private String distance;
        private int realityAuth;
        private int auth;
        private String phone;
        /**
         * This is null when the reply has no decorateList, which is not the same as an empty list.
         */
        private List<DressUp> decorateList;
        private String introduceUrl;
        private String introduceContent;

        public boolean isHideLevel() {
            return hideLevel;
        }

        public boolean isHideFans() {
            return hideFans;
        }

        public int getOfficialAccount() {
            return officialAccount;
        }

        public int getGender() {
            return gender;
        }

        public String getLastCity() {
            return lastCity;
        }

        public String getDistance() {
            return distance;
        }

        public int getRealityAuth() {
            return realityAuth;
        }

        public int getAuth() {
            return auth;
        }

        public String getPhone() {
            return phone;
        }

        public List<DressUp> getDecorateList() {
            return decorateList;
        }

        public String getIntroduceUrl() {
            return introduceUrl;
        }

        public String getIntroduceContent() {
            return introduceContent;
        }
    }

    /** The user's id and levels. */
    public static class UserInfo implements Serializable {
        /**
         * This is a String, unlike the long userId of UserBasesBean and UserProfileInfoResponse,
         * so matching ids across these classes needs a conversion.
         */
        private String userId;
        private int richLevel;
        private int charmLevel;

        public String getUserId() {
            return userId;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }
    }
}

/*
 * Carries two parts of the privacy settings reply: PrivacyConfBean with fourteen on/off switches,
 * and a list of MenuBean entries that each hold only a menu code. Every member is a read-only
 * getter over a field; nothing here validates or derives a value. Both the conf and the list are
 * null until set.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the privacy settings request (88, module "privacySetting"): the user's privacy switches
 * and the setting menus the server offers.
 */
public class PrivacySettingResponse extends BaseResponse<PrivacySettingResponse> {
    private PrivacyConfBean privacyConf;
    private List<MenuBean> menuList;

    /**
     * Returns null when no conf was set, so reading any switch needs a null check on this first.
     */
    public PrivacyConfBean getPrivacyConf() {
        return privacyConf;
    }

    /**
     * May be null or empty; a caller iterating it must allow for both.
     */
    public List<MenuBean> getMenuList() {
        return menuList;
    }

    /** One offered setting menu. */
    public static class MenuBean implements Serializable {
        /**
         * A menu entry holds nothing but this code, so menus are told apart only by comparing it.
         */
        private String menuCode;

        public String getMenuCode() {
            return menuCode;
        }
    }

    /** The privacy switches. */
    public static class PrivacyConfBean implements Serializable {
        /**
         * Each switch is a primitive boolean, so a value never set reads as false and cannot be
         * told apart from an explicit false.
         */
        private boolean hideLevel;
        private boolean hideFans;
        /**
         * These two flags are independent fields; nothing here keeps them consistent, so both can
         * be true at once.
         */
        private boolean disableAutoSayHi;
        private boolean synAutoSayHi;
        private boolean hideLocation;
        private boolean autoPlaySignature;
        private boolean anonymousOnGiftTv;
        private boolean fateTodayPush;
        private boolean noDisturb;
        private boolean coverVideo;
        private boolean hideFamily;
        private boolean hideGiftWall;
        private boolean closeMatchVideo;
        private boolean closeHighFace;

        public boolean isHideLevel() {
            return hideLevel;
        }

        public boolean isHideFans() {
            return hideFans;
        }

        public boolean isDisableAutoSayHi() {
            return disableAutoSayHi;
        }

        public boolean isSynAutoSayHi() {
            return synAutoSayHi;
        }

        public boolean isHideLocation() {
            return hideLocation;
        }

        public boolean isAutoPlaySignature() {
            return autoPlaySignature;
        }

        public boolean isAnonymousOnGiftTv() {
            return anonymousOnGiftTv;
        }

        public boolean isFateTodayPush() {
            return fateTodayPush;
        }

        public boolean isNoDisturb() {
            return noDisturb;
        }

        public boolean isCoverVideo() {
            return coverVideo;
        }

        public boolean isHideFamily() {
            return hideFamily;
        }

        public boolean isHideGiftWall() {
            return hideGiftWall;
        }

        public boolean isCloseMatchVideo() {
            return closeMatchVideo;
        }

        public boolean isCloseHighFace() {
            return closeHighFace;
        }
    }
}

package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the recharge sheet (RechargePresenter.loadRechargeInfo): the diamond packages, the pay
 * channels, the first-charge gift bags, the user's vouchers and banners, the balance and how many
 * diamonds the refused action still needs.
 */
public class RechargeResponse implements Serializable {
    /** false until the user's first recharge; the sheet then opens on the gift bags. */
    private boolean firstRecharged;
    /** Diamond balance. */
    private int diamond;
    /** Diamonds given on top of the packages. */
    private int rewardDiamond;
    /** Diamonds still missing for the refused action; empty or "0" when none are. */
    private String requiredDiamond;
    private List<RechargeConfigListBean> rechargeConfigList;
    private List<RechargeTypeListBean> rechargeTypeList;
    private List<GiftBagListBean> giftBagList;
    private List<Knapsack> userKnapsackList;
    private List<BannerBean> appBannerList;
    /** A limited-time package (ChatLimitRechargeDialog): what it holds, its price and when it ends (ms). */
    private GiftBag giftBag;
    private RechargeConfigListBean rechargeConfig;
    private long rechargeEndTime;

    public boolean isFirstRecharged() {
        return firstRecharged;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getRewardDiamond() {
        return rewardDiamond;
    }

    public String getRequiredDiamond() {
        return requiredDiamond;
    }

    public List<RechargeConfigListBean> getRechargeConfigList() {
        return rechargeConfigList;
    }

    public List<RechargeTypeListBean> getRechargeTypeList() {
        return rechargeTypeList;
    }

    public List<GiftBagListBean> getGiftBagList() {
        return giftBagList;
    }

    public List<Knapsack> getUserKnapsackList() {
        return userKnapsackList;
    }

    public List<BannerBean> getAppBannerList() {
        return appBannerList;
    }

    public GiftBag getGiftBag() {
        return giftBag;
    }

    public RechargeConfigListBean getRechargeConfig() {
        return rechargeConfig;
    }

    public long getRechargeEndTime() {
        return rechargeEndTime;
    }

    /** What a limited-time package holds. */
    public static class GiftBag implements Serializable {
        private List<GiftBagMember> giftBagMembers;

        public List<GiftBagMember> getGiftBagMembers() {
            return giftBagMembers;
        }
    }

    /** One item of a limited-time package: its name and picture. */
    public static class GiftBagMember implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /** A diamond package: the price (yuan, as text) buys diamond diamonds. */
    public static class RechargeConfigListBean implements Serializable {
        private int rechargeConfigId;
        private String rechargePrice;
        private int diamond;
        /** 1: selected when the sheet opens. */
        private int isDefault;

        public int getRechargeConfigId() {
            return rechargeConfigId;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }

    /** A pay channel: id 1 Alipay, 2 WeChat Pay; name is what the sheet shows. */
    public static class RechargeTypeListBean implements Serializable {
        private int id;
        private String name;
        /** 1: selected when the sheet opens. */
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }

    /** A first-charge gift bag, bought once through its own recharge config. */
    public static class GiftBagListBean implements Serializable {
        private int rechargeConfigId;
        private String rechargePrice;
        private String name;
        private boolean alreadyRecharged;

        public int getRechargeConfigId() {
            return rechargeConfigId;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public String getName() {
            return name;
        }

        public boolean isAlreadyRecharged() {
            return alreadyRecharged;
        }
    }
}

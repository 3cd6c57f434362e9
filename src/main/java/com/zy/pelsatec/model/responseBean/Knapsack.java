package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A recharge voucher in the user's knapsack (RechargeResponse.userKnapsackList).
 */
public class Knapsack implements Serializable {
    private int id;
    private String name;
    /** The package prices (as the configs write them) the voucher applies to. */
    private List<String> fitType;
    private String expireTimeStr;
    /** 10: value yuan off; 11: value is the percentage paid. */
    private int useMode;
    private Integer value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getFitType() {
        return fitType;
    }

    public String getExpireTimeStr() {
        return expireTimeStr;
    }

    public int getUseMode() {
        return useMode;
    }

    public Integer getValue() {
        return value;
    }
}

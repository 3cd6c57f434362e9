/*
 * Holds the gift list of request 1 as a BaseResponse subtype; the getter and setter share one list
 * reference, which stays null until set.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import java.util.List;

/**
 * Gift resources (request 1, "gift").
 */
public class GiftResourceResponse extends BaseResponse<GiftResourceResponse> {
    private List<GiftListBean> giftList;

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListBean> giftList) {
        this.giftList = giftList;
    }
}

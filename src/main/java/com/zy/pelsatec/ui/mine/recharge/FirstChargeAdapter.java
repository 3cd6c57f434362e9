/*
 * Binds each gift bag into item_first_charge. It shows the bag's name and a buy label: the
 * formatted price, or the bought text once the bag has been recharged.
 */
package com.zy.pelsatec.ui.mine.recharge;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.RechargeResponse;

/**
 * The first-charge gift bags of the recharge sheet: name and price, or "已购买" once bought.
 */
public class FirstChargeAdapter extends BaseQuickAdapter<RechargeResponse.GiftBagListBean, BaseViewHolder> {

    public FirstChargeAdapter() {
        super(R.layout.item_first_charge);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RechargeResponse.GiftBagListBean item) {
        holder.setText(R.id.tv_gift_bag_name, item.getName());
        holder.setText(R.id.tv_gift_bag_buy,
                item.isAlreadyRecharged() ? "已购买" : String.format("%s元购买", item.getRechargePrice()));
        // Set on every bind because holders are reused, so a bought bag's button stays disabled
        // and an unbought one stays enabled.
        holder.getView(R.id.tv_gift_bag_buy).setEnabled(!item.isAlreadyRecharged());
    }
}

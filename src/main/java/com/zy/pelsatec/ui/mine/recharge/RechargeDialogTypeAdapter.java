package com.zy.pelsatec.ui.mine.recharge;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.RechargeResponse;

/**
 * The pay channels of the recharge sheet. The channel at setPosition shows as chosen; a name
 * containing "微信" gets the WeChat Pay mark, any other the Alipay mark.
 */
public class RechargeDialogTypeAdapter extends BaseQuickAdapter<RechargeResponse.RechargeTypeListBean, BaseViewHolder> {

    private int position = -1;

    public RechargeDialogTypeAdapter() {
        super(R.layout.item_recharge_type);
    }

    /** Marks position as the chosen channel; the caller refreshes the list. */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RechargeResponse.RechargeTypeListBean item) {
        String name = item.getName() == null ? "" : item.getName();
        holder.setText(R.id.tv_recharge_type_name, name);
        holder.setImageResource(R.id.iv_recharge_type_icon,
                name.contains("微信") ? R.drawable.recharge_ic_wechat_pay : R.drawable.recharge_ic_alipay);
        boolean chosen = getItemPosition(item) == position;
        holder.itemView.setSelected(chosen);
        holder.setImageResource(R.id.iv_recharge_type_check,
                chosen ? R.drawable.recharge_ic_checked : R.drawable.recharge_ic_unchecked);
    }
}

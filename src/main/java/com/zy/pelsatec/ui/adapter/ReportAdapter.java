package com.zy.pelsatec.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.ReportResponse;

/**
 * Report reason list of the report screen; the row at the position set with setPosition is shown
 * as chosen.
 */
public class ReportAdapter extends BaseQuickAdapter<ReportResponse.ReportBean, BaseViewHolder> {

    private int position = -1;

    public ReportAdapter() {
        super(R.layout.item_report);
    }

    /** The chosen row; the caller redraws the list afterwards. */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReportResponse.ReportBean item) {
        holder.setText(R.id.report_name_tv, item.getReportName());
        android.widget.RadioButton check = holder.getView(R.id.report_check_rb);
        check.setChecked(getItemPosition(item) == position);
    }
}

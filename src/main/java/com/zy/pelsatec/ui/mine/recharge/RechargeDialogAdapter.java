/*
 * Keeps its own copy of the packages and a single selectedPosition that every other method reads.
 * setData resets the selection to the first package flagged isDefault == 1. Binding marks the row
 * at that index as selected. A tap moves the selection, redraws the old and new rows, and notifies
 * the listener. The listener must be set before setData to hear about the default choice.
 * getSelectedItem reads the same index.
 */
package com.zy.pelsatec.ui.mine.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.RechargeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The diamond packages of the recharge sheet, one selected at a time. setData selects the package
 * flagged isDefault and reports it like a tap (with a null view); a tap selects and reports.
 */
public class RechargeDialogAdapter extends RecyclerView.Adapter<RechargeDialogAdapter.ViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position, RechargeResponse.RechargeConfigListBean item);
    }

    private final Context context;
    private final List<RechargeResponse.RechargeConfigListBean> data = new ArrayList<>();
    /**
     * -1 means no package is selected.
     */
    private int selectedPosition = -1;
    private OnItemSelectListener onItemSelectListener;

    public RechargeDialogAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setData(List<RechargeResponse.RechargeConfigListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Reset so that an index from the previous list cannot carry over to the new one.
        selectedPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            // Only the first flagged package wins; for example, flags [0, 1, 1] select position 1.
            if (data.get(i).getIsDefault() == 1) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
        // The default is reported only if a listener is already set; nothing is reported when no
        // package is flagged.
        if (selectedPosition >= 0 && onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(null, selectedPosition, data.get(selectedPosition));
        }
    }

    /** The selected package, or null while none is. */
    public RechargeResponse.RechargeConfigListBean getSelectedItem() {
        // Guards both the -1 state and an index that lies beyond the current list.
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            return null;
        }
        return data.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechargeResponse.RechargeConfigListBean item = data.get(position);
        holder.diamondText.setText(item.getDiamond() + "钻");
        holder.priceText.setText("¥" + item.getRechargePrice());
        // Set on every bind because holders are reused.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current position rather than the bound one, because the list may
            // have shifted since binding. NO_POSITION means the row is being removed, so the tap
            // is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = pos;
            // With no earlier selection there is no old row to redraw. Tapping the selected row
            // again redraws it and reports it once more.
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(pos);
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(v, pos, data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView diamondText;
        final TextView priceText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            diamondText = itemView.findViewById(R.id.tv_recharge_diamond);
            priceText = itemView.findViewById(R.id.tv_recharge_price);
        }
    }
}

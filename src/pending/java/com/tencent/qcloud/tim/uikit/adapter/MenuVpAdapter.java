/*
 * Shows menu items one page at a time. Each page is a nested RecyclerView laid out as a
 * four-column grid. setList supplies the pages, and each page is an inner list of menus handed to
 * a fresh MenuAdapter on bind. Item clicks from every page are passed on to the one listener set
 * through setOnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.bean.MenuBean;

import java.util.List;

public class MenuVpAdapter extends RecyclerView.Adapter<MenuVpAdapter.ViewPagerHolder> {


    private Context context;

    public MenuVpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Outer index is the page and the inner list is the menus on that page; null means no pages.
     */
    private List<List<MenuBean.Menu>> mData;

    /**
     * Replaces the page list by reference and redraws every page, because no finer change is
     * reported.
     */
    public void setList(List<List<MenuBean.Menu>> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {
        // Four columns per page, so a page with 6 menus shows one full row of 4 and a second row
        // of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        // A new inner adapter is created on every bind, so a recycled holder never shows the
        // previous page's menus.
        MenuAdapter adapter = new MenuAdapter();
        holder.itemRcv.setLayoutManager(layoutManager);
        holder.itemRcv.setAdapter(adapter);
        adapter.setList(mData.get(position));
        // Reads the outer listener when a click happens rather than when binding, so a listener
        // set after the pages are bound still receives clicks.
        adapter.setOnItemClickListener((adpter, view, pos) -> {
            if (onItemClickListener == null) {
                return;
            }
            onItemClickListener.onItemClick(adpter, view, pos);
        });

    }

    @NonNull
    @Override
    public ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_face, parent, false);
        ViewPagerHolder holder = new ViewPagerHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero pages, which keeps onBindViewHolder from running before
        // setList.
        return mData == null ? 0 : mData.size();
    }

    public class ViewPagerHolder extends RecyclerView.ViewHolder {
        public RecyclerView itemRcv;

        public ViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            // The page layout has to contain this RecyclerView id, or itemRcv is null and binding
            // fails.
            itemRcv = itemView.findViewById(R.id.all_emoji_rcv);
        }
    }

    /**
     * Shared by all pages; it stays null until set, and clicks are dropped while it is null.
     */
    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }
}

/*
 * Feeds announcements to a Banner as pages. onCreateHolder builds a full-size, centred TextView
 * for each page. onBindView sets the title, makes a tap report the click through the holder, and
 * lets the holder bind the announcement with its position.
 */
package com.zy.pelsatec.ui.home.announcement;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youth.banner.adapter.BannerAdapter;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;

import java.util.List;

/**
 * The pages of the announcement popup, one announcement each, showing its title.
 */
public class AnnouncementAdapter extends BannerAdapter<AnnouncementResponse.Announcement, BaseAnnouncementHolder> {
    private final Context context;

    public AnnouncementAdapter(Context context, List<AnnouncementResponse.Announcement> list) {
        super(list);
        this.context = context;
    }

    @Override
    public BaseAnnouncementHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code with the adapter's context, not from a layout, so each
        // holder's itemView is this TextView and the cast in onBindView holds.
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        return new BaseAnnouncementHolder(view);
    }

    @Override
    public void onBindView(BaseAnnouncementHolder holder, AnnouncementResponse.Announcement data, int position, int size) {
        ((TextView) holder.itemView).setText(data.getTitle());
        holder.itemView.setOnClickListener(v -> holder.reportPopupClick(data));
        holder.bindAnnouncement(data, position);
    }
}

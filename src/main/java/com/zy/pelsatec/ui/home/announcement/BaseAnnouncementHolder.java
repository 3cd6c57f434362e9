/*
 * Base view holder for announcement pages; it reports a click analytics event for an announcement,
 * and its bindAnnouncement is empty.
 */
package com.zy.pelsatec.ui.home.announcement;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.utils.PointReporter;

public class BaseAnnouncementHolder extends RecyclerView.ViewHolder {
    /**
     * 构造函数
     *
     * @param itemView 视图
     */
    public BaseAnnouncementHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void reportPopupClick(AnnouncementResponse.Announcement announcement) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("activityId", announcement.getId());
        params.put("activityName", announcement.getTitle());
        // source is added to params only when the item's context is a HomeActivity, using its
        // current page name; from any other context the event has no source key.
        String source = "";
        if(itemView.getContext() instanceof HomeActivity) {
            source = ((HomeActivity) itemView.getContext()).getCurrentPageName();
            params.put("source", source);
        }

        PointReporter.INSTANCE.trackEvent("tab_popup_click", params);
    }

    /**
     * Empty in this class, so binding a plain holder changes nothing.
     */
    public void bindAnnouncement(AnnouncementResponse.Announcement announcement, int position) {

    }
}

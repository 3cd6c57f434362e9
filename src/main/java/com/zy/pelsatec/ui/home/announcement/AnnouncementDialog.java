/*
 * Shows a centered popup of announcements as an auto-looping banner and reports each announcement
 * when its page appears. The caller supplies the list, page position and lifecycle owner before
 * the popup is built. onCreate then sets up the banner, reports the first page directly and
 * reports later pages from the page-change listener. Two id lists keep reports from repeating:
 * noticeIds for the server notice report, filled only after a successful response, and
 * reportedAnnouncements for the analytics event, filled before logging. showPop hands the dialog
 * to XPopup for display.
 */
package com.zy.pelsatec.ui.home.announcement;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.listener.OnPageChangeListener;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.AppLogger;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.gamlib.base.popmanager.BaseCenterPopDialog;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDialog extends BaseCenterPopDialog {

    /**
     * Must be set non-null through setList before onCreate, which builds the adapter from it and
     * calls isEmpty on it; page positions index into it.
     */
    public List<AnnouncementResponse.Announcement> announcements;

    /**
     * Set by bindLifecycle or setLifecycleOwner and passed to ApiClient with each notice report.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Sent as popupPosition and appended to the pop name, so dialogs for different positions get
     * different names.
     */
    public String pagePosition;

    public AnnouncementAdapter adapter;
    public Banner banner;
    public ImageView closeButton;

    public List<Integer> noticeIds = new ArrayList<>();
    public List<Integer> reportedAnnouncements = new ArrayList<>();

    public AnnouncementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        // Stored before delegating, so notice reports have an owner even if setLifecycleOwner is
        // never called.
        lifecycleOwner = owner;
        super.bindLifecycle(owner);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        adapter = new AnnouncementAdapter(getContext(), announcements);
        banner = findViewById(R.id.banner);
        closeButton = findViewById(R.id.iv_close);
        banner.setAdapter(adapter, false);
        banner.isAutoLoop(true);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setPageTransformer(new AlphaPageTransformer());

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page position as an index into the list; ids already handled are
                // skipped inside each report method.
                reportNotice(announcements.get(position).getId());
                reportPopupShow(announcements.get(position));
            }
        });

        // Reports the first page directly, guarded so that an empty list does not throw on get(0).
        if (!announcements.isEmpty()) {
            reportNotice(announcements.get(0).getId());
            reportPopupShow(announcements.get(0));
        }

        closeButton.setOnClickListener(v -> dismiss());

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_announcement;
    }

    @Override
    public void setPriority(int priority) {
        // Ignores the argument, so every dialog of this class gets priority 3.
        super.setPriority(3);
    }

    @Override
    public int getMaxWidth() {
        // Takes 80% of the screen width, truncated to an int; for example, 1080 px gives 864.
        return (int) (ScreenUtils.getScreenWidth() * .8);
    }

    public void setList(List<AnnouncementResponse.Announcement> list) {
        this.announcements = list;
    }

    public void setPagePosition(String pagePosition) {
        this.pagePosition = pagePosition;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismissed() {
        super.onDismissed();

    }

    @Override
    public void showPop() {
        new XPopup.Builder(getContext())
                .navigationBarColor(0xFF000000)
                .asCustom(this)
                .show();
    }

    @Override
    public int getPriority() {
        return super.getPriority();
    }

    @NonNull
    @Override
    public String getPopName() {
        // With no position set, the name becomes "AnnouncementDialog_null".
        return "AnnouncementDialog_" + pagePosition;
    }

    public final void reportNotice(int noticeId) {
        // The id is added only in onSuccess, so a failed report is sent again the next time that
        // page is selected.
        if (noticeIds.contains(noticeId)) {
            return;
        }

        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("noticeId", noticeId);
        params.put("popupPosition", pagePosition);
        ApiClient.request(lifecycleOwner, 87, "systemNoticePopupDetail", params, new ResponseCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                AppLogger.log(AnnouncementDialog.class.getSimpleName() + "/公告上报/onSuccess/" + GsonUtils.toJson(response));
                noticeIds.add(noticeId);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLogger.log(AnnouncementDialog.class.getSimpleName() + "/公告上报/onFailure/" + msg);
            }
        });
    }

    public final void reportPopupShow(AnnouncementResponse.Announcement announcement) {
        // Unlike reportNotice, this records the id before logging the event, so each announcement
        // logs at most one show per dialog instance.
        if (reportedAnnouncements.contains(announcement.getId())) {
            return;
        }
        reportedAnnouncements.add(announcement.getId());

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("activityId", announcement.getId());
        params.put("activityName", announcement.getTitle());
        params.put("source", PointReporter.INSTANCE.getCurrentSource());

        PointReporter.INSTANCE.logSimpleEvent("tab_popup_show", params);
    }

}

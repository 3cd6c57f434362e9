package com.zy.pelsatec.ui.home.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zy.pelsatec.model.HomeTop;
import com.zy.pelsatec.model.HomeTopBean;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The top panel of the home page: pages of up to four entries, and the fate data of the
 * "video_match" entry. The first page shows as the shortcut grid (HomeTopViewV3), each further
 * page that has entries as a row (HomeTopViewV1) below it.
 */
public class ManTopPagerView extends LinearLayout {
    private final List<HomeTopBean> pages = new ArrayList<>();
    private FateMatchResponse fateData;

    public ManTopPagerView(Context context) {
        this(context, null);
    }

    public ManTopPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<HomeTopBean> list) {
        pages.clear();
        if (list != null) pages.addAll(list);
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ArrayList<HomeTop> entries = pages.get(i).getList();
            if (entries == null || entries.isEmpty()) continue;
            View page = i == 0 ? new HomeTopViewV3(getContext()) : new HomeTopViewV1(getContext());
            int margin = (int) (12 * getResources().getDisplayMetrics().density);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin / 2, margin, margin / 2);
            addView(page, params);
            ((HomeTopView) page).setData(entries);
        }
    }

    public FateMatchResponse getFateData() {
        return fateData;
    }

    public void updateFateData(FateMatchResponse data) {
        fateData = data;
    }
}

package com.zy.pelsatec.ui.home.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zy.pelsatec.model.HomeTopBean;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The top panel of the home page: pages of up to four entries, and the fate data of the
 * "video_match" entry.
 */
public class ManTopPagerView extends FrameLayout {
    private final List<HomeTopBean> pages = new ArrayList<>();
    private FateMatchResponse fateData;

    public ManTopPagerView(Context context) {
        super(context);
    }

    public ManTopPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<HomeTopBean> list) {
        pages.clear();
        if (list != null) pages.addAll(list);
    }

    public FateMatchResponse getFateData() {
        return fateData;
    }

    public void updateFateData(FateMatchResponse data) {
        fateData = data;
    }
}

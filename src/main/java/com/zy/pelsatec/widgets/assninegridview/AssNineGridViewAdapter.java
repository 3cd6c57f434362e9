package com.zy.pelsatec.widgets.assninegridview;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;

import java.util.List;

/** The images of a nine-grid and what a click on one of them does. */
public abstract class AssNineGridViewAdapter {
    protected Context context;
    private final List<ImageBean> imageInfo;

    public AssNineGridViewAdapter(Context context, List<ImageBean> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageBean> getImageInfo() {
        return imageInfo;
    }

    /** The image at position of the grid parent was clicked. */
    public abstract void onImageItemClick(Context context, ViewGroup parent, int position, List<ImageBean> imageInfos);
}

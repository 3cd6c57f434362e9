package com.zy.pelsatec.ui.dynamic.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.pelsatec.widgets.MyImageViewerPopupView;

/**
 * The photo viewer opened from a moment on a user's detail page; the caller gives it the moment's
 * pictures (setImageUrls).
 */
public class PhotoDetailsPopup extends MyImageViewerPopupView {
    public PhotoDetailsPopup(@NonNull Context context, MomentData momentData) {
        super(context);
    }
}

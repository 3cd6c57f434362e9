package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.pelsatec.model.requestBean.HomeFilterBean;

/**
 * The filter of the home recommend list, as a bottom popup. Its filter fields are not part of this
 * code base; the popup hands the chosen filter to the callback.
 */
public class HomeUserFilterDialog extends BottomPopupView {

    /** Receives the filter chosen and whether it filters (false: unfiltered). */
    public interface Callback {
        void onFilter(HomeFilterBean data, boolean isFilter);
    }

    private Callback callback;

    public HomeUserFilterDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zy.pelsatec.widgets.MyImageViewerPopupView;

/** The photo viewer the profile and photo grids open. */
public class CustomImageViewerPopup extends MyImageViewerPopupView {
    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }
}

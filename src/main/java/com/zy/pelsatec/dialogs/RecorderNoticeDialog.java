package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

/**
 * The voice signature screen's recording tips: what makes a good recording; 知道了 closes it.
 */
public class RecorderNoticeDialog extends CenterPopupView {
    public RecorderNoticeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recorder_notice;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.notice_ok_btn).setOnClickListener(v -> dismiss());
    }
}

/*
 * Shows a confirmation popup with an optional title and two buttons: cancel dismisses, while
 * confirm only calls SureCallback.onSure and leaves any dismissing to the callback.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.DialogSignOutSureBinding;

public class SignOutSureDialog extends CenterPopupView {
    public String title;
    public SureCallback callBack;
    public DialogSignOutSureBinding binding;

    public SignOutSureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_out_sure;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binding is attached to the inflated container view; title overrides the layout text
        // only when non-empty and only if set before onCreate.
        binding = DialogSignOutSureBinding.bind(findViewById(R.id.container));
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        }
        binding.cancelBtn.setOnClickListener(v -> onCancelClick());
        binding.sureBtn.setOnClickListener(v -> onSureClick());
    }

    public void onCancelClick() {
        dismiss();
    }

    /**
     * Does not dismiss; with no callback, tapping confirm has no effect.
     */
    public void onSureClick() {
        if (callBack != null) {
            callBack.onSure();
        }
    }

    public SureCallback getCallBack() {
        return callBack;
    }

    public String getTitle() {
        return title;
    }

    public SignOutSureDialog setCallBack(SureCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    public SignOutSureDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface SureCallback {
        public void onSure();
    }

}

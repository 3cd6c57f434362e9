/*
 * Shows a bottom popup in which a NumberPickerView shows a string array, with a cancel button and
 * a confirm button. Callers set the items and starting index before it shows; onCreate finds the
 * picker, wires both buttons through one handler and then fills the picker. Confirm passes the
 * shown string to the callback, calls the dismiss listener and closes the popup; cancel only
 * closes it.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.pelsatec.R;
import com.pelsatec.base.ClickListenerWrapper;
import com.zy.pelsatec.widgets.NumberPickerView;

import listener.OnDismissListener;


public class SinglePicker extends BottomPopupView {
    public SinglePickerCallback callBack;
    public OnDismissListener dismissListener;
    public String[] items;
    public NumberPickerView picker;
    /**
     * Index into items, used directly as the picker value because the range is 0 to length minus
     * 1; for items A, B and C, index 2 selects C.
     */
    public int valueIndex = 0;
    public String tag = SinglePicker.class.getSimpleName();

    public SinglePicker(@NonNull Context context) {
        super(context);
    }

    public SinglePicker(@NonNull Context context, SinglePickerCallback callback) {
        super(context);
        this.callBack = callback;
    }

    public void setCallBack(SinglePickerCallback callBack) {
        this.callBack = callBack;
    }

    public void setItem(String[] items) {
        this.items = items;
    }

    public void setValueIndex(int index) {
        this.valueIndex = index;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_single_picker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // bindPicker must run first because initView uses the picker field.
        bindPicker();
        bindClicks();
        initView();
    }

    public final void bindPicker() {
        picker = findViewById(R.id.item_picker);
    }

    public final void bindClicks() {
        findViewById(R.id.cancel_btn).setOnClickListener(new ClickListenerWrapper(this::onClick));
        findViewById(R.id.sure_btn).setOnClickListener(new ClickListenerWrapper(this::onClick));
    }

    public final void setupPicker(NumberPickerView picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    public final void initView() {
        // With null or empty items the picker is left as the layout defines it.
        if (items != null && items.length > 0) {
            picker.setDisplayedValues(items);
            setupPicker(picker, 0, items.length - 1, valueIndex);
        }
    }

    public void onClick(View v) {
        // Both buttons share this handler, told apart by view id.
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.sure_btn) {
            // Without a callback, confirm does nothing and the popup stays open; dismissListener
            // fires only here, before dismiss, and never on cancel.
            if (callBack != null) {
                String value = picker.getContentByCurrValue();
                callBack.onPicked(value);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                dismiss();
            }
        }
    }

    public void setOnDismissCallback(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface SinglePickerCallback {
        public void onPicked(String value);
    }

}

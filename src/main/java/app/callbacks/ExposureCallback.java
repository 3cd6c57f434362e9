/*
 * Dialog callback bound to one ExposureActivity that casts the dialog's result to String and
 * passes both to the static ExposureActivity.forwardVideoOfferCost.
 */
package app.callbacks;

import com.zy.pelsatec.ui.chat.conversation.ExposureActivity;

import callback.BannedDialogCallback;

/**
 * 曝光弹窗回调。
 * 只 override onResult，其余方法使用接口默认实现；结果交给 ExposureActivity 处理。
 */
public final class ExposureCallback implements BannedDialogCallback {
    private final ExposureActivity activity;

    public ExposureCallback(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The cast requires a String or null result; any other type throws a ClassCastException.
        ExposureActivity.forwardVideoOfferCost(activity, (String) result);
    }
}

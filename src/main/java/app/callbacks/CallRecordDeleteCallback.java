/*
 * Confirm-button listener for a dialog that holds one fragment and one call record, and on confirm
 * passes both to the static CallRecordFragment.onDeleteConfirmed.
 */
package app.callbacks;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.model.responseBean.CallRecordResponse;
import com.zy.pelsatec.ui.chat.conversation.CallRecordFragment;

/**
 * 删除通话记录确认弹窗回调
 * 只 override onConfirm()，cancel() 使用接口默认实现
 */
public final class CallRecordDeleteCallback implements BaseXpopup.OnBtnClickListener {
    /**
     * Both fields are fixed at construction, so the confirm handler acts on the record the dialog
     * was opened for.
     */
    private final CallRecordFragment fragment;
    private final CallRecordResponse.CallRecord record;

    public CallRecordDeleteCallback(CallRecordFragment fragment, CallRecordResponse.CallRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public final void onConfirm() {
CallRecordFragment.onDeleteConfirmed(fragment, record);
    }
}

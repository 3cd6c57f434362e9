package conversation;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.model.responseBean.CallRecordResponse;
import com.zy.pelsatec.ui.chat.conversation.CallRecordFragment;
import com.zy.pelsatec.ui.chat.conversationfragment.ConversationFragment;

/**
 * Confirm of "delete all call records" on the conversation tab's call page: the call page's presenter
 * (app/callbacks/CallRecordPresenter) deletes a record without a room, which the server takes as all of them.
 */
public class ConfirmClickListener implements BaseXpopup.OnBtnClickListener {
    private final ConversationFragment fragment;

    public ConfirmClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        CallRecordFragment.onDeleteConfirmed((CallRecordFragment) fragment.fragments.get(2), new CallRecordResponse.CallRecord());
    }
}

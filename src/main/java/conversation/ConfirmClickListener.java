package conversation;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.ui.chat.conversationfragment.ConversationFragment;

/**
 * Confirm of "delete all call records" on the conversation tab's call page.
 * Open: the call page lists no records yet (its presenter, app/callbacks/CallRecordPresenter, is not
 * compiled), so there is nothing to delete and confirming only closes the popup.
 */
public class ConfirmClickListener implements BaseXpopup.OnBtnClickListener {
    private final ConversationFragment fragment;

    public ConfirmClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }
}

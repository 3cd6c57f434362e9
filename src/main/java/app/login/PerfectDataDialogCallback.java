package app.login;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity;

/**
 * Dialog button listener that forwards the confirm click to the activity.
 */
public final class PerfectDataDialogCallback implements BaseXpopup.OnBtnClickListener {

    public final PerfectPersonDataActivity activity;

    /**
     * Holds the activity so the confirm click can be passed to its static handler.
     */
    public PerfectDataDialogCallback(PerfectPersonDataActivity perfectPersonDataActivity) {
        this.activity = perfectPersonDataActivity;
    }

    @Override
    public void cancel() {
        // the listener's default cancel behaviour
        DialogCallbacks.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        PerfectPersonDataActivity.onSkipInviteCode(this.activity);
    }
}

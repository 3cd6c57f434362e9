package el;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;
import com.zy.pelsatec.ui.mine.bindphone.LoginBindPhoneActivity;

/**
 * Buttons of the "leave the binding?" popup of LoginBindPhoneActivity: confirming leaves the page
 * for the jump type read when the popup was opened.
 */
public final class BindDialogClickListener implements BaseXpopup.OnBtnClickListener {

    public final int jumpType;
    public final LoginBindPhoneActivity activity;

    public BindDialogClickListener(int jumpType, LoginBindPhoneActivity activity) {
        this.jumpType = jumpType;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoginBindPhoneActivity.finishFromCallback(jumpType, activity);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}

package com.zy.pelsatec.dialogs;

/**
 * Default behaviour of the optional {@link BaseXpopup.OnBtnClickListener#cancel()} hook, for
 * listeners that override it and still want the default: the popup has already dismissed itself,
 * so nothing more happens.
 */
public final class DialogCallbacks {

    private DialogCallbacks() {
    }

    public static void onCancel(BaseXpopup.OnBtnClickListener listener) {
    }
}

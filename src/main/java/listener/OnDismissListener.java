package listener;

/** Told when a picker closes after its choice was reported (SinglePicker.setOnDismissCallback). */
public interface OnDismissListener {
    void onDismiss();
}

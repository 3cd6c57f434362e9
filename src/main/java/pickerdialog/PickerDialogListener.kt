package pickerdialog

/** Hears a picker dialog's buttons; onConfirm returning false keeps the dialog open. */
interface PickerDialogListener {
    fun onCancel()

    fun onConfirm(): Boolean
}

package pickerdialog

import com.zy.pelsatec.pickerview.picker.BasePicker

/** A dialog that hosts a picker (DefaultPickerDialog): the picker is attached, then the dialog shown. */
interface PickerDialogContract {
    fun attachPicker(picker: BasePicker)

    fun showDialog()
}

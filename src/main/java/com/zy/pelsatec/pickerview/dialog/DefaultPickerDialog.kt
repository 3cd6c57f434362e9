/*
 * Shows a picker in a bottom sheet that opens fully expanded and cannot be dragged, and wires the
 * cancel and confirm buttons to that picker and an optional listener. attachPicker must run before
 * either button is clicked, since both click handlers read the lateinit picker. Either button
 * first lets the picker veto closing.
 */
package com.zy.pelsatec.pickerview.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogPickerviewDefaultBinding
import com.zy.pelsatec.pickerview.picker.BasePicker
import pickerdialog.PickerDialogContract
import pickerdialog.PickerDialogListener

/**
 * 默认选择器弹窗。
 */
class DefaultPickerDialog(
    context: Context,
) : BottomSheetDialog(context, R.style.EvaluateDialogTheme), PickerDialogContract {

    // region ================== 外部点击配置 ==================

    companion object {

        /**
         * Shared by every instance and read only in onCreate, so a change affects dialogs not yet
         * created.
         */
        var cancelOnTouchOutside: Boolean = true
    }

    // endregion

    // region ================== ViewBinding ==================

    val binding: DialogPickerviewDefaultBinding =
        DialogPickerviewDefaultBinding.inflate(layoutInflater)

    init {
        // Set in init so binding.root is already the content view when attachPicker adds the
        // picker's view to it.
        setContentView(binding.root)
    }

    // endregion

    // region ================== 外部持有字段 ==================

    lateinit var picker: BasePicker
        private set

    var listener: PickerDialogListener? = null

    // endregion

    // region ================== 设置方法 ==================

    override fun attachPicker(picker: BasePicker) {
        this.picker = picker
        binding.root.addView(picker.getPickerView())
    }

    // endregion

    // region ================== 生命周期 ==================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each show, so the sheet is expanded and locked again every time it
        // appears.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    // endregion

    // region ================== View 初始化 ==================

    private fun initViews() {

        binding.btnCancel.setOnClickListener {

            // If the picker refuses, the dialog stays open and the listener is not told.
            if (!picker.canDismiss()) return@setOnClickListener

            dismiss()

            listener?.onCancel()
        }

        binding.btnConfirm.setOnClickListener {

            if (!picker.canDismiss()) return@setOnClickListener

            // 用户确认回调，返回 false 时不关闭弹窗
            if (listener?.onConfirm() == false) return@setOnClickListener

            // The dialog closes before the picker dispatches its selection.
            dismiss()

            picker.dispatchSelection()
        }
    }

    // endregion

    // region ================== 展示方法 ==================

    override fun showDialog() {
        show()
    }

// endregion
}

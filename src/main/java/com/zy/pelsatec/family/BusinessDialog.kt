/*
 * A dialog using the bottom-sheet style whose look is set by assigning its public fields before it
 * is first shown. onCreate inflates DialogBusinessBinding and reads every field once, in this
 * order: header image, content text, included view, button text and click, button background,
 * margins, height, and close visibility. Changes made after the dialog has been created are not
 * applied to its views.
 */
package com.zy.pelsatec.family

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogBusinessBinding
import com.zy.gamlib.base.ktx.setClick

class BusinessDialog (val activity: AppCompatActivity) :
    Dialog(activity, R.style.CommonAppBottomSheetDialogTheme) {

    /**
     * Zero keeps the header image declared in the layout.
     */
    var backgroundRes: Int = 0
    lateinit var binding: DialogBusinessBinding
    /**
     * Called when the positive button is tapped, just before the dialog dismisses itself.
     */
    var block: (() -> Unit)? = null
    var includeView: View? = null
    // 添加文案内容
    var content: CharSequence = ""
    var btnText: CharSequence = ""
    var isShowClose = true
    /**
     * A value of -1 keeps the layout's button background; zero or more is applied as a background
     * resource.
     */
    var positiveBtnRes = -1
    /**
     * Pixel values; only values above zero override the layout, so -1 leaves margins and height
     * unchanged.
     */
    var contentViewMaginTop = -1
    var btnViewMaginTop = -1
    var btnHeight = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBusinessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (backgroundRes != 0) {
            binding.headerImg.setImageResource(backgroundRes)
        }
        if (content.isNotBlank()){
            binding.content.text = content
            binding.content.isVisible = true
        }else{
            binding.content.isVisible = false
        }

        // The included view fills contentView, which is made visible only here.
        includeView?.let {
            binding.contentView.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            binding.contentView.isVisible = true
        }
        binding.positiveBtn.text = btnText

        // The close button only dismisses, so block runs solely from this button.
        binding.positiveBtn.setClick {
            block?.invoke()
            dismiss()
        }

        // A blank btnText hides the button, which also makes block unreachable.
        binding.positiveBtn.isVisible = btnText.isNotBlank()

        binding.close.setClick {
            dismiss()
        }

        if (positiveBtnRes >= 0){
            binding.positiveBtn.setBackgroundResource(positiveBtnRes)
        }

        // The changed params are assigned back so the view lays out again; the cast expects a
        // ConstraintLayout parent.
        if (contentViewMaginTop > 0){
            (binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = contentViewMaginTop
            }.let { binding.contentContainer.layoutParams = it }
        }

        if (btnViewMaginTop > 0){
            (binding.positiveBtn.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = btnViewMaginTop
            }.let { binding.positiveBtn.layoutParams = it }
        }

        // This edits the same params object as the margin step above, so both settings apply
        // together.
        if (btnHeight > 0){
            (binding.positiveBtn.layoutParams as ConstraintLayout.LayoutParams).also {
                it.height = btnHeight
            }.let { binding.positiveBtn.layoutParams = it }
        }

        binding.close.isVisible = isShowClose
    }
}

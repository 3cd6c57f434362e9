/*
 * Centered dialog showing who invited the user to take a seat, with their nickname and avatar. The
 * caller must assign nickName, url and accept before the dialog is shown. The negative button only
 * dismisses the dialog. The positive button runs accept first and then dismisses.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogReceiveInviteTakeSeatBinding
import com.zentetec.trtc.talk.room.ktx.setOnSingleClickListener
import com.zy.pelsatec.utils.ImageLoader2

class ReceivedInviteTakeSeatDialog(val activity: AppCompatActivity) : Dialog(activity, R.style.CommonAppBottomSheetDialogTheme) {

    lateinit var nickName: String

    lateinit var url: String

    /**
     * Invoked only from the positive button.
     */
    lateinit var accept: () -> Unit

    lateinit var binding: DialogReceiveInviteTakeSeatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // window is null-checked, so the styling is skipped if the dialog has no window.
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.TopDialogAnimation)
        binding = DialogReceiveInviteTakeSeatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Nothing to show without the inviter's data
        if (!::nickName.isInitialized) {
            // url and accept are not checked. If nickName is set but url is not, reading url below
            // throws.
            dismiss()
            return
        }
        binding.title.text = nickName
        // The placeholder head image is shown while the avatar loads.
        ImageLoader2.with(activity)
            .load(url)
            .placeholder(R.drawable.zentetec_default_head)
            .into(binding.avatar)
        binding.navBtn.setOnSingleClickListener {
            dismiss()
        }
        binding.positiveBtn.setOnSingleClickListener {
            accept.invoke()
            dismiss()
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }
}

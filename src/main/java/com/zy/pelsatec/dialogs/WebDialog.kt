/*
 * A dialog that loads a protocol page built by WebUrls, with an accept button gated by a
 * countdown. One second after onCreate, a 5-second timer starts if the dialog is still showing.
 * Each tick shows the remaining seconds, and on finish the button is enabled and restyled. Accept
 * runs positiveBtnClickListener and then dismisses; close only dismisses. Both cancel and dismiss
 * stop the timer so it stops updating the button.
 */
package com.zy.pelsatec.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelsatec.base.setOnSingleClickListener
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogWebBinding
import com.zy.pelsatec.network.WebUrls

class WebDialog(val activity: AppCompatActivity) : Dialog(activity, R.style.CommonAppBottomSheetDialogTheme) {
    lateinit var binding: DialogWebBinding
    var url = ""
    var positiveBtnClickListener: (() -> Unit)? = null
    /**
     * Created in onCreate, so calling cancel or dismiss before onCreate would throw on this
     * lateinit access.
     */
    private lateinit var countDownTimer: CountDownTimer

    override fun cancel() {
        super.cancel()
        countDownTimer.cancel()
    }

    override fun dismiss() {
        super.dismiss()
        countDownTimer.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var webUrl = WebUrls.buildAppUrl(WebUrls.familyUserProtocolUrl)
        println("webUrl:$webUrl")
        binding.webview.loadUrl(webUrl)
        countDownTimer = object : CountDownTimer(5000L, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4900 ms left shows 4s and the final second shows
                // 0s.
                binding.positiveBtn.text = "接受(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                binding.positiveBtn.text = "接受"
                binding.positiveBtn.setBackgroundResource(R.drawable.zentetec_shape_go_to_family_btn)
                binding.positiveBtn.isEnabled = true
            }
        }
        binding.webview.overScrollMode = View.OVER_SCROLL_ALWAYS
        binding.positiveBtn.postDelayed({
            // A dialog closed within the first second never starts the timer.
            if (isShowing) countDownTimer.start()
        }, 1000)
        binding.positiveBtn.setOnSingleClickListener {
            positiveBtnClickListener?.invoke()
            dismiss()
        }
        binding.close.setOnSingleClickListener {
            dismiss()
        }
        // Back press and outside touches cannot close the dialog; only its buttons can.
        setCancelable(false)
    }
}

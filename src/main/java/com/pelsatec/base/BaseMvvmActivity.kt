package com.pelsatec.base

import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.zy.gamlib.base.mvvm.v.BaseFrameActivity
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import dialog.LoadingDialog

abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseFrameActivity<VB, VM>() {
    private var loadDialog: LoadingDialog? = null

    /** Main-thread handler for the screen's delayed work. */
    val handler: Handler = Handler(Looper.getMainLooper())

    fun hideLoading() {
        if (loadDialog != null) loadDialog!!.dismiss()
    }

    fun showLoading(tip: String = "") {
        // A dialog already shown is dismissed first so only one is tracked; a blank tip skips
        // setMessage.
        hideLoading()
        loadDialog = LoadingDialog(this)
        if (!tip.isBlank()) loadDialog!!.setMessage(tip)
        loadDialog!!.show()
    }
}

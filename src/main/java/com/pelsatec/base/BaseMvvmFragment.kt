package com.pelsatec.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zy.gamlib.base.mvvm.v.BaseFrameFragment
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import dialog.LoadingDialog

abstract class BaseMvvmFragment<VB: ViewBinding, VM: BaseViewModel> : BaseFrameFragment<VB, VM>() {

    private var loadDialog: LoadingDialog? = null
    private val handler = Handler(Looper.getMainLooper())

    /** A handler of the main thread. */
    fun getMainHandler(): Handler = handler

    /** The same handler, for Kotlin subclasses. */
    protected val mainHandler: Handler
        @JvmName("mainHandler") get() = handler

    /** Sets the status bar for this page; runs when the view is made, before initView. */
    open fun setStatusBar() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBar()
        super.onViewCreated(view, savedInstanceState)
    }

    fun hideLoading() {
        if (loadDialog != null)  loadDialog!!.dismiss()
    }

    fun showLoading(tip: String = "") {
        // A dialog already shown is dismissed first; requireActivity throws when the fragment is
        // not attached.
        hideLoading()
        loadDialog = LoadingDialog(requireActivity())
        if (!tip.isBlank())  loadDialog!!.setMessage(tip)
        loadDialog!!.show()
    }
}

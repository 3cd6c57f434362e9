package com.pelsatec.base

import androidx.viewbinding.ViewBinding
import com.zy.gamlib.base.mvvm.v.BaseFrameFragment
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import dialog.LoadingDialog

abstract class BaseMvvmFragment<VB: ViewBinding, VM: BaseViewModel> : BaseFrameFragment<VB, VM>() {

    private var loadDialog: LoadingDialog? = null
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

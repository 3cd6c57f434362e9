/*
 * Base for bottom-sheet popups that bind their content to T in onCreate and expose a public
 * callback typed by D, which is assigned directly because no setter is declared here.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView
import callback.BannedDialogCallback

/**
 * 只有视图的，没数据的
 */
abstract class BaseBottomPopWindow<T : ViewBinding, D> constructor(context: Context) :
    BottomPopupView(context) {
    lateinit var dataBinding: T
    var clickCallBack: BannedDialogCallback<D>? = null
    override fun onCreate() {
        super.onCreate()
        // bind
        dataBinding = DataBindingUtil.bind<ViewDataBinding>(popupImplView)!! as T
    }

}

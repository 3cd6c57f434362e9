/*
 * Base for centered popups that bind their content in onCreate and carry an optional callback
 * typed by D. They also take part in a DialogTurnHelper chain: when the chain calls proceed, the
 * popup keeps that helper so subclasses can reach it later.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.zy.pelsatec.helper.DialogTurnHelper
import com.zy.pelsatec.helper.DialogTurnInterceptor
import callback.BannedDialogCallback

/**
 * 只有视图的，没数据的
 */
abstract class BaseCenterPopWindow<T : ViewBinding, D> constructor(context: Context) :
    CenterPopupView(context), DialogTurnInterceptor {
    var clickCallBack: BannedDialogCallback<D>? = null
    lateinit var dataBinding: T
    var helper: DialogTurnHelper? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // bind
        dataBinding = DataBindingUtil.bind<ViewDataBinding>(popupImplView)!! as T
    }

    fun setDialogClickCallBack(dialogClickCallBack: BannedDialogCallback<D>) {
        clickCallBack = dialogClickCallBack
    }

    /**
     * Overrides must call super, otherwise helper is never set and stays null.
     */
    @CallSuper
    override fun proceed(chain: DialogTurnHelper) {
        this.helper = chain
    }
}

/*
 * Base for attached popups that bind their inflated content to a data-binding class T, open the
 * soft keyboard as soon as they appear, and hold an optional callback typed by D for subclasses to
 * fire.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.KeyboardUtils
import callback.BannedDialogCallback

/**
 * 只有视图的，没数据的
 */
abstract class BaseAttachPopupWindow<T : ViewDataBinding, D> constructor(context: Context) :
    AttachPopupView(context) {
    var clickCallBack: BannedDialogCallback<D>? = null
    lateinit var dataBinding: T

    /**
     * dataBinding is lateinit and is assigned here, so reading it before onCreate throws.
     */
    override fun onCreate() {
        super.onCreate()
        //bind
        dataBinding = DataBindingUtil.bind(popupImplView)!!
    }

    /**
     * 显示就弹出键盘
     */
    override fun onShow() {
        super.onShow()
        KeyboardUtils.showSoftInput(this)
    }

    fun setDialogClickCallBack(dialogClickCallBack: BannedDialogCallback<D>) {
        clickCallBack = dialogClickCallBack
    }
}

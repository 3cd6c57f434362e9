package com.pelsatec.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment in the theme of [getThemeResId], showing the layout [getLayoutId] (unless a
 * subclass makes its own view); [bindPresenter] runs on create, [initView] once the view exists.
 */
abstract class BaseDialog<B : ViewDataBinding, P : BasePresenter<*>> : DialogFragment() {

    abstract fun getThemeResId(): Int

    abstract fun bindPresenter()

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, getThemeResId())
        bindPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}

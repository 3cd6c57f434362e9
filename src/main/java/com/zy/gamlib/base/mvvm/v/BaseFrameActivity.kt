package com.zy.gamlib.base.mvvm.v

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import com.zy.gamlib.base.utils.BindEventBus
import org.greenrobot.eventbus.EventBus

/**
 * MVVM base screen: inflates VB as the content, then runs setStatusBar, initView, initObserve
 * and initData in that order.
 */
abstract class BaseFrameActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB

    /** The screen's view model, as [getViewModel] gives it. */
    protected val viewModel: VM
        @JvmName("viewModel") get() = getViewModel()

    abstract fun getViewModel(): VM

    open fun setStatusBar() {}

    open fun initView() {}

    open fun initObserve() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(this, BaseFrameActivity::class.java, layoutInflater, null)
        setContentView(binding.root)
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) EventBus.getDefault().register(this)
        setStatusBar()
        initView()
        initObserve()
        initData()
    }

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

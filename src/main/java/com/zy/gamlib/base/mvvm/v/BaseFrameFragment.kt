package com.zy.gamlib.base.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

/**
 * MVVM base fragment: inflates VB as the view, then runs initView, initObserve and initData
 * once the view is created.
 */
abstract class BaseFrameFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var binding: VB

    /** The fragment's view model, as [getViewModel] gives it. */
    protected val viewModel: VM
        @JvmName("viewModel") get() = getViewModel()

    abstract fun getViewModel(): VM

    open fun initView() {}

    open fun initObserve() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(this, BaseFrameFragment::class.java, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        initData()
    }
}

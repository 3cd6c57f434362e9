/*
 * Shows one web page in a WebView created at runtime, added to frameWeb and given a JavaScript
 * bridge named js2AndroidUtils. The page listener drives the UI. A page start shows the page and
 * schedules a 15-second timeout on mainHandler. Progress updates move the progress bar, and a
 * finished page cancels pending callbacks and hides the loading views. If the timeout fires first,
 * the error view stays until the reload button is pressed.
 */
package com.zy.pelsatec.ui.mine.web

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.pelsatec.base.BaseMvvmFragment
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.databinding.FragmentWebGameBinding
import com.zy.gamlib.base.ktx.getFragmentViewModel
import com.zy.gamlib.base.utils.LogUtils2

class GameWebFragment : BaseMvvmFragment<FragmentWebGameBinding, GameWebViewModel>() {
    private val webViewModel by lazy { getFragmentViewModel<GameWebViewModel>() }

    private var webView: MyWebView? = null
    private var jsBridge: JS2AndroidUtils? = null

    /**
     * Set once, just before the first loadUrl, so every logged load time is measured from that
     * moment.
     */
    private var loadStartTime = 0L // 记录加载开始时间

    companion object {
        const val TAG = "GameWebFragmentTag"

        fun newInstance(url: String): GameWebFragment {
            val fragment = GameWebFragment()
            val args = Bundle().apply { putString("url", url) }
            fragment.arguments = args
            return fragment
        }
    }

    private var url = ""
    private var token = ""

    override fun initView() {
        url = arguments?.getString("url") ?: ""
        token = arguments?.getString("token") ?: ""
        webView = WebViewUtils.create(requireContext())
        // 注册 JS 桥接器
        jsBridge = JS2AndroidUtils(requireContext(), webView)
        webView?.addJavascriptInterface(jsBridge!!, "js2AndroidUtils")

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams = layoutParams
        binding.frameWeb.addView(webView)
        // 设置返回按钮处理
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!WebViewUtils.canGoBack(webView)) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        // 设置 WebView 状态变化监听器
        webView?.setOnWebChangeListener(object : MyWebView.WebChangeListener {
            override fun onPageStarted(url: String?) {
                makeVisible(binding.frameWeb)
                makeGone(binding.netError)
                // Posted on every page start, including redirects; the single removeCallbacks in
                // onPageFinished clears all pending copies at once.
                mainHandler.postDelayed(timeoutRunnable, 15000)
            }

            override fun onReceivedError() {
            }

            override fun onPageFinished(url: String?) {
                val loadTime = System.currentTimeMillis() - loadStartTime
                LogUtils2.d(tag, "loadTime = $loadTime")
                mainHandler.removeCallbacks(timeoutRunnable)
                // This also drops the delayed progress-bar hide posted by onProgressChanged, which
                // is why the bar is hidden directly below.
                mainHandler.removeCallbacksAndMessages(null)
                hideLoading()
                makeGone(binding.loadProgress)
                // Keeps the last finished URL, so the reload button reloads that page rather than
                // the starting URL.
                this@GameWebFragment.url = url ?: ""
            }

            override fun onLoadingUrl(url: String?) {
            }

            override fun onProgressChanged(progress: Int) {
                if (progress == 100) {
                    binding.loadProgress.progress = 100
                    mainHandler.postDelayed({ makeGone(binding.loadProgress) }, 200L)
                } else if (binding.loadProgress.visibility == View.GONE) {
                    makeVisible(binding.loadProgress)
                }
                // Small values are raised to 10 so the bar never looks nearly empty; for example,
                // progress 3 shows as 10, while 42 shows as 42.
                if (progress < 10) {
                    binding.loadProgress.setProgress(10)
                } else {
                    binding.loadProgress.setProgress(progress)
                }
            }

            override fun onDetached() {
            }
        })
        loadStartTime = System.currentTimeMillis()
        webView?.loadUrl(url)
    }

    override fun getViewModel(): GameWebViewModel {
        return webViewModel
    }

    fun getGameWebView(): MyWebView? = webView

    override fun initData() {
    }

    override fun initObserve() {
        binding.reloadBtn.setThrottledClickListener {
            makeGone(binding.netError)
            webView?.loadUrl(url)
        }
    }

    /**
     * Runs 15 seconds after a page start. If the page is still below 100 percent, loading stops,
     * the page is hidden, and the error view and a toast are shown.
     */
    private val timeoutRunnable = Runnable {
        // 检查是否还在加载中
        if (webView!!.progress < 100) {
            webView!!.stopLoading()
            makeGone(binding.frameWeb)
            makeVisible(binding.netError)
            ToastUtil.toastShortMessage("网络信号差，加载超时")
        }
    }

    override fun onPause() {
        super.onPause()
        // 页面暂停时暂停 WebView
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时恢复 WebView
        webView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理 WebView
        webView?.let {
            WebViewUtils.destroy(it)
        }
        // 释放 JS 桥接器资源
        jsBridge?.release()
        // 移除超时回调
        mainHandler.removeCallbacks(timeoutRunnable)
        // Cleared after the WebView is destroyed, so neither the timeout nor the delayed progress
        // hide can run against the destroyed view or binding.
        mainHandler.removeCallbacksAndMessages(null)
    }
}

package com.zy.pelsatec.ui.mine.web

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

/** Makes, steps back in and tears down the game pages' web views. */
object WebViewUtils {

    @SuppressLint("SetJavaScriptEnabled")
    fun create(context: Context): MyWebView {
        val webView = MyWebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        return webView
    }

    /** Goes one page back when the view can; false when there is no page to go back to. */
    fun canGoBack(webView: MyWebView?): Boolean {
        if (webView == null || !webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    fun destroy(webView: MyWebView) {
        webView.stopLoading()
        webView.setOnWebChangeListener(null)
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}

package com.zy.pelsatec.ui.mine.web

import android.content.Context

/**
 * The object a game page reaches as "js2AndroidUtils". No page call of it is known from the app's
 * code, so it holds its context and web view only until [release].
 */
class JS2AndroidUtils(context: Context, webView: MyWebView?) {
    private var context: Context? = context
    private var webView: MyWebView? = webView

    fun release() {
        context = null
        webView = null
    }
}

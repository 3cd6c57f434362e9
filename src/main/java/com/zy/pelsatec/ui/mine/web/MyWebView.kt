/*
 * Installs its own WebViewClient and WebChromeClient at construction and forwards their events to
 * a single WebChangeListener. While no listener is set, the events are dropped. Assigning
 * webViewClient or webChromeClient from outside replaces these clients, and the listener stops
 * hearing their events. Removal from the window is reported as onDetached.
 */
package com.zy.pelsatec.ui.mine.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web view that reports its page loading (start, progress, finish, errors) to one listener. */
class MyWebView(context: Context) : WebView(context) {

    interface WebChangeListener {
        fun onPageStarted(url: String?)
        fun onReceivedError()
        fun onPageFinished(url: String?)
        fun onLoadingUrl(url: String?)
        fun onProgressChanged(progress: Int)
        fun onDetached()
    }

    /**
     * Holds one listener; each set replaces the previous one.
     */
    private var listener: WebChangeListener? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // True for a main-frame error or a null request, so errors in subresources such as
                // images are not reported.
                if (request?.isForMainFrame != false) listener?.onReceivedError()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                listener?.onLoadingUrl(request?.url?.toString())
                // Returns false, so the WebView loads every URL itself; the listener is only
                // informed.
                return false
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(newProgress)
            }
        }
    }

    fun setOnWebChangeListener(listener: WebChangeListener?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Called after super, once the view has left its window.
        listener?.onDetached()
    }
}

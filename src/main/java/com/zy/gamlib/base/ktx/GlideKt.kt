/*
 * Picks a Glide request manager scoped to an Activity, View or Fragment. It falls back to the
 * application context when the owner is finishing, destroyed, viewless or not added, so loads are
 * not tied to an ended lifecycle. loadUrl uses the View form to load a URL into an ImageView.
 */
package com.zy.gamlib.base.ktx

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestManager
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.glide.GlideApp
import com.zy.gamlib.base.glide.GlideRequests

/**
 * 获取当前Context的RequestManager
 * @return RequestManager
 */


fun Activity.getActivityRequestManager(): RequestManager {
    val requestManager: GlideRequests
    val state = (this as? LifecycleOwner)?.lifecycle?.currentState
    // An activity that is not a LifecycleOwner gives a null state here and relies on isFinishing
    // and isDestroyed alone.
    if (state == Lifecycle.State.DESTROYED || isFinishing || isDestroyed) {
        requestManager = GlideApp.with(BaseApplication.appContext)
    } else {
        // Both branches call GlideApp.with(this), but the smart cast selects the FragmentActivity
        // overload in the first and the Activity overload in the second.
        requestManager = when (this) {
            is FragmentActivity -> GlideApp.with(this)
            else -> GlideApp.with(this)
        }
    }
    return requestManager
}

fun View.getViewRequestManager(): RequestManager {
    // Only a context that is itself an Activity is checked; a wrapped context goes straight to
    // GlideApp.with(this).
    if (context is Activity && ((context as Activity).isFinishing || (context as Activity).isDestroyed))
        return GlideApp.with(BaseApplication.appContext)
    return GlideApp.with(this)
}

internal fun Fragment.getFragmentRequestManager(): RequestManager {
    // view == null is tested first because reading viewLifecycleOwner while the fragment has no
    // view throws IllegalStateException.
    val requestManager: GlideRequests = if (view == null || this.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        GlideApp.with(BaseApplication.appContext)
    } else {
        when (!this.isAdded) {
            true -> GlideApp.with(BaseApplication.appContext)
            else -> GlideApp.with(this)
        }
    }
    return requestManager
}

// 设置本地图片资源
fun ImageView.setImageRes(res: Int) {
    this.setImageResource(res)
}

// 使用Glide加载网络图片
infix fun ImageView.loadUrl(url: String) {
    // Being infix, it reads as imageView loadUrl url, with the request manager chosen by the
    // view's context state.
    getViewRequestManager().load(url).into(this)
}

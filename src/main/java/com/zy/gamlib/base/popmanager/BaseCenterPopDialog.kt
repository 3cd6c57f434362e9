/*
 * Base for centered popups driven by PopManager. Dismissal goes through onDismiss to onDismissed,
 * which hands control back to the shared PopManager so the next queued popup appears. The default
 * priority is 2.
 */
package com.zy.gamlib.base.popmanager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callback.BannedDialogCallback
import com.lxj.xpopup.core.CenterPopupView

abstract class BaseCenterPopDialog<D> constructor(context: Context) : CenterPopupView(context),
    PopItem, LifecycleEventObserver {

    var clickCallBack: BannedDialogCallback<D>? = null

    override var priority: Int = 2

    override fun onDismiss() {
        super.onDismiss()
        // 窗口被取消显示关联
        onDismissed()
    }

    override fun showPop() {

    }

    override fun onDismissed() {
        PopManager.getOrCreateInstance()?.showNext()
    }

    override fun compareTo(other: PopItem): Int {
        // Reversed comparison: with priorities 2 and 5 this returns 1 for the 2, so the popup with
        // 5 is polled first.
        return other.priority.compareTo(priority)
    }

    override fun getPopName(): String = ""

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Registers this view as an observer, but onStateChanged takes no action for any event.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {

            }
            else -> {}
        }
    }
}

/*
 * Centered XPopup base that is also a Task: priority defaults to 2, getDuration returns 0 and
 * getStatus returns true. Block, clear and unlock forward to the CallStateHelper singleton and do
 * nothing when it is null. A bound Lifecycle gets this dialog as an observer, and ON_DESTROY leads
 * to unLockBlock.
 */
package com.zy.gamlib.base.dtask

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.core.CenterPopupView
import task.CallStateHelper
import task.Task
import util.IntUtils

abstract class BaseCenterPopDialog(context: Context) : CenterPopupView(context),
    Task,
    LifecycleEventObserver {
    @JvmField
    var priority = 2

    @JvmField
    var taskBlocked: Boolean = false

    private var boundLifecycle: Lifecycle? = null

    override fun getDuration(): Long {
        return 0
    }

    override fun getStatus(): Boolean {
        return true
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun setPriority(priority: Int): Task {
        this.priority = priority
        return this
    }

    override fun startTaskGroup(group: String) {

    }

    /**
     * The argument order (other, this) is reversed from the usual this-versus-other comparison.
     */
    override fun compareTo(other: Task): Int {
        return IntUtils.compare(other.getPriority(), getPriority())
    }

    override fun finishTask(group: String) {
    }

    @Throws(InterruptedException::class)
    override fun blockTask() {
        CallStateHelper.getInstance()?.block()
    }

    override fun clearBlock() {
        CallStateHelper.getInstance()?.clearBlock()
    }

    override fun unLockBlock() {
        CallStateHelper.getInstance()?.unlock()
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // The previous lifecycle is unsubscribed first, so rebinding leaves the dialog registered
        // on one lifecycle only.
        boundLifecycle?.removeObserver(this)
        boundLifecycle = lifecycleOwner.lifecycle
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cleanup runs on dismiss rather than on window detach; after this, a later destroy of the
        // owner no longer triggers unLockBlock.
        boundLifecycle?.removeObserver(this)
        boundLifecycle = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> unLockBlock()
            else -> {}
        }
    }
}

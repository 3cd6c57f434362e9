/*
 * Holds one layout inflation request: its key, its layout resource, an optional parent and
 * callback, and the inflated view once it is set. The cancelled and inflating flags are read and
 * written only under the item's own monitor, so other threads can check them through the
 * accessors. inflatedView and the constructor properties are plain fields with no locking.
 */
package com.zy.pelsatec.utils.asyncLayout

import android.view.View
import android.view.ViewGroup

class AsyncInflateItem(
    var inflateKey: String,
    var layoutResId: Int,
    var parent: ViewGroup? = null,
    var callback: InflateCallback? = null
) {
    var inflatedView: View? = null
    /**
     * Changed only through setCancelled and read through isCancelled, both under the same lock as
     * inflating.
     */
    private var cancelled = false
    private var inflating = false

    fun isCancelled(): Boolean {
        synchronized(this) {
            return cancelled
        }
    }

    fun isInflating(): Boolean {
        synchronized(this) {
            return inflating
        }
    }

    fun setCancelled(cancelled: Boolean) {
        synchronized(this) {
            this.cancelled = cancelled
        }
    }

    fun setInflating(inflating: Boolean) {
        synchronized(this) {
            this.inflating = inflating
        }
    }

    // Callback interface for async inflation
    interface InflateCallback {
        fun onInflated(item: AsyncInflateItem)
    }

    // Method to build a string representation of the object
    override fun toString(): String {
        // Reads cancelled and inflating directly without taking the lock.
        return "AsyncInflateItem(" +
                "inflateKey='" + inflateKey + '\'' +
                ", layoutResId=" + layoutResId +
                ", parent=" + parent +
                ", callback=" + callback +
                ", inflatedView=" + inflatedView +
                ", cancelled=" + cancelled +
                ", inflating=" + inflating +
                ')'
    }
}

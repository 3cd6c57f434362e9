/*
 * Contract for a popup that PopManager can order by priority, show, and notify on dismissal.
 */
package com.zy.gamlib.base.popmanager

import androidx.lifecycle.LifecycleOwner

interface PopItem : Comparable<PopItem> {

    fun bindLifecycle(lifecycleOwner: LifecycleOwner)

    var priority: Int

    fun showPop()

    fun onDismissed()

    fun getPopName(): String

}

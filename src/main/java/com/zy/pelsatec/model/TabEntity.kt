/*
 * Wraps a title string for the tab layout; both icon getters return 0, so the tab has no icons.
 */
package com.zy.pelsatec.model

import com.flyco.tablayout.listener.CustomTabEntity

/** A text-only tab of a CommonTabLayout. */
class TabEntity(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = 0
    override fun getTabUnselectedIcon(): Int = 0
}

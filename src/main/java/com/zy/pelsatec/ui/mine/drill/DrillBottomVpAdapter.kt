/*
 * Serves a caller-supplied list of DrillPrivilegeFragment instances to a ViewPager2, creating each
 * page from the list entry at its position.
 */
package com.zy.pelsatec.ui.mine.drill

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DrillBottomVpAdapter(fragmentActivity: FragmentActivity) : 
    FragmentStateAdapter(fragmentActivity) {

    private var fragments: MutableList<DrillPrivilegeFragment> = mutableListOf()

    /**
     * Keeps the caller's list itself and does not notify, so clearFragments also empties that
     * caller's list.
     */
    fun setFragments(list: MutableList<DrillPrivilegeFragment>) {
        fragments = list
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun clearFragments() {
        fragments.clear()
        notifyDataSetChanged()
    }
}

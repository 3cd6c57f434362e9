/*
 * Finds the fragment that a ViewPager2 adapter tagged "f" plus the position, or null if no
 * fragment has that tag.
 */
package com.tencent.qcloud.tim.uikit.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.findFragmentAtPosition(
    fragmentManager: FragmentManager,
    position: Int
): Fragment? {
    return fragmentManager.findFragmentByTag("f${position}")
}

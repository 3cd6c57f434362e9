/*
 * Passes tab clicks on to registered callbacks: attachClickListeners sets a click listener on each
 * current tab view, and each click calls every entry in listeners with that tab and its index.
 */
package com.zy.pelsatec.ui.wiget

import android.view.View
import com.google.android.material.tabs.TabLayout

class TabClickDispatcher(private val tabLayout: TabLayout) {

    // 点击监听列表
    val listeners = mutableListOf<(TabLayout.Tab, Int) -> Unit>()

    // 点击事件分发
    private fun onTabClick(position: Int, view: View) {
        // 通知所有监听器
        listeners.forEach { listener ->
            listener(tabLayout.getTabAt(position)!!, position)
        }
    }

    // 初始化时为每个 Tab 添加点击监听
    fun attachClickListeners() {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.view?.let { view ->
                view.setOnClickListener { onTabClick(i, it) }
            }
        }
    }

    // 注册点击监听
    fun addListener(listener: (TabLayout.Tab, Int) -> Unit) {
        listeners.add(listener)
    }

    // 移除监听
    fun removeListener(listener: (TabLayout.Tab, Int) -> Unit) {
        // Kotlin lambdas compare by identity, so only the same instance that was added gets
        // removed.
        listeners.remove(listener)
    }
}

/*
 * Builds one AsyncInflateItem for each of seven layouts, giving each a literal numeric key and no
 * parent or callback.
 */
package com.zy.pelsatec.utils.asyncLayout

import android.content.Context
import com.zy.pelsatec.R

/**
 * 异步布局预加载器
 */
object AsyncLayoutPreloader {

    fun preload(context: Context) {

        // Each key is a literal string kept apart from the resource id beside it, so a change to
        // the generated ids leaves the keys as they are.
        AsyncInflateItem("2131558497", R.layout.activity_home,null,null)
        AsyncInflateItem("2131558907", R.layout.fragment_men_home,null,null)
        AsyncInflateItem("2131558873", R.layout.fragment_dynamic_recommend,null,null)
        AsyncInflateItem("2131558867", R.layout.fragment_conversation,null,null)
        AsyncInflateItem("2131558909", R.layout.fragment_mine,null,null)
        AsyncInflateItem("2131558896", R.layout.fragment_home_child,null,null)
        AsyncInflateItem("2131558565", R.layout.activity_user_detail,null,null)


    }
}

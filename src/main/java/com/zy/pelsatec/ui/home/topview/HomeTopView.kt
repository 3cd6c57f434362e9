package com.zy.pelsatec.ui.home.topview

import com.zy.pelsatec.model.HomeTop

/** A view of the home top entries (HomeTopViewV1, HomeTopViewV3) as ManTopPagerView fills it. */
interface HomeTopView {
    fun setSpanCount(spanCount: Int)

    fun setData(homeTops: ArrayList<HomeTop>?)
}

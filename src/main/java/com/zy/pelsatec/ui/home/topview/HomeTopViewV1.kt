/*
 * Shows the home-top entries as a single grid row, one column per entry, and routes each tap by
 * the entry's key. setData is the entry point: it stores the list, then either builds the grid or
 * updates the existing one. It then reports a show event for each entry whose extra JSON yields a
 * showEventName. A tap reads the adapter item at the tapped position, routes it, then reports that
 * item's clickEventName if its extra holds one. setSpanCount has no effect here, because the
 * column count always follows the list size.
 */
package com.zy.pelsatec.ui.home.topview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.FateMatchHelper
import com.zy.pelsatec.model.HomeItemBean
import com.zy.pelsatec.model.HomeTop
import com.zy.pelsatec.ui.adapter.HomeTopAdapter
import com.zy.pelsatec.utils.PointReporter
import me.jessyan.autosize.utils.AutoSizeUtils

class HomeTopViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), HomeTopView {

    private val tag = "HomeTopViewV1"

    private var recyclerView: RecyclerView? = null
    override fun setSpanCount(spanCount: Int) {
    }

    var homeTops: ArrayList<HomeTop> = arrayListOf()
    private var adapter: HomeTopAdapter? = null

    //点击item 回调
    private fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
//        需要判断jump_type来处理跳转
        val jumpUrl = adapter?.getItem(position)?.jumpUrl
        val jumpType = adapter?.getItem(position)?.jumpType
        val key = adapter?.getItem(position)?.key
        // "video_match" starts a fate match and ignores jumpUrl and jumpType; "customer" appends
        // the current user's id to jumpUrl before routing; any other key routes jumpUrl unchanged.
        if (key == "video_match") {
            context.let { FateMatchHelper.getInstance().tryStartFateMatch(it) }
        } else if (key == "customer") {
            Router.appJump(context, jumpType, jumpUrl + UserInfo.getInstance().userId)
        } else {
            Router.appJump(context, jumpType, jumpUrl)
        }
        //点击数据打点
        val extra = adapter?.getItem(position)?.extra
        // The click event is reported after routing, and only when extra parses to a HomeItemBean
        // whose clickEventName is non-null.
        if (extra != null) {
            val fromJson = GsonUtils.fromJson(extra, HomeItemBean::class.java)
            if (fromJson != null) {
                fromJson?.clickEventName?.let {
                    PointReporter.trackEvent(
                        it
                    )
                }
            }
        }
    }

    init {
        //初始化图
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_top, this, true)
        // Every later use of recyclerView is null-safe, so a layout without mainRcv shows nothing
        // instead of crashing.
        recyclerView = root.findViewById(R.id.mainRcv)
    }

    private fun setupAdapter() {
        adapter = HomeTopAdapter()
        // One span per entry keeps all entries in a single row; for example, 4 entries give 4
        // equal columns.
        val layoutManager = GridLayoutManager(context, homeTops.size)
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item except the first gets an 8dp left offset, so gaps fall only between
                // items and not before the first one.
                if (parent.getChildAdapterPosition(view) != 0) outRect.left =
                    AutoSizeUtils.dp2px(context, 8f)
            }
        }
        // The decoration is added only once, because setupAdapter runs only while adapter is still
        // null.
        recyclerView?.addItemDecoration(itemDecoration)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            onItemClick(baseQuickAdapter, view, position)
        }

        adapter?.setList(homeTops)
    }

    private fun reportShowEvents(){
        for (homeTop  in homeTops){
            val extra = homeTop.extra
            if (extra!=null){
                val homeItemBean = GsonUtils.fromJson(extra, HomeItemBean::class.java)
                if (homeItemBean!=null){
                    homeItemBean?.showEventName?.let { PointReporter.trackEvent(it) }
                }
            }

        }
    }
    /**
     * A null or empty list is ignored and the items already shown stay. The first non-empty call
     * builds the adapter; later calls hand it the new list and span count.
     */
    override fun setData(homeTops: ArrayList<HomeTop>?) {
        if (homeTops.isNullOrEmpty()) {
            return
        }
        this.homeTops = homeTops
        adapter?.let {
            (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount = homeTops.size
            it.setList(homeTops)
        } ?: run {
            setupAdapter()
        }
        // Show events are reported on every non-empty setData, including repeated calls with the
        // same list.
        reportShowEvents()
    }
}

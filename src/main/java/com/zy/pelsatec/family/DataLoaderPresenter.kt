/*
 * Runs a paged list screen. The caller passes each loaded page to loadDataSuccess or
 * loadDataSuccessComplete, and each failure to loadFalure. The class then updates the shared list,
 * the adapter notifications, the refresh spinner, the load-more module and the StateLayout's
 * content, empty or error view. Page 1 replaces the list and later pages append to it, with the
 * optional transform applied in addAll before items join the list.
 */
package com.zy.pelsatec.family

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.statelayout.StateLayout
import com.zy.pelsatec.R
import java.util.ArrayList

open class DataLoaderPresenter<T>(
    open val adapter: BaseQuickAdapter<T, *>,
    open val recyclerView: RecyclerView,
    open val swipeRefreshLayout: SwipeRefreshLayout,
    open val stateLayout: StateLayout,
    open val list: ArrayList<T>
) {
    var headerCount = 0

    init {
        // Error state shows the error info in its message view
        stateLayout.onError { errorInfo ->
            findViewById<TextView>(R.id.msg).text = errorInfo.toString()
        }
    }

    var currentPage = 1
    var pageMax = 20

    fun loadData(block: () -> Unit) {

    }

    /**
     * This is an optional hook, and when it is never assigned, addAll appends datas unchanged.
     */
    lateinit var transform: (ArrayList<T>) -> ArrayList<T>
    open fun addAll(page: Int, datas: ArrayList<T>) {
        if (this::transform.isInitialized) {
            val items = transform.invoke(datas)
            // Unless transform returned datas itself, the transformed items are copied into datas,
            // so the caller's datas is mutated.
            if (items !== datas) {
                datas.clear()
                datas.addAll(items)
            }
            list.addAll(datas)
        } else {
            list.addAll(datas)
        }
    }

    /**
     * Stops the refresh spinner and any pending load-more before applying the page. With pageMax
     * 20, a first page of 20 items turns load-more on, and a later page of 12 items calls
     * loadMoreEnd(false) so no further pages are requested.
     */
    fun loadDataSuccess(page: Int, datas: ArrayList<T>) {
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        if (adapter.loadMoreModule.isLoading) {
            adapter.loadMoreModule.loadMoreComplete()
        }
        val size = datas.size
        if (datas.isNotEmpty()) {
            if (isFirstPage(page)) {
                list.clear()
            }
            // The insert position is read before addAll so that it points at the first new item.
            val startPost = if (list.size == 0) 0 else list.size
            addAll(page, datas)
            if (isFirstPage(page)) {
                adapter.notifyDataSetChanged()
            } else {
                // Adapter positions count header views, so with 40 items and one header the new
                // rows start at 41. datas.size is read after addAll, so a transform that changes
                // the count is reflected here, while size decides paging.
                adapter.notifyItemRangeInserted(startPost + adapter.headerLayoutCount, datas.size)
            }
        }
        if (isFirstPage(page)) {
            if (size > 0) {
                if (size >= pageMax) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                }
                stateLayout.showContent()
            } else {
                stateLayout.showEmpty()
            }
        } else {
            if (size < pageMax) {
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    /**
     * Works like loadDataSuccess but never touches load-more for later pages, so neither
     * loadMoreComplete nor loadMoreEnd is called.
     */
    fun loadDataSuccessComplete(page: Int, datas: ArrayList<T>) {
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        val size = datas.size
        if (datas.isNotEmpty()) {
            if (isFirstPage(page)) {
                list.clear()
            }
            val startPost = if (list.size == 0) 0 else list.size
            addAll(page, datas)
            if (isFirstPage(page)) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemRangeInserted(startPost + adapter.headerLayoutCount, datas.size)
            }
        }
        if (isFirstPage(page)) {
            if (size > 0) {
                if (size >= pageMax) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                }
                stateLayout.showContent()
            } else {
                stateLayout.showEmpty()
            }
        }
    }

    /**
     * A page 1 failure shows the error view with msg through the init callback, while a later
     * failure marks the load-more footer failed and keeps loaded items.
     */
    fun loadFalure(page: Int, msg: String?) {
        swipeRefreshLayout.isRefreshing = false
        if (page == 1) {
            stateLayout.showError(msg)
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun isFirstPage(page: Int) = page == 1
    private fun isLastPage() = currentPage == 0
}

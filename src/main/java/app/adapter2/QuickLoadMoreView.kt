/*
 * Supplies the load-more footer for a BaseLoadMoreView adapter. getRootView inflates the library's
 * brvah_quick_view_load_more layout through ViewInflater. The loading, complete, fail and end
 * getters then pull child views from that row's holder by the library's resource ids.
 */
package app.adapter2

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import viewutil.ViewInflater

class QuickLoadMoreView : BaseLoadMoreView() {
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * The four getters depend on this layout, because each getView lookup needs its id to exist in
     * the inflated row.
     */
    override fun getRootView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.brvah_quick_view_load_more)
    }
}

/*
 * Lists moments page by page. bindPresenter creates the presenter in onViewCreated, and
 * onDestroyView drops it. The presenter hands each page to getDynamicDataSuccess and then reports
 * it to finishRefreshAndLoadMore, which sets the load-more state. A refresh replaces the list and
 * a later page is appended to it. A like or unlike reloads from the first page, and the open
 * members let subclasses change the entry, the empty layout, the presenter and how data is
 * applied.
 */
package com.zy.pelsatec.ui.dynamic.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.model.responseBean.LoveStoryResponse
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.DynamicChildDataBinding
import com.zy.pelsatec.R
import app.moment2.DynamicFeedView
import dynamic.DynamicPresenter

/**
 * A list of moments (entry 0: the whole feed of the 动态 tab), 20 a page: scrolling to its end loads
 * the next page. Tapping 赞 likes a moment, tapping a moment opens its detail with the comments.
 */
open class FindChildFragment : Fragment(), DynamicFeedView {

    /**
     * Not read in this class; subclasses override it to name their own list.
     */
    open val entry: Int
        get() = 0

    /**
     * The layout shown when the list is empty.
     */
    open val itemEmptySearch: Int
        get() = R.layout.item_empty_search

    /**
     * Null outside the view's lifetime. Every use goes through ?., so answers that arrive after
     * the view is destroyed are ignored.
     */
    var presenter: DynamicPresenter? = null

    /**
     * Set in onCreateView, then cast to DynamicChildDataBinding to reach the list.
     */
    lateinit var dataBinding: ViewDataBinding

    private val adapter = object : BaseQuickAdapter<MomentData, BaseViewHolder>(R.layout.item_moment), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MomentData) {
            holder.setText(R.id.nickNameTv, item.nickName)
            holder.setText(R.id.contentTv, item.description)
            holder.setText(R.id.likeTv, getString(if (item.isLike) R.string.moment_liked else R.string.moment_like, item.likeCnt))
            holder.setText(R.id.commentTv, getString(R.string.moment_comment, item.commentCnt))
            // Only the first of newPhotos is shown, and the image is hidden when a moment has
            // none.
            val photo = item.newPhotos?.firstOrNull()
            val photoIv = holder.getView<ImageView>(R.id.photoIv)
            photoIv.visibility = if (photo == null) View.GONE else View.VISIBLE
            // Only the text before the first '#' is loaded, so "a.jpg#x" loads "a.jpg".
            if (photo != null) Glide.with(photoIv).load(photo.substringBefore('#')).into(photoIv)
        }
    }

    fun isPresenterEmpty(): Boolean = presenter == null

    /**
     * Creates and attaches a presenter only when there is none, so a second call keeps the
     * existing one.
     */
    open fun bindPresenter() {
        if (isPresenterEmpty()) {
            presenter = DynamicPresenter().also { it.onAttach(this) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DynamicChildDataBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPresenter()
        val rv = (dataBinding as DynamicChildDataBinding).dynamicRv
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        adapter.setEmptyView(itemEmptySearch)
        // Only likeTv is registered as a child view, so a tap anywhere else on a row opens the
        // detail instead.
        adapter.addChildClickViewIds(R.id.likeTv)
        adapter.setOnItemChildClickListener { _, _, position ->
            presenter?.likeDynamic(viewLifecycleOwner, adapter.data[position])
        }
        adapter.setOnItemClickListener { _, _, position ->
            DynamicDetailActivity.start(requireContext(), adapter.data[position])
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // false asks for the next page, where the first load passes true.
            presenter?.getHotDynamicData(viewLifecycleOwner, false, "", false)
        }
        // The first page is loaded as a refresh, which replaces whatever the list holds.
        presenter?.getHotDynamicData(viewLifecycleOwner, true, "", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching and clearing lets a recreated view bind a fresh presenter through
        // bindPresenter.
        presenter?.onDetach()
        presenter = null
    }

    open fun getDataSuccess(isRefresh: Boolean, dataList: MutableList<MomentData>?) {
        // On a refresh a null list empties the adapter, while a null later page adds nothing.
        if (isRefresh) adapter.setList(dataList) else dataList?.let { adapter.addData(it) }
    }

    override fun getDynamicDataSuccess(isRefresh: Boolean, list: MutableList<MomentData>?) {
        getDataSuccess(isRefresh, list)
    }

    /** A failed page can be asked again; a page short of 20 is the last. */
    override fun finishRefreshAndLoadMore(list: MutableList<MomentData>?) {
        // A full page of exactly 20 still asks for another; if that one comes back with 0 items,
        // the list ends there.
        when {
            list == null -> adapter.loadMoreModule.loadMoreFail()
            list.size < 20 -> adapter.loadMoreModule.loadMoreEnd()
            else -> adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getCpDataSuccess(responseBean: LoveStoryResponse?) {}

    override fun getTalkDataSuccess(topicBean: MutableList<TopicBean>?) {}

    override fun getUnReadDynamicTipMessageSuccess(title: String?, content: String?, isNeedJumpDialog: Boolean) {}

    /**
     * Unliking reloads from the first page so that the counts come from the server, which resets
     * paging.
     */
    override fun unLikeDynamicSuccess() {
        presenter?.getHotDynamicData(viewLifecycleOwner, true, "", false)
    }

    /**
     * Liking reloads from the first page, as unliking does.
     */
    override fun likeDynamicSuccess() {
        presenter?.getHotDynamicData(viewLifecycleOwner, true, "", false)
    }

    override fun getFollowDataSuccess(isRefresh: Boolean, list: MutableList<MomentData>?) {}

    override fun sayHiSuccess(isSayHello: Int) {}

    override fun moneyNotEnough() {}

    override fun showNoFreeDialog(s: String?) {}

    override fun showMessage(message: String?) {
        ToastUtil.toastShortMessage(message)
    }
}

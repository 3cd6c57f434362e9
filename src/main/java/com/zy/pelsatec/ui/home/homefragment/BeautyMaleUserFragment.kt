/*
 * Shows a paged two-column grid of users for one home tab, chosen by the integer type argument (5
 * and 6 are the only types that load data). initData asks the presenter for the current page, and
 * the presenter answers through showVideoList or onFailure. The page field is shared by
 * pull-to-refresh, load-more, the error dialog and bus events, so each of them sets page before
 * calling initData. Taps open chat, a call, a video player or a profile, and every one of them
 * branches on the same type value.
 */
package com.zy.pelsatec.ui.home.homefragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.tencent.qcloud.tim.uikit.config.CallConfig
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.R
import com.pelsatec.base.BaseFragment
import com.zy.pelsatec.databinding.FragmentHomeBeautyUserBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.TRTCCallHelper
import com.zy.pelsatec.model.responseBean.AppFeature
import com.zy.pelsatec.model.responseBean.UserBaseInfoBean
import com.zy.pelsatec.model.responseBean.UserVideoListBean
import com.zy.pelsatec.newui.ManHomeFragmentV2
import com.zy.pelsatec.ui.adapter.BeautyUserAdapter
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.home.details.NewUserDetailActivity
import com.zy.pelsatec.ui.video.UserVideoDetailsActivity
import com.zy.pelsatec.utils.PointReporter
import manager.FamilyManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeautyMaleUserFragment : BaseFragment<FragmentHomeBeautyUserBinding, BeautyUserPresenter>(), BeautyUserView {

    private var adapter: BeautyUserAdapter? = null
    /**
     * Read once, on first use, from the arguments written by newInstance; it is null when the
     * fragment has no arguments, so it then matches neither 5 nor 6.
     */
    val type by lazy { arguments?.getInt(ARG_PARAM_TYPE, 0) }
    /**
     * Coupon count from the latest response; passed on to UserVideoDetailsActivity when a cover
     * video is opened.
     */
    private var videoCouponNum: Int = 0
    private var popup: BaseXpopup? = null
    /**
     * 1-based page number of the most recent request; onFailure lowers it again when a later page
     * fails.
     */
    private var page = 1;

    companion object {
        const val ARG_PARAM_TYPE: String = "extra_type"
        /**
         * The only place that sets ARG_PARAM_TYPE, so a fragment built any other way has a null
         * type.
         */
        fun newInstance(type: Int): BeautyMaleUserFragment {
            val fragment = BeautyMaleUserFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_beauty_user
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before initData, because showVideoList writes into it through
        // null-safe calls and would silently drop the first page.
        setupRecyclerView()
        if (type == 5) PointReporter.logSimpleEvent("pretty_tag_show")
        if (type == 6) PointReporter.logSimpleEvent("special_offer_show")
        page = 1
        initData()
    }

    /**
     * A null or empty result on page 1 clears the grid and shows the empty layout; on later pages
     * it only marks the end of the list. The coupon count is updated in both cases.
     */
    override fun showVideoList(userVideoListBean: UserVideoListBean?) {
        dataBinding.homeRefresh.finishRefresh()
        val list: List<UserBaseInfoBean>? = userVideoListBean?.userBases
        if (list.isNullOrEmpty()) {
            if (page == 1) {
                dataBinding.homeRefresh.finishRefresh()
                adapter?.setList(null)
                adapter?.setEmptyView(R.layout.item_empty_search)
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
            videoCouponNum = userVideoListBean?.videoCouponNum ?: 0
            return
        }

        if (page == 1) {
            dataBinding.homeRefresh.finishRefresh()
            adapter?.setList(list)
            adapter?.loadMoreModule?.loadMoreComplete()
            // Posted so refreshVisibleItems runs after the RecyclerView has laid out the new list.
            dataBinding.videoRv.post {
                adapter?.refreshVisibleItems(dataBinding.videoRv)
            }
        } else {
            // Later pages are appended without users already in the grid, which stops rows from
            // repeating when the server's pages overlap.
            adapter?.addData(filterNewUsers(list))
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        videoCouponNum = userVideoListBean?.videoCouponNum ?: 0
    }

    /**
     * Keeps the users whose equals() matches nothing already in the adapter: existing [A, B] and
     * new [B, C] give [C]. Duplicates inside newData itself are all kept. If adapter is null,
     * contains yields null, which is not false, so the result is empty.
     */
    fun filterNewUsers(newData: List<UserBaseInfoBean>): List<UserBaseInfoBean> {
        val newUsers = ArrayList<UserBaseInfoBean>()
        for (user in newData) {
            if (adapter?.data?.contains(user) == false) {  // 避免重复
                newUsers.add(user)
            }
        }
        return newUsers
    }

    override fun openEventBus(): Boolean {
        return true
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    fun setupRecyclerView() {
        adapter = BeautyUserAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 2)
        dataBinding.videoRv.layoutManager = layoutManager
        dataBinding.videoRv.adapter = adapter
        // Turns on loading more items even when the first page does not fill the screen, so a
        // short first page can still request page 2.
        adapter?.bindRecyclerView(dataBinding.videoRv)
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true

        // Only taps on ivVideo act. Offline users (online == 0) open chat. Online users get a call
        // whose last argument is -4 for type 6, -2 for type 5 and 1 for any other type.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = this@BeautyMaleUserFragment.adapter?.getItem(position)
            if (view.id == R.id.ivVideo) {
                if (bean?.online==0){
                    ChatActivity.start(requireContext(), 1,bean?.userId,bean?.nickName)
                }else{
                    if (type != 5) {
                        if (type == 6) {
                            TRTCCallHelper.getInstance().startCall(requireActivity(), bean?.userId, 1, false, -4)
                        } else {
                            TRTCCallHelper.getInstance().startCall(requireActivity(), bean?.userId, 1, false, 1)

                        }
                    } else {
                        TRTCCallHelper.getInstance().startCall(requireActivity(), bean?.userId, 1, false, -2)
                    }
                }


            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = this@BeautyMaleUserFragment.adapter?.getItem(position)
            val coverVideo = bean?.userCoverVideo
            // Only a cover video with a non-empty URL opens the player. Otherwise the profile
            // opens, with a third argument of 1 for type 6, 2 for type 5 and 0 for any other type.
            if (bean != null && coverVideo != null && coverVideo.videoUrl?.isNotEmpty() == true) {

                // Each blocked case returns from the lambda, so the click-tracking event below is
                // not sent either.
                if (CallConfig.isCalling) {
                    ToastUtil.toastShortMessage("通话中，请稍后再试")
                    return@setOnItemClickListener
                }
                if (LiveConstants.isInLive) {
                    ToastUtil.toastShortMessage("直播中，请稍后再试")
                    return@setOnItemClickListener
                }
                if (Router.isJoinTalkLiveRoom()) {
                    ToastUtil.toastShortMessage("语聊中，无法使用此功能")
                    return@setOnItemClickListener
                }
                val list = arrayListOf(bean)
                // For type 6 the bean is marked isGratia and the source "1" is passed; type 5
                // passes "2". Any other type opens nothing on this branch.
                if (type != 5) {
                    if (type == 6) {
                        bean.isGratia=true
                        UserVideoDetailsActivity.start(requireContext(),
                            list,
                            videoCouponNum, false,"1")
                    }
                } else {
                    UserVideoDetailsActivity.start(requireContext(),
                        list,
                        videoCouponNum, false,"2")

                }


            } else {
                if (type != 5) {
                    if (type == 6) {
                        bean?.userId?.let { NewUserDetailActivity.start(requireContext(), it.toLong(), 1) }
                    } else {
                        bean?.userId?.let { NewUserDetailActivity.start(requireContext(), it.toLong(), 0) }

                    }
                } else {
                    bean?.userId?.let { NewUserDetailActivity.start(requireContext(), it.toLong(), 2) }
                }
            }
            if (type != 5) {
                if (type == 6) {
                    PointReporter.trackEvent("special_offer_video_click")
                }
            } else {
                PointReporter.trackEvent("pretty_tag_video_click")
            }
        }
        // Moves to the next page before loading; onFailure moves it back if that load fails.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            page = page + 1
            initData()
        }
        dataBinding.homeRefresh.setOnRefreshListener {
            page = 1
            initData()
        }

        dataBinding.videoRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Event 37 carries true while the list is moving and false once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(MessageEvent(37,false))
                } else {
                    EventBus.getDefault().post(MessageEvent(37,true))
                }
                // While not refreshing, a list of more than 20 items posts event 42 true on every
                // scroll-state change. A first visible position of 0 then posts 42 false. With 25
                // items at the top, both are posted, and false comes last.
                if (!dataBinding.homeRefresh.isRefreshing){
                    val horizontalScrollerToTopStatus = adapter?.data?.size!! > 20
                    if (horizontalScrollerToTopStatus){
                        EventBus.getDefault().post(MessageEvent(42, true))
                    }
                }
                layoutManager?.let {
                    val fv = it.findFirstVisibleItemPosition()
                    if (!dataBinding.homeRefresh.isRefreshing) {
                        if (fv == 0)  EventBus.getDefault().post(MessageEvent(42, false))
                    }

                }
            }
        })
    }

    /**
     * 显示错误提示弹窗
     */

    fun showErrorDialog(
        errorMessage: String?,
        userId: String?,
    ) {
        // A blank message shows nothing, and a dialog already on screen is not stacked with a
        // second one.
        if (errorMessage.isNullOrBlank()) {
            return
        }
        if (popup != null && popup!!.isShow()) return
        popup = BaseXpopup(requireContext())
        popup!!.setTitle("温馨提示")
        popup?.setContent(errorMessage)
        popup?.setConfirmText("拨号")
        popup?.setCancelText("取消")
        popup?.setOnBtnClickListener(object : BaseXpopup.OnBtnClickListener {
            override fun onConfirm() {
                // Confirm always starts the call with last argument 1, whatever this fragment's
                // type is.
                TRTCCallHelper.getInstance().startCall(requireActivity(), userId, 1, false, 1)
            }

            override fun cancel() {
                // Cancel reloads this fragment's own list from page 1.
                page = 1
                initData()
            }
        })
        XPopup.Builder(requireContext())
            .navigationBarColor(-0x1000000).asCustom(popup).show()
    }

    /**
     * Keeps an existing presenter and attaches this view to it again.
     */
    override fun bindPresenter() {
        if (presenter == null){
            presenter = BeautyUserPresenter()
        }
        presenter!!.onAttach(this)
    }

    override fun onFailure(error: String?) {
        dataBinding.homeRefresh.finishRefresh()
        // Undoes the increment from load-more: a failed page 3 leaves page at 2, so the next
        // load-more asks for 3 again. A failed page 1 stays at 1.
        if (page > 1) page = page - 1
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener on the shared TRTCCallHelper instance when this view is destroyed.
        TRTCCallHelper.getInstance().setCallListener(null)
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only the fragment whose type equals the selected tab id scrolls to the top and
        // refreshes. The selected tab id is read from ManHomeFragmentV2 or ManHomeFragment,
        // depending on the app feature flag.
        if (messageEvent.type == 27) {
            val feature: AppFeature = FamilyManager.getAppFeature()!!
            val selectTabId = if (feature.isHomePageVersionV2()) ManHomeFragmentV2.selectedTabId else ManHomeFragment.selectedTabId
            if (type == selectTabId) {
                dataBinding.videoRv.scrollToPosition(0)
                dataBinding.homeRefresh.autoRefresh()
            }
        } else if (messageEvent.type == 159) {
            // Marks the event used before showing the dialog. The payload is cast unchecked to a
            // string map, and "error" and "toUserid" are read from it.
            messageEvent.setUsed(true)
            val params = messageEvent.objValue as Map<String, String>
            showErrorDialog(params["error"], params["toUserid"])
        } else if (messageEvent.type == 163) {
            // Events 163 and 164 both reload the list from the first page.
            page = 1
            initData()
        } else if (messageEvent.type == 164) {
            page = 1
            initData()
        }
    }

    fun initData() {
        // Type 6 loads special-offer users and type 5 loads pretty users. Any other type requests
        // nothing, so the refresh and load-more states wait for a response that never comes.
        if (type != 5) {
            if (type == 6) {
                presenter!!.loadSpecialOfferUsers(this, page)
            }
        } else {
            presenter!!.loadPrettyUsers(this, page)
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the host's pause and resume to the adapter, so it can react to the fragment
        // leaving or returning to the screen.
        adapter?.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        adapter?.onHostResume()
    }

}

/*
 * Shows a bottom popup with a list of anchors to invite to PK, a PK history list and a settings
 * panel, and passes each user action to an OnPkSelectListener supplied by the host. The listener
 * replies through ResponseCallback objects, which fill the two adapters and drive paging. Both
 * lists share one debounce clock, the open/closed switch state and a list of user ids with pending
 * invitations. That list is capped at three, and each id leaves it when its 15-second coroutine
 * countdown ends. setData and setonPkSelectListener need to run before the popup is created,
 * because onCreate reads the initial list only once.
 */
package com.tencent.liteav.showlive.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.liteav.showlive.R
import com.tencent.liteav.showlive.databinding.DialogPkSelectBinding
import com.tencent.liteav.showlive.ui.adapter.PkHistoryAdapter
import com.tencent.liteav.showlive.ui.adapter.PkSelectAdapter
import com.tencent.liteav.showlive.ui.bean.LivePkHistoryBean
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * onCreate requires setData to have been given a non-null list, since it dereferences datas with
 * !!. setTime, getTime and openState throw until onCreate has set the binding, while
 * showNewHistoryData, showNewSelectData and showSelect do nothing before then.
 */
class PkSelectDialog(context: Context) : BottomPopupView(context) {
    lateinit var binding: DialogPkSelectBinding
    var pkSelectAdapter: PkSelectAdapter? = null
    var pkHistoryAdapter: PkHistoryAdapter? = null

    // 已发送PK邀请的用户id列表
    val selectPkUserIdMap = ArrayList<String>()
    private var onPkSelectListener: OnPkSelectListener? = null
    /**
     * Shared by both lists' click handlers, so a tap in either list within 500 ms of the last
     * accepted tap in the other list is ignored too.
     */
    private var lastClickTime: Long = 0
    private val CLICK_DEBOUNCE_TIME_MS = 500L

    /**
     * Holds the inverse of the "no more PK" switch: true means invitations are allowed.
     */
    private var isOpen = true

    /**
     * Remembered so that onCreate can apply the settings-only layout when showOnlySettingView was
     * called before the views existed.
     */
    private var isOnlySettingView = false

    private var datas: List<LivePkHistoryBean>? = null

    //倒计时的协程方法
    private fun countdownFlow(totalSeconds: Int): Flow<Int> = flow {
        for (i in totalSeconds downTo 1) {
            delay(1000)
            emit(i)
        }
    }.flowOn(Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        binding = DialogPkSelectBinding.bind(rootView.findViewById(R.id.clPk))
        binding.ivHistory.setOnClickListener {
            binding.groupHistory.visibility = View.VISIBLE
            binding.view1.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
            binding.tvTitle.text = "PK记录"
            binding.tvTitle.visibility = View.VISIBLE
            // The end-of-list footer from an earlier browse is removed before the first page is
            // reloaded, so it only comes back once the 100-item limit is reached again.
            pkHistoryAdapter?.removeAllFooterView()
            // false asks for the first page. A null or empty reply leaves whatever history was
            // shown before.
            onPkSelectListener?.onPkHistory(false, object : ResponseCallback {
                override fun onPkHistoryList(list: List<LivePkHistoryBean>?) {
                    list?.let {
                        if (it.isNotEmpty()) {
                            showNewHistoryData(it)
                            //如果小于20就不可以加载更多了
                            if (it.size < 20) {
                                pkHistoryAdapter?.loadMoreModule?.loadMoreEnd()
                            } else {
                                pkHistoryAdapter?.loadMoreModule?.loadMoreComplete()
                            }
                        }
                    }

                }
            })
        }
        binding.ivSetting.setOnClickListener {
            binding.groupSetting.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
            binding.tvTitle.text = "PK设置"
            // The callback overrides nothing, so any reply to the settings request is ignored
            // here.
            onPkSelectListener?.onPkSetting(object : ResponseCallback {})
        }
        binding.tvMatch.setOnClickListener {
            onPkSelectListener?.onPkMatch()
            // Both adapters are created later in onCreate, before this click can fire, so the !!
            // does not fail here.
            pkSelectAdapter!!.cancelAllJobs()
            pkHistoryAdapter!!.cancelAllJobs()
        }
        // Hides both sub-panels and the back button. The title text set by the history or setting
        // click is left as it is.
        binding.ivBack.setOnClickListener {
            binding.groupSetting.visibility = View.GONE
            binding.groupHistory.visibility = View.GONE
            binding.tvHistoryLimit.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
        }
        binding.tvTitle2.setOnClickListener {
            onPkSelectListener?.onPkTimeShow()
        }


        binding.rcvPkList.layoutManager = LinearLayoutManager(context)
        pkSelectAdapter = PkSelectAdapter()
        binding.rcvPkList.adapter = pkSelectAdapter
        // With this false, load-more is not triggered when the first page does not fill the
        // screen.
        pkSelectAdapter?.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false

        // The list passed to setData is read only here and in the size check below.
        pkSelectAdapter!!.setList(datas)
        pkSelectAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: if the last accepted tap was at t=1000 ms, a tap at 1400 ms is dropped and
            // one at 1500 ms goes through.
            if (currentTimeMillis - lastClickTime < CLICK_DEBOUNCE_TIME_MS) {
                return@setOnItemChildClickListener
            }
            lastClickTime = currentTimeMillis
            if (!isOpen) {
                ToastUtil.toastShortMessage("请前往PK设置关闭“不再进行PK”")
                return@setOnItemChildClickListener
            }
            // This runs before the duplicate check, so with three invites pending even a repeat
            // tap on an invited row shows the too-many toast.
            if (selectPkUserIdMap.size == 3) {
                ToastUtil.toastShortMessage("当前邀请人数过多")
                return@setOnItemChildClickListener
            }
            val livePkHistoryBean = pkSelectAdapter!!.data[position]
            if (selectPkUserIdMap.contains(livePkHistoryBean.userId)) {
                ToastUtil.toastShortMessage("您已对该用户发送邀请")
                return@setOnItemChildClickListener
            } else {
                selectPkUserIdMap.add(livePkHistoryBean.userId)
            }
            onPkSelectListener?.onPkSelect(livePkHistoryBean)
            // time and enableFlag are the fields showNewSelectData copies to refreshed items with
            // the same userId, so the pending state survives a pull-to-refresh.
            livePkHistoryBean.time = 15
            livePkHistoryBean.enableFlag = false
            pkSelectAdapter!!.notifyItemChanged(position)
            // The countdown is tied to the popup's lifecycle scope. If that scope is cancelled
            // first, onCompletion still runs and frees the id early.
            lifecycleScope.launch {
                countdownFlow(15).onCompletion {
                    // 倒计时15s结束后，从已邀请列表中移除所选中的user
                    try {
                        // Removes the user id that was captured when the invitation was sent.
                        selectPkUserIdMap.remove(livePkHistoryBean.userId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.launchIn(this)
            }

        }

        // 判断数据条数，如果小于10条，就不能上拉加载
        if (datas!!.size < 10) {
            pkSelectAdapter?.loadMoreModule?.isEnableLoadMore = false
            pkSelectAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            pkSelectAdapter!!.loadMoreModule.setOnLoadMoreListener {
                // true asks for the next page. A page of 7 items ends paging, while a full page of
                // 10 lets the next scroll request another.
                onPkSelectListener?.onPkRefresh(true, object : ResponseCallback {
                    override fun onPkListSuccess(bean: List<LivePkHistoryBean>?) {
                        if (!bean.isNullOrEmpty()) {
                            pkSelectAdapter?.addData(bean)
                            if (bean.size < 10) {
                                pkSelectAdapter?.loadMoreModule?.loadMoreEnd()
                            } else {
                                pkSelectAdapter?.loadMoreModule?.loadMoreComplete()
                            }
                        } else {
                            pkSelectAdapter?.loadMoreModule?.loadMoreEnd()
                        }

                    }
                })
            }
        }
        //设置刷新
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh requests the first page again. A null or empty result keeps the
            // current rows, and the spinner stops only when the listener calls back.
            onPkSelectListener?.onPkRefresh(false, object : ResponseCallback {
                override fun onPkListSuccess(bean: List<LivePkHistoryBean>?) {
                    bean?.let {
                        if (it.isNotEmpty()) {
                            showNewSelectData(bean)
                        }
                    }
                    binding.refreshLayout.finishRefresh()
                }
            })
        }
        //设置pk空列表view
        val tmpEmptyView = LayoutInflater.from(context).inflate(R.layout.item_empty_search, null)
        (tmpEmptyView.findViewById(R.id.tv_null) as TextView).text = "暂无可PK主播"
        tmpEmptyView.findViewById<TextView>(R.id.tv_null).setTextColor(Color.BLACK)
        pkSelectAdapter?.setEmptyView(tmpEmptyView)

        //设置pk历史列表view
        pkHistoryAdapter = PkHistoryAdapter()
        binding.rcvHistory.layoutManager = LinearLayoutManager(context)
        binding.rcvHistory.adapter = pkHistoryAdapter

        // 设置pk历史列表上拉加载更多
        pkHistoryAdapter!!.loadMoreModule.setOnLoadMoreListener {
            onPkSelectListener?.onPkHistory(true, object : ResponseCallback {
                override fun onPkHistoryList(bean: List<LivePkHistoryBean>?) {
                    if (!bean.isNullOrEmpty()) {
                        pkHistoryAdapter?.addData(bean)
                        //约定达到100条就显示底部到底了，不可以进行上拉加载
                        if (pkHistoryAdapter?.data?.size == 100) {
                            val footView = LayoutInflater.from(context)
                                .inflate(R.layout.view_pk_load_end_footer, null, false)
                            pkHistoryAdapter?.addFooterView(footView)
                            pkHistoryAdapter?.loadMoreModule?.loadMoreEnd(true)
                        } else if (bean.size < 20) {
                            pkHistoryAdapter?.loadMoreModule?.loadMoreEnd(true)
                        } else {
                            pkHistoryAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    } else {
                        pkHistoryAdapter?.loadMoreModule?.loadMoreEnd()
                    }

                }

            })
        }

        //设置pk历史空列表view
        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_empty_search, null)
        (emptyView.findViewById(R.id.tv_null) as TextView).text = "最近未参加过PK"
        emptyView.findViewById<TextView>(R.id.tv_null).setTextColor(Color.BLACK)
        emptyView.findViewById<TextView>(R.id.tv_desc).text = "去发起PK认识更多有趣的人吧"
        pkHistoryAdapter?.setEmptyView(emptyView)
        //设置pk历史列表的item点击事件
        pkHistoryAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_DEBOUNCE_TIME_MS) {
                return@setOnItemChildClickListener
            }
            lastClickTime = currentTimeMillis
            if (!isOpen) {
                ToastUtil.toastShortMessage("请前往PK设置关闭“不再进行PK”")
                return@setOnItemChildClickListener
            }
            if (selectPkUserIdMap.size == 3) {
                ToastUtil.toastShortMessage("当前邀请人数过多")
                return@setOnItemChildClickListener
            }
            val livePkHistoryBean = pkHistoryAdapter!!.data[position]
            if (selectPkUserIdMap.contains(livePkHistoryBean.userId)) {
                ToastUtil.toastShortMessage("您已对该用户发送邀请")
                return@setOnItemChildClickListener
            }
            onPkSelectListener?.onPkSelect(livePkHistoryBean)
            livePkHistoryBean.time = 15
            livePkHistoryBean.enableFlag = false
            pkHistoryAdapter!!.notifyItemChanged(position)
            // data[position] is the same item as livePkHistoryBean, so this records the same id as
            // the select-list path, just after the row is redrawn.
            selectPkUserIdMap.add(pkHistoryAdapter!!.data[position].userId)
            lifecycleScope.launch {
                countdownFlow(15).onCompletion {
                    // 倒计时15s结束后，从已邀请列表中移除所选中的user
                    try {
                        selectPkUserIdMap.remove(livePkHistoryBean.userId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }.launchIn(this)
            }
        }
        //设置不再进行PK的开关
        binding.myLevelSw.setOnCheckedChangeListener { buttonView, isChecked ->
            isOpen = !isChecked
            onPkSelectListener?.onPkClose(isChecked)
        }
        binding.tvRuleClick.setOnClickListener {
            XPopup.Builder(context).asCustom(PkRuleDialog(context)).show()
        }
        // Applies the same layout as showOnlySettingView, for the case where that method ran
        // before the binding existed.
        if (isOnlySettingView) {
            binding.groupHistory.visibility = View.GONE
            binding.groupSetting.visibility = View.VISIBLE
            binding.ivBack.visibility = View.INVISIBLE
            binding.view1.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE

        }
    }

    /**
     * Merges by pkId: each new item that matches an old row gets that row's time and enableFlag,
     * so an invite in progress keeps its state after a reload. For example, an old row A with time
     * 15 and enableFlag false passes both values to the new row A. The incoming list then replaces
     * the old one entirely. Does nothing before onCreate.
     */
    fun showNewHistoryData(data: List<LivePkHistoryBean>) {
        if (this::binding.isInitialized) {
            if (!this.pkHistoryAdapter?.data.isNullOrEmpty()) {
                for (newItem in data) {
                    this.pkHistoryAdapter?.data?.let {
                        for (oldItem in it) {
                            if (newItem.pkId == oldItem.pkId) {
                                newItem.time = oldItem.time
                                newItem.enableFlag = oldItem.enableFlag
                            }
                        }
                    }
                }
            }
            this.pkHistoryAdapter?.setList(data)
        }
    }

    /**
     * Works like showNewHistoryData but matches by userId, the same key selectPkUserIdMap uses to
     * track invitations.
     */
    fun showNewSelectData(data: List<LivePkHistoryBean>) {
        if (this::binding.isInitialized) {
            if (!this.pkSelectAdapter?.data.isNullOrEmpty()) {
                for (newItem in data) {
                    this.pkSelectAdapter?.data?.let {
                        for (oldItem in it) {
                            if (newItem.userId == oldItem.userId) {
                                newItem.time = oldItem.time
                                newItem.enableFlag = oldItem.enableFlag
                            }
                        }
                    }
                }
            }
            this.pkSelectAdapter?.setList(data)
        }
    }

    /**
     * ivBack is made INVISIBLE rather than GONE, so it keeps its space but is hidden and cannot be
     * tapped to leave the settings panel.
     */
    fun showOnlySettingView() {
        isOnlySettingView = true
        if (this::binding.isInitialized) {
            binding.groupHistory.visibility = View.GONE
            binding.groupSetting.visibility = View.VISIBLE
            binding.ivBack.visibility = View.INVISIBLE
            binding.view1.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE

        }
    }

    /**
     * Returns to the main list, optionally keeping the settings panel visible. The title views are
     * not changed.
     */
    fun showSelect(isShowSetting: Boolean) {
        if (this::binding.isInitialized) {
            binding.groupSetting.visibility = if (isShowSetting) View.VISIBLE else View.GONE
            binding.groupHistory.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
        }
    }


    /**
     * isLoadMore is false for a first page or a refresh and true for the next page. The calls that
     * take a callback rely on the host to answer through it.
     */
    interface OnPkSelectListener {
        fun onPkHistory(isLoadMore: Boolean, callback: ResponseCallback)
        fun onPkSetting(callback: ResponseCallback)
        fun onPkTimeSelect(time: String)
        fun onPkTimeShow()
        fun onPkMatch()
        fun onPkRefresh(isLoadMore: Boolean, callback: ResponseCallback)
        fun onPkSelect(bean: LivePkHistoryBean)
        fun onPkCancel()
        fun onPkClose(isClose: Boolean)
    }

    /**
     * Every method has an empty default, so each caller overrides only the reply it handles.
     */
    interface ResponseCallback {
        fun onPkHistoryList(bean: List<LivePkHistoryBean>?) {
        }

        fun onPkListSuccess(bean: List<LivePkHistoryBean>?) {
        }

        fun onPkTimeSuccess() {
        }

        fun onMatchSuccess() {

        }

        fun onMatchFail() {
        }
    }

    /**
     * With updateOcsAtt false, only the label changes; with true, the new value is also reported
     * through onPkTimeSelect.
     */
    fun setTime(time: String, updateOcsAtt: Boolean) {
        binding.tvTime.text = time
        if (updateOcsAtt) {
            onPkSelectListener?.onPkTimeSelect(time)
        }
    }

    fun getTime(): String {
        return binding.tvTime.text.toString()
    }

    /**
     * State 0 checks the switch, which the switch's listener treats as PK turned off; any other
     * value unchecks it.
     */
    fun openState(state: Int) {
        binding.myLevelSw.isChecked = (state == 0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pk_select
    }

    /**
     * Returns 60% of the app screen height, e.g. 2000 px gives 1200 px.
     */
    override fun getPopupHeight(): Int {
        return (ScreenUtils.getAppScreenHeight() * 0.6).toInt()
    }

    fun setData(data: List<LivePkHistoryBean>?) {
        datas = data
    }

    fun setonPkSelectListener(listener: OnPkSelectListener) {
        onPkSelectListener = listener
    }

    /**
     * Throws if called before onCreate has created the adapter.
     */
    fun getSelectAdapter(): PkSelectAdapter {
        return pkSelectAdapter!!
    }

}

/*
 * Runs a member picker screen that lists either family members or square members, and hands the
 * chosen members back to the hosting activity as an Intent result. initView reads the scene and
 * any preselected members, then lazyLoad calls setupView to build both adapters and the
 * selected-member strip. After that, the state layout's refresh starts a paged load from the
 * family view model or the square view model. Loaded pages go into allMembers through
 * MemberDataLoader, and refreshSelectionState then marks preselected users. Taps toggle entries in
 * selectedMembers, and the toolbar count and strip width are recomputed after every change.
 */
package com.zy.pelsatec.redpackage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.pelsatec.base.BaseMvvmFragment
import com.zy.pelsatec.databinding.LayoutFamilyMemberAllBinding
import com.zy.pelsatec.databinding.RlFragMultipleContactsSelectBinding
import com.zy.pelsatec.family.DataLoaderPresenter
import com.zy.pelsatec.family.Family
import com.zy.pelsatec.family.FamilyMemberListItem
import com.zy.pelsatec.family.FamilyMembers
import com.zy.pelsatec.family.FamilyViewModel
import com.zy.pelsatec.family.FamilyWrap
import com.zy.pelsatec.family.MemberDataLoader
import com.zy.pelsatec.family.UserBase
import com.zy.pelsatec.model.responseBean.ChatSquareMembersResponse
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.chat.chat.ChatSquareViewModel
import com.zy.gamlib.base.ktx.clickWithDebounce
import com.zy.gamlib.base.utils.LogUtils2
import manager.FamilyManager
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.utils.ConvertUtilsKt
import kotlin.math.min

/**
 * Most view-related fields stay null until setupView runs, so every handler that dereferences them
 * with !! depends on initView having already reached lazyLoad.
 */
class MultipleSelectMemberFragment :
    BaseMvvmFragment<RlFragMultipleContactsSelectBinding, FamilyViewModel>() {

    private var familyId = 0

    companion object {
        val TAG: String = MultipleSelectMemberFragment::class.java.simpleName
    }

    /**
     * Holds the last count passed to updateSelectedCount, which may come from allMembers flags
     * rather than selectedMembers.
     */
    private var selectedCount: Int = 0

    //上个页面
    private var multipleMemberActivity: MultipleSelectMemberActivity? = null

    /**
     * 被选人内部的列表
     */
    private var innerRecyclerView: RecyclerView? = null

    /**
     * 被选人覆盖列表
     */
    private var coverAvatars: View? = null

    /**
     * 选择条布局
     */
    private var itemRecyclerParent: LinearLayoutCompat? = null

    /**
     * 被选人内部列表的填加适配器
     */
    private var subMemberAdapter: SubMemberAdapter? = null

    /**
     * 群成员数量
     */
    private var familyMembers: FamilyMembers? = null

    /**
     * 输入框
     */
    private var inputEditText: AppCompatEditText? = null

    /**
     * 适配器
     */
    private var adapter: MultipleMembersAdapter? = null

    /**
     * 分隔线
     */
    private var divider: DividerItemDecoration? = null

    /**
     * 列表是否已初始化
     */
    private var ready = false

    /**
     * 滚动
     */
    private var smoothScroller: LinearSmoothScroller? = null

    private var rootView: View? = null

    /**
     * 视图是否已创建
     */
    private var viewCreated = false

    /**
     * 是否已经加载过严数据了
     */
    private var hasLoaded = false

    /**
     * 当前页
     */
    private var currentPage = 1
    /**
     * Set to true by the scroll listener just before it requests a square page, and reset when
     * membersLiveData emits. This stops repeated scroll events from firing duplicate page
     * requests.
     */
    private var loading: Boolean = false

    /**
     * 通过什么进来这个页面的？
     */
    private var scene: Int = 0
    /**
     * Fragment-scoped FamilyViewModel that getViewModel hands to the base class and that
     * loadFamilyMembers uses.
     */
    private val viewModelLazy: FamilyViewModel by viewModels()

    /**
     * 已经选择过的成员
     */
    private var preselectedMembers: ArrayList<FamilyMemberListItem> = arrayListOf()

    /**
     * 分页加载
     */
    private var dataLoaderPresenter: DataLoaderPresenter<FamilyMemberListItem>? = null

    /**
     * 布局文件
     */
    private var layoutFamilyMemberAllBinding: LayoutFamilyMemberAllBinding? = null

    /***
     * 所有成员
     */
    private var allMembers: ArrayList<FamilyMemberListItem> = ArrayList()

    /**
     * 被选人
     */
    private var selectedMembers: ArrayList<FamilyMemberListItem> = arrayListOf()

    /***
     * 获取ChatSquareViewModel
     */
    private val chatSquareViewModelLazy by lazy {
        // Scoped to this fragment, so the observers registered in setupView receive only this
        // fragment's square loads and searches.
        ViewModelProvider(this).get(ChatSquareViewModel::class.java)
    }

    /***
     * 获取ChatSquareViewModel
     */
    private fun getChatSquareViewModel(): ChatSquareViewModel = chatSquareViewModelLazy

    /**
     * Posted with a delay by animateInnerRecyclerWidth when the strip has to shrink; it recomputes
     * the width from the selection size at the moment it runs.
     */
    private val resetInnerRecyclerViewRunnable = {
        updateInnerRecyclerWidth()
    }

    /**
     * 处理广场成员数据显示
     * 1.过滤掉隐藏自己的成员
     * 2.把过滤后的数据转换成本地的数据
     */
    private fun bindSquareMembers(response: ChatSquareMembersResponse) {
        // Handles remote search results. It replaces the list contents rather than appending a
        // page, and an empty or null response leaves the list blank.
        val squareMembers = response.familySquareMembers
        if (squareMembers == null || squareMembers.isEmpty()) {
            adapter!!.setNewInstance(arrayListOf())
            return
        }
        // Members whose hideMyself is null are dropped as well, because only an explicit false
        // passes this test.
        val filteredByHideMyself = squareMembers.filter { it.hideMyself == false }
        val mappedMembers = filteredByHideMyself.map { member ->
            buildMemberItem(
                userId = member.userId,
                familyId = member.familyId,
                familyName = member.family?.familyName,
                createDate = member.createDate,
                userBase = member.userBase,
                isMystery = member.hideMyself
            )
        }

        // In scene 133, members that are banned or whose accountStatus is not 0 are left out.
        val scopedMembers = if (scene == 133) {
            mappedMembers.filter { !it.userBase.banned && it.userBase.accountStatus == 0 }
        } else {
            mappedMembers
        }

        // Wrapping the results in a new list leaves allMembers untouched, so clearing the search
        // box can restore the full list through filterMembers.
        adapter!!.setNewInstance(ArrayList(scopedMembers))
    }


    /**
     * 适配器单个按钮点击事件 -》 RecyclerView
     */
    private val onMemberItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit) = onMemberItemClick@{ singleAdapter, _, position ->
        val data = singleAdapter.data
        // In selectMode 1 a tap picks one member and finishes at once. The result is
        // selectedMembers with the tapped member appended, which may include members added
        // earlier.
        val currentItem = singleAdapter.getItem(position) as FamilyMemberListItem
        if (adapter!!.selectMode == 1) {
            val intent = Intent()
            selectedMembers.add(data[position] as FamilyMemberListItem)
            intent.putExtra("result", selectedMembers)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
            return@onMemberItemClick
        }

        // The 30-member cap applies only in scene 133 and only blocks additions; deselecting is
        // still allowed at the cap.
        if (selectedMembers.size >= 30 && scene == 133 && !currentItem.isSelected) {
            ToastUtil.toastLongMessage("送礼人数不能超过30人")
            return@onMemberItemClick
        }

        // Adding appends to selectedMembers, which is the strip adapter's own list, so
        // notifyItemInserted at size - 1 matches the new chip.
        if (!currentItem.isSelected){
            currentItem.isSelected = true
            selectedMembers.add(currentItem)
            subMemberAdapter?.notifyItemInserted(selectedMembers.size - 1)
            // Scrolls the horizontal strip so the newest chip is at its start, e.g. after a fifth
            // pick it jumps to position 4.
            if (innerRecyclerView!!.layoutManager != null) {
                val linearSmoothScroller = innerRecyclerView!!.layoutManager as LinearLayoutManager
                linearSmoothScroller.scrollToPositionWithOffset(selectedMembers.size - 1 , 0)
                Log.e(TAG, "scrollToPositionWithOffset:" + (selectedMembers.size - 1))
            }
        } else {
            // Walking backward lets removeAt run without shifting indices that have not been
            // visited yet. Every entry equal to the tapped item is removed and its flag cleared.
            for (index in selectedMembers.size - 1 downTo 0) {
                val item = selectedMembers[index]
                if (item == currentItem) {
                    val removeData = selectedMembers.removeAt(index)
                    subMemberAdapter?.notifyItemRemoved(index)
                    removeData.isSelected = false
                }
            }
        }
        // Refreshes the done label and the back/cancel buttons, then rebinds the tapped row so its
        // check state updates.
        this.updateSelectedCount(selectedMembers.size)
        binding.rlSubFrameLayout.visibility = View.VISIBLE
        singleAdapter.notifyItemChanged(data.indexOf(currentItem))
        // Resizes the strip to fit the new selection size.
        animateInnerRecyclerWidth()
    }

    /**
     * 被选人条列表点击事件
     */
    private val onSubMemberItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit) =
        { baseQuickAdapter, _, position ->
            val data = baseQuickAdapter.getItem(position) as FamilyMemberListItem
            if (!data.isSelected) {
            }
            for (index in selectedMembers.size - 1 downTo 0) {
                val item = selectedMembers[index]
                if (item == data) {
                    val removeData = selectedMembers.removeAt(index)
                    subMemberAdapter?.notifyItemRemoved(index)
                    removeData.isSelected = false
                }
            }
            updateSelectedCount(selectedMembers.size)
            binding.rlSubFrameLayout.visibility = View.VISIBLE
            adapter!!.notifyItemChanged(adapter!!.data.indexOf(data))
            animateInnerRecyclerWidth()
        }

    /**
     * If arguments are present, "scene" and "list" are read, and the cast expects an ArrayList
     * stored under "list". With no arguments, scene stays 0 and no member is preselected.
     */
    override fun initView() {
        arguments?.run {
            scene = getInt("scene")
            preselectedMembers = getSerializable("list") as ArrayList<FamilyMemberListItem>
        }
        this.lazyLoad()
    }

    /**
     * 判断发送 @所有人 权限
     */
    private fun hasAtAllPermission(it: FamilyWrap): Boolean {
        // Clan elders and deputies always qualify; anyone else needs a memberLevel of at least 6
        // on the host activity.
        val me = it.mine
        if (!Family.isClanElder(me.positionLevel) && !Family.isDeputy(me.positionLevel)) {
            return multipleMemberActivity!!.memberLevel >= 6
        }
        return true
    }

    /**
     * 加载列表
     */
    private fun lazyLoad() {
        // setupView has to run first, because the refresh handler relies on dataLoaderPresenter
        // and the adapters it creates.
        setupView()
        // A positive familyId loads family members on refresh; zero or negative loads square
        // members.
        binding.stateLayout.onRefresh { stateLayout, _ ->
            if (familyId > 0) {
                loadFamilyMembers()
            } else {
                loadSquareMembers()
            }
        }
        binding.stateLayout.showLoading()
    }

    private fun loadSquareMembers() {
        // The page being requested is recorded before the presenter's counter is advanced. For
        // example, a presenter page of 1 gives currentPage 1 and leaves the presenter at 2. The
        // response arrives through membersLiveData and is handled by handleSquareMembersPage.
        currentPage = dataLoaderPresenter!!.currentPage
        dataLoaderPresenter!!.currentPage += 1
        getChatSquareViewModel().loadMembers(familyId)
    }

    /**
     * 群聊获取群成员列表信息
     */
    private fun loadFamilyMembers() {
        currentPage = dataLoaderPresenter!!.currentPage
        dataLoaderPresenter!!.currentPage += 1

        // The observer below reads currentPage when the response arrives, so it uses whatever page
        // value is current at that moment.
        getViewModel().loadAllFamilyMembers(
            familyId,
            object : ResponseObserver<FamilyMembers>(this) {
                override fun onSuccessful(response: GamResponse<FamilyMembers>) {
                    if (response.resultCode == 0) {
                        // Only the first page refreshes the @all counters and the member-count
                        // title.
                        if (currentPage == 1 && response.data != null) {
                            updateFamilyMembers(response.data!!)
                        }
                        val familyMembers: List<FamilyMemberListItem> = response.data?.members ?: emptyList()
                        var members: List<FamilyMemberListItem> = ArrayList()
                        // The current user is always excluded. Scene 133 also drops banned members
                        // and any member whose accountStatus is not 0.
                        if (scene == 133) {
                            members = familyMembers.filter {
                                it.userId != UserInfo.getInstance().userId && !it.userBase.banned && it.userBase.accountStatus == 0
                            }
                        } else {
                            members = familyMembers.filter {
                                it.userId != UserInfo.getInstance().userId
                            }
                        }
                        this@MultipleSelectMemberFragment.dataLoaderPresenter!!.loadDataSuccess(
                            this@MultipleSelectMemberFragment.currentPage,
                            ArrayList(members)
                        )
                        /**
                         * 刷新已选成员
                         */
                        refreshSelectionState()
                        // An empty first page hides the multi-select toggle.
                        if (currentPage == 1 && members.isEmpty()) {
                            binding.toolBarRightMultipleTitle.visibility = View.GONE
                        }
                    } else {
                        // Errors are shown on the state layout only for page 1; later page
                        // failures leave the loaded list as it is.
                        if (currentPage == 1) {
                            binding.stateLayout.showError(response.resultInfo)
                        }
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    if (currentPage == 1) {
                        binding.stateLayout.showError(errorMsg)
                    }
                }
            }
        )
    }

    /**
     * 为已选人覆盖列表以及适配器做初始化
     */
    private fun initInnerRecyclerView() {
        // Guard so the strip is inflated only once per fragment instance.
        if (innerRecyclerView != null) {
            return
        }
        // Because attachToRoot is true, inflate returns rlSubFrameLayout itself, so the lookups
        // below search inside that frame.
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.rl_item_contact_layout_recyclerview_inner, binding.rlSubFrameLayout, true)
        val recyclerView = view.findViewById<RecyclerView>(R.id.itemRecyclerview)
        inputEditText = view.findViewById<AppCompatEditText>(R.id.inputEditText)
        itemRecyclerParent = view.findViewById(R.id.rlItemRecyclerParent)
        coverAvatars = view.findViewById(R.id.coverAvatars)
        innerRecyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        // subMemberAdapter must already exist at this point; setupView creates it just before
        // calling this method.
        recyclerView.adapter = subMemberAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun getViewModel(): FamilyViewModel {
        return viewModelLazy
    }

    override fun initData() {

    }

    override fun initObserve() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * The host must be a MultipleSelectMemberActivity; any other activity type makes this cast
     * throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        multipleMemberActivity = activity as MultipleSelectMemberActivity?
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "$TAG : onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "$TAG : onDestroyView")
    }

    /**
     * Recounts selection and redraws both lists each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = binding.root
        viewCreated = true
    }


    /**
     * 刷新已选成员
     */
    private fun refreshSelectionState() {
        // For each preselected member, scans the adapter rows for the same userId string, flags
        // the match, and adds it to selectedMembers only if that userId is not already there. For
        // example, preselected ids "7" and "9" against a page containing only "9" mark one row and
        // give a count of 1.
        for (selectedItem in preselectedMembers) {
            val selectedUserId = selectedItem.userId
            repeat(adapter!!.data.size) {
                val allUser = adapter!!.data[it] as FamilyMemberListItem
                if (!allUser.userId.isNullOrEmpty()) {
                    if (allUser.userId == selectedUserId) {
                        (adapter!!.data[it] as FamilyMemberListItem).isSelected = true
                        if (selectedMembers.none { member -> member.userId == selectedUserId }) {
                            selectedMembers.add(allUser)
                        }
                        updateSelectedCount(selectedMembers.size)
                    }
                }
            }
        }
        // A full redraw is used because matches can be anywhere in the list.
        adapter!!.notifyDataSetChanged()

        // The strip is resized and redrawn only when at least one member is selected.
        if (selectedMembers.isNotEmpty()) {
            animateInnerRecyclerWidth()
            subMemberAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 处理选择好的成员
     */
    fun returnSelectedMembers() {
        // Sets the result only; finishing the activity is left to the caller.
        val intent = Intent()
        intent.putExtra("result", selectedMembers)
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    /**
     * 移除@所有人的显示
     */
    private fun removeAllMemberHeader() {
        // Does nothing if the header was never inflated.
        if (layoutFamilyMemberAllBinding != null) {
            adapter!!.removeHeaderView(layoutFamilyMemberAllBinding!!.root)
        }
    }

    /**
     * 更新群人员人数信息
     */
    private fun updateFamilyMembers(familyMembers: FamilyMembers) {
        this.familyMembers = familyMembers
        layoutFamilyMemberAllBinding?.run {
            // Remaining uses are atAllTotal minus atAllCount, e.g. a total of 3 with 1 used shows
            // "2/3". The title counts members in this response before self is filtered out.
            content.text = "今日剩余次数" + (familyMembers.atAllTotal - familyMembers.atAllCount) + "/" + familyMembers.atAllTotal
            title.text = "家族成员(${familyMembers.members.size})"
        }
    }

    /**
     * mapping：userId, familyId, familyName, createDate, userBase, isMystery
     */
    fun buildMemberItem(
        userId: Int?,
        familyId: Int?,
        familyName: String?,
        createDate: Long?,
        userBase: UserBase?,
        isMystery: Boolean?
    ): FamilyMemberListItem {
        // The arguments are positional and must match the FamilyMemberListItem constructor order.
        // Nulls fall back to 0, an empty string, false or a default user base, and userId is
        // stored as a string.
        return FamilyMemberListItem(
            "",
            2,
            0,
            createDate ?: 0L,
            0,
            familyId ?: 0,
            familyName ?: "",
            0,
            false,
            false,
            0,
            "",
            0,
            0,
            0,
            0,
            0L,
            userBase ?: createDefaultUserBase(),
            userId?.toString() ?: "",
            false,
            isMystery ?: false
        )
    }

    /**
     * 空用户基本信息
     */
    private fun createDefaultUserBase(): UserBase {
        // Placeholder used so that userBase is never null on mapped items.
        return UserBase(
            0,
            false,
            0,
            0,
            0,
            0,
            "",
            "",
            0,
            null
        )
    }

    /**
     * 更新已选人容器宽度
     */
    private fun updateInnerRecyclerWidth() {
        // 已选人条的最大容器长度
        val maxSelectedWidthPx = ConvertUtilsKt.dp2px(230f)
        // Width is min(230dp, n × 50dp): 3 selected gives 150dp, and 5 would give 250dp but is
        // capped at 230dp. The strip is hidden when nothing is selected.
        val perItemWidthPx = ConvertUtilsKt.dp2px(50f)
        innerRecyclerView!!.visibility = if (selectedMembers.size > 0) View.VISIBLE else View.GONE
        val currentWidth = min(maxSelectedWidthPx, selectedMembers.size * perItemWidthPx)
        val layoutParams = innerRecyclerView!!.layoutParams
        layoutParams.width = currentWidth
        innerRecyclerView!!.layoutParams = layoutParams
        innerRecyclerView!!.requestLayout()
    }

    /**
     * 返回按钮逻辑
     */
    private fun updateBackButtons(selectedCount: Int) {
        // The cancel button replaces back only in selectMode 2 with at least one member selected.
        if (selectedCount > 0 && adapter!!.selectMode == 2) {
            binding.backBtn.visibility = View.GONE
            binding.toolBarLeftCancelMultipleTitle.visibility = View.VISIBLE
        } else {
            binding.backBtn.visibility = View.VISIBLE
            binding.toolBarLeftCancelMultipleTitle.visibility = View.GONE
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSelection() {
        // Counts flags in allMembers rather than selectedMembers, so the shown count reflects the
        // full loaded list.
        var selectedReg = 0
        for (member in allMembers) {
            if (member.isSelected) {
                selectedReg++
            }
        }
        adapter!!.notifyDataSetChanged()
        updateSelectedCount(selectedReg)
        // Both branches redraw the strip; when the selection is empty the frame is also made
        // visible.
        if (selectedMembers.isEmpty()) {
            subMemberAdapter?.notifyDataSetChanged()
            binding.rlSubFrameLayout.visibility = View.VISIBLE
        } else {
            subMemberAdapter?.notifyDataSetChanged()
        }
        adapter!!.notifyDataSetChanged()
    }

    private fun updateSelectedCount(count: Int) {
        selectedCount = count
        // With zero or fewer selected, the done button is dimmed to 0.2 alpha and disabled.
        // Otherwise it shows the count, e.g. 2 gives "完成(2)".
        if (count <= 0) {
            binding.toolBarRightTitle.text = "完成"
            binding.toolBarRightTitle.alpha = 0.2f
            binding.toolBarRightTitle.isEnabled = false
        } else {
            binding.toolBarRightTitle.text =
                String.format("完成(%1\$s)", count)
            binding.toolBarRightTitle.alpha = 1f
            binding.toolBarRightTitle.isEnabled = true
        }
        // Keeps the back/cancel buttons in step with every count change.
        updateBackButtons(count)
    }

    /***** 已选人容器进行宽度更新  */
    private fun animateInnerRecyclerWidth() {
        // 设置已选头部宽度
        val maxSelectedWidthPx = ConvertUtilsKt.dp2px(230f)
        // Growth is applied immediately. Shrinking waits 350 ms, so a removed chip animates inside
        // the strip at its old width first.
        val perItemWidthPx = ConvertUtilsKt.dp2px(50f)
        innerRecyclerView!!.visibility = if (selectedMembers.size > 0) View.VISIBLE else View.GONE
        val currentWidth = min(maxSelectedWidthPx, selectedMembers.size * perItemWidthPx)
        val layoutParams = innerRecyclerView!!.layoutParams
        val oldWidth = layoutParams.width
        // Skips work when the width does not change, e.g. going from 6 to 7 selected while already
        // capped at 230dp.
        if (oldWidth == currentWidth) {
            return
        }
        if (currentWidth > oldWidth) {
            layoutParams.width = currentWidth
            innerRecyclerView!!.layoutParams = layoutParams
            innerRecyclerView!!.requestLayout()
        } else {
            // Cancels any pending shrink before posting a new one, so a burst of removals should
            // end in a single resize after the last one.
            innerRecyclerView!!.removeCallbacks(resetInnerRecyclerViewRunnable::invoke)
            innerRecyclerView!!.postDelayed(resetInnerRecyclerViewRunnable::invoke, 350)
        }
    }


    /**
     * familyId must be read from the host before anything below that branches on its sign.
     */
    private fun setupView() {
        // 添加分割线
        familyId = multipleMemberActivity!!.familyId

        binding.rlRecyclerView.layoutManager = LinearLayoutManager(activity)
        divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            requireActivity(), R.drawable.rl_drawable_horizontal_line
        )
        divider!!.setDrawable(drawable!!)
        binding.rlRecyclerView.addItemDecoration(divider!!)
        binding.rlRecyclerView.setHasFixedSize(false)
        val itemAnimator = DefaultItemAnimator()
        // Item animations are turned off for the main list, so row rebinds after taps redraw
        // without a change animation.
        binding.rlRecyclerView.itemAnimator = null
        adapter = MultipleMembersAdapter()
        // 包括所有人模块
        addAllMemberHeader()
        // The adapter is backed by the allMembers instance, the same list that is passed to
        // MemberDataLoader below.
        adapter!!.setNewInstance(allMembers)
        // Starts in single-pick mode; the multi toggle or scene 133 switches the list to mode 2.
        adapter!!.selectMode = 1
        this.subMemberAdapter = SubMemberAdapter()
        // The strip adapter shares selectedMembers, so index-based notifies in the click handlers
        // line up with that list.
        this.subMemberAdapter!!.setNewInstance(selectedMembers)
        this.ready = true
        binding.rlRecyclerView.adapter = adapter
        // Square paging triggers when the last visible row is within 5 of the end, e.g. with 20
        // items and row 15 visible, 20 ≤ 20 loads the next page.
        if (familyId < 0) {
            binding.rlRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // 到底部滚动加载
                        val totalItemCount = layoutManager.itemCount
                        // 获取最后⼀个可⻅的位置
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        if (getChatSquareViewModel().hasMore && !loading
                            // 未在加载中
                            && totalItemCount <= lastVisibleItemPosition + 5
                        ) {
                            // 加载更多
                            loading = true
                            loadSquareMembers()
                        }
                    }
                }
            })
        }
        // Both lists react through child-click callbacks, so their rows must register the
        // clickable child views.
        adapter!!.setOnItemChildClickListener(onMemberItemClick)
        subMemberAdapter!!.setOnItemChildClickListener(onSubMemberItemClick)
        smoothScroller = object : LinearSmoothScroller(activity) {}
        // Needs subMemberAdapter to be created first, which happens above.
        initInnerRecyclerView()
        // Switches to multi-select: swaps the toolbar buttons, drops the @all header and redraws
        // the rows in mode 2.
        binding.toolBarRightMultipleTitle.clickWithDebounce {
            binding.toolBarLeftCancelMultipleTitle.visibility = View.VISIBLE
            binding.backBtn.visibility = View.GONE
            binding.toolBarRightMultipleTitle.visibility = View.GONE
            binding.toolBarRightTitle.visibility = View.VISIBLE
            adapter!!.selectMode = 2
            removeAllMemberHeader()
            adapter!!.notifyDataSetChanged()
        }
        binding.toolBarLeftCancelMultipleTitle.clickWithDebounce {
            // Scene 133 clears the selection but stays in mode 2. Other scenes also return to mode
            // 1, restore allMembers and re-add the header.
            if (scene == 133) {
                for (member in selectedMembers) {
                    member.isSelected = false
                }
                selectedMembers.clear()
                var i = 0
                val length = adapter!!.data.size
                while (i < length) {
                    // Clears the flag on every row currently shown, including a filtered search
                    // list.
                    adapter!!.getItem(i).run {
                        this.isSelected = false
                    }
                    i++
                }
                adapter!!.notifyDataSetChanged()
                subMemberAdapter?.notifyDataSetChanged()
                updateBackButtons(selectedMembers.size)
                updateSelectedCount(selectedMembers.size)
                inputEditText!!.clearFocus()
                inputEditText!!.setText("")
                animateInnerRecyclerWidth()
            } else {
                binding.toolBarLeftCancelMultipleTitle.visibility = View.GONE
                binding.backBtn.visibility = View.VISIBLE
                binding.toolBarRightMultipleTitle.visibility = View.VISIBLE
                binding.toolBarRightTitle.visibility = View.GONE
                adapter!!.selectMode = 1
                for (member in selectedMembers) {
                    member.isSelected = false
                }
                selectedMembers.clear()
                innerRecyclerView!!.visibility = View.GONE
                subMemberAdapter?.notifyDataSetChanged()
                inputEditText!!.clearFocus()
                // This check uses list equality, not identity, so allMembers is reinstalled only
                // when the contents differ.
                if (adapter!!.data != allMembers) {
                    adapter!!.setNewInstance(allMembers)
                }
                inputEditText!!.setText("")
                adapter!!.notifyDataSetChanged()
                animateInnerRecyclerWidth()
                addAllMemberHeader()
            }
        }
        binding.backBtn.clickWithDebounce {
            // In scene 133, back returns the current selection as the result; otherwise it behaves
            // as a normal back press.
            if (scene == 133) {
                val intent = Intent()
                intent.putExtra("result", selectedMembers)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                multipleMemberActivity!!.finish()
            } else {
                requireActivity().onBackPressed()
            }
        }
        binding.toolBarRightTitle.clickWithDebounce {
            val intent = Intent()
            intent.putExtra("result", selectedMembers)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            multipleMemberActivity!!.finish()
        }
        // Tapping the strip area focuses the search field, puts the cursor at the end and opens
        // the keyboard.
        itemRecyclerParent!!.clickWithDebounce {
            inputEditText!!.requestFocus()
            inputEditText!!.setSelection(inputEditText!!.text!!.length)
            KeyboardUtils.showSoftInput(inputEditText!!)
        }
        inputEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit runs filterMembers with the full current text.
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                filterMembers(key)
            }
        })

        // Runs after the buttons are wired so its visibility changes are the last ones applied.
        if (scene == 133) {
            setupGiftSelectMode()
        }

        // Receives a SwipeRefreshLayout that is not part of the layout, and the familyId > 0 flag
        // telling it which source is in use.
        dataLoaderPresenter =
            MemberDataLoader(adapter!!, binding.rlRecyclerView, SwipeRefreshLayout(
                requireActivity()), binding.stateLayout, allMembers, familyId > 0)
        // Observers use this fragment as the lifecycle owner; each page response clears the
        // loading guard first.
        getChatSquareViewModel().membersLiveData.observe(this) { response ->
            loading = false
            handleSquareMembersPage(response)
        }
        getChatSquareViewModel().searchLiveData.observe(this) { response ->
            if (!inputEditText?.text.isNullOrBlank()) {
                bindSquareMembers(response)
            }
        }
    }

    /**
     * 添加@所有人
     */
    private fun addAllMemberHeader() {
        // No header for negative familyId. Otherwise it requires a current family and @all
        // permission. The binding is inflated once and reused on later calls.
        if (familyId < 0) {
            return
        }
        val familyManager = FamilyManager
        var familyWrap: FamilyWrap? = null
        if (familyManager.hasFamily()) {
            familyWrap = familyManager.getCurrentFamily()
        }
        if (familyWrap != null && hasAtAllPermission(familyWrap)) {
            if (layoutFamilyMemberAllBinding == null) {
                layoutFamilyMemberAllBinding = LayoutFamilyMemberAllBinding.inflate(layoutInflater
                    , binding.rlRecyclerView, false)
                layoutFamilyMemberAllBinding!!.allMemberLayout.clickWithDebounce {
                    // Blocked when no uses remain; while familyMembers is still null, the tap is
                    // allowed.
                    if (familyMembers != null && familyMembers!!.atAllTotal - familyMembers!!.atAllCount <= 0) {
                        ToastUtils.showShort("@所有人次数已消耗完")
                        return@clickWithDebounce
                    }
                    val intent = Intent()
                    selectedMembers.clear()
                    // An item parsed from an empty JSON object and tagged with type "all" replaces
                    // the whole selection as the result.
                    val memberAll: FamilyMemberListItem = GsonUtils.fromJson("{}", FamilyMemberListItem::class.java)
                    memberAll.type = "all"
                    selectedMembers.add(memberAll)
                    intent.putExtra("result", selectedMembers)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
            adapter!!.addHeaderView(layoutFamilyMemberAllBinding!!.root)
        }
    }

    /**
     * 根据条件搜索群成员或家族成员
     */
    private fun filterMembers(s: String?) {
        // Blank text restores the full list. With a positive familyId, loaded members are filtered
        // locally; otherwise a remote search is requested.
        if (s == null || s.isBlank()) {
            // 清空
            adapter!!.setNewInstance(allMembers)
            return
        }
        if (familyId > 0) {
            val filtered: MutableList<FamilyMemberListItem> = ArrayList<FamilyMemberListItem>()
            for (member in allMembers) {
                // The match is a case-sensitive substring test, so "Ann" does not match "ann".
                if (member.userBase != null && member.userBase.nickName.contains(s)) {
                    filtered.add(member)
                }
            }
            adapter!!.setNewInstance(filtered)
        } else {
            // 远端API
            getChatSquareViewModel().searchMembers(familyId, s)
        }
    }

    private fun setupGiftSelectMode() {
        // Applies the same toolbar changes as the multi toggle and sets a title. The final
        // updateBackButtons call then decides back/cancel visibility from the current selection
        // count.
        binding.titleTv.text = "选择送礼的人"
        binding.toolBarLeftCancelMultipleTitle.visibility = View.VISIBLE
        binding.backBtn.visibility = View.GONE
        binding.toolBarRightMultipleTitle.visibility = View.GONE
        binding.toolBarRightTitle.visibility = View.VISIBLE
        adapter!!.selectMode = 2
        removeAllMemberHeader()
        adapter!!.notifyDataSetChanged()
        updateBackButtons(selectedMembers.size)
    }

    /**
     * Unlike bindSquareMembers, this handler does not drop hidden members. An empty first page
     * shows an error, while an empty later page just ends loading.
     */
    private fun handleSquareMembersPage(response: ChatSquareMembersResponse) {
        LogUtils2.d("$TAG:","page:$currentPage")
        val squareMembers = response.familySquareMembers
        if (squareMembers == null || squareMembers.isEmpty()) {
            if (currentPage == 1) {
                binding.stateLayout.showError("暂无数据")
            }
            return
        }
        val mappedMembers = squareMembers.map { member ->
            buildMemberItem(
                userId = member.userId,
                familyId = member.familyId,
                familyName = member.family?.familyName,
                createDate = member.createDate,
                userBase = member.userBase,
                isMystery = member.hideMyself
            )
        }
        val scopedMembers = if (scene == 133) {
            mappedMembers.filter { !it.userBase.banned && it.userBase.accountStatus == 0 }
        } else {
            mappedMembers
        }
        // The page number recorded by loadSquareMembers decides whether the presenter treats this
        // batch as the first page or an appended one.
        dataLoaderPresenter!!.loadDataSuccess(currentPage, ArrayList(scopedMembers))
        refreshSelectionState()
        if (currentPage == 1 && scopedMembers.isEmpty()) {
            binding.toolBarRightMultipleTitle.visibility = View.GONE
        }
    }
}

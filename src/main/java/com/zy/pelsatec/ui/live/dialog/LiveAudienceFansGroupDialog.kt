/*
 * Shows a bottom-sheet dialog for a live-room audience member with the anchor's fan group: header,
 * level progress, and a two-tab pager of task and privilege pages. The host sets anchorName,
 * anchorAvatar, anchorUserId, liveId, the joined flag, the join click listener and both lateinit
 * callbacks before the dialog is shown, because onViewCreated reads them at once. onViewCreated
 * fills the header, then sends one task request. Its success or failure callback builds the pager
 * through initFragments, which does the setup only on its first call. The task tab reports choices
 * through onTaskListener and closes the dialog. Member-list clicks open a nested member dialog
 * whose user-card events go out through onUserCardListener.
 */
package com.zy.pelsatec.ui.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.drake.net.utils.runMain
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.pelsatec.base.BaseDialog
import com.pelsatec.base.BasePresenter
import com.zy.pelsatec.databinding.DialogAudienceFansGroupPannelBinding
import com.zy.pelsatec.model.responseBean.FansGroupTaskResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.ui.adapter.LazyFragmentPagerAdapter0
import com.zy.pelsatec.ui.live.adapter.FansGroupPrivilegeAdapter
import com.zy.pelsatec.ui.live.fragment.FansGroupPrivilegeFragment
import com.zy.pelsatec.ui.live.fragment.FansGroupTaskFragment
import com.zy.pelsatec.ui.mine.web.TranslucentWebActivity
import com.zy.pelsatec.utils.ImageLoader2

import me.jessyan.autosize.utils.AutoSizeUtils

class LiveAudienceFansGroupDialog : BaseDialog<ViewDataBinding, BasePresenter<*>>() {

    /**
     * Pages backing the view pager; initFragments fills it once, and an empty list is what lets it
     * build the tabs.
     */
    private val fragments = ArrayList<Fragment>()
    var anchorName: String? = null
    var anchorAvatar: String? = null
    var anchorUserId: String? = null
    var liveId: String? = null


    override fun getThemeResId(): Int {
        return R.style.RecorderDlgTheme
    }

    /**
     * Picks which header block initView shows and which window height onActivityCreated applies,
     * so it must be set before the dialog is shown.
     */
    private var joined: Boolean = false

    /**
     * Zero until bindTaskInfo copies it from a successful response; it is passed to the member
     * dialog when that dialog is created.
     */
    private var memberNum: Int = 0


    override fun bindPresenter() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_audience_fans_group_pannel
    }

    override fun initView(view: View) {
    }

    /**
     * Assigned in onCreateView; reading it before then throws, so every view access here runs
     * after inflation.
     */
    lateinit var binding: DialogAudienceFansGroupPannelBinding

    /**
     * 当前选中的tab页面
     * 0：任务
     * 1：权益
     */
    private var selectedTab = 0

    /**
     * Attached to the join button only when the group is not joined, and only once, inside
     * initView; a listener set after the view is created has no effect.
     */
    private var joinClickListener: View.OnClickListener? = null

    fun setJoinClickListener(listener: View.OnClickListener) {
        joinClickListener = listener
    }

    private val tag = LiveAudienceFansGroupDialog::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAudienceFansGroupPannelBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    /**
     * Order matters: the header images and initView use fields set before showing, the request is
     * sent next, and the privilege adapter is created last, before any async callback can reach
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader2.load(context, binding.ivAnchorHead, anchorAvatar)
        ImageLoader2.load(context, binding.ivMyHead, UserInfo.getInstance().avatar)
        initView()
        loadFansGroupTask()
        initPrivilegeList()
    }

    fun isJoined(): Boolean = joined

    fun setJoined(joined: Boolean) {
        this.joined = joined
    }

    private var privilegeAdapter: FansGroupPrivilegeAdapter? = null

    /**
     * 加载粉丝团任务列表
     */
    private fun loadFansGroupTask() {
        // The map takes nullable values, so a missing anchorUserId or liveId is still sent as a
        // null entry.
        val requestParam: MutableMap<String, Any?> = ArrayMap()
        requestParam["anchorUserId"] = anchorUserId
        requestParam["liveId"] = liveId
        requestParam["type"] = 3
        requestParam["userId"] = UserInfo.getInstance().userId
        // Both callbacks end in initFragments, so the tabs are built whether the request succeeds
        // or fails; only the header progress depends on success.
        ApiClient.request(
            this,
            52,
            "requestParam",
            requestParam,
            FansGroupTaskResponse::class.java,
            object : ResponseCallback<FansGroupTaskResponse>() {
                override fun onSuccess(fansGroupTaskResponse: FansGroupTaskResponse) {
                    // A null responseBean skips bindTaskInfo but still builds the tabs, with no task data.
                    fansGroupTaskResponse.responseBean?.let {
                        bindTaskInfo(it.taskDot)
                    } ?: initFragments(null)
                }

                override fun onFailure(errorCode: Int, errorStr: String) {
                    ToastUtil.toastShortMessage(errorStr)
                    // Builds the tabs with no task list after showing the error text.
                    initFragments(null)
                }

            })
    }

    /**
     * The adapter starts empty; the privilege fragment's callback later fills it, and the page
     * listener checks its data.
     */
    private fun initPrivilegeList() {
        privilegeAdapter = FansGroupPrivilegeAdapter()
        binding.obtainPrivilegeRcv.layoutManager = LinearLayoutManager(context)
        binding.obtainPrivilegeRcv.adapter = privilegeAdapter
    }

    /**
     * Fills the header from the response, then builds the tabs with the response's task list.
     */
    private fun bindTaskInfo(bean: FansGroupTaskResponse.DataBean) {
        memberNum = bean.memberNum
        binding.tvGroupMember.text = "成员：${bean.memberNum}人"
        binding.tvGroupTime.text = "已入团：${bean.joinDays}天"
        binding.tvFansGroupCurrentLv.text = "Lv.${bean.level}"
        // 进度百分比
        val percent: Int
        // A zero next-level threshold is treated as the top level: a full bar, and no next-level
        // label.
        if (bean.nextLevelRomantic == 0) {
            percent = 100
            binding.tvFansGroupNextLvTip.text = "已满级"
            binding.tvFansGroupNextLv.text = ""
        } else {
            binding.tvFansGroupNextLv.text = "Lv.${bean.level + 1}"
            // 计算比例
            percent = 100 - (bean.nextRomantic.toFloat() / bean.nextLevelRomantic * 100).toInt()
            binding.tvFansGroupNextLvTip.text = "距离升级还差 ${bean.nextRomantic}浪漫值"
        }
        // Keeps a visible sliver on the bar. A computed 3 shows as 6, and values of 6 or more are
        // used as they are.
        binding.pbFansGroup.progress = if (percent < 6) 6 else percent
        // 绑定Fragment
        initFragments(bean)
    }

    /**
     * Skips the dismiss when the fragment has no manager, for example when it was never added or
     * is already detached.
     */
    override fun dismissAllowingStateLoss() {
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * Uses 16sp for the selected title and 15sp for the rest; it loops over fragments.indices, so
     * it expects the tab count to equal the page count.
     */
    private fun updateTabTextSize(selectPosition: Int) {
        for (i in fragments.indices) {
            val tabView = binding.tabLayout.getTitleView(i)
            if (selectPosition == i) {
                tabView.textSize = 16f
            } else {
                tabView.textSize = 15f
            }
        }
    }

    /**
     * Shows the dialog without the state check of show(). Reflection sets DialogFragment's
     * internal dismissed and shown-by-me flags the way show() would. The add is then committed
     * with commitAllowingStateLoss, so it can run after the host saved its state.
     */
    fun showAsFragment(manager: FragmentManager, tag: String?) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            // If either field is not found or cannot be written, the stack trace is printed and
            // the transaction still runs.
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    private var memberDialog: AudienceFansMemberDialog? = null

    /**
     * Must be assigned before a member card is clicked in the member dialog; otherwise invoking it
     * throws because it is lateinit.
     */
    lateinit var onUserCardListener: (String?, String?, String?, String?) -> Unit

    /**
     * Must be assigned before the task tab reports a choice, because the task callback invokes it
     * directly.
     */
    lateinit var onTaskListener: (String) -> Unit

    /**
     * 展示成员列表对话框
     */
    private fun showMemberListDialog() {
        // Stops a second member dialog from opening while the first is showing; a dismissed or
        // never-created one lets a new instance be built.
        if (memberDialog != null && memberDialog?.dialog != null && memberDialog?.dialog?.isShowing == true
        ) {
            return
        }
        // The new dialog copies anchor, live and member-count values at creation time, so a later
        // header update does not reach a dialog that is already open.
        runMain {
            memberDialog = AudienceFansMemberDialog().apply {
                this.anchorName = this@LiveAudienceFansGroupDialog.anchorName
                this.liveId = this@LiveAudienceFansGroupDialog.liveId
                this.memberNum = this@LiveAudienceFansGroupDialog.memberNum
                this.anchorId = this@LiveAudienceFansGroupDialog.anchorUserId
                listener = { userId, nickName, head, status ->
                    this@LiveAudienceFansGroupDialog.onUserCardListener.invoke(userId, nickName, head, status)
                }
            }
            memberDialog?.show(childFragmentManager, "memberList")
        }
    }

    private fun initView() {
        // 名字处理
        anchorName?.let {
            var nickName = it
            if (nickName.length > 4) {
                nickName = nickName.substring(0, 4) + "..."
            }
            binding.tvGroupName.text = "${nickName}的粉丝团"
        }
        binding.tvJoinFansGroup.text = "加入粉丝团（粉丝灯牌）"
        // Hidden at start; only the privilege callback or the page listener shows it, and only on
        // the second tab with data.
        binding.llFansGroupPrivilege.visibility = View.GONE
        if (!joined) {
            binding.joinGroup.visibility = View.GONE
            binding.notJoinGroup.visibility = View.VISIBLE
            binding.tvJoinFansGroup.setOnClickListener(joinClickListener)
        } else {
            binding.joinGroup.visibility = View.VISIBLE
            binding.notJoinGroup.visibility = View.GONE
        }
        // faq：跳转规则说明
        binding.ivFaq.setOnClickListener {
            TranslucentWebActivity.start(
                context,
                WebUrls.buildAppUrl(WebUrls.fansRulesUrl),
                "规则"
            )
        }
        // 成员列表
        binding.tvGroupMember.setOnClickListener {
            showMemberListDialog()
        }
    }

    /**
     * Window height is 600dp capped at the screen height. At density 3, 600dp is 1800px, so a
     * 1600px-tall screen gets 1600px.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //无标题
        val window = dialog.window
        if (window != null) {
            //背景颜色及透明度
            window.setBackgroundDrawable(ColorDrawable(0))
            val lp = window.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            val height = AutoSizeUtils.dp2px(context, 600f)
            val screenHeight = window.context.resources.displayMetrics.heightPixels
            lp.height = height.coerceAtMost(screenHeight)
            window.attributes = lp
        }
        return dialog
    }

    /**
     * Runs after onCreateDialog and overrides its size. A joined member gets full screen width ×
     * 600dp, which this call does not cap at the screen height. Otherwise the height wraps its
     * content, and the window sits at the bottom.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window!!
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.MenuPopup
        window.attributes = params
        if (joined) {
            window.setLayout(ScreenUtils.getScreenWidth(), AutoSizeUtils.dp2px(context, 600f))
        } else {
            window.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    /**
     * Does nothing once the manager is destroyed. Removing this fragment first lets a dialog that
     * is already added be shown again, and any exception from either step is printed and
     * swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Posted to the main thread, because it is reached from network callbacks and touches views.
     */
    private fun initFragments(bean: FansGroupTaskResponse.DataBean?) {
        runMain {
            // 初始化Fragment
            if (fragments.isEmpty()) {
                // 任务
                val fansTaskFragment = FansGroupTaskFragment.newInstance(anchorUserId, liveId, bean?.taskList)
                // 任务回调
                fansTaskFragment.setOnTaskListener {
                    // The dialog closes right after the host handles the task.
                    onTaskListener.invoke(it)
                    dismiss()
                }
                // 权益
                val privilegeFragment = FansGroupPrivilegeFragment.newInstance(anchorUserId)
                // Runs whenever the privilege page delivers its list. The panel appears only when
                // the list has items and the privilege tab is the one selected.
                privilegeFragment.setOnPrivilegeListener {
                    privilegeAdapter?.setList(it)
                    if (it.isNotEmpty() && selectedTab == 1) {
                        binding.llFansGroupPrivilege.visibility = View.VISIBLE
                    } else {
                        binding.llFansGroupPrivilege.visibility = View.GONE
                    }
                }
                // 添加
                fragments.clear()
                fragments.add(fansTaskFragment)
                fragments.add(privilegeFragment)
                // 绑定tab
                val titles = arrayOf("任务", "权益")
                // The page order here, task then privilege, matches the titles array and the 0/1
                // values of selectedTab.
                binding.fansViewPager.adapter = LazyFragmentPagerAdapter0(childFragmentManager, fragments)
                binding.tabLayout.setViewPager(binding.fansViewPager, titles)
                binding.tabLayout.setIndicatorColors(
                    intArrayOf(
                        Color.parseColor("#FF7FA5"),
                        Color.parseColor("#00FFD3E0")
                    )
                )
                binding.fansViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // Records the tab for the privilege callback. Selecting page 0 hides the
                    // panel; page 1 shows it only when the adapter already holds items, and
                    // otherwise leaves it as it is.
                    override fun onPageSelected(position: Int) {
                        selectedTab = position
                        if (position == 0) {
                            binding.llFansGroupPrivilege.visibility = View.GONE
                        } else {
                            // 权益列表中带有数据
                            if (privilegeAdapter?.data?.isNotEmpty() == true) {
                                binding.llFansGroupPrivilege.visibility = View.VISIBLE
                            }
                        }
                        updateTabTextSize(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            }
        }
    }
}

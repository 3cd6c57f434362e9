/*
 * Shows a daily check-in panel and a tabbed list of task categories, and handles checking in,
 * claiming rewards and jumping to task targets. onResume calls loadDailyTasks, and
 * bindDailyTaskEntity fills the sign-in header and the category list; on the first bind it also
 * attaches both header views and builds the tabs. Scrolling the NestedScrollView drives
 * TabbedListMediator, fades the toolbar in, and moves the TabLayout between its header container
 * and a pinned tabContainer. Check-in and reward calls go through the view model, post EventBus
 * events, then reload. An entity passed as an intent extra is bound in initData, which relies on
 * the header bindings that initView inflates.
 */
package com.zy.pelsatec.ui.daily

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.toColorInt
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.dpToPx
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.openFamilyPage
import com.pelsatec.base.setOnSingleClickListener
import com.pelsatec.base.toJsonString
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.business.DailyTaskEntity
import com.zy.pelsatec.business.TaskCategory
import com.zy.pelsatec.business.TaskItem
import com.zy.pelsatec.databinding.ActivityDailyTaskBinding
import com.zy.pelsatec.databinding.HeaderPanelDailySignBinding
import com.zy.pelsatec.databinding.HeaderPanelDailyTablayoutBinding
import com.zy.pelsatec.dialogs.SignInDialog
import com.zy.pelsatec.dialogs.SignInSuccessDialog
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.family.ToolbarAlphaBehavior
import com.zy.pelsatec.model.responseBean.SignInResponse
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.adapter.DailySignInAdapter
import com.zy.pelsatec.ui.adapter.MineSignInAdapter
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.home.details.NewUserDetailActivity
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.ui.wiget.TabbedListMediator
import com.zy.pelsatec.utils.CommonUtils
import com.zy.gamlib.base.constant.currentUserExt
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic
import manager.FamilyManager
import kotlin.math.roundToInt
import navigation.ChatNavigator
import java.util.ArrayList

class DailyTaskActivity : BaseMvvmActivity<ActivityDailyTaskBinding, BusinessViewModel>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DailyTaskActivity::class.java))
        }

        /**
         * A null entity falls back to start; otherwise the entity is serialized as JSON under
         * "extraCommon", which initView parses back into dailyTaskEntityPrepare.
         */
        @JvmStatic
        fun startWithEntity(context: Context, entity: DailyTaskEntity?) {
            if (entity == null) {
                start(context)
            } else {
                val intent = Intent(context, DailyTaskActivity::class.java)
                intent.putExtra("extraCommon", toJsonString(entity))
                context.startActivity(intent)
            }
        }

    }

    lateinit var behavior: ToolbarAlphaBehavior

    private lateinit var recyclerView: RecyclerView

    // TabLayout（用于顶部）
    private lateinit var tabLayout: TabLayout

    // TabbedListMediator 实例
    private lateinit var tabbedListMediator: TabbedListMediator
    /**
     * Both header bindings are inflated in initView against the RecyclerView without attaching;
     * bindDailyTaskEntity adds them as adapter headers once, on the first bind.
     */
    private lateinit var headerPanelDailySignBinding: HeaderPanelDailySignBinding
    private lateinit var headerPanelDailyTablayoutBinding: HeaderPanelDailyTablayoutBinding

    /**
     * Offset of the NestedScrollView at the last pin check; it is compared against the sign-panel
     * threshold in updateTabLayoutPosition.
     */
    private var lastTabScrollY = 0 // 上次 TabLayout 的滑动位置
    private var scrollY = 0
    /**
     * updateToolbarAlpha resets this to 0 on every call, so the fade always starts at scroll
     * offset zero.
     */
    private var toolbarTop = 0 // Toolbar 起始状态的 Y 坐标
    private var toolbarHeight = 0 // Toolbar 的高度

    /**
     * Rebinds the check-in header from a sign-in response: it picks the day open for check-in,
     * sets the button state, rebuilds the seven-column day grid and writes the reward title.
     */
    private fun bindSignInResponse(signInResponse: SignInResponse) {
        var taskItem: SignInResponse.DaySignTasksBean? = null
        // The loop keeps the last entry with status 4. If there is none, taskItem stays null and
        // checkInSeq keeps whatever an earlier bind stored.
        for (dataBean in signInResponse.daySignTasks) {
            if (dataBean.status != null && dataBean.status.toInt() == 4) {
                taskItem = dataBean
                checkInSeq = dataBean.seq
            }
        }
        signDays = signInResponse.signDays
        todaySigned = signInResponse.isTodaySign
        // When already signed, the listener is cleared so the button does nothing. Otherwise a
        // single-click listener calls doCheckIn.
        if (signInResponse.isTodaySign) {
            headerPanelDailySignBinding.confirmBtn.setBackgroundResource(R.mipmap.zentetec_dailytask_icon_sign_selected)
            headerPanelDailySignBinding.confirmBtn.isSelected = true
            headerPanelDailySignBinding.confirmBtn.text = "已签到"
            headerPanelDailySignBinding.confirmBtn.setTextColor(Color.WHITE)
            headerPanelDailySignBinding.confirmBtn.setOnClickListener(null)
        } else {
            headerPanelDailySignBinding.confirmBtn.setBackgroundResource(R.mipmap.zentetec_dailytask_icon_sign)
            headerPanelDailySignBinding.confirmBtn.isSelected = false
            headerPanelDailySignBinding.confirmBtn.text = "签到"
            headerPanelDailySignBinding.confirmBtn.setTextColor("#A05717".toColorInt())
            headerPanelDailySignBinding.confirmBtn.setOnSingleClickListener {
                doCheckIn()
            }
        }
        // A new adapter is created on every bind, including each refresh, and replaces the
        // previous one. The 7-span grid lays out one week per row.
        mineSignInAdapter = DailySignInAdapter().apply {
            setSignDays(signInResponse.signDays)
        }
        mineSignInAdapter.setSelectable(true)
        val layoutManager = GridLayoutManager(this, 7)
        headerPanelDailySignBinding.recyclerview.layoutManager = layoutManager
        headerPanelDailySignBinding.recyclerview.adapter = mineSignInAdapter
        mineSignInAdapter.setList(signInResponse.daySignTasks)
        mineSignInAdapter.setOnItemClickListener { _, _, position ->
            val taskItem: SignInResponse.DaySignTasksBean = mineSignInAdapter.data[position]
            // A status 5 day only shows a toast. Tapping any other day checks in while today is
            // not signed yet.
            if (taskItem.status != null && taskItem.status.toInt() == 5) {
                ToastUtil.toastShortMessage("已签到")
            } else if (!signInResponse.isTodaySign) {
                doCheckIn()
            }
        }
        // There are three title cases: not signed shows today's reward from the status-4 day;
        // signed with seven or more days shows fixed text; otherwise it shows tomorrow's reward.
        var span: SpanUtils
        if (!signInResponse.isTodaySign) {
            span = SpanUtils.with(headerPanelDailySignBinding.title)
                .append("今日签到可领")
                .setForegroundColor(Color.WHITE)
            span.append(" " + taskItem!!.rewardName)
                .setForegroundColor("#FFFA69".toColorInt())
                .create()
            headerPanelDailySignBinding.content.text = "连续签到7天，得幸运互动礼包"
        } else if (signInResponse.signDays >= 7) {
            headerPanelDailySignBinding.title.text = "明日可继续签到，领取礼包"
            headerPanelDailySignBinding.content.text = "持续寻爱，终能收获我的缘分"
        } else {
            // The index is the number of days signed. With signDays = 3, entry 3 is the fourth
            // day, which is the next one to sign.
            taskItem = signInResponse.daySignTasks[signInResponse.signDays]
            span = SpanUtils.with(headerPanelDailySignBinding.title)
                .append("明日签到可领")
                .setForegroundColor(Color.WHITE)
            span.append(" " + taskItem!!.rewardName)
                .setForegroundColor("#FFFA69".toColorInt())
                .create()
            headerPanelDailySignBinding.content.text = "连续签到7天，得幸运互动礼包"
        }
    }

    /**
     * Runs only on the first bind, so the tabs mirror the categories present at that moment, and
     * later reloads do not rebuild them.
     */
    private fun setupTabLayout() {
        fun createTabView(index: Int, title: String?): View {
            val view = LayoutInflater.from(this).inflate(R.layout.family_tab_item, null)
            val tabText = view.findViewById<TextView>(R.id.tabtext)
            val badgeImage = view.findViewById<AppCompatImageView>(R.id.badgeImage)
            badgeImage.visibility = View.GONE
            // The colour comes from tabTextColor, so tabs created while pinned would start black
            // rather than light.
            tabText.setTextColor(tabTextColor)
            tabText.text = title
            return view
        }

        // A selected tab shows the tab_img_text indicator with black 16sp text. An unselected tab
        // hides it and uses 15sp text in the current tabTextColor.
        fun updateTabState(tab: TabLayout.Tab, selected: Boolean) {
            val tabImage = tab.customView?.findViewById<ImageView>(R.id.tab_img_text)
            val tabText = tab.customView?.findViewById<TextView>(R.id.tabtext)
            if (selected) {
                tabImage?.visibility = View.VISIBLE
                tabText?.visibility = View.VISIBLE
                tabText?.setTextColor(Color.BLACK)
                tabText?.textSize = 16f
            } else {
                tabText?.setTypeface(null, Typeface.NORMAL)
                tabImage?.visibility = View.GONE
                tabText?.visibility = View.VISIBLE
                tabText?.textSize = 15f
                tabText?.setTextColor(tabTextColor)
            }
        }

        val tabLayout = headerPanelDailyTablayoutBinding.tabLayout
        val tabTitles = ArrayList<String?>()
        for (taskCategory in taskCategories) {
            tabTitles.add(taskCategory.title)
        }
        val tabIndices = taskCategories.indices.toList()

        for (index in tabIndices.indices) {
            val tabView = createTabView(index, tabTitles[index])
            val tab = tabLayout.newTab()
            tab.customView = tabView
            // The first tab is selected before the listener below is registered, so its selected
            // styling has to be applied by hand.
            tabLayout.addTab(tab, index == 0) // 默认选中第一个

            // 初始化状态
            if (index == 0) {
                updateTabState(tab, true)
            }
        }

        // 监听 Tab 切换事件
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabState(tab!!, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabState(tab!!, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // 初始化 TabbedListMediator
        tabbedListMediator = TabbedListMediator(binding.commonPager.nestScrollView, tabLayout, tabIndices)
        tabbedListMediator.initialIndex = 1
        // Top edge the mediator treats as visible: action bar plus status bar plus 48dp. For
        // example, 168px + 72px + 144px at 3x density gives 384px.
        val top = ImmersionBar.getActionBarHeight(this) + ImmersionBar.getStatusBarHeight(this) + dpToPx(48)
        tabbedListMediator.visibleTop = top
        // After a mediator-driven scroll, the stored offsets are resynced and the pin check runs
        // again, so the tabs land in the right container.
        tabbedListMediator.onScrollEnd = {
            lastTabScrollY = getScrollY()
            scrollY = lastTabScrollY
            updateTabLayoutPosition(0)
        }
        tabbedListMediator.attach()
    }

    /**
     * Fades the white toolbar background in over the first toolbar-height of scroll. With a
     * toolbar height of 150 and scrollY of 75, the ratio is 0.5 and the alpha is round(127.5) =
     * 128, with black icon and title. Past the height, alpha is 255; under 5dp it is 0 with white
     * icon and title.
     */
    private fun updateToolbarAlpha(toolbar: Toolbar, title: AppCompatTextView?) {
        toolbarTop = 0
        toolbarHeight = toolbar.height
        // This overwrites the scrollY field, which onScrollEnd also writes.
        scrollY = getScrollY()
        if (scrollY > toolbarTop && scrollY >= dpToPx(5)) {
            if ((toolbarTop + 1) <= scrollY && scrollY < toolbarHeight) {
                val ratio = (scrollY - toolbarTop).toFloat() / toolbarHeight
                val alpha = ((ratio * 255f).roundToInt())
                // This works because initView installs a ColorDrawable as the toolbar background.
                toolbar.background.alpha = alpha
                val icon = toolbar.navigationIcon
                if (icon != null) icon.setTint(Color.BLACK)
                if (title != null) title.setTextColor(Color.BLACK)
            } else if (scrollY >= toolbarHeight) {
                toolbar.background.alpha = 255
                val icon = toolbar.navigationIcon
                if (icon != null) icon.setTint(Color.BLACK)
                if (title != null) title.setTextColor(Color.BLACK)
            }
        } else {
            toolbar.background.alpha = 0
            val icon = toolbar.navigationIcon
            if (icon != null) icon.setTint(Color.WHITE)
            if (title != null) title.setTextColor(Color.WHITE)
        }
    }

    /**
     * Returns silently until bindSignInResponse has found a day to sign. The seq string goes
     * through toInt, so a non-numeric value throws NumberFormatException.
     */
    private fun doCheckIn() {
        if (checkInSeq == null) {
            return
        }
        viewModel.doCheckIn(checkInSeq!!.toInt(), object : ResponseObserver<SignInResponse>(this) {
            override fun onFailure(errCode: Int, msg: String) {
                super.onFailure(errCode, msg)
                if (msg.isNotBlank()) {
                    ToastUtil.toastShortMessage(msg)
                }
            }

            override fun onSuccessful(response: GamResponse<SignInResponse>) {
                // On success the sign data is reloaded asynchronously while the dialog opens right
                // away. The dialog reads signDays and todaySigned, which change only when
                // refreshCheckIn's callback rebinds.
                if (response.resultCode == 0) {
                    EventBus.getDefault().post(MessageEvent(127))
                    refreshCheckIn()
                    showSignInSuccessDialog(response.data!!)
                } else {
                    if (!response.resultInfo.isNullOrBlank()) {
                        ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            }
        })
    }

    /**
     * The loading and error states appear only before the first successful bind, so a reload on
     * resume keeps the existing content on screen.
     */
    private fun loadDailyTasks() {
        if (!::dailyTaskEntity.isInitialized) {
            binding.stateLayout.showLoading()
        }
        viewModel.queryDailyTasks(object : ResponseObserver<DailyTaskEntity>(this) {
            override fun onFailure(errCode: Int, msg: String) {
                super.onFailure(errCode, msg)
                if (!this@DailyTaskActivity::dailyTaskEntity.isInitialized) {
                    binding.stateLayout.showError(msg)
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccessful(response: GamResponse<DailyTaskEntity>) {
                // A missing payload switches the state layout to empty and leaves any bound data
                // untouched.
                if (response.data == null) {
                    binding.stateLayout.showEmpty()
                    return
                }
                binding.stateLayout.showContent()
                if (response.data == null) return
                bindDailyTaskEntity(response.data!!)
            }
        })
    }

    /**
     * Does nothing when the bound entity carried no sign-in data. This reads dailyTaskEntity,
     * which is assigned at the end of bindDailyTaskEntity.
     */
    private fun showSignInSuccessDialog(signInResponse: SignInResponse) {
        if (dailyTaskEntity.signInResponse == null) {
            return
        }
        val dialog = SignInSuccessDialog(this)
        if (!currentUserExt.isVip && UserInfo.getInstance().isMan) {
            dialog.setNote("会员每天可获得免费视频机会")
        }
        // If today is not yet counted, one is added. For example, signDays = 2 with todaySigned
        // false shows "已连续签到3天".
        if (signDays >= 0) {
            if (todaySigned) {
                dialog.setTaskName("已连续签到" + signDays + "天")
            } else {
                dialog.setTaskName("已连续签到" + (signDays + 1) + "天")
            }
        }
        dialog.setRewardList(signInResponse.rewardList).setButtonText("关闭弹窗")
            .setListener(object : SignInSuccessDialog.SuccessListener {
                override fun onTaskClick() {
                }

                // The extra action in the success dialog opens the buy-VIP dialog.
                override fun onExtClick() {
                    DialogHelper.getInstance().showBuyVipDialog(this@DailyTaskActivity, "")
                }
            })
        XPopup.Builder(this)
            .navigationBarColor(Color.BLACK)
            .asCustom(dialog)
            .show()
    }

    private lateinit var mineSignInAdapter: MineSignInAdapter
    /**
     * These are copied from the latest sign-in response and read by showSignInSuccessDialog.
     */
    private var signDays = 0
    private var todaySigned = false

    /**
     * Categories are replaced in place in the same list the adapter was given in initView, so
     * notifyDataSetChanged is enough. dailyTaskEntity is assigned last, so the isInitialized check
     * still reports whether an earlier bind happened.
     */
    private fun bindDailyTaskEntity(v: DailyTaskEntity) {
        if (v.signInResponse != null) {
            bindSignInResponse(v.signInResponse!!)
        }
        taskCategories.clear()
        if (v.tasks != null) {
            taskCategories.addAll(v.tasks!!)
        }
        if (!::dailyTaskEntity.isInitialized) {
            // The sign panel is added as the first header and the tab panel as the second, so
            // category rows start at adapter position 2.
            dailyTaskAdapter.addHeaderView(headerPanelDailySignBinding.root)
            dailyTaskAdapter.addHeaderView(headerPanelDailyTablayoutBinding.root)
            setupTabLayout()
        }
        dailyTaskAdapter.notifyDataSetChanged()
        dailyTaskEntity = v
    }

    /**
     * Seq of the day currently open for check-in, set by bindSignInResponse. While it is null,
     * both doCheckIn and showSignInDialog return early.
     */
    private var checkInSeq //签到id
            : String? = null
    private var signInDialog: SignInDialog? = null

    /**
     * Skips when a sign-in dialog is already showing. Tapping sign-in in the dialog goes through
     * doCheckIn.
     */
    private fun showSignInDialog(taskItem: List<SignInResponse.DaySignTasksBean>) {
        if (signInDialog != null && signInDialog!!.isShow) {
            return
        }
        if (checkInSeq == null) {
            return
        }
        signInDialog = SignInDialog(this)
        signInDialog!!.setDataAndCallBack(taskItem, object : SignInDialog.SignInCallback {
            override fun onDismissed(signedIn: Boolean) {
            }

            override fun onSignInClick(task: SignInResponse.DaySignTasksBean, hasExtra: Boolean) {
                doCheckIn()
            }

            override fun onSkip() {
            }

        })
        XPopup.Builder(this@DailyTaskActivity)
            .navigationBarColor(R.color.black)
            .asCustom(signInDialog) // 传入弹窗实例
            .show()
    }

    /**
     * The same instance is handed to dailyTaskAdapter through setNewInstance, so mutating it
     * changes the adapter's data.
     */
    private val taskCategories: ArrayList<TaskCategory> = arrayListOf()
    private val dailyTaskAdapter: DailyTaskAdapter = DailyTaskAdapter()
    /**
     * Text colour for unselected tabs: light while the tabs sit over the header, black while
     * pinned under the white toolbar.
     */
    private var tabTextColor = "#EBEBEB".toColorInt()

    /**
     * One row per task category, each holding a nested vertical list of that category's items.
     */
    inner class DailyTaskAdapter : BaseQuickAdapter<TaskCategory, BaseViewHolder>(R.layout.item_daily_task_category) {

        override fun createBaseViewHolder(view: View): BaseViewHolder {
            return super.createBaseViewHolder(view)
        }

        override fun convert(helper: BaseViewHolder, item: TaskCategory) {
            // Adapter positions count the two headers. The first category at position 2 gets the
            // tag "itemview_1".
            helper.itemView.tag = "itemview_${helper.absoluteAdapterPosition - 1}"
            helper.getView<AppCompatTextView>(R.id.title).text = item.text
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            // An existing nested adapter is reused when the same holder is rebound; only a fresh
            // holder gets a new adapter and layout manager.
            var adapter = recyclerView.adapter as? DailyTaskItemAdapter
            if (adapter == null) {
                adapter = DailyTaskItemAdapter()
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(this@DailyTaskActivity)
            }
            adapter.setNewInstance(item.items?.toMutableList() ?: mutableListOf())
            // Stored so that a reward claim can remove the tab at this index when the claimed item
            // was the category's last one.
            adapter.selectedIndex = helper.absoluteAdapterPosition - 1
        }
    }

    /**
     * Binds one task row. The button style and the click action both depend on item.status.
     */
    inner class DailyTaskItemAdapter : BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.item_daily_task_category_item) {
        var selectedIndex = -1

        override fun convert(helper: BaseViewHolder, item: TaskItem) {
            helper.setText(R.id.title, item.taskName.trim())
            helper.setText(R.id.content, item.taskDsp)
            helper.setText(R.id.subTitle, item.rewardName)
            // Status 1 and 0 use white text on "go" backgrounds, status 4 uses brown text on the
            // claim background, and any other status uses the finished background. The label
            // always comes from statusName.
            when (item.status) {
                1 -> {
                    helper.setTextColor(R.id.confirmBtn, Color.WHITE)
                    helper.setBackgroundResource(R.id.confirmBtn, R.mipmap.zentetec_dailytask_to_work)
                }

                4 -> {
                    helper.setTextColor(R.id.confirmBtn, "#A05717".toColorInt())
                    helper.setBackgroundResource(R.id.confirmBtn, R.mipmap.zentetec_dailytask_get_reward)
                }

                0 -> {
                    helper.setTextColor(R.id.confirmBtn, Color.WHITE)
                    helper.setBackgroundResource(R.id.confirmBtn, R.mipmap.zentetec_icon_go_forward)
                }

                else -> {
                    helper.setTextColor(R.id.confirmBtn, Color.WHITE)
                    helper.setBackgroundResource(R.id.confirmBtn, R.mipmap.zentetec_dailytask_finish)
                }
            }
            helper.setText(R.id.confirmBtn, item.statusName)
            helper.getView<View>(R.id.confirmBtn).setOnSingleClickListener {
                onTaskItemClick(this@DailyTaskItemAdapter, helper, item)
            }
            var tv = helper.getView<TextView>(R.id.title)
            // Because the title is reset by setText above, the suffix does not pile up on rebind.
            // For example, completeNum 2 with taskNum 5 shows "(2/5)".
            if (item.status == 1 && item.taskNum > 1) {
                tv.append("(${item.completeNum}/${item.taskNum})")
            }
        }

    }

    /**
     * For status 0 and 1, the first positive target wins, in the order anchor, family, jump user,
     * next user; otherwise the task is routed by jumpType. When reality is 1, certification must
     * pass first. Status 4 claims the reward, and any other status does nothing.
     */
    private fun onTaskItemClick(adapter: DailyTaskItemAdapter, helper: BaseViewHolder, item: TaskItem) {
        when (item.status) {
            1, 0 -> {
                if (item.reality == 1) {
                    if (!CommonUtils.checkCertification(ActivityUtils.getTopActivity())) {
                        return
                    }
                }
                if (item.anchorUserId > 0) {
                    ChatNavigator.navigate(this@DailyTaskActivity, item.anchorUserId.toString())
                } else if (item.familyId > 0) {
                    // The family page opens only when FamilyManager reports a family wrap;
                    // otherwise the tap has no effect.
                    if ((if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null) != null) {
                        val familyWrap = if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null
                        openFamilyPage(familyWrap!!.family)
                    }
                } else if (item.jumpUserId > 0) {
                    ChatActivity.start(this, 1, item.jumpUserId.toString(), "")
                } else if (item.nextUserId > 0) {
                    NewUserDetailActivity.start(this, item.nextUserId)
                } else {
                    // The "live" task shows a toast instead of routing.
                    if (item.taskId == "live") {
                        ToastUtil.toastShortMessage("暂无推荐直播间，可前往直播广场刷新加入")
                        return
                    }
                    Router.dailyTaskJump(item.jumpType, item.taskId, item.jumpUrl, item.extra ?: "")
                }
            }

            4 -> {
                claimReward(item) {
                    // The size is checked before the reload, so a category whose single item was
                    // just claimed loses its tab.
                    if (adapter.data.size == 1) {
                        tabLayout.removeTabAt(adapter.selectedIndex)
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Pins the tabs under the toolbar once the sign panel has scrolled away. With a 900px panel
     * and 28dp = 84px, the threshold is 984, and a scroll of 984 or more moves the TabLayout into
     * tabContainer. The indexOfChild checks make each move happen once per crossing.
     */
    private fun updateTabLayoutPosition(scrollY: Int) {
        lastTabScrollY = getScrollY()
        updateToolbarAlpha(binding.toolBar, binding.title)

        // 计算应开始固定的滚动距离，根据实际布局调整阈值
        var threshold = headerPanelDailySignBinding.root.measuredHeight + dpToPx(28)

        // 检查滚动位置是否超过阈值
        if (lastTabScrollY >= threshold) {
            if (headerPanelDailyTablayoutBinding.container.indexOfChild(tabLayout) != -1) {
                // 当 TabLayout 从 container 移到 binding.tabContainer 时
                LogUtils.e("updateDailyTabLayout contains")
                headerPanelDailyTablayoutBinding.container.removeView(tabLayout)
                binding.tabContainer.addView(tabLayout)
                tabTextColor = Color.BLACK
                // Only unselected tabs are recoloured; the selected tab stays black through
                // updateTabState.
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    if (!tab!!.isSelected) {
                        tab.customView?.findViewById<TextView>(R.id.tabtext)?.setTextColor(tabTextColor)
                    }
                }
                binding.tabContainer.makeVisible()
                // The invalidate is posted so it runs after the newly added TabLayout has been
                // laid out.
                binding.tabContainer.post {
                    binding.tabContainer.invalidate()
                }
            }
        } else {
            if (binding.tabContainer.indexOfChild(tabLayout) != -1) {
                // 当 TabLayout 从 binding.tabContainer 移回 container 时
                binding.tabContainer.removeView(tabLayout)
                binding.tabContainer.makeGone()
                tabTextColor = "#EBEBEB".toColorInt()
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    if (!tab!!.isSelected) {
                        tab.customView?.findViewById<TextView>(R.id.tabtext)?.setTextColor(tabTextColor)
                    }
                }
                // The TabLayout is added back into the header container after its tabs are
                // recoloured for the light background.
                headerPanelDailyTablayoutBinding.container.addView(tabLayout)
            }
        }
    }

    /**
     * Binds the entity passed in the intent, so content shows before the network load. The
     * onResume reload then skips the loading state.
     */
    override fun initData() {
        super.initData()
        if (::dailyTaskEntityPrepare.isInitialized) {
            bindDailyTaskEntity(dailyTaskEntityPrepare)
        }
    }

    override fun initView() {
        super.initView()
        // A missing extra becomes an empty string, which leaves dailyTaskEntityPrepare
        // uninitialized.
        val dailyTaskEntityInfo = intent.getStringExtra("extraCommon") ?: ""
        if (dailyTaskEntityInfo.isNotBlank()) {
            dailyTaskEntityPrepare = GsonUtils.fromJson(
                dailyTaskEntityInfo,
                DailyTaskEntity::class.java
            )
        }
        binding.toolBar.setNavigationOnClickListener { onBackPressed() }
        binding.commonPager.recyclerView.setBackgroundColor(Color.TRANSPARENT)
        // The recycled pool keeps no views of item type 0 or of the header type.
        binding.commonPager.recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        binding.commonPager.recyclerView.recycledViewPool.setMaxRecycledViews(BaseQuickAdapter.HEADER_VIEW, 0)
        binding.toolBar.background = ColorDrawable(Color.WHITE)
        binding.toolBar.background.alpha = 0 // 初始透明度
        binding.toolBar.navigationIcon?.setTint(Color.WHITE)
        // 配置 RecyclerView 的 padding 和 clipToPadding
        binding.commonPager.recyclerView.clipToPadding = false

        recyclerView = binding.commonPager.recyclerView
        // The 100dp top padding with clipToPadding off lets the list start below the toolbar and
        // still scroll under it.
        recyclerView.setPadding(0, dpToPx(100), 0, dpToPx(30))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = dailyTaskAdapter
        dailyTaskAdapter.setNewInstance(taskCategories)

        headerPanelDailySignBinding =
            HeaderPanelDailySignBinding.inflate(layoutInflater, recyclerView, false)
        headerPanelDailyTablayoutBinding =
            HeaderPanelDailyTablayoutBinding.inflate(layoutInflater, recyclerView, false)
        binding.commonPager.nestScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
        tabLayout = headerPanelDailyTablayoutBinding.tabLayout
        // Delayed so the toolbar has been measured; measuredHeight is 0 before the first layout
        // pass.
        tabLayout.postDelayed({
            adjustTabContainerMargin()
        }, 100L)
        // The error and empty views show the message, and tapping them retries loadDailyTasks.
        binding.stateLayout.onError {
            findViewById<TextView>(R.id.msg).text = it.toString()
            setOnSingleClickListener {
                loadDailyTasks()
            }
        }
        binding.stateLayout.onEmpty {
            findViewById<TextView>(R.id.msg).text = it.toString()
            setOnSingleClickListener {
                loadDailyTasks()
            }
        }
    }

    /**
     * Places the pinned tab container directly below the toolbar.
     */
    private fun adjustTabContainerMargin() {
        val layoutParams = binding.tabContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = binding.toolBar.measuredHeight // 获取 Toolbar 实际高度
        binding.tabContainer.layoutParams = layoutParams
    }

    /**
     * Set only from the intent extra. dailyTaskEntity is the last bound entity, and whether it is
     * initialized marks that the first bind is done.
     */
    private lateinit var dailyTaskEntityPrepare: DailyTaskEntity
    private lateinit var dailyTaskEntity: DailyTaskEntity

    /**
     * The mediator exists only after setupTabLayout has run, so earlier scroll events update only
     * the toolbar and the pin state.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (::tabbedListMediator.isInitialized) {
            tabbedListMediator.scrollListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        updateTabLayoutPosition(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the same event code that claimReward posts after a successful claim.
        EventBus.getDefault().post(MessageEvent(12))
    }

    /**
     * Reloads on every resume so task and check-in states stay current after returning from task
     * targets.
     */
    override fun onResume() {
        super.onResume()
        loadDailyTasks()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .fullScreen(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    /**
     * This view model is what the base class receives through getViewModel, and it is the same
     * object the viewModel calls use.
     */
    private val businessViewModel: BusinessViewModel by viewModels()

    override fun getViewModel(): BusinessViewModel = businessViewModel

    /**
     * On success the callback runs before loadDailyTasks, so it still sees the pre-reload adapter
     * data.
     */
    private fun claimReward(item: TaskItem, callback: (() -> Unit)? = null) {
        viewModel.getRewards(item.taskId, object : ToastResponseHandler<Empty>(this) {
            override fun onSuccessful(response: GamResponse<Empty>) {
                EventBus.getDefault().post(MessageEvent(12))
                ToastUtil.toastShortMessage("领取成功")
                callback?.invoke()
                loadDailyTasks()
            }
        })

    }

    /**
     * The list is nested inside this scroll view, so all offsets come from the scroll view, not
     * from the RecyclerView.
     */
    private fun getScrollY(): Int {
        return binding.commonPager.nestScrollView.scrollY
    }

    /**
     * Reloads only the check-in header; task categories are untouched.
     */
    private fun refreshCheckIn() {
        viewModel.refreshCheckIn(object : ResponseObserver<SignInResponse>(this) {
            override fun onFailure(errCode: Int, msg: String) {
                super.onFailure(errCode, msg)
                if (msg.isNotBlank()) {
                    ToastUtil.toastShortMessage(msg)
                }
            }

            override fun onSuccessful(response: GamResponse<SignInResponse>) {
                if (response.resultCode == 0) {
                    bindSignInResponse(response.data!!)
                } else {
                    if (!response.resultInfo.isNullOrBlank()) {
                        ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            }
        })
    }

}

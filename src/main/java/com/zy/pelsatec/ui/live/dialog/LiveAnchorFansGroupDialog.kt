/*
 * Shows the anchor's fan-group panel as a bottom sheet, filled in from a member request that is
 * sent as soon as the view exists. A successful reply sets the name, the member counts and the
 * review status, then builds a two-tab pager of ranking pages; a failed request still builds the
 * pager, with no preloaded list. Three panels share the sheet: the member group, the name editor
 * and the inactive-member list. Each click handler sets all three visibilities so that only one
 * panel shows. fansNameStatus decides whether the edit icon or the status icon appears. Call
 * setUserCardListener before any member card can be tapped.
 */
package com.zy.pelsatec.ui.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogAnchorFansGroupPannelBinding
import com.zy.pelsatec.model.responseBean.FansGroupMemberResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.adapter.LazyFragmentPagerAdapter0
import com.zy.pelsatec.ui.live.fragment.FansGroupMemberFragment
import com.zy.pelsatec.ui.mine.web.TranslucentWebActivity
import me.jessyan.autosize.utils.AutoSizeUtils
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 主播端 - 粉丝团管理页面
 */
class LiveAnchorFansGroupDialog : DialogFragment() {

    /**
     * Inflated in onCreateView, so any handler below that reads it must run after that point.
     */
    private lateinit var binding: DialogAnchorFansGroupPannelBinding

    /**
     * Set by the caller before showing; sent with the member request and passed to every member
     * page.
     */
    var anchorUserId: String? = null
    var liveId: String? = null
    var roomTitle: String? = null

    /**
     * Replaced by bindMemberInfo before initViewPager runs on success; on failure the pages
     * receive whatever value was here, 0 by default.
     */
    var memberNum: Int = 0
    /**
     * Every member page forwards card taps here; if it was never set, the first tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userCardListener : (anchorUserId: String?, liveId: String?, userId: String?, nickname: String?) -> Unit

    /**
     * Comes from the server response and is forced to 1 after a successful name submission; while
     * it is 1, the name editor will not open.
     */
    private var fansNameStatus: Int = 0

    /**
     * Also works as a build-once flag: initViewPager returns early as soon as this list has pages.
     */
    private var fragments = arrayListOf<Fragment>()

    private var inactiveMemberFragment: FansGroupMemberFragment? = null


    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    /**
     * The same soft-input mode is applied again in onStart; ADJUST_NOTHING keeps the fixed-height
     * sheet from resizing when the keyboard opens for the name field.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return dialog
    }

    /**
     * The window is laid out here, once the dialog exists: pinned to the bottom, full screen width
     * and 480dp high, using the MenuPopup animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.MenuPopup
        window.attributes = layoutParams
        window.setLayout(ScreenUtils.getScreenWidth(),
            AutoSizeUtils.dp2px(context, 480f))
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAnchorFansGroupPannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only starts the request; the reply arrives later through the callback, after the
        // listeners below are in place.
        loadMembers()


        binding.tvGroupNameEdit.setOnClickListener { showNameEditor(it) }

        // Only the colour of the submit text changes; the button stays clickable, so
        // submitGroupName checks for empty input itself.
        binding.etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val hasInput = s.toString().isNotEmpty()
                binding.tvSubmit.setTextColor(Color.parseColor(if (hasInput) "#FF5CA1" else "#A7A7A7"))
            }
        })


        binding.tvSubmit.setOnClickListener { submitGroupName(it) }

        binding.ivEditBack.setOnClickListener { cancelNameEdit(it) }

        // 不活跃成员子页
        inactiveMemberFragment = FansGroupMemberFragment.newInstance(anchorUserId, liveId, 0, 1, null)
        // This page gets a member count of 0, type 1 and no initial list, unlike the ranking
        // pages, which use types 2 and 3.
        inactiveMemberFragment?.setOnUserCardListener { nickname, userId ->
            userCardListener.invoke(anchorUserId,  liveId, userId, nickname)
        }
        // commitNow attaches the page synchronously, so flInactiveMember already has content when
        // that panel is first shown; AllowingStateLoss skips the exception that a commit after
        // state save would throw.
        inactiveMemberFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.flInactiveMember, it)
                .commitNowAllowingStateLoss()
        }



        //进入不活跃成员
        binding.tvInactiveMember.setOnClickListener { showInactiveMembers(it) }
        //不活跃成员返回
        binding.ivInactiveMemberBack.setOnClickListener { hideInactiveMembers(it) }
        //粉丝团FQA
        binding.ivFaq.setOnClickListener { showRules(it) }
    }


    /** 展示群名编辑 */
    private fun showNameEditor(v: View) {
        // Opening the editor is blocked while a submitted name is pending.
        if (fansNameStatus == 1) {
            ToastUtil.toastShortMessage("名称审核中，请等待")
            return
        }

        binding.memberGroup.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE
        binding.updateNameLayout.visibility = View.VISIBLE
        binding.ivFansNameStatus.visibility = View.GONE
    }

    /** 提交群名 审核 */
    private fun submitGroupName(v: View) {
        // Only a truly empty field is refused; text made of spaces alone is sent as it is.
        if (binding.etGroupName.text.toString().isNotEmpty()) {
            requestNameReview(binding.etGroupName.text.toString())
        } else {
            ToastUtil.toastShortMessage("请输入粉丝团名称")
        }
    }

    /** 取消群名修改 */
    private fun cancelNameEdit(v: View) {
        binding.memberGroup.visibility = View.VISIBLE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE

        KeyboardUtils.hideSoftInput(binding.etGroupName)

        // Puts back the icon state that the editor hid: the status icon with no edit drawable when
        // status is 1, otherwise the edit drawable.
        if (fansNameStatus == 1) {
            binding.ivFansNameStatus.visibility = View.VISIBLE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.ivFansNameStatus.visibility = View.GONE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.zentetec_ic_fans_group_name_edit, 0)
        }
    }

    /** 展示不活跃成员 */
    private fun showInactiveMembers(v: View) {
        // The name drawables are left untouched here; hideInactiveMembers sets them again on the
        // way back.
        binding.memberGroup.visibility = View.GONE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.VISIBLE

        binding.ivFansNameStatus.visibility = View.GONE
    }

    /** 隐藏不活跃成员 */
    private fun hideInactiveMembers(v: View) {
        binding.memberGroup.visibility = View.VISIBLE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE

        // The same restore as cancelNameEdit, but it clears the drawables through the resource-id
        // overload (0 means none).
        if (fansNameStatus == 1) {
            binding.ivFansNameStatus.visibility = View.VISIBLE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.ivFansNameStatus.visibility = View.GONE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.zentetec_ic_fans_group_name_edit, 0)
        }
    }

    /** 展示粉丝团规则 */
    private fun showRules(v: View) {
        TranslucentWebActivity.start(context, WebUrls.buildAppUrl(WebUrls.fansRulesUrl), "规则")
    }

    /** 提交成功, 显示审核中的新名称 */
    private fun onNameSubmitted(content: String?) {
        // Called only after the server accepts the submission, so the name shown here is the
        // submitted text and not a confirmed name.
        binding.memberGroup.visibility = View.VISIBLE
        binding.updateNameLayout.visibility = View.GONE
        binding.inactiveMemberLayout.visibility = View.GONE

        KeyboardUtils.hideSoftInput(binding.etGroupName)

        binding.tvGroupNameEdit.text = content
        binding.ivFansNameStatus.visibility = View.VISIBLE
        // Setting this locally blocks a second edit right away, without reloading the member data.
        fansNameStatus = 1
        binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /** 绑定粉丝团信息 */
    private fun bindMemberInfo(response: FansGroupMemberResponse) {
        this.fansNameStatus = response.fansNameStatus
        this.memberNum = response.memberNum


        // Counts UTF-16 chars: "ABCDEFG" becomes "ABCD..." and "ABCD" stays as it is.
        val anchorName = if (response.anchorNickName.length > 4) {
            response.anchorNickName.substring(0, 4) + "..."
        } else {
            response.anchorNickName
        }
        binding.tvGroupName.text = "${anchorName}的粉丝团"
        binding.tvGroupMember.text = "成员：${memberNum}人"
        binding.tvActiveMember.text = "点亮：${response.lightNum}人"
        binding.tvGroupNameEdit.text = response.fansName

        // There is no else branch: for any other status the layout's default icon state stays as
        // it is.
        if (fansNameStatus == 1) {
            binding.ivFansNameStatus.visibility = View.VISIBLE
            binding.tvGroupNameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        initViewPager(response)

    }

    private fun initViewPager(response: FansGroupMemberResponse?) {
        // Once built, the pager is never rebuilt, even if another load later calls this with new
        // data.
        if (fragments.isNotEmpty()) {
            return
        }

        // Only the day page receives the list that was already fetched, which matches the type 2
        // request in loadMembers; the total page receives null.
        val dayFragment = FansGroupMemberFragment.newInstance(this.anchorUserId, this.liveId, memberNum, 2, response?.list)
        val totalFragment = FansGroupMemberFragment.newInstance(this.anchorUserId, this.liveId,  memberNum, 3, null)

        dayFragment.setOnUserCardListener { nickname, userId ->
            userCardListener.invoke(anchorUserId,  liveId, userId, nickname)
        }
        totalFragment.setOnUserCardListener { nickname, userId ->
            userCardListener.invoke(anchorUserId,  liveId, userId, nickname)
        }

        fragments.add(dayFragment)
        fragments.add(totalFragment)


        val titles = arrayOf("日榜", "总榜")
        binding.viewPager.adapter = LazyFragmentPagerAdapter0(childFragmentManager, fragments)
        binding.tabLayout.setTabData(titles)
        binding.tabLayout.setIndicatorColors(intArrayOf(
            Color.parseColor("#FFA5C5"), Color.parseColor("#FF61A4")))

        // The tab listener and the page listener below keep each other in sync; each one only
        // writes the same position back to the other.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
            }
        })
    }


    /** 请求粉丝团成员 */
    private fun loadMembers() {
        // Requests type 2, page 1, 30 items per page, for the current user in this anchor's live
        // room.
        val params = ArrayMap<String, Any?>()
        params["anchorUserId"] = anchorUserId
        params["liveId"] = liveId
        params["type"] = 2
        params["userId"] = UserInfo.getInstance().userId
        params["curPage"] = 1
        params["pageSize"] = 30
        ApiClient.request(this, 53, "requestParam", params, FansGroupMemberResponse::class.java,
            object : ResponseCallback<FansGroupMemberResponse>() {
                override fun onSuccess(data: FansGroupMemberResponse) {
                    // If responseBean is null, nothing is bound and the pager is not built.
                    data.responseBean?.let {
                        onMembersLoaded(it)
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    ToastUtil.toastShortMessage(errorMessage)
                    // On failure the pager is still built with a null list, so both tabs exist
                    // without preloaded data.
                    onMembersFailed(null)
                }
            }
        )
    }

    /**
     * The success path binds the header first, then the pager, so memberNum is current when the
     * pages are created.
     */
    private fun onMembersLoaded(responseBean: FansGroupMemberResponse) {
        bindMemberInfo(responseBean)
    }

    /**
     * The failure path skips the header and builds only the pager, so the labels keep their layout
     * text.
     */
    private fun onMembersFailed(responseBean: FansGroupMemberResponse?) {
        initViewPager(responseBean)
    }

    /** 请求群名称审核 */
    private fun requestNameReview(content: String) {
        val params = ArrayMap<String, Any?>()
        // The request sends only authType and the name text; the reply body is ignored on success.
        params["authType"] = 4
        params["content"] = content
        ApiClient.request(this, 26, "requestParam", params, BaseResponse::class.java,
            object : ResponseCallback<BaseResponse<*>?>() {
                override fun onSuccess(data: BaseResponse<*>?) {
                    ToastUtil.toastShortMessage("提交成功，请等待审核")

                    // The editor panel closes and the new name shows only after the server accepts
                    // it.
                    onNameSubmitted(content)
                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    // On failure the editor stays open with the typed text, so the user can send
                    // it again.
                    ToastUtil.toastShortMessage(errorMessage)
                }
            }
        )
    }


    /**
     * Stores the callback that all three member pages call with the anchor id, live id, user id
     * and nickname.
     */
    public fun setUserCardListener(listener: (anchorUserId: String?, liveId: String?, userId: String?, nickname: String?) -> Unit) {
        this.userCardListener = listener
    }


}

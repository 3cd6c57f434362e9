/*
 * Shows a centered popup that recommends either a live room or a family, built from a
 * UserGuideBean passed in through setData. onCreate binds the inflated layout and calls initView,
 * which fills the views once for the bean's scene. The same scene string then decides what the go
 * button does: LIVE navigates to chat with the host's user id, and FAMILY applies to join through
 * BridgeHelper with a FamilyViewModel taken from the top activity. Any go click dismisses the
 * popup. onShow wraps this popup in an XPopup builder with a black navigation bar.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogHomeRecommendBinding
import com.zy.pelsatec.family.BridgeHelper
import com.zy.pelsatec.family.FamilyViewModel
import com.zy.pelsatec.model.responseBean.UserGuideBean
import com.zy.pelsatec.utils.ImageLoader2
import com.zy.gamlib.base.popmanager.BaseCenterPopDialog
import navigation.ChatNavigator

class HomeRecommendDialog(context: Context) : BaseCenterPopDialog<String>(context) {
    private lateinit var binding: DialogHomeRecommendBinding
    /**
     * When this is null, initView fills no content and the go button only dismisses the popup.
     */
    private var userGuide: UserGuideBean? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_recommend
    }

    /**
     * Lets the popup grow to the full app screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth()
    }

    override fun getPopName(): String {
        return "HomeRecommendDialog"
    }

    override fun onCreate() {
        super.onCreate()
        // This has to run before initView, because initView reads the binding on every path.
        binding = DialogHomeRecommendBinding.bind(popupImplView)
        initView()
    }


    private fun onGoClick(view: View) {
        userGuide?.let {
            // The constant is on the left, so a null scene matches neither branch.
            if ("LIVE" == it.scene) {
                ChatNavigator.navigate(context, it.live?.userId)
            } else if ("FAMILY" == it.scene) {
                // The top activity must be an AppCompatActivity, or this cast throws.
                val activity: AppCompatActivity = ActivityUtils.getTopActivity() as AppCompatActivity
                // FamilyViewModel scoped to the top activity
                val familyVM = ViewModelLazy(
                    FamilyViewModel::class,
                    { activity.viewModelStore },
                    { activity.defaultViewModelProviderFactory },
                    { activity.defaultViewModelCreationExtras })
                val familyId: String = it.family?.familyId.toString()
                // The same top activity supplies the view model's store and is passed in as the
                // final argument.
                BridgeHelper.applyFamily(
                    familyVM.value,
                    "",
                    familyId,
                    0,
                    ActivityUtils.getTopActivity() as AppCompatActivity
                )
            }
        }

        // Runs for every scene, including a missing bean.
        dismiss()
    }

    /**
     * Each scene shows its own views and hides the other scene's, so one layout serves both. For
     * LIVE, number, value1 and value2 are hidden. For FAMILY, the live badge, animation and info
     * line are hidden.
     */
    fun initView() {
        userGuide?.let {
            if ("LIVE" == it.scene) {
                binding.imageView2.setImageResource(R.mipmap.zentetec_ic_home_recommend10)
                binding.ivTitle.setImageResource(R.mipmap.zentetec_ic_home_recommend7)
                binding.btnGo.setImageResource(R.mipmap.zentetec_ic_home_recommend9)
                binding.ivLiving.visibility = View.VISIBLE
                binding.tvLiving.visibility = View.VISIBLE
                binding.liveSvga.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE

                binding.number.visibility = View.GONE
                binding.value1.visibility = View.GONE
                binding.value2.visibility = View.GONE
                binding.tvSlogan.text = "私聊不感兴趣？来直播间看看嘛~\n这里有很多有趣的小伙伴"

                // A null or empty declaration falls back to the default greeting.
                binding.tvDesc.text = if (TextUtils.isEmpty(it.live?.declaration)) "欢迎加入来我的直播间" else it.live?.declaration

                // Builds the info line as the age, then " | " and the job when a job is present.
                // For example, 22 and a job of "dancer" gives "22 | dancer".
                var textTemp = it.live?.age.toString()
                if (TextUtils.isEmpty(textTemp)) {
                    textTemp = textTemp + it.live?.job
                } else if (!TextUtils.isEmpty(it.live?.job)) {
                    textTemp = textTemp + " | " + it.live?.job
                }

                binding.tvInfo.text = textTemp

                // The cover and the living badge are both drawn with corner radius 8.
                ImageLoader2.loadRound(context, it.live?.liveCoverUrl, binding.ivHead, 8)
                ImageLoader2.loadRound(context, R.mipmap.zentetec_ic_near_living_2, binding.ivLiving, 8)
                binding.tvName.text = it.live?.nickName
            } else if ("FAMILY" == it.scene) {
                binding.imageView2.setImageResource(R.mipmap.zentetec_ic_home_recommend5)
                binding.ivTitle.setImageResource(R.mipmap.zentetec_ic_home_recommend6)
                binding.btnGo.setImageResource(R.mipmap.zentetec_ic_home_recommend8)
                binding.ivLiving.visibility = View.GONE
                binding.tvLiving.visibility = View.GONE
                binding.liveSvga.visibility = View.GONE
                binding.tvInfo.visibility = View.GONE

                binding.number.visibility = View.VISIBLE
                binding.tvSlogan.text = "私聊不感兴趣？来家族看看嘛~\n这里有很多有趣的小伙伴"

                // Without a declaration, the family name is appended to the welcome text.
                binding.tvDesc.text = if (TextUtils.isEmpty(it.family?.declaration)) "欢迎加入" + it.family?.familyName else it.family?.declaration

                ImageLoader2.loadRound(context, it.family?.coverImage, binding.ivHead, 8)

                binding.tvName.text = it.family?.familyName
                // Shows the member count followed by 人, so 35 becomes "35人".
                binding.number.text = "" + it.family?.memberNum + '人'


                // The percentage is stored as a fraction and truncated after scaling. For example,
                // 0.375 becomes 37, shown as "37%" plus the province. A null or zero value hides
                // the label.
                if ((it.family?.samePorvMemberPercent ?: 0f) > 0) {
                    val percent: Int = ((it.family?.samePorvMemberPercent ?: 0f) * 100).toInt()
                    binding.value1.visibility = View.VISIBLE
                    binding.value1.text = "" + percent + '%' + it.family?.province
                } else {
                    binding.value1.visibility = View.GONE
                }

                if ((it.family?.diffGenderPercent ?: 0f) > 0) {
                    binding.value2.visibility = View.VISIBLE
                    val percent: Int = ((it.family?.diffGenderPercent ?: 0f) * 100).toInt()
                    // The label names the gender opposite to the current user's, so a male user
                    // with 0.6 sees "60%女".
                    if (UserInfo.getInstance().isMan) {
                        binding.value2.text = "$percent%女"
                    } else {
                        binding.value2.text = "$percent%男"
                    }
                } else {
                    binding.value2.visibility = View.GONE
                }

            }
        }
        // Attached whatever the scene, so the button always at least dismisses the popup.
        binding.btnGo.setOnClickListener { view: View ->
            onGoClick(view)
        }
    }

    override fun onShow() {
        XPopup.Builder(context).navigationBarColor(Color.BLACK).asCustom(this).show()
    }

    /**
     * Only stores the bean. Call this before the popup is created, because initView reads it once
     * in onCreate.
     */
    fun setData(userGuide: UserGuideBean?) {
        this.userGuide = userGuide
    }
}

/*
 * Hosts the family plaza screen. initData shows a cached family at once, or shows the loading view
 * while it fetches one. openFragment then adds either MyPlazaFragmentV2 for that family or
 * UniversalPlazaFragment into the container and switches the state layout to its content. initView
 * sets up the back button on the loading, error and empty views. A sticky event handler shows
 * announcements whose popup positions include "6".
 */
package com.zy.pelsatec.family

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.dpToPx
import com.pelsatec.base.ResponseObserver
import com.gyf.immersionbar.ImmersionBar
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityFamilyPlazaBinding
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.model.responseBean.AnnouncementResponse
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.utils.CommonUtils
import com.zy.gamlib.base.utils.TypeMarker
import manager.FamilyManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@TypeMarker
class FamilyPlazaActivity : BaseMvvmActivity<ActivityFamilyPlazaBinding, FamilyViewModel>() {

    private val familyViewModel: FamilyViewModel by viewModels()

    override fun getViewModel(): FamilyViewModel = familyViewModel

    /**
     * Each state callback finds the back button in its own state view and sets its click listener,
     * so the user can leave the screen from any state.
     */
    override fun initView() {
        binding.stateLayout.onLoading {
            findViewById<View>(R.id.backIv).setOnClickListener {
                onBackPressed()
            }
        }
        binding.stateLayout.onError {
            val backIv = findViewById<View>(R.id.backIv)
            val layoutParams =
                backIv.layoutParams as ConstraintLayout.LayoutParams
            // Only the error and empty views set the back button's top margin to 30 dp; the
            // loading view keeps the margin from its layout.
            layoutParams.topMargin = dpToPx(30)
            backIv.layoutParams = layoutParams
            backIv.setOnClickListener {
                onBackPressed()
            }
            // The error passed to onError is shown as the message through its toString().
            findViewById<TextView>(R.id.msg).text = it.toString()

        }
        binding.stateLayout.onEmpty {
            val backIv = findViewById<View>(R.id.backIv)
            val layoutParams =
                backIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = dpToPx(30)
            backIv.layoutParams = layoutParams
            findViewById<View>(R.id.backIv).setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun initData() {
        //如果缓存中有我的部落，那么优先显示我的部落
        if (FamilyManager.run { if (hasFamily()) getFamilyWrap() else null } != null) {
            val familyWrap = if (FamilyManager.hasFamily()) {
                FamilyManager.getFamilyWrap()
            } else {
                null
            }
            // The !! depends on the cache check just above having returned a non-null wrap.
            val myFamilyWrap = familyWrap!!.toMyFamilyWrap()
            openFragment(myFamilyWrap)

            //虽然优先显示缓存中的数据，但也要请求网络获取同一数据
            viewModel.fetchMyFamilyFromServer(object : ResponseObserver<MyFamilyWrap>(this) {
                override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {

                }

            })
        }
        //如果缓存中没有,需要从服务器获取
        else {
            binding.stateLayout.showLoading()
            viewModel.fetchMyFamily(object : ResponseObserver<MyFamilyWrap>(this) {
                override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {
                    openFragment(response.data)
                }

                // A failed fetch still opens a fragment: passing null leads to the universal plaza
                // and replaces the loading view.
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    openFragment(null)
                }
            })
        }
    }

    /**
     * 有部落就打开我的部落广场，没有就打开宗门广场
     */
    private fun openFragment(myFamilyWrap: MyFamilyWrap?) {
        // A null wrap and a wrap without myFamily both lead to the universal plaza.
        if (myFamilyWrap?.myFamily == null) {
            val fragment = UniversalPlazaFragment.create()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, "UniversalPlazaFragment")
                .show(fragment)
                .commitAllowingStateLoss()
        } else {
            val fragment = MyPlazaFragmentV2.create(myFamilyWrap.myFamily)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, "MyPlazaFragment")
                .show(fragment)
                .commitAllowingStateLoss()
        }
        binding.stateLayout.showContent()
    }

    /**
     * Being sticky, it receives an AnnouncementResponse that was posted before this subscriber
     * registered; it runs on the main thread because it shows a dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAnnouncementStickyEvent(announcementResponse: AnnouncementResponse) {
        // 公告列表
        val noticesList: List<AnnouncementResponse.Announcement> =
            announcementResponse.systemNotices
        // 要显示的弹窗类型条件
        val popupPositions: String = "6"
        // 需要显示的公告列表
        val finalNoticesList = mutableListOf<AnnouncementResponse.Announcement>()
        for (i in noticesList.indices) {
            val announcement = noticesList[i]
            // 公告的弹窗类型
            var sourcePopupPositions = announcement.popupPositions
            // 如果弹窗类型是以“,”开头，则去掉
            if (sourcePopupPositions.startsWith(",")) {
                sourcePopupPositions =
                    sourcePopupPositions.substring(1, sourcePopupPositions.length)
            }
            // 如果弹窗类型是以“,”结尾，则去掉
            if (sourcePopupPositions.endsWith(",")) {
                sourcePopupPositions =
                    sourcePopupPositions.substring(0, sourcePopupPositions.length - 1)
            }
            // 如果弹窗类型不为空
            if (!TextUtils.isEmpty(sourcePopupPositions)) {
                val types =
                    sourcePopupPositions.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // popupPositions 是否包含在 types 中
                if (types.contains(popupPositions)) {
                    finalNoticesList.add(announcement)
                }
            }
        }
        if (finalNoticesList.isNotEmpty()) {
            DialogHelper.getInstance().showAnnouncementDialog(
                this,
                finalNoticesList, "6"
            )
            // This runs only after the dialog was shown, and it passes the same position "6".
            CommonUtils.filterPopupPositions(
                announcementResponse,
                "6"
            )
        }
    }


    override fun setStatusBar() {
        // Sets a white status bar with dark status icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.base_white)
            .autoNavigationBarDarkModeEnable(true)
            .fullScreen(true)
            .init()
    }
}

/*
 * Extends the nearby user list in two ways. When showType is 1, a banner row from the shared view
 * model is spliced into the user list. When showType is 2, a location-permission panel replaces
 * the list until permission is granted. The banner is added either before the first render, in
 * firstListRenderBefore, or later when the banner LiveData emits and the adapter already holds
 * data; bannerInserted keeps the second path from adding it twice.
 */
package com.zy.pelsatec.newui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.model.responseBean.UserBasesBean
import com.zy.pelsatec.model.responseBean.UserGuideBean
import com.zy.pelsatec.ui.home.homefragment.NearByFragment
import com.zy.pelsatec.ui.home.homefragment.NearbyAdapter
import com.zy.pelsatec.utils.PermissionUtils2
import com.zy.gamlib.base.ktx.setGone

import com.pelsatec.base.makeVisible
import com.pelsatec.base.setOnSingleClickListener

import mj.EventTracker

import kotlin.jvm.JvmStatic

class NearbyFragmentV2 : NearByFragment() {

    private val TAG = "NearbyFragmentV2"

    /**
     * Set once a banner row is added; the LiveData observer checks it so a later emission does not
     * insert a second banner.
     */
    private var bannerInserted = false

    companion object {
        @JvmStatic
        fun newInstance2(@NearByFragment.ShowTypeDef showType: Int): NearbyFragmentV2 {
            val fragment = NearbyFragmentV2()
            val bundle = Bundle()
            bundle.putInt("extra_type", showType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // ViewModel 与宿主 Activity 共享
    private val viewModel: BusinessViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun firstListRenderBefore(list: MutableList<UserBasesBean>?) {
        super.firstListRenderBefore(list)
        // A null list skips the banner here; the observer in onViewCreated can still insert it
        // once adapter data exists.
        list ?: return
        insertBanner(list)
    }

    // 在列表第4位插入Banner，不足3条时追加到末尾
    private fun insertBanner(list: MutableList<UserBasesBean>) {
        // 仅在 showType 为 1 时生效
        if (showType != 1) return
        // With no cached banners nothing is added and bannerInserted stays false, so the observer
        // can still insert after getHomeBanner delivers.
        val banner = viewModel.getHomeBannerFromCache()?.appBannerList ?: return
        bannerInserted = true
        // Example: with 2 users the banner is appended at index 2; with 10 users it lands at index
        // 3, after the first three users. The row is a UserBasesBean marked by a "BANNER" guide.
        if (list.size < 3) {
            val vipBean = UserBasesBean()
            vipBean.userGuide = (UserGuideBean("BANNER",null, null))
            vipBean.appBannerList = banner
            list.add(vipBean)
        } else {
            val vipBean = UserBasesBean()
            vipBean.userGuide = (UserGuideBean("BANNER",null, null))
            vipBean.appBannerList = banner
            list.add(3, vipBean)
        }
    }

    override fun createAdapter(): NearbyAdapter = NearbyAdapterV2(this)

    override fun locationPermissionSuccess() {
        super.locationPermissionSuccess()
        dataBinding.permissionPanel.setGone()
        dataBinding.homeRefresh.makeVisible()
        dataBinding.homeRv.makeVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer's owner is the fragment, not the view, so it is removed here to keep a
        // recreated view from adding a second observer.
        viewModel.getBannerLiveData().removeObservers(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel.getBannerLiveData().observe(this) { response ->
            if (response?.appBannerList == null) return@observe
            val list = adapter.data
            if (list.isEmpty()) return@observe
            if (!bannerInserted) {
                insertBanner(list)
                // A full refresh is used because the insertion shifts every later position.
                adapter.notifyDataSetChanged()
            }
        }
        if (showType == 1) {
            // The result arrives through the banner observer registered above.
            viewModel.getHomeBanner()
        }

        dataBinding.permissionBtn0.setOnSingleClickListener {
            // Forwards the tap to permissionBtn, reusing whatever click handler that button has.
            dataBinding.permissionBtn.performClick()
        }

        // The panel shows only when location permission is missing, showType is 2 and EventTracker
        // is enabled; otherwise the list shows.
        if (!PermissionUtils2.hasPermissions(requireActivity(),  *PermissionUtils2.LOCATION_PERMISSIONS) && showType == 2 && EventTracker.isEnabled()) {
            val clickCount =
                SPUtils.getInstance(UserInfo.getInstance().getUserId())
                    .getInt("sp_refuse_click_num", 0)
            // The per-user counter under "sp_refuse_click_num" is only raised from 0 to 1 here,
            // never past 1.
            if (clickCount < 1) {
                SPUtils.getInstance(UserInfo.getInstance().getUserId())
                    .put("sp_refuse_click_num", clickCount + 1)
            }
            dataBinding.permissionPanel.setVisibility(View.VISIBLE)
            dataBinding.homeRefresh.setVisibility(View.GONE)
        } else {
            dataBinding.permissionPanel.setVisibility(View.GONE)
            dataBinding.homeRefresh.setVisibility(View.VISIBLE)
        }
        dataBinding.permissionLl.setGone()
    }
}

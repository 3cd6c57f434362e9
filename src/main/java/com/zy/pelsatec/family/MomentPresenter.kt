/*
 * Loads a family's moments page by page through ApiClient and hands each result to the view.
 * Paging state is pageNum plus a cursor of searchId and targetUserId taken from the last item. A
 * refresh resets pageNum to 1 and clears searchId, so the next response is reported to the view as
 * a refresh. Every successful response advances pageNum, while failures leave it unchanged.
 */
package com.zy.pelsatec.family

import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.StringUtils
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import dynamic.DynamicPresenter
import java.util.Collections

/**
 * 家族动态列表
 * */
class MomentPresenter : DynamicPresenter() {

    var familyId : String = ""

    override fun getHotDynamicData(lifecycleOwner: LifecycleOwner?, isRefresh: Boolean, topicId : String, likeSorted: Boolean) {
        if (isRefresh) {
            this.pageNum = 1
            this.searchId = ""
        }
        val map = ArrayMap<String, Any>()
        map["familyId"] = familyId
        map["startRow"] = this.pageNum
        // pageNum goes out as startRow, with a fixed page size of 20.
        map["pageSize"] = 20
        // Throws if lifecycleOwner is null.
        ApiClient.request(
            lifecycleOwner!!,
            162,
            "userMoment",
            map,
            CheckDynamicResponse::class.java,
            object : ResponseCallback<CheckDynamicResponse>() {
                override fun onServerFailure(code: Int, msg: String) {
                    super.onServerFailure(code, msg)
                    mvpView.finishRefreshAndLoadMore(null)
                }

                // Both failure paths finish the refresh or load-more with null and keep pageNum,
                // so the next load asks for the same page again.
                override fun onFailure(code: Int, msg: String) {
                    mvpView.finishRefreshAndLoadMore(null)
                }


                override fun onSuccess(data: CheckDynamicResponse) {
                    // A successful reply with no body still counts as a page: the view gets an
                    // empty list and pageNum moves on.
                    if (data.resultCode == 0 && data.responseBean == null) {
                        // The refresh flag is true only while searchId is still empty, which holds
                        // right after a refresh until a non-empty page sets the cursor.
                        mvpView.getDynamicDataSuccess(
                            StringUtils.isEmpty(
                                searchId
                            ), Collections.emptyList()
                        )
                        pageNum++
                        mvpView.finishRefreshAndLoadMore(Collections.emptyList())
                    } else {
                        val dataList = mutableListOf<MomentData>()
                        if (data.responseBean != null && data.responseBean.userMomentList != null && data.responseBean.userMomentList.size > 0) {
                            dataList.addAll(data.responseBean.userMomentList)
                        }
                        mvpView.getDynamicDataSuccess(
                            StringUtils.isEmpty(searchId),
                            dataList
                        )
                        if (data.responseBean != null && data.responseBean.userMomentList != null && data.responseBean.userMomentList.size > 0) {
                            // The last item becomes the cursor; with 20 items that is index 19.
                            val dataBean = data.responseBean.userMomentList[data.responseBean.userMomentList.size - 1]
                            searchId = dataBean.momentId
                            targetUserId = dataBean.userId
                        }
                        mvpView.finishRefreshAndLoadMore(data.responseBean.userMomentList)
                        pageNum++
                    }
                }
            })
    }
}

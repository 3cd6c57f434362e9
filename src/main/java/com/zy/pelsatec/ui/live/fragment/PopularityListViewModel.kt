package com.zy.pelsatec.ui.live.fragment

import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import com.zy.pelsatec.model.responseBean.RankMemberResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback

/** Loads a popularity list for PopularityFragment. */
class PopularityListViewModel : BaseViewModel() {

    /** List type (PopularityFragment.TYPE_*) with the place of the room liveId (live request 18). */
    fun requestRank(owner: LifecycleOwner, liveId: String?, type: Int, callback: ResponseCallback<RankMemberResponse>) {
        val param = ArrayMap<String, Any?>()
        param["liveId"] = liveId
        param["type"] = type
        ApiClient.request(owner, 18, "liveReq", param, RankMemberResponse::class.java, callback)
    }
}

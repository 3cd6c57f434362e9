/*
 * Fetches one user's gift-wall pages, gift suits and a single gift's detail, and posts each result
 * to its own LiveData for the screen to observe. The paging state (page, hasMore, loadingMore)
 * belongs only to loadGiftWall. A refresh always asks for page 1. A further page is skipped while
 * another is in flight or after a short page. A failure shows the server's message as a toast and
 * leaves every LiveData unchanged.
 */
package com.zy.pelsatec.ui.mine.giftwall

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import com.zy.pelsatec.model.responseBean.GiftWallDataResponse
import com.zy.pelsatec.model.responseBean.GiftWallDetailResponse
import com.zy.pelsatec.model.responseBean.SuitGiftResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback

/**
 * Gift wall data: a tab's gifts page by page (request 340 "giftWallReq" {userId, type, subType,
 * page, pageSize}), the gift suits (341 "giftWallReq" {userId}) and one gift's detail (342
 * "giftWallReq" {giftId, scene}). The request codes are this class's own: no caller names them.
 */
class GiftWallViewModel : BaseViewModel() {

    companion object {
        const val CODE_GIFT_WALL = 340
        const val CODE_SUIT_GIFTS = 341
        const val CODE_GIFT_DETAIL = 342
        /**
         * Sent as pageSize and also used as the threshold that decides whether more pages exist.
         */
        const val PAGE_SIZE = 30
    }

    /** A loaded page: key true for a refresh (first page), false for a further page. */
    val listLiveData = MutableLiveData<HashMap<Boolean, GiftWallDataResponse>>()
    val suitGiftLiveData = MutableLiveData<SuitGiftResponse>()
    val detailLiveData = MutableLiveData<GiftWallDetailResponse>()

    /**
     * The last page that loaded successfully; the next further load asks for page + 1.
     */
    private var page = 1
    /**
     * Becomes false once a page comes back with fewer than PAGE_SIZE gifts.
     */
    private var hasMore = true
    /**
     * Set only for further-page loads, so a second further page cannot start while one is pending.
     */
    private var loadingMore = false

    /**
     * loadGiftWall skips further-page calls while this is true: a load is pending or the last page
     * was short.
     */
    fun isLoadingMore(): Boolean = loadingMore || !hasMore

    fun loadGiftWall(userId: String, type: String, subType: String, refresh: Boolean) {
        // A refresh bypasses this guard. It runs even while a further page is loading, and it is
        // the only way to page again after a short page.
        if (!refresh && isLoadingMore()) return
        // Example: after page 3 has loaded, a further load asks for page 4; a refresh asks for
        // page 1.
        val nextPage = if (refresh) 1 else page + 1
        if (!refresh) loadingMore = true
        val params = ArrayMap<String, Any?>()
        params["userId"] = userId
        params["type"] = type
        params["subType"] = subType
        params["page"] = nextPage
        params["pageSize"] = PAGE_SIZE
        ApiClient.requestTagged("giftWall", CODE_GIFT_WALL, "giftWallReq", params, GiftWallDataResponse::class.java,
            object : ResponseCallback<GiftWallDataResponse>() {
                override fun onSuccess(response: GiftWallDataResponse?) {
                    // Cleared before the null check, so an empty response cannot leave further
                    // loads blocked.
                    if (!refresh) loadingMore = false
                    val data = response?.responseBean ?: return
                    // page advances only on success, so a failed further load asks for the same
                    // page next time.
                    page = nextPage
                    // Example: 30 gifts sets hasMore to true; 12 gifts or a null list sets it to
                    // false.
                    hasMore = (data.giftWallList?.size ?: 0) >= PAGE_SIZE
                    // A one-entry map keyed by refresh, so the observer can tell whether to
                    // replace the list (true) or append to it (false).
                    listLiveData.postValue(hashMapOf(refresh to data))
                }

                override fun onFailure(code: Int, error: String?) {
                    if (!refresh) loadingMore = false
                    ToastUtil.toastShortMessage(error)
                }
            })
    }

    fun loadSuitGifts(userId: String) {
        val params = ArrayMap<String, Any?>()
        params["userId"] = userId
        ApiClient.requestTagged("giftWall", CODE_SUIT_GIFTS, "giftWallReq", params, SuitGiftResponse::class.java,
            object : ResponseCallback<SuitGiftResponse>() {
                override fun onSuccess(response: SuitGiftResponse?) {
                    // A null response or body posts nothing.
                    response?.responseBean?.let { suitGiftLiveData.postValue(it) }
                }

                override fun onFailure(code: Int, error: String?) {
                    ToastUtil.toastShortMessage(error)
                }
            })
    }

    fun loadGiftDetail(giftId: Int, scene: String) {
        val params = ArrayMap<String, Any?>()
        params["giftId"] = giftId
        params["scene"] = scene
        ApiClient.requestTagged("giftWall", CODE_GIFT_DETAIL, "giftWallReq", params, GiftWallDetailResponse::class.java,
            object : ResponseCallback<GiftWallDetailResponse>() {
                override fun onSuccess(response: GiftWallDetailResponse?) {
                    response?.responseBean?.let { detailLiveData.postValue(it) }
                }

                override fun onFailure(code: Int, error: String?) {
                    ToastUtil.toastShortMessage(error)
                }
            })
    }
}

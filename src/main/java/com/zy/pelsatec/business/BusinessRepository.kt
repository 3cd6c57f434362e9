/*
 * Builds and sends the app's sign-in, task, gift, banner and noble-privilege requests, with each
 * call returned as a Flow. Every method follows the same path: it fills a JSONObject, wraps it
 * under a key with wrapRequestParam from GamRepository, POSTs it to a URL that HttpManager builds
 * from a numeric code, deserializes the typed GamResponse and emits it once. Nothing is sent until
 * the flow is collected, and each collection sends a new request. The methods share no state, need
 * no call order, and read the current user id from the UserInfo singleton at send time.
 */
package com.zy.pelsatec.business

import com.drake.net.Net
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.SignInResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Stateless: callers can make one instance and call its methods in any order, or from several
 * places at once.
 */
class BusinessRepository : GamRepository() {

    /**
     * Sends the same user id and activityType as getSignInData, plus seq, to activity URL code 2
     * instead of 1, so the two target the same activity.
     */
    fun doCheckIn(seq: Int): Flow<GamResponse<SignInResponse>> {
        return flow {
            val params = JSONObject()
            params.put("userId", UserInfo.getInstance().userId)
            params.put("activityType", 78)
            params.put("seq", seq)
            val wrappedParams = wrapRequestParam("activityReq", params)
            val request = Net.post(HttpManager.buildAcUrl(2))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<SignInResponse>>()
            emit(response)
        }
    }

    /**
     * Unlike doCheckIn it sends no seq, so the body holds only the user and activity type.
     */
    fun getSignInData(): Flow<GamResponse<SignInResponse>> {
        return flow {
            val params = JSONObject()
            params.put("userId", UserInfo.getInstance().userId)
            params.put("activityType", 78)
            val wrappedParams = wrapRequestParam("activityReq", params)
            val request = Net.post(HttpManager.buildAcUrl(1))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<SignInResponse>>()
            emit(response)
        }
    }

    /**
     * Reads the user id inside the flow body, so a flow built before login and collected after it
     * sends the id current at collection.
     */
    fun queryTaskBoll(): Flow<GamResponse<TaskBollData>> {
        return flow {
            val params = JSONObject()
            params.put("userId", UserInfo.getInstance().userId)
            val wrappedParams = wrapRequestParam("activityReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(187))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<TaskBollData>>()
            emit(response)
        }
    }

    /**
     * Sends only the task id under a different wrapper key than the activity calls, and no user
     * id.
     */
    fun getRewards(taskId: String): Flow<GamResponse<Empty>> {
        return flow {
            val params = JSONObject()
            params.put("taskId", taskId)
            val wrappedParams = wrapRequestParam("userTaskObtainRewardVo", params)
            val request = Net.post(HttpManager.buildCommonUrl(186))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<Empty>>()
            emit(response)
        }
    }

    /**
     * Sends an empty params object under an empty wrapper key, so the request carries no arguments
     * of its own.
     */
    fun queryDailyTasks(): Flow<GamResponse<DailyWholeData>> {
        return flow {
            val params = JSONObject()
            val wrappedParams = wrapRequestParam("", params)
            val request = Net.post(HttpManager.buildCommonUrl(185))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<DailyWholeData>>()
            emit(response)
        }
    }

    /**
     * The only call here built with buildLiveUrl rather than the common or activity builders.
     */
    fun queryGiftDetail(giftId: Int): Flow<GamResponse<GiftWrapper>> {
        return flow {
            val params = JSONObject()
            params.put("id", giftId)
            val wrappedParams = wrapRequestParam("gift", params)
            val request = Net.post(HttpManager.buildLiveUrl(59))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<GiftWrapper>>()
            emit(response)
        }
    }

    /**
     * One of six methods that post to common URL code 173; the "type" field picks the action
     * there, 6 here, and menuType is sent as muteType.
     */
    fun changeHarssmentSetting(menuType: Int): Flow<GamResponse<Empty>> {
        return flow {
            val params = JSONObject()
            params.put("type", 6)
            params.put("muteType", menuType)
            val wrappedParams = wrapRequestParam("noblePrivilegeReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<Empty>>()
            emit(response)
        }
    }

    /**
     * Uses type 2 at code 173 like the order methods below, but wraps under an empty key instead
     * of "noblePrivilegeReq" and sends no order fields.
     */
    fun openNobleDetail(): Flow<GamResponse<NobleRightCard>> {
        return flow {
            val params = JSONObject()
            params.put("type", 2)
            val wrappedParams = wrapRequestParam("", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<NobleRightCard>>()
            emit(response)
        }
    }

    /**
     * Banner type 102 is sent under the "appBanner" key to common URL code 93.
     */
    fun getHomeBanner(): Flow<GamResponse<BannerResponse>> {
        return flow {
            val params = JSONObject()
            params.put("type", 102)
            val wrappedParams = wrapRequestParam("appBanner", params)
            val request = Net.post(HttpManager.buildCommonUrl(93))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<BannerResponse>>()
            emit(response)
        }
    }

    /**
     * Type 1 at code 173; it deserializes into the same NobleRightCard type as openNobleDetail.
     */
    fun getMyNobleDetail(): Flow<GamResponse<NobleRightCard>> {
        return flow {
            val params = JSONObject()
            params.put("type", 1)
            val wrappedParams = wrapRequestParam("noblePrivilegeReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<NobleRightCard>>()
            emit(response)
        }
    }

    /**
     * Type 4 at code 173, read back as NobleSetting.
     */
    fun getNobleSettings(): Flow<GamResponse<NobleSetting>> {
        return flow {
            val params = JSONObject()
            params.put("type", 4)
            val wrappedParams = wrapRequestParam("noblePrivilegeReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<NobleSetting>>()
            emit(response)
        }
    }

    /**
     * Type 5 at code 173 sends the hidden flag as a JSON boolean.
     */
    fun doChangeHidden(hidden: Boolean): Flow<GamResponse<Empty>> {
        return flow {
            val params = JSONObject()
            params.put("type", 5)
            params.put("hidden", hidden)
            val wrappedParams = wrapRequestParam("noblePrivilegeReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<Empty>>()
            emit(response)
        }
    }

    //向后台服务器拿到商品对应ID创建订单
    fun createNobleOrder(payType: Int, userId: String, cardId: String, payConfigId: Int): Flow<GamResponse<AlipayOrderEntity>> {
        // The request body matches createWechatPayNobleOrder field for field; payType is the only
        // payment input, and the result is read as AlipayOrderEntity.
        return flow {
            val params = JSONObject()
            params.put("type", 2)
            params.put("rechargeType", payType)
            // srcUid and targetUid both take the same userId, so the order is placed by and for
            // one user.
            params.put("srcUid", userId)
            params.put("priceConfigId", payConfigId)
            params.put("cardId", cardId)
            params.put("targetUid", userId)
            val wrappedParams = wrapRequestParam("noblePrivilegeReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<AlipayOrderEntity>>()
            emit(response)
        }
    }

    /**
     * Posts the same body to the same URL as createNobleOrder, so the server response must fit
     * WechatOrderEntity when payType selects that payment.
     */
    fun createWechatPayNobleOrder(payType: Int, userId: String, cardId: String, payConfigId: Int): Flow<GamResponse<WechatOrderEntity>> {
        return flow {
            val params = JSONObject()
            params.put("type", 2)
            params.put("rechargeType", payType)
            params.put("srcUid", userId)
            params.put("priceConfigId", payConfigId)
            params.put("cardId", cardId)
            params.put("targetUid", userId)
            val wrappedParams = wrapRequestParam("noblePrivilegeReq", params)
            val request = Net.post(HttpManager.buildCommonUrl(173))
            request.body = HttpManager.jsonToRequestBody(wrappedParams)
            val response = request.execute<GamResponse<WechatOrderEntity>>()
            emit(response)
        }
    }
}

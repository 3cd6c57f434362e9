/*
 * Backs the voice party screens. Most request methods launch a coroutine and collect a flow from
 * one shared VoicePartyRepository. Each response is mapped to a NetResult, and the data or an
 * error code goes to the callback the caller passes; the Loading state is ignored. The user card
 * and like requests go through ApiClient.request instead, bound to a LifecycleOwner. Beyond
 * requests it keeps small state that methods share: the last gift receivers (reused by
 * sendGiftMsg), the party cached by enterParty, an action flag checked before seat operations, and
 * the barrage listener that attachBarrage and detachBarrage pair up. It also builds the party
 * search, share and danmaku payment popups.
 */
package com.zy.pelsatec.ui.voiceroom

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView
import com.zy.pelsatec.R
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.interfaces.SceneType
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.GiftResourceResponse
import com.zy.pelsatec.model.responseBean.LiveRoomResponse
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.live.dialog.ShareLiveDialog
import com.zy.pelsatec.ui.voiceroom.bean.OnlineMembers
import com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs
import com.zy.pelsatec.ui.voiceroom.bean.MetaData
import com.zy.pelsatec.ui.voiceroom.bean.Users
import com.zy.pelsatec.ui.voiceroom.bean.UsersBanTalk
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyList
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.ui.voiceroom.dialog.VoiceInPartyDialog
import com.zy.gamlib.base.constant.currentUserExt
import com.zy.gamlib.base.live.SingleEventLiveData
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.zy.gamlib.base.utils.LogUtils2
import upload.CosUploader
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.tencent.qcloud.tuicore.util.ToastUtil

/**
 * Requests started on viewModelScope are cancelled when this ViewModel is cleared, and their
 * callbacks then never run; only endParty0 escapes that. Methods launched with Dispatchers.IO call
 * their callback from an IO worker thread. Those launched without a dispatcher run on
 * viewModelScope's main dispatcher and call back on the main thread.
 */
class VoicePartyViewModel : BaseViewModel() {
    /**
     * A single repository serves every flow-based request here; its flows are collected inside the
     * coroutine that each method launches, so the collecting thread is the one that method chose.
     */
    private val repository: VoicePartyRepository = VoicePartyRepository()

    /**
     * Kept between calls so showShareLiveDialog can return early while the previous dialog is
     * still showing; each new show replaces the reference.
     */
    var shareLiveDialog: ShareLiveDialog? = null

    /**
     * Exposed through getBannerResponse and getBannerLiveData; getBannerData reports only to its
     * callback and does not write this value.
     */
    private val bannerLiveData: SingleEventLiveData<BannerResponse> = SingleEventLiveData()

    /**派对内搜索success列表*/
    var voiceInPartyDialog:VoiceInPartyDialog? =null

    /** Whether the room runs on the Zego engine (party channel 1); the room sets it on entry. */
    var isZegoMode = false

    /**
     * Launches on the IO dispatcher to build the map and call ApiClient.request with the caller's
     * lifecycleOwner and the 21 / "personCard" pair as given. The current user id is read from
     * UserInfo when the coroutine runs, and liveFlag is always false here. liveRequestCallback
     * receives the answer; nothing is cached in this class.
     */
    fun getUserCardData(
        lifecycleOwner: LifecycleOwner,
        toUserId: String,
        partyId: String,
        liveRequestCallback: ResponseCallback<BaseResponse<*>>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val param = ArrayMap<String, Any>()
            val userId = UserInfo.getInstance().userId
            param["userId"] = userId
            param["liveFlag"] = false
            param["partyId"] = partyId
            param["toUserId"] = toUserId
            ApiClient.request(
                lifecycleOwner,
                21,
                "personCard",
                param,
                liveRequestCallback
            )
        }
    }

    /**
     * Request pattern shared by most methods below. The repository flow is mapped to NetResult.
     * catch turns any exception thrown upstream (in the repository flow or in toNetResult) into an
     * error with code "-1" and the parsed message. collect forwards Success data, or an Error's
     * code and parsed throwable. Loading is dropped, so the caller hears nothing until a final
     * result. This one is launched without a dispatcher, so it runs and calls back on the main
     * thread.
     */
    fun getBanTalkList(partyId: Long, page: Int, liveRequestCallbackV2: ResponseObserver<UsersBanTalk>) {
        viewModelScope.launch {
            repository.getBanTalkList(partyId, page)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            // The data is passed on exactly as the NetResult holds it; no copy or
                            // check happens here.
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            // The numeric error code is turned into a string so it has the same
                            // shape as the "-1" used for thrown exceptions; a server code of 1001,
                            // for example, reaches the callback as "1001".
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Same pattern as getBanTalkList, but launched on the IO dispatcher, so onSuccess and onError
     * run on an IO worker thread; type goes to the repository unchanged.
     */
    fun getBannerData(type: Int, liveRequestCallback: ResponseObserver<BannerResponse>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBannerData(type)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Takes no arguments, so the repository builds the whole request; the callback runs on an IO
     * thread.
     */
    fun getLikerList(liveRequestCallback: ResponseObserver<LiveRoomResponse>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getLikerList()
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * partyOwner reaches the repository as a string while partyId stays a Long; interestType
     * passes through unchanged, and the handler is called from an IO thread.
     */
    fun likeOwner(
        partyOwner: Long,
        partyId: Long,
        interestType: Int,
        liveRequestCallbackV2: ToastResponseHandler<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.likeSomeOne(partyOwner.toString(), partyId, interestType)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Reports dataNum for roomId; nothing is remembered here, so each call sends its own report.
     * The callback runs on an IO thread.
     */
    fun uploadPartyOnlineTime(
        roomId: String,
        dataNum: Int,
        liveRequestCallback: ToastResponseHandler<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.uploadPartyOnlineTime(roomId, dataNum)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * page defaults to 1 when the caller leaves it out; roomId and partyId are both sent, and the
     * callback runs on an IO thread.
     */
    fun getOnlineUserList(roomId: String, partyId: Long, page: Int = 1, liveRequestCallback: ResponseObserver<OnlineMembers>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getOnlineUserList(roomId, partyId, page)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Differs from getPartyList only in the extra argument 1 passed to repository.getPartyList;
     * getPartyList leaves that argument to the repository's default.
     */
    fun getFamilyPartyList(page: Int = 1, liveRequestCallback: ResponseObserver<VoicePartyResponse>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getPartyList(page, 1)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * page defaults to 1; results reach the callback from an IO thread.
     */
    fun getPartyList(page: Int = 1, liveRequestCallback: ResponseObserver<VoicePartyResponse>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getPartyList(page)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }
    /**
     * When true, applyTakeSeatEvent and seatOpt return at once, with no request and no callback
     * call, so a caller waiting on that callback gets no answer. Within this class those two are
     * the only readers. It is a plain field with no synchronization, read on the caller's thread
     * before any coroutine starts.
     */
    private var actionBlocked: Boolean = false
    fun isActionBlocked() = actionBlocked

    /**
     * Other requests, such as gifts, messages and party queries, are not held back by this flag.
     */
    fun setActionBlocked(blocked: Boolean) {
        actionBlocked = blocked
    }

    /**
     * The body is sent as the caller built it. Unlike sendGift, this does not record receivers, so
     * a later sendGiftMsg still uses those of the last sendGift. The handler runs on an IO thread.
     */
    fun sendPropGift(
        body: JSONObject,
        liveRequestCallback: ToastResponseHandler<SendGiftResponse>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendPropGift(body)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /** Who the last gift from the panel went to; a combo send goes to them too. */
    private var giftReceivers: Any? = null

    /**
     * The receivers are recorded before the request starts, so sendGiftMsg reuses them even when
     * this send later fails.
     */
    fun sendGift(
        body: JSONObject,
        liveRequestCallback: ToastResponseHandler<SendGiftResponse>
    ) {
        // opt returns null when the key is absent, which makes sendGiftMsg fall back to an empty
        // JSONArray; any other value, such as a JSONArray of two ids, is kept as returned.
        giftReceivers = body.opt("toUserIdList")
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendGift(body)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * anchorId passes through unchanged; the handler receives the gift resources on an IO thread.
     */
    fun getGiftData(
        anchorId: String,
        liveRequestCallback: ToastResponseHandler<GiftResourceResponse>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getGiftData(anchorId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Cuts content to length characters and appends three dots: "abcdefgh" with length 5 gives
     * "abcde...", eight characters in all. Content no longer than length, or a negative length,
     * comes back unchanged, and length 0 turns any non-empty content into "...".
     */
    fun truncateContent(
        content: String,
        length: Int
    ): String {
        return if (length >= 0 && content.length > length) {
            content.subSequence(0, length).toString() + "..."
        } else {
            content
        }
    }

    /**
     * Gated by the action flag and silent when blocked. Launched without a dispatcher, so the
     * handler runs on the main thread.
     */
    fun applyTakeSeatEvent(
        partyId: Long,
        liveRequestCallbackV2: ToastResponseHandler<Empty>
    ) {
        if (isActionBlocked()) return
        viewModelScope.launch {
            repository.applyTakeSeatEvent(partyId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Sends no arguments; the resulting VoicePartyList, the same type showVoicePartyDialog takes,
     * reaches the callback from an IO thread.
     */
    fun searchMyParty(liveRequestCallback: ResponseObserver<VoicePartyList>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.searchMyParty()
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Sends no arguments; the recent parties arrive as a VoicePartyResponse on an IO thread.
     */
    fun getRecentParty(liveRequestCallback: ResponseObserver<VoicePartyResponse>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getRecentParty()
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Launched without a dispatcher, so the callback runs on the main thread.
     */
    fun removeFromBlackList(
        userId: String,
        liveRequestCallback: ResponseObserver<Empty>
    ) {
        viewModelScope.launch {
            // 2 = remove from the black list
            repository.optBlackList(userId, 2)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * partyId and page pass through unchanged; runs and calls back on the main thread.
     */
    fun getManagerList(partyId: Long, page: Int, liveRequestCallback: ResponseObserver<Users>) {
        viewModelScope.launch {
            repository.getManagerList(partyId, page)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Only the page is sent, with no party id; runs and calls back on the main thread.
     */
    fun getBlackList(page:Int, liveRequestCallback: ResponseObserver<Users>) {
        viewModelScope.launch {
            repository.getBlackList(page)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * updateUserMsg uses this with auditType "avatar" and an uploaded URL as content. The
     * repository receives content before userId, the reverse of this method's parameter order. The
     * callback runs on an IO thread.
     */
    fun updateRoomInfo(
        auditType: String,
        userId: String,
        content: String,
        liveRequestCallback: ResponseObserver<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateRoomInfo(auditType, content, userId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Sends no ids, so the repository alone decides what is fetched; the VoiceRoomInfo arrives on
     * an IO thread.
     */
    fun getPartyOwnerInfo(
        liveRequestCallback: ResponseObserver<VoiceRoomInfo>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getPartyOwnerInfo()
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Blocked by the action flag like applyTakeSeatEvent; opType passes through as given, and the
     * callback runs on the main thread.
     */
    fun seatOpt(opType: String,partyId:Long,liveRequestCallback:ResponseObserver<Empty>){
        if (isActionBlocked()) return
        viewModelScope.launch {
            repository.seatOpt(opType, partyId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Runs on the caller's thread with no coroutine. It sends likeType 1 for partyOwner through
     * ApiClient.request with 18 and "userLike". The answer goes to a new LikeUser18Callback, so
     * the caller gets no callback of its own. lifecycleOwner must not be null.
     */
    fun likeUserByType18(
        lifecycleOwner: LifecycleOwner,
        partyOwner: Long
    ) {
        //点赞
        val params = ArrayMap<String, Any>()
        val userId = UserInfo.getInstance().userId
        params["userId"] = userId
        params["targetUserId"] = partyOwner
        params["likeType"] = 1
        ApiClient.request(
            lifecycleOwner,
            18,
            "userLike",
            params,
            LikeUser18Callback()
        )
    }

    /**
     * Unlike likeUserByType18, this accepts a null lifecycleOwner; the request is then bound to no
     * screen.
     */
    fun likeUserByType19(
        lifecycleOwner: LifecycleOwner?,
        partyOwner: Long
    ) {
        //点赞
        val params = ArrayMap<String, Any>()
        val userId = UserInfo.getInstance().userId
        params["userId"] = userId
        params["targetUserId"] = partyOwner
        params["likeType"] = 1
        // ProcessLifecycleOwner lasts as long as the app process, so a null owner binds the
        // request to that lifecycle instead.
        ApiClient.request(
            lifecycleOwner ?: ProcessLifecycleOwner.get(),
            19,
            "userLike",
            params,
            LikeUser19Callback()
        )
    }

    /**
     * type passes through unchanged; the created room's VoiceRoomInfo reaches the callback from an
     * IO thread.
     */
    fun createVoiceParty(type: Int, liveRequestCallback: ResponseObserver<VoiceRoomInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.createVoiceParty(type)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Hands the arguments, plus this ViewModel, to createZegoVoicePartyRequest inside an IO
     * coroutine; how and when the callback fires is up to that function.
     */
    fun createZegoVoiceParty(
        partyType: Int,
        setBackGround: Int,
        liveRequestCallback: ResponseObserver<VoiceRoomInfo>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
          createZegoVoicePartyRequest(partyType, this@VoicePartyViewModel, setBackGround, liveRequestCallback)
        }
    }

    /**
     * userId and roomId pass through unchanged; the callback runs on an IO thread.
     */
    fun syncSeat(userId: String, roomId: String, liveRequestCallbackV2: ResponseObserver<Empty>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.syncSeat(userId, roomId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Tied to viewModelScope: if the ViewModel is cleared mid-request, the request is cancelled
     * and the callback never runs. endParty0 sends the same request for that case.
     */
    fun endParty(partyId: Long, roomId: String, anchorId: String, liveRequestCallback: ResponseObserver<VoiceRoomInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.endParty(partyId, roomId, anchorId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    // Runs outside the ViewModel scope so the request survives the ViewModel being cleared
    fun endParty0(partyId: Long, roomId: String, anchorId: String, liveRequestCallback: ResponseObserver<VoiceRoomInfo>) {
        // Nothing in this class cancels a GlobalScope job, so the callback can run after the
        // screen that passed it is gone, and it is called from an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            repository.endParty(partyId, roomId, anchorId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }


    /** The party last entered (enterParty's answer), null before. */
    private var partyInfo: VoiceRoomInfo? = null

    /**
     * Returns the last enterParty answer with resultCode 0. enterParty writes it later on an IO
     * thread, so right after enterParty returns this can still hold the previous party, or null.
     */
    fun getPartyInfo(): VoiceRoomInfo? = partyInfo

    /** Asks the server to make the engine room of the party again (see VoicePartyRepository.requestRoomJoin). */
    fun requestRoomJoin(partyId: Long, roomId: String, anchorId: String, callback: ResponseObserver<Any?>) {
        // Responses are not mapped to NetResult here: each emitted value goes straight to
        // callback.postValue whatever its result code, and only thrown exceptions become a "-1"
        // error.
        viewModelScope.launch(Dispatchers.IO) {
            repository.requestRoomJoin(partyId, roomId, anchorId)
                .catch { e -> callback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e))) }
                .collect { callback.postValue(it) }
        }
    }

    /** A combo of gift model: count more of it sent in party partyId, to the party owner's seat. */
    fun sendGiftMsg(model: TUIGiftModel, count: Int, partyId: String) {
        // Builds the same body shape a panel send uses; voiceRoomId is derived from partyId, so
        // party "123" becomes "VOICE_123".
        val body = JSONObject()
        body.put("formUserId", UserInfo.getInstance().userId)
        body.put("giftId", model.giftId)
        body.put("partyId", partyId)
        body.put("voiceRoomId", "VOICE_$partyId")
        body.put("giftNumber", count)
        // The receivers are whatever the last sendGift recorded; before any sendGift, or when that
        // body had no list, an empty JSONArray is sent.
        body.put("toUserIdList", giftReceivers ?: JSONArray())
        // There is no callback. A thrown exception shows its parsed message as a toast, a non-zero
        // resultCode shows resultInfo, and a zero resultCode stays silent.
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendGift(body)
                .catch { ToastUtil.toastShortMessage(ExceptionUtils.parseException(it)) }
                .collect { if (it.resultCode != 0) ToastUtil.toastShortMessage(it.resultInfo) }
        }
    }

    /** A gift's effect file was downloaded in the room: only logged (nothing is reported for it). */
    fun updateGiftDownload(url: String?, roomId: String, model: TUIGiftModel, text: String, partyId: String, userId: String) {
        // The log line holds roomId, partyId, the gift id and url; a null url is printed as
        // "null".
        LogUtils2.log("VoicePartyViewModel", "gift downloaded: room $roomId, party $partyId, gift ${model.giftId}, $url")
    }

    /**
     * The cropped cover at path becomes the party's cover: uploaded, then set as the room's avatar
     * (callback, when given, gets the answer).
     */
    fun updateUserMsg(path: String, callback: ResponseObserver<Empty>?) {
        // The upload is asynchronous; updateRoomInfo starts only after cosUploadSuccess hands back
        // the access URL, so a failed upload leaves the room info as it was.
        CosUploader.getInstance().uploadFile(File(path), object : CosUploader.UploadCallback {
            override fun cosUploadSuccess(accessUrl: String) {
                // A null callback is replaced by an observer whose success handler does nothing,
                // so updateRoomInfo always gets one.
                updateRoomInfo("avatar", UserInfo.getInstance().userId, accessUrl, callback ?: object : ResponseObserver<Empty>() {
                    override fun onSuccessful(response: GamResponse<Empty>) {
                    }
                })
            }

            // This list form of the upload callback does nothing here, so only the single-URL path
            // changes the cover.
            override fun cosUploadSuccess(list: MutableList<String>?) {
            }

            override fun cosUploadFail() {
                // Upload failure reaches the callback as code "-1" with the parsed message of an
                // IOException; with a null callback it is dropped.
                callback?.onError(LiveRequestException("-1", ExceptionUtils.parseException(IOException("cover upload failed"))))
            }
        })
    }

    /**
     * onEach sees every raw response before mapping, but only a resultCode of 0 replaces
     * partyInfo, so a failed enter keeps the earlier party. The handler runs on an IO thread.
     */
    fun enterParty(partyId: Long, liveRequestCallback: ToastResponseHandler<VoiceRoomInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.enterParty(partyId)
                .onEach { if (it.resultCode == 0) partyInfo = it.data }
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Sends only partyId, whereas endParty also sends roomId and anchorId; the answer is again a
     * VoiceRoomInfo on an IO thread.
     */
    fun endPartyData(partyId: Long, liveRequestCallback: ResponseObserver<VoiceRoomInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.endPartyData(partyId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * joinSource and sourceUserId pass through unchanged; the callback runs on an IO thread.
     */
    fun enterMessage(
        roomId: String,
        joinSource:Int,
        sourceUserId: String,
        liveRequestCallback: ResponseObserver<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.enterMessage(roomId, joinSource, sourceUserId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * attachBarrage overwrites this without removing the previous listener. Detach from the old
     * view before attaching to a new one, or the old listener stays registered there and can no
     * longer be removed through this field.
     */
    var barrageListener: ITUIBarrageListener? = null

    fun detachBarrage(tuiBarrageSendView: TUIBarrageSendView) {
        // Removes only the listener this class last created, then forgets it; calling it twice is
        // harmless because the second call finds null.
        barrageListener?.let { tuiBarrageSendView.removeBarrageListener(it) }
        barrageListener = null
    }

    /**
     * On a successful send, and only for a danmaku message, the listener takes one free message
     * off the user's count and refreshes the input hint. Ordinary barrage messages change nothing,
     * and failures are ignored.
     */
    fun attachBarrage(tuiBarrageSendView: TUIBarrageSendView, shareLiveDialog: View?) {
        barrageListener = object : ITUIBarrageListener {
            override fun onSuccess(code: Int, msg: String, model: TUIBarrageModel) {
                if (model.isDanmu) {
                    consumeFreeBulletMsg()
                    updateBarrageHint(tuiBarrageSendView)
                }
            }

            override fun onFailed(code: Int, msg: String, model: TUIBarrageModel) {

            }
        }
        tuiBarrageSendView.setBarrageListener(barrageListener)
        // When the send view reports creation, its danmaku switch gets a
        // DanmuSwitchCheckedListener built from the view, this ViewModel and shareLiveDialog; the
        // callback returns false, which under Handler.Callback marks the message as not handled.
        tuiBarrageSendView.listenerCreate(Handler.Callback {
            tuiBarrageSendView.switchDanButton.onCheckedChangeListener = (DanmuSwitchCheckedListener(
                tuiBarrageSendView, this, shareLiveDialog))
            false
        })
    }


    /**
     * Shown on the current top activity with outside taps and back disabled, so the user has to
     * confirm or cancel.
     */
    fun showPaymentPopup(tuiBarrageSendView: TUIBarrageSendView, shareLiveDialog: View) {
        val dialog = BaseXpopup(ActivityUtils.getTopActivity())
        dialog.setTitle("每条弹幕消息需要您支付2钻石")
        dialog.setContent("（后续不在提醒）")
        dialog.setConfirmText("确认")
        dialog.setCancelText("取消")
        dialog.setOnBtnClickListener(object :BaseXpopup.OnBtnClickListener{
            override fun onConfirm() {
                // The confirmation goes into a SharedPreferences file named from the current user
                // id plus "_config", under "isShowDanmuAlert", so it is kept per user; the hint is
                // then refreshed and the passed view clicked on the main thread.
                SPUtils.getInstance(UserInfo.getInstance().userId+"_config").put("isShowDanmuAlert", true)
                updateBarrageHint(tuiBarrageSendView)
                viewModelScope.launch(Dispatchers.Main) {
                    shareLiveDialog.performClick()
                }
            }

            override fun cancel() {
                // Declining turns the danmaku switch back off, so paid danmaku stays off.
                tuiBarrageSendView.switchDanButton.setChecked(false, false)
            }

        })

        XPopup.Builder(ActivityUtils.getTopActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .navigationBarColor(R.color.black).asCustom(dialog).show()
    }

    /**
     * Reads the count from the shared current user object, so every room and screen sees the same
     * value and any change made here.
     */
    fun getFreeBulletMsgCount(): Int {
        return currentUserExt.leftFreeBulletMsgCount
    }

    /**
     * A count of zero or below shows the paid hint; a positive count is written into the free-send
     * hint, so a count of 3 puts 3 into the text.
     */
    private fun updateBarrageHint(tuiBarrageSendView: TUIBarrageSendView) {
        val count = getFreeBulletMsgCount()
        if (count <= 0) {
            tuiBarrageSendView.mEditText.hint = "派对弹幕，2钻石/条"
        } else {
            tuiBarrageSendView.mEditText.hint = "当前可免费发送" + count + "次"
        }
    }

    /**
     * Never goes below zero: a count of 1 becomes 0 and a count of 0 stays 0. Returns the count
     * after the change.
     */
    private fun consumeFreeBulletMsg() : Int {
        if (currentUserExt.leftFreeBulletMsgCount > 0) {
            currentUserExt.leftFreeBulletMsgCount--
        }
        return currentUserExt.leftFreeBulletMsgCount
    }

    fun shareRoom(
        partyId: Long?,
        shareType: Int,
        toUserIdList: List<Long>?,
        familyId: Int,
        liveRequestCallback: ToastResponseHandler<Empty>
    ) {
        // partyId is always put, even when null. shareType is put only when above 0; receivers go
        // only with shareType 1 and a non-empty list, and familyId only with shareType 2 and a
        // positive id.
        val arrayMap = ArrayMap<String, Any?>()
        arrayMap["partyId"] = partyId
        if (shareType > 0) {
            arrayMap["shareType"] = shareType
        }
        // Example: shareType 2 with familyId 7 sends partyId, shareType 2 and familyId 7, while
        // shareType 1 with an empty list sends just partyId and shareType 1.
        if (shareType == 1 && !toUserIdList.isNullOrEmpty()) {
            arrayMap["toUserIdList"] = toUserIdList
        } else if (shareType == 2 && familyId > 0) {
            arrayMap["familyId"] = familyId
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The map is turned into a JSONObject for the repository; the handler runs on an IO
            // thread.
            repository.shareRoom(JSONObject(arrayMap))
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Reads the value under key for the party; runs and calls back on the main thread.
     * setRoomMetadataByAdmin is the matching write.
     */
    fun getRoomMetadataByAdmin(
        partyId: Long,
        key: String,
        liveRequestCallbackV2: ToastResponseHandler<MetaData>
    ) {
        viewModelScope.launch {
            repository.getRoomMetadataByAdmin(partyId, key)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * partyId and type pass through unchanged; the callback runs on an IO thread.
     */
    fun updatePartyType(partyId: Long, type: Int, liveRequestCallback: ResponseObserver<Empty>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updatePartyType(partyId, type)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallback.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallback.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    fun showVoicePartyDialog(
        context: Context,
        voicePartyList: VoicePartyList
    ) {
        // Returns early while the previous dialog is still showing, so repeated calls never stack
        // two search dialogs.
        if (voiceInPartyDialog?.isShow == true){
            return
        }
        // Each show builds a fresh dialog that replaces the field, takes the list, and is shown by
        // XPopup with a black navigation bar.
        voiceInPartyDialog = VoiceInPartyDialog(context)
        voiceInPartyDialog!!.voicePartyList = (voicePartyList)
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .asCustom(voiceInPartyDialog)
            .show()
    }

    fun showShareLiveDialog(
        context: Context?,
        downloadUrl: String,
        anchorName: String,
        coverUrl: String?,
        anchorId: String
    ) {
        // The showing check comes first; the context!! below then throws when context is null.
        if (shareLiveDialog?.isShowing == true) return

        shareLiveDialog = ShareLiveDialog(context!!)
        shareLiveDialog?.let { dialog ->
            dialog.secondaryTitle = ("分享派对，大家一起玩~")
            dialog.setShowMsgList(true)
            dialog.liveName = (anchorName)
            dialog.anchorId = (anchorId)
            dialog.shareUrl = (downloadUrl)
            dialog.sceneType = (SceneType.PARTY)
            // The two menu entries carry the ids "friend_item" and "family_item", which tell the
            // dialog's handlers apart.
            dialog.addMenu(R.mipmap.zentetec_ic_share_friend, "私信好友", "friend_item")
            dialog.addMenu(R.mipmap.zentetec_ic_share_family, "我的家族", "family_item")
            // The branches differ only in that the anchor's own branch also sets coverUrl; the
            // title and description texts are set the same way in both.
            if (anchorId == UserInfo.getInstance().userId) {
                dialog.coverUrl = ("主播分享到其他应用，可能会因离开而黑屏哦~")
                // %s takes anchorName, so an anchor named "abc" gives "abc" followed by the rest
                // of the title.
                dialog.wechatTitle = (
                    String.format(
                        "%s的直播间",
                        anchorName
                    )
                )
                dialog.wechatDescription = (
                    String.format(
                        "这个直播也太有意思了~还等什么呢，快来围观！",
                        anchorName,
                        AppUtils.getAppName()
                    )
                )
                dialog.momentsTitle = (
                    String.format(
                        "这个直播也太有意思了~还等什么呢，快来围观！",
                        anchorName,
                        AppUtils.getAppName()
                    )
                )
                dialog.momentsDescription = (
                    String.format(
                        "这个直播也太有意思了~还等什么呢，快来围观！",
                        anchorName,
                        AppUtils.getAppName()
                    )
                )
            } else {
                dialog.wechatTitle = (
                    String.format(
                        "%s的直播间",
                        anchorName
                    )
                )
                dialog.wechatDescription = (
                    String.format(
                        "这个直播也太有意思了~还等什么呢，快来围观！",
                        anchorName,
                        AppUtils.getAppName()
                    )
                )
                dialog.momentsTitle = (
                    String.format(
                        "这个直播也太有意思了~还等什么呢，快来围观！",
                        anchorName,
                        AppUtils.getAppName()
                    )
                )
                dialog.momentsDescription = (
                    String.format(
                        "这个直播也太有意思了~还等什么呢，快来围观！",
                        anchorName,
                        AppUtils.getAppName()
                    )
                )
            }
            dialog.show()
        }
    }

    /**
     * Each collected response marks msg through parseBarrageModel, with "0" for a viewer and "1"
     * for the anchor, then hands the same msg object to actionCallback.onSuccess from an IO
     * thread.
     */
    fun sendPartyMessage(msg: TUIBarrageModel, atUserValue: String?, partyId: String?, isAnchor: Boolean, actionCallback: TUIBarrageCallBack.ActionCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendPartyMessage(msg, atUserValue, partyId)
                .map { it.toNetResult() }
                .catch { e ->
                    
                }
                .collect { result ->
                    if (result == null) return@collect
                    if (!isAnchor) {
                        TUIBarrageModel.parseBarrageModel(msg, "0")
                    } else {
                        TUIBarrageModel.parseBarrageModel(msg, "1")
                    }
                    actionCallback.onSuccess(msg)
                }
        }
    }

    /**
     * roomId passes through unchanged; runs and calls back on the main thread.
     */
    fun loadRoomHistory(
        roomId: String,
        liveRequestCallbackV2: ToastResponseHandler<RoomRecentMgs>
    ) {
        viewModelScope.launch {
            repository.loadRoomHistory(roomId)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Writes value under key for the party, the write matching getRoomMetadataByAdmin; runs and
     * calls back on the main thread.
     */
    fun setRoomMetadataByAdmin(
        partyId: Long,
        key: String,
        value: String,
        liveRequestCallbackV2: ToastResponseHandler<Empty>
    ) {
        viewModelScope.launch {
            repository.setRoomMetadataByAdmin(partyId, key, value)
                .map { it.toNetResult() }
                .catch { e ->
                    liveRequestCallbackV2.onError(LiveRequestException("-1", ExceptionUtils.parseException(e)
                    ))
                }
                .collect { result ->
                    when (result) {
                        is NetResult.Loading -> {

                        }
                        is NetResult.Success -> {
                            liveRequestCallbackV2.onSuccess(result.data)
                        }
                        is NetResult.Error -> {
                            liveRequestCallbackV2.onError(LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable)))
                        }
                    }
                }
        }
    }

    /**
     * Reads the current value without observing; getBannerLiveData returns the SingleEventLiveData
     * itself for observers.
     */
    fun getBannerResponse() = bannerLiveData.getValue()

    fun getBannerLiveData() = bannerLiveData

}

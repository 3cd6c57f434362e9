/*
 * Connects chat screens to ChatRepository. Each public method starts a coroutine in viewModelScope
 * on Dispatchers.Default and gets a flow from the repository. It routes upstream exceptions to the
 * callback's postError through catch, and passes each emitted response to postValue or to a
 * dedicated collector. Emoticon search is the only path that first goes through a main-looper
 * Handler, so rapid calls collapse into one request. Once EmoticonCollectionManager reports it is
 * loaded, the liked-emoticon list is answered without any request, and the methods share no state
 * besides the repository and the handler.
 */
package com.zy.pelsatec.pvp

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.component.face.Emoticon
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.tencent.qcloud.tim.uikit.component.face.VoiceRoomStatus
import com.tencent.qcloud.tim.uikit.modules.bean.FateMeeting
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.business.PriviegeJump
import com.zy.pelsatec.family.LuckyBagSet
import com.zy.pelsatec.model.responseBean.GifEmojiResponse
import com.zy.pelsatec.model.responseBean.UserSubsidyRecord
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Holds no result state of its own; every outcome reaches the caller only through the callback
 * object passed into each method.
 */
class ChatViewModel : BaseViewModel() {

    /**
     * One repository per ViewModel instance, shared by every request method below.
     */
    private val repository = ChatRepository()

    /**
     * Bound to the main looper, so the delayed search runnable runs on the main thread before
     * handing off to a background coroutine.
     */
    val handler = Handler(Looper.getMainLooper())

    // Debounces emoticon searches: only the last request within 600 ms is sent
    fun queryEmoticonList(
        hot: Boolean = true,
        keyword: String = "",
        liveRequestCallback: ResponseObserver<GifEmojiResponse>
    ) {
        // Clears every pending callback and message on this handler, not only earlier searches.
        // For example, calls at 0, 300 and 800 ms each cancel the one before, so only the 800 ms
        // call fires, at 1400 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            queryEmoticonListDelay(hot, keyword, liveRequestCallback)
        }, 600)
    }

    fun queryVoiceRoomStatus(
        partyId: Long,
        liveRequestCallbackV2: ToastResponseHandler<VoiceRoomStatus>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // Waits 200 ms before requesting. Each call has its own coroutine, so this delays
            // repeated calls but does not merge them.
            delay(200)
            // Because catch sits upstream of collect, it only sees errors from the repository
            // flow, not exceptions thrown inside postValue. After catch handles an error the flow
            // completes, so postValue is not called for that failure.
            val flow1 = repository.queryVoiceRoomStatus(partyId).catch {
                liveRequestCallbackV2.postError(it)
            }
            flow1.collect {
                liveRequestCallbackV2.postValue(it)
            }
        }
    }

    private fun queryEmoticonListDelay(
        hot: Boolean = true,
        keyword: String = "",
        liveRequestCallback: ResponseObserver<GifEmojiResponse>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // The repository takes keyword before hot, the reverse of this method's parameter
            // order.
            val flow1 = repository.queryEmoticonList(keyword, hot).catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun getMyLikeEmoticonList(liveRequestCallbackV2: ToastResponseHandler<EmoticonPackget>) {
        // Cache path: answers synchronously on the caller's thread, with resultCode 0 and the
        // manager's origin list wrapped in EmoticonPackget. The return skips the network request
        // entirely.
        if (EmoticonCollectionManager.isLoaded()) {
            //已请求过自己的喜欢表情了
            val responseV2 = GamResponse<EmoticonPackget>()
            responseV2.resultCode = 0
            responseV2.data = EmoticonPackget(EmoticonCollectionManager.origin())
            liveRequestCallbackV2.postValue(responseV2)
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.myLikeEmoticonList.catch {
                liveRequestCallbackV2.postError(it)
            }
            // MyEmoticonListCollector is given both the callback and viewModelScope. This
            // coroutine never calls postValue itself on this path.
            flow1.collect(MyEmoticonListCollector(liveRequestCallbackV2, viewModelScope))
        }
    }

    fun deleteEmoticon(selectList: List<Emoticon>, liveRequestCallbackV2: ToastResponseHandler<Empty>) {
        viewModelScope.launch(Dispatchers.Default) {
            delay(200)
            // Only the ids of the selected emoticons go to the repository, while the full Emoticon
            // objects are passed on to DeleteEmoticonCollector.
            val flow1 = repository.deleteEmoticon(selectList.map { it.id }).catch {
                liveRequestCallbackV2.postError(it)
            }
            flow1.collect(DeleteEmoticonCollector(liveRequestCallbackV2, viewModelScope, selectList))
        }
    }

    fun deleteEmoticonByIds(
        selectList: List<Int>,
        liveRequestCallbackV2: ToastResponseHandler<Empty>
    ) {
        // Same repository call as deleteEmoticon, but for callers that already hold ids, and
        // without the 200 ms pause.
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.deleteEmoticon(selectList).catch {
                liveRequestCallbackV2.postError(it)
            }
            flow1.collect(DeleteEmoticonIdsCollector(liveRequestCallbackV2, viewModelScope, selectList))
        }
    }

    fun likeEmoticon(
        md5: String,
        gif: String,
        liveRequestCallbackV2: ToastResponseHandler<EmoticonWrapper>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.addLikeEmoticon(md5, gif).catch {
                liveRequestCallbackV2.postError(it)
            }
            // The result goes to LikeEmoticonCollector, built with the scope first and the
            // callback second, the reverse of the delete collectors.
            flow1.collect(LikeEmoticonCollector(viewModelScope, liveRequestCallbackV2))
        }
    }

    fun moveLikeEmotionToFront(id: Int, liveRequestCallbackV2: ToastResponseHandler<Empty>) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.moveLikeEmotionToFront(id).catch {
                liveRequestCallbackV2.postError(it)
            }
            // The moved id is handed to MoveLikeEmoticonCollector along with each response.
            flow1.collect(MoveLikeEmoticonCollector(viewModelScope, id, liveRequestCallbackV2))
        }
    }

    fun moveEmoticon(selectList: List<Int>, liveRequestCallbackV2: ToastResponseHandler<Empty>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Same 200 ms pause as deleteEmoticon. The whole selectList is sent in one request and
            // the raw response is posted unchanged.
            delay(200)
            val flow1 = repository.moveLikeEmoticon(selectList).catch {
                liveRequestCallbackV2.postError(it)
            }
            flow1.collect {
                liveRequestCallbackV2.postValue(it)
            }
        }
    }

    fun activityCheck(liveRequestCallback: ResponseObserver<Empty>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Chained form of the same catch-then-collect pattern used by the other methods.
            repository.activityCheck().catch {
                liveRequestCallback.postError(it)
            }.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun doRewardRequestAction(
        params: String,
        liveRequestCallback: ResponseObserver<LuckyBagEvent>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.doRewardRequestAction(params).catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun queryLuckyBagDetail(
        toUserId: String,
        liveRequestCallback: ResponseObserver<LuckyBagEvent>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // The first argument is the userId of UserInfo's shared instance, converted with
            // toString. It is read when the coroutine runs, not when this method is called.
            val flow1 = repository.queryLuckyBagDetail(UserInfo.getInstance().userId.toString(), toUserId).catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    /**
     * This method and the query methods after it share one shape: no preprocessing, one repository
     * flow, and each emission posted as is.
     */
    fun queryLuckyBagList(liveRequestCallback: ResponseObserver<LuckyBagSet>) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.queryLuckyBagList().catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun queryNewFateMeeting(liveRequestCallback: ResponseObserver<FateMeeting>) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.queryNewFateMeeting().catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun queryChatFreeBag(toUserId: String, liveRequestCallback: ResponseObserver<FreeBagResponse>) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.queryChatFreeBag(toUserId).catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun getPrivilegeActive(liveRequestCallback: ResponseObserver<PriviegeJump>) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.privilegeActive().catch {
                liveRequestCallback.postError(it)
            }
            flow1.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    /**
     * toUser is passed straight through; unlike the methods just above, the result goes to a
     * ToastResponseHandler rather than a ResponseObserver.
     */
    fun getFemaleUserSubsily(toUser: String, liveRequestCallbackV2: ToastResponseHandler<UserSubsidyRecord>) {
        viewModelScope.launch(Dispatchers.Default) {
            val flow1 = repository.getFemaleUserSubsily(toUser).catch {
                liveRequestCallbackV2.postError(it)
            }
            flow1.collect {
                liveRequestCallbackV2.postValue(it)
            }
        }
    }

}

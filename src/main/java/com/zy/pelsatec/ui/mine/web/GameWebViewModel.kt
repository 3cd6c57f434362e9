/*
 * Sends three kinds of game requests, each tagged "gameWeb". The game list is posted to a private
 * LiveData that gameList exposes read-only. The invite and state requests share post, which
 * ignores the success body and toasts a failure, so callers get no signal for either outcome.
 */
package com.zy.pelsatec.ui.mine.web

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import com.zy.pelsatec.model.responseBean.MiniGameListResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * Web games: the game list (request 560 "gameReq" {}), sending a game invite (561 "gameReq"
 * {type, code, roomId, groupNumber, toUserId}) and reporting the game state (562 "gameReq"
 * {state, code, gameIds, groupNumber, toUserId}). The request codes are this class's own: no
 * caller names them.
 */
class GameWebViewModel : BaseViewModel() {

    companion object {
        const val CODE_GAME_LIST = 560
        const val CODE_SEND_GAME = 561
        const val CODE_GAME_STATE = 562
    }

    /**
     * Private and mutable; outside code gets only the read-only view from gameList, so it cannot
     * post values.
     */
    private val gameListLiveData = MutableLiveData<MiniGameListResponse>()

    fun gameList(): LiveData<MiniGameListResponse> = gameListLiveData

    fun loadGames() {
        ApiClient.requestTagged("gameWeb", CODE_GAME_LIST, "gameReq", ArrayMap<String, Any?>(), MiniGameListResponse::class.java,
            object : ResponseCallback<MiniGameListResponse>() {
                override fun onSuccess(response: MiniGameListResponse?) {
                    // A null response or body posts nothing.
                    response?.responseBean?.let { gameListLiveData.postValue(it) }
                }

                override fun onFailure(code: Int, error: String?) {
                    ToastUtil.toastShortMessage(error)
                }
            })
    }

    fun sendGame(type: Int, code: String, roomId: String, groupNumber: String, toUserId: String) {
        val params = ArrayMap<String, Any?>()
        params["type"] = type
        params["code"] = code
        params["roomId"] = roomId
        params["groupNumber"] = groupNumber
        params["toUserId"] = toUserId
        post(CODE_SEND_GAME, params)
    }

    fun updateGameState(state: Int, code: String, gameIds: String, groupNumber: String, toUserId: String) {
        val params = ArrayMap<String, Any?>()
        params["state"] = state
        params["code"] = code
        params["gameIds"] = gameIds
        params["groupNumber"] = groupNumber
        params["toUserId"] = toUserId
        post(CODE_GAME_STATE, params)
    }

    /**
     * The response is parsed as the raw BaseResponse class, because these requests need no body.
     */
    private fun post(code: Int, params: ArrayMap<String, Any?>) {
        ApiClient.requestTagged("gameWeb", code, "gameReq", params, BaseResponse::class.java,
            object : ResponseCallback<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>?) {}

                // The callback's code parameter shadows the request code passed to post.
                override fun onFailure(code: Int, error: String?) {
                    ToastUtil.toastShortMessage(error)
                }
            })
    }
}

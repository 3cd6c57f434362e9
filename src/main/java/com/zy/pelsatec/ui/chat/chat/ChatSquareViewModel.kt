/*
 * Holds the chat square's tabs and banners as LiveData for screens to observe. Each load collects
 * a repository flow on the IO dispatcher in viewModelScope, so requests stop when the ViewModel is
 * cleared. Results are posted with postValue because they arrive off the main thread. A thrown
 * error is passed to HttpManager.toErrorMessage and nothing is posted.
 */
package com.zy.pelsatec.ui.chat.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.model.responseBean.ChatSquareResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Data of the chat square: its tabs and its banners. Only successful replies are posted; a failed
 * request leaves the last value in place.
 */
class ChatSquareViewModel : BaseViewModel() {

    private val repository = ChatSquareRepository()

    private val squareData = MutableLiveData<ChatSquareResponse>()

    private val banners = MutableLiveData<List<BannerBean>>()

    fun squareLiveData(): LiveData<ChatSquareResponse> = squareData

    fun bannerLiveData(): LiveData<List<BannerBean>> = banners

    fun loadSquareData() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.querySquareData()
                .catch { HttpManager.toErrorMessage(it) }
                .collect { response ->
                    val data = response.data
                    // A successful reply with null data is also skipped, so observers never
                    // receive null tabs.
                    if (response.isSuccessful() && data != null) {
                        squareData.postValue(data)
                    }
                }
        }
    }

    fun loadBanners(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryBanners(type)
                .catch { HttpManager.toErrorMessage(it) }
                .collect { response ->
                    if (response.isSuccessful()) {
                        // Unlike the tabs, a successful reply without data posts an empty list,
                        // which clears any banners shown before.
                        banners.postValue(response.data?.appBannerList ?: emptyList())
                    }
                }
        }
    }

    /**
     * Deletes the conversations (and their messages) with these ids, e.g. "group_<groupId>".
     */
    fun clearConversations(conversationIds: List<String>) {
        // The completion callback is empty, so callers get no signal when the deletion ends or
        // fails.
        ConversationManagerKit.getInstance().deleteConversationList(conversationIds) { }
    }
}

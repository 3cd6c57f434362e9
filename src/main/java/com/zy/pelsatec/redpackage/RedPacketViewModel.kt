/*
 * Sends, looks up, opens and dresses up red packets by handing each request to one
 * RedPacketRepository, whose methods each return a Flow. Every public method launches its own
 * coroutine in viewModelScope on Dispatchers.Default, collects that flow and posts each emitted
 * value to the ResponseObserver the caller passes in. If the flow throws, the observer instead
 * gets code -1000 with text from HttpManager.toErrorMessage. Calls do not depend on each other and
 * need no set order; they share only the repository. Results arrive asynchronously, and running
 * work ends when viewModelScope is cancelled.
 */
package com.zy.pelsatec.redpackage

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.family.Available
import com.zy.pelsatec.family.CheckRedPacketStatusResult
import com.zy.pelsatec.family.CoverData
import com.zy.pelsatec.family.OpenRedPacket
import com.zy.pelsatec.family.RedpackDetail
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RedPacketViewModel : BaseViewModel() {

    /**
     * One repository instance serves every request made through this view model.
     */
    private val repository = RedPacketRepository()

    fun reset() {
    }

    fun sendRedPackage(
        amount: Int,
        totalCount: Int,
        words: String,
        familyId: Int?,
        liveRequestCallback: ResponseObserver<CheckRedPacketStatusResult>
    ) {
        // Work runs on the Default pool, so the caller's thread is never blocked. The catch sits
        // before collect, so it handles errors thrown by the repository flow but not errors thrown
        // inside the collect block.
        viewModelScope.launch(Dispatchers.Default) {
            repository
                .sendRedPacket(amount, totalCount, words, familyId)
                .catch {
                    // Every method here posts thrown errors with the same -1000 code. Observers
                    // can then tell a local failure apart from an emitted result.
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    it.printStackTrace()
                }.collect {
                    // Each value the flow emits is posted; a flow that emits nothing posts
                    // nothing.
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun queryAvailableDiamond(liveRequestCallback: ResponseObserver<Available>) {
        viewModelScope.launch(Dispatchers.Default) {
            repository
                .queryAvailableDiamond()
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    HttpManager.toErrorMessage(it)
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun queryRedPacketCover(liveRequestCallback: ResponseObserver<CoverData>) {
        viewModelScope.launch(Dispatchers.Default) {
            repository
                .queryRedPacketCover(1)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    HttpManager.toErrorMessage(it)
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun queryCurrentUseRedPacketCover(liveRequestCallback: ResponseObserver<CoverData>) {
        viewModelScope.launch(Dispatchers.Default) {
            repository
                .queryCurrentUseRedPacketCover(1)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    HttpManager.toErrorMessage(it)
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun fetchEarliestRedpacket(id: Int, liveRequestCallback: ResponseObserver<CheckRedPacketStatusResult>) {
        viewModelScope.launch(Dispatchers.Default) {
            // The sleep blocks a Default-pool thread, so the request starts at least 800 ms after
            // the call.
            SystemClock.sleep(800)
            repository.fetchEarliestRedpacket(id)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    it.printStackTrace()
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun checkRedpacketStatus(id: Int, liveRequestCallback: ResponseObserver<CheckRedPacketStatusResult>) {
        viewModelScope.launch(Dispatchers.Default) {
            repository
                .queryRedPacket(id)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    it.printStackTrace()
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun getRedPacketSnatchedList(
        redPacketId: Int,
        page: Int,
        liveRequestCallback: ResponseObserver<RedpackDetail>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            repository.getRedPacketSnatchedList(redPacketId, page)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    it.printStackTrace()
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    fun openRedPacket(id: Int, liveRequestCallback: ResponseObserver<OpenRedPacket>) {
        // The start time is taken on the calling thread before launch. Any delay before the
        // coroutine starts therefore counts toward the 1.2 s minimum.
        val now = SystemClock.elapsedRealtime()
        viewModelScope.launch(Dispatchers.Default) {
            repository.openRedPacket(id).map {
                // keep the opening animation on screen for at least 1.2 s
                val after = SystemClock.elapsedRealtime()
                // The padding is measured from the call, not from the request. A reply after 300
                // ms waits another 900 ms; a reply after 1500 ms is posted at once.
                if (after - now < 1200) {
                    SystemClock.sleep(1200 - (after - now))
                }
                it
            }.catch {
                liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                it.printStackTrace()
            }.collect {
                liveRequestCallback.postValue(it)
            }
        }
    }

    fun dressUp(id: Int, checked: Int, liveRequestCallback: ResponseObserver<Empty>) {
        viewModelScope.launch(Dispatchers.Default) {
            // The id and checked values go to the repository unchanged; the reply carries no data,
            // so the observer learns only success or the -1000 error.
            repository.dressUp(id, checked)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    HttpManager.toErrorMessage(it)
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

    /**
     * 取消佩戴
     */
    fun takeOffCover(liveRequestCallback: ResponseObserver<Empty>) {
        viewModelScope.launch(Dispatchers.Default) {
            // The fixed argument 8 is always sent, so no id is needed from the caller.
            repository.takeOffDressUp(8)
                .catch {
                    liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it))
                    HttpManager.toErrorMessage(it)
                }.collect {
                    liveRequestCallback.postValue(it)
                }
        }
    }

}

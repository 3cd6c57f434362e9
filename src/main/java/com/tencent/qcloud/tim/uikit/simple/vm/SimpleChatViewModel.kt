/*
 * Forwards chat actions to SimpleChatRepository and reports each result through a callback:
 * accepting chatter-box and truth messages, reading and grabbing airdrops, and joining or listing
 * square chats. Every method starts a coroutine in viewModelScope on Dispatchers.IO and collects
 * the repository's flow. It then passes launchOnMainScope a call to the block, with 200 and the
 * response for each emission, or -1 and null when the flow throws. The calls do not depend on each
 * other and share only the repository.
 */
package com.tencent.qcloud.tim.uikit.simple.vm

import androidx.lifecycle.viewModelScope
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.launchOnMainScope
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SimpleChatViewModel : BaseViewModel() {


    /**
     * Made once per view model and used by all six methods.
     */
    private val simpleChatRepository = SimpleChatRepository()

   /**
    * If the flow emits several times, block runs once per item with 200, so callers should not
    * assume a single callback.
    */
   fun acceptChatterBoxes(toUserId: String, formUserId:String, type:Int ,qMsgKey:String, qMsgTime:String,content: String, block: (Int, GamResponse<Empty>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // catch only covers errors thrown upstream of it, so an exception raised inside the
            // collect lambda is not turned into -1.
            simpleChatRepository.acceptChatterBoxes(toUserId,formUserId,type,qMsgKey,qMsgTime,content).catch {
                launchOnMainScope(viewModelScope) {
                    block(-1, null)
                }
            }.collect {
                launchOnMainScope(viewModelScope) {
                    block(200, it)
                }
            }
        }
    }



    fun acceptTruth(toUserId: String, formUserId:String, type:Int ,qMsgKey:String, qMsgTime:String,content: String, block: (Int, GamResponse<Empty>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            simpleChatRepository.acceptTruth(toUserId,formUserId,type,qMsgKey,qMsgTime,content).catch {

                launchOnMainScope(viewModelScope) {
                    block(-1, null)
                }

            }.collect {

                launchOnMainScope(viewModelScope) {
                    block(200, it)
                }
            }
        }
    }

    fun getAirDropDetails(id: String, block: (Int, GamResponse<AirdropDetails>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            simpleChatRepository.getAirDropDetails(id).catch {

                // Here the stack trace is printed before the callback gets -1.
                it.printStackTrace()
                launchOnMainScope(viewModelScope) {
                    block(-1, null)
                }

            }.collect {

                launchOnMainScope(viewModelScope) { block(200, it) }
            }
        }
    }

    fun joinSquareChat(familyId : String,block: (Int, GamResponse<SquareTabs>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            simpleChatRepository.joinSquareChat(familyId).catch {
                // The error also goes to HttpManager.toErrorMessage before the -1 callback.
                HttpManager.toErrorMessage(it)
                launchOnMainScope(viewModelScope) {
                    block(-1, null)
                }

            }.collect {
                launchOnMainScope(viewModelScope) { block(200, it) }
            }
        }
    }

    fun querySquareTab(block: (Int, GamResponse<SquareTabs>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            simpleChatRepository.querySquareTab().catch {

                HttpManager.toErrorMessage(it)
                launchOnMainScope(viewModelScope) {
                    block(-1, null)
                }

            }.collect {

                launchOnMainScope(viewModelScope) {
                    block(200, it)
                }
            }
        }
    }


    fun ropAirdrop(badId: String, block: (Int, GamResponse<AirdropDetails>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            // Calls getAirDrop with true as its second argument, and gives the same AirdropDetails
            // response type as getAirDropDetails.
            simpleChatRepository.getAirDrop(badId,true).catch {

                launchOnMainScope(viewModelScope) {
                    block(-1, null)
                }

            }.collect {

                launchOnMainScope(viewModelScope) {
                    block(200, it)
                }
            }
        }
    }

}

package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Creates the user's party and reports it to callback as VoicePartyViewModel.createVoiceParty
 * does. The create screen passes its engine channel first (1 = Zego, request 110; 0 = the default
 * engine, request 10) and the party's visibility second (0 public, 1 family), which is sent.
 */
suspend fun createZegoVoicePartyRequest(
    partyType: Int,
    viewModel: VoicePartyViewModel,
    setBackGround: Int,
    callback: ResponseObserver<VoiceRoomInfo>
) {
    val repository = VoicePartyRepository()
    val request = if (partyType == 1) repository.createZegoVoiceParty(setBackGround) else repository.createVoiceParty(setBackGround)
    request
        .map { it.toNetResult() }
        .catch { e -> callback.onError(LiveRequestException("-1", ExceptionUtils.parseException(e))) }
        .collect { result ->
            when (result) {
                is NetResult.Loading -> {}
                is NetResult.Success -> callback.onSuccess(result.data)
                is NetResult.Error -> callback.onError(
                    LiveRequestException(result.errorObject.errorCode.toString(), ExceptionUtils.parseException(result.throwable))
                )
            }
        }
}

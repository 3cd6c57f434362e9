/*
 * Bridges a flow of privilege activation responses carrying PriviegeJump data to a
 * ResponseObserver, passing each emitted value unchanged to postValue through postResponse.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.business.PriviegeJump
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class PrivilegeActiveCollector(
    private val liveRequestCallback: ResponseObserver<PriviegeJump>,
) : FlowCollector<GamResponse<PriviegeJump>> {

    suspend fun postResponse(response: GamResponse<PriviegeJump>) {
        liveRequestCallback.postValue(response)
    }

    override suspend fun emit(value: GamResponse<PriviegeJump>) {
        postResponse(value)
    }
}

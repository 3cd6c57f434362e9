package com.pelsatec.base

import androidx.lifecycle.MutableLiveData
import com.zy.pelsatec.network.model.GamResponse

/** Live data holding the server's latest response of one request (failures included). */
open class ResponseLiveData<T> : MutableLiveData<GamResponse<T>>()

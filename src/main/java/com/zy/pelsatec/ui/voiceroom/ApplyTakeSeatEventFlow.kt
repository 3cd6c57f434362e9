/*
 * Posts a seat application for one voice party and emits the parsed response once per collection;
 * partyId is wrapped under voiceReqDto, passed through HttpManager.generateBody and sent as JSON
 * to common URL 50.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

/** 发起上麦申请 */
internal fun VoicePartyRepository.applyTakeSeatEvent(
    partyId: Long
): Flow<GamResponse<Empty>> = flow {
    // 构造业务请求数据
    val data = JSONObject().apply { put("partyId", partyId) }
    
    // voiceReqDto 字段包装请求体
    val body = wrapRequestParam("voiceReqDto", data)
    
    // 提交 JSON 请求体并同步请求网络，结果由请求的转换器解析
    val request = Net.post(HttpManager.buildCommonUrl(50)).apply { json(HttpManager.generateBody(body)) }
    // The blocking call runs on the collector's dispatcher, and nothing here catches its
    // exceptions, so failures reach the collector.
    val result = request.execute<GamResponse<Empty>>()
    
    // 返回正常结果
    emit(result)
}

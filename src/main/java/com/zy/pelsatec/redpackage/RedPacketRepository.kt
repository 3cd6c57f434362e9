/*
 * Wraps red packet, cover, decoration and diamond-balance requests as Flows of GamResponse. Every
 * method builds a JSONObject of parameters, passes it to the inherited wrapRequestParam, posts the
 * result through Net to a URL from HttpManager.buildLiveUrl or buildCommonUrl, then emits the
 * parsed response once. The class holds no fields, so calls do not depend on each other or need
 * any order. The only outside state read is the current user id, in queryAvailableDiamond.
 */
package com.zy.pelsatec.redpackage

import com.drake.net.Net
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.family.Available
import com.zy.pelsatec.family.CheckRedPacketStatusResult
import com.zy.pelsatec.family.CoverData
import com.zy.pelsatec.family.OpenRedPacket
import com.zy.pelsatec.family.RedpackDetail
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Holds no state of its own; wrapRequestParam comes from GamRepository.
 */
internal class RedPacketRepository : GamRepository() {

    /**
     * 发红包
     */
    fun sendRedPacket(amount: Int, totalCount: Int, words: String, familyId: Int?): Flow<GamResponse<CheckRedPacketStatusResult>> {
        return flow {
            val json = JSONObject()
            json.put("amount", amount)
            json.put("message", words)
            json.put("totalCount", totalCount)
            // A null familyId leaves the key out of the body rather than sending null; familyId =
            // 5 adds "familyId": 5.
            familyId?.let { json.put("familyId", it) }
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildLiveUrl(222))
            request.body = HttpManager.jsonToRequestBody(params)
            // execute is given the response type, so the body is parsed into
            // GamResponse<CheckRedPacketStatusResult>; nothing here catches its errors, so any
            // exception it throws reaches the collector of the flow.
            emit(request.execute<GamResponse<CheckRedPacketStatusResult>>())
        }
    }

    /**
     * 打开
     */
    fun openRedPacket(id: Int): Flow<GamResponse<OpenRedPacket>> {
        return flow {
            val json = JSONObject()
            // Opening takes only the packet id; the reply type OpenRedPacket differs from the
            // status type used by send and query.
            json.put("id", id)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildLiveUrl(223))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<OpenRedPacket>>())
        }
    }

    /**
     * 查询红包
     */
    fun queryRedPacket(id: Int): Flow<GamResponse<CheckRedPacketStatusResult>> {
        return flow {
            val json = JSONObject()
            json.put("id", id)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildLiveUrl(224))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<CheckRedPacketStatusResult>>())
        }
    }

    /**
     * 获取某个红包被抢列表
     */
    fun getRedPacketSnatchedList(id: Int, page: Int): Flow<GamResponse<RedpackDetail>> {
        return flow {
            val json = JSONObject()
            json.put("id", id)
            json.put("pageNum", page)
            // Only pageNum comes from the caller; the page size is fixed at 200.
            json.put("pageSize", 200)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildLiveUrl(225))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<RedpackDetail>>())
        }
    }

    /**
     * Returns the same status type as queryRedPacket, but it is looked up by family id rather than
     * by packet id.
     */
    fun fetchEarliestRedpacket(familyId: Int): Flow<GamResponse<CheckRedPacketStatusResult>> {
        return flow {
            val json = JSONObject()
            json.put("familyId", familyId)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildLiveUrl(226))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<CheckRedPacketStatusResult>>())
        }
    }

    fun dressUp(id: Int, checked: Int): Flow<GamResponse<Empty>> {
        return flow {
            val json = JSONObject()
            // The caller's id is sent under the key "decorateId", and checked is sent as an Int.
            json.put("decorateId", id)
            json.put("checked", checked)
            val params = wrapRequestParam("requestParam", json)
            // Decoration calls use buildCommonUrl, while the red packet calls above use
            // buildLiveUrl.
            val request = Net.post(HttpManager.buildCommonUrl(174))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<Empty>>())
        }
    }

    fun takeOffDressUp(type: Int): Flow<GamResponse<Empty>> {
        return flow {
            val json = JSONObject()
            // Taking off a decoration sends only the type, with no decoration id.
            json.put("type", type)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildCommonUrl(181))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<Empty>>())
        }
    }

    /**
     * 查询红包封面
     */
    fun queryRedPacketCover(page : Int): Flow<GamResponse<CoverData>> {
        return flow {
            val json = JSONObject()
            // The type is fixed at 8, the same value used by queryCurrentUseRedPacketCover against
            // the same URL.
            json.put("type", 8)
            json.put("pageNum", page)
            json.put("pageSize", 200)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildCommonUrl(172))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<CoverData>>())
        }
    }

    /**
     * 查询当前用户在使用的红包封面
     */
    fun queryCurrentUseRedPacketCover(page: Int): Flow<GamResponse<CoverData>> {
        return flow {
            val json = JSONObject()
            json.put("type", 8)
            json.put("pageNum", page)
            // This body matches queryRedPacketCover except that the page size is 1 instead of 200,
            // so the server is asked for at most one cover.
            json.put("pageSize", 1)
            val params = wrapRequestParam("requestParam", json)
            val request = Net.post(HttpManager.buildCommonUrl(172))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<CoverData>>())
        }
    }

    /**
     * 查询可用钻石
     */
    fun queryAvailableDiamond(): Flow<GamResponse<Available>> {
        return flow {
            val json = JSONObject()
            val userBase = JSONObject()
            // The user id is read from the UserInfo singleton when the flow block runs, and it is
            // nested in a userBase object.
            userBase.put("userId", UserInfo.getInstance().userId)
            json.put("userBase", userBase)
            // An empty string is passed as the wrapping key here instead of "requestParam".
            val params = wrapRequestParam("", json)
            val request = Net.post(HttpManager.buildLiveUrl(234))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<Available>>())
        }
    }
}

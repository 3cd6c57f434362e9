/*
 * Wraps chat, lucky-bag, voice-room and emoticon server calls as cold Kotlin flows. Each method
 * builds a JSONObject, hands it to wrapRequestParam under a key name, turns the result into a body
 * with HttpManager.generateBody, posts it with Net to a URL from one of HttpManager's builders,
 * and emits the single parsed GamResponse. Nothing is sent until a collector starts, and each new
 * collection sends the request again. No method catches errors, so failures from building or
 * executing the request reach the collector. The class keeps no fields of its own, so the calls
 * can be made in any order.
 */
package com.zy.pelsatec.pvp

import com.drake.net.Net
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.tencent.qcloud.tim.uikit.component.face.VoiceRoomStatus
import com.tencent.qcloud.tim.uikit.modules.bean.FateMeeting
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.zy.pelsatec.business.PriviegeJump
import com.zy.pelsatec.family.LuckyBagSet
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.model.responseBean.GifEmojiResponse
import com.zy.pelsatec.model.responseBean.UserSubsidyRecord
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.BaseApplication
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import java.util.Collections

/**
 * The wrapper key passed to wrapRequestParam differs by call ("", "requestParam", "params",
 * "sendIM", "voiceReqDto"), so a body copied from one method cannot be reused with another key
 * unchanged.
 */
class ChatRepository : GamRepository() {
	/**
	 * Sends an empty parameter object with an empty wrapper key; the response carries no payload
	 * beyond the GamResponse envelope.
	 */
	fun activityCheck(): Flow<GamResponse<Empty>> {
		return flow {
			val requestParam = JSONObject()
			val params = wrapRequestParam("", requestParam)

			val data = Net.post(HttpManager.buildAcUrl(131)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<Empty>>()
			emit(data)
		}
	}
	fun queryLuckyBagList(): Flow<GamResponse<LuckyBagSet>> {
		return flow {
			val requestParam = JSONObject()
			val params = wrapRequestParam("requestParam", requestParam)

			val data = Net.post(HttpManager.buildImUrl(110)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<LuckyBagSet>>()
			emit(data)
		}
	}
	/**
	 * The caller supplies the whole parameter object as a JSON string, which JSONObject parses
	 * inside the flow, so malformed text throws only when the flow is collected.
	 */
	fun doRewardRequestAction(params: String): Flow<GamResponse<LuckyBagEvent>> {
		return flow {
			val requestParam = JSONObject(params)
			val wrappedParams = wrapRequestParam("params", requestParam)
			val data = Net.post(HttpManager.buildCommonUrl(169)).apply {
				json(HttpManager.generateBody(wrappedParams))
			}.execute<GamResponse<LuckyBagEvent>>()
			emit(data)
		}
	}
	fun queryLuckyBagDetail(fromUserId: String, toUserId: String): Flow<GamResponse<LuckyBagEvent>> {
		return flow {
			val requestParam = JSONObject()
			// The key is spelled "formUserId", and the same spelling is used by
			// getFemaleUserSubsily and queryChatFreeBag; the server reads these exact names.
			requestParam.put("formUserId", fromUserId) //发送者
			requestParam.put("toUserId", toUserId) //接收者
			val params = wrapRequestParam("sendIM", requestParam)

			val data = Net.post(HttpManager.buildImUrl(112)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<LuckyBagEvent>>()
			emit(data)
		}
	}

	fun queryVoiceRoomStatus(partyId: Long): Flow<GamResponse<VoiceRoomStatus>> {
		return flow {
			val requestParam = JSONObject()
			requestParam.put("partyId", partyId)

			val params = wrapRequestParam("voiceReqDto", requestParam)
			val data = Net.post(HttpManager.buildVoiceUrl(40)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<VoiceRoomStatus>>()
			emit(data)
		}
	}

	/**
	 * The sender id comes from BaseApplication.getCurrentUserId here, whereas queryChatFreeBag
	 * reads it from UserInfo.getInstance().
	 */
	fun getFemaleUserSubsily(toUser: String): Flow<GamResponse<UserSubsidyRecord>> {
		return flow {
			val requestParam = JSONObject()
			requestParam.put("formUserId", BaseApplication.application.getCurrentUserId())
			requestParam.put("toUserId", toUser)
			val params = wrapRequestParam("sendIM", requestParam)

			val data = Net.post(HttpManager.buildChatUrl(128)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<UserSubsidyRecord>>()
			emit(data)
		}
	}
	fun privilegeActive(): Flow<GamResponse<PriviegeJump>> {
		return flow {
			val requestParam = JSONObject()
			val params = wrapRequestParam("", requestParam)

			val data = Net.post(HttpManager.buildCommonUrl(207)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<PriviegeJump>>()
			emit(data)
		}
	}
	/**
	 * The getter builds a new flow on each access, so every read of this property and every
	 * collection sends a fresh request. It always asks for the first page with up to 200 entries,
	 * so a list longer than that is cut off.
	 */
	val myLikeEmoticonList: Flow<GamResponse<EmoticonPackget>>
		get() {
			return flow {
				val requestParam = JSONObject()
				requestParam.put("pageNum", 1)
				requestParam.put("pageSize", 200)
				val params = wrapRequestParam("requestParam", requestParam)

				val data = Net.post(HttpManager.buildChatUrl(120)).apply {
					json(HttpManager.generateBody(params))
				}.execute<GamResponse<EmoticonPackget>>()
				emit(data)
			}
		}
	fun addLikeEmoticon(md5: String, gif: String): Flow<GamResponse<EmoticonWrapper>> {
		return flow {
			val requestParam = JSONObject()
			requestParam.put("md5", md5)
			requestParam.put("gif", gif)
			val params = wrapRequestParam("requestParam", requestParam)

			val data = Net.post(HttpManager.buildChatUrl(117)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<EmoticonWrapper>>()
			emit(data)
		}
	}

	/**
	 * A single id is wrapped in a one-element list so the body has the same "ids" shape as
	 * deleteEmoticon and moveLikeEmoticon; for id 7 the list is [7].
	 */
	fun moveLikeEmotionToFront(id: Int): Flow<GamResponse<Empty>> {
		return flow {
			val ids = JSONObject()
			// Collections.singletonList gives a fixed-size list, so adding to or removing from
			// idsList would throw.
			val idsList: MutableList<Int> = Collections.singletonList(id)
			ids.put("ids", idsList)
			val params = wrapRequestParam("requestParam", ids)
			val data = Net.post(HttpManager.buildChatUrl(119)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<Empty>>()
			emit(data)
		}
	}
	fun deleteEmoticon(ids: List<Int>): Flow<GamResponse<Empty>> {
		return flow {
			val idsReq = JSONObject()
			idsReq.put("ids", ids)
			val params = wrapRequestParam("requestParam", idsReq)
			val data = Net.post(HttpManager.buildChatUrl(118)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<Empty>>()
			emit(data)
		}
	}
	fun moveLikeEmoticon(ids: List<Int>): Flow<GamResponse<Empty>> {
		return flow {
			val idsReq = JSONObject()
			idsReq.put("ids", ids)
			val params = wrapRequestParam("requestParam", idsReq)
			val data = Net.post(HttpManager.buildChatUrl(122)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<Empty>>()
			emit(data)
		}
	}
	fun queryEmoticonList(keyword: String, isHot: Boolean): Flow<GamResponse<GifEmojiResponse>> {
		return flow {
			val requestParam = JSONObject()
			// A blank keyword leaves the key out entirely: "cat" sends keyword "cat", while "" or
			// "   " sends only row, isHot and isApi.
			if (!keyword.isNullOrBlank())
				requestParam.put("keyword", keyword)
			// Asks for up to 55 results per query, with isApi always true.
			requestParam.put("row", 55)
			requestParam.put("isHot", isHot)
			requestParam.put("isApi", true)
			val params = wrapRequestParam("requestParam", requestParam)
			val data = Net.post(HttpManager.buildChatUrl(116)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<GifEmojiResponse>>()
			emit(data)
		}
	}
	fun queryNewFateMeeting(): Flow<GamResponse<FateMeeting>> {
		return flow {
			val requestParam = JSONObject()
			val params = wrapRequestParam("", requestParam)

			val data = Net.post(HttpManager.buildImUrl(114)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<FateMeeting>>()
			emit(data)
		}
	}
	/**
	 * Sends both user ids under "sendIM", the same wrapper key used by queryLuckyBagDetail and
	 * getFemaleUserSubsily.
	 */
	fun queryChatFreeBag(toUserId: String): Flow<GamResponse<FreeBagResponse>> {
		return flow {
			val requestParam = JSONObject()
			requestParam.put("toUserId", toUserId)
			requestParam.put("formUserId", UserInfo.getInstance().userId)
			val params = wrapRequestParam("sendIM", requestParam)

			val data = Net.post(HttpManager.buildChatUrl(115)).apply {
				json(HttpManager.generateBody(params))
			}.execute<GamResponse<FreeBagResponse>>()
			emit(data)
		}
	}
}

package com.zy.pelsatec.family

import androidx.lifecycle.viewModelScope
import com.drake.net.Net
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import manager.FamilyManager
import org.json.JSONObject

/**
 * Family requests of the plaza and the family page (live service). Results go to the observer
 * given; my family is also kept in [FamilyManager].
 */
class FamilyViewModel : BaseViewModel() {

    private val repository = GamRepository.getInstance()

    /** 我的家族: myFamily is null when the user is in none. */
    fun fetchMyFamily(observer: ResponseObserver<MyFamilyWrap>) = post(290, JSONObject(), observer) { keep(it) }

    fun fetchMyFamilyFromServer(observer: ResponseObserver<MyFamilyWrap>) = fetchMyFamily(observer)

    /** 家族广场列表 */
    fun fetchFamilies(page: Int, observer: ResponseObserver<Families>) =
        post(291, JSONObject().put("pageNum", page).put("pageSize", 20), observer) {}

    fun createFamily(name: String, declaration: String, observer: ResponseObserver<MyFamilyWrap>) =
        post(292, JSONObject().put("familyName", name).put("declaration", declaration), observer) { keep(it) }

    fun joinFamily(familyId: Int, observer: ResponseObserver<MyFamilyWrap>) =
        post(293, JSONObject().put("familyId", familyId), observer) { keep(it) }

    /** 家族详情; familyId 0 = my family */
    fun fetchFamily(familyId: Int, observer: ResponseObserver<FamilyWrap>) =
        post(294, JSONObject().put("familyId", familyId), observer) {}

    /** 搜索家族: by name or id */
    fun searchFamily(keyword: String, observer: ResponseObserver<Families>) =
        post(295, JSONObject().put("keyword", keyword), observer) {}

    /** 家族成员 with their positions */
    fun loadAllFamilyMembers(familyId: Int, observer: ResponseObserver<FamilyMembers>) =
        post(296, JSONObject().put("familyId", familyId), observer) {}

    /** 转让族长 to the member userId */
    fun transferOwner(familyId: Int, userId: String, observer: ResponseObserver<FamilyWrap>) =
        post(297, JSONObject().put("familyId", familyId).put("targetUserId", userId), observer) {}

    /** 申请记录 of the elder's family */
    fun fetchApplyRecords(familyId: Int, observer: ResponseObserver<ApplyRecordWrap>) =
        post(298, JSONObject().put("familyId", familyId), observer) {}

    /** status 1 accepts, 2 refuses the application id */
    fun handleApply(familyId: Int, id: String, status: Int, observer: ResponseObserver<ApplyRecordWrap>) =
        post(299, JSONObject().put("familyId", familyId).put("id", id).put("status", status), observer) {}

    /** 家族设置: declaration and whether joining needs the elder's consent */
    fun saveSetting(familyId: Int, declaration: String, joinAudit: Boolean, observer: ResponseObserver<FamilyWrap>) =
        post(289, JSONObject().put("familyId", familyId).put("declaration", declaration).put("joinAudit", joinAudit), observer) {}

    /** 退出家族 (a member, not the elder) */
    fun quitFamily(familyId: Int, observer: ResponseObserver<MyFamilyWrap>) =
        post(288, JSONObject().put("familyId", familyId), observer) { keep(it) }

    /** The elder moves the member userId out of the family; answers the members left. */
    fun removeMember(familyId: Int, userId: String, observer: ResponseObserver<FamilyMembers>) =
        post(287, JSONObject().put("familyId", familyId).put("targetUserId", userId), observer) {}

    /** 心动榜: the family's CPs by heart-beat value, with the user's own place (null when in none) */
    fun fetchHeartBeatRank(familyId: Int, observer: ResponseObserver<FamilyHeartBeatRank>) =
        post(306, JSONObject().put("familyId", familyId), observer) {}

    fun keep(wrap: MyFamilyWrap) {
        FamilyManager.setFamilyWrap(wrap.myFamily?.let {
            FamilyWrap(it, wrap.mine, wrap.familyAuditRecords, wrap.memberForm, wrap.familyBox, null)
        })
    }

    private inline fun <reified T> post(code: Int, json: JSONObject, observer: ResponseObserver<T>, crossinline onOk: (T) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlinx.coroutines.flow.flow {
                val request = Net.post(HttpManager.buildLiveUrl(code))
                request.body = HttpManager.jsonToRequestBody(repository.wrapRequestParam("requestParam", json))
                emit(request.execute<GamResponse<T>>())
            }.catch {
                observer.postValue(-1000, HttpManager.toErrorMessage(it))
            }.collect {
                val data = it.data
                if (it.isSuccessful() && data != null) {
                    onOk(data)
                    observer.postValue(it)
                } else {
                    observer.postValue(it.resultCode, it.resultInfo ?: "")
                }
            }
        }
    }
}

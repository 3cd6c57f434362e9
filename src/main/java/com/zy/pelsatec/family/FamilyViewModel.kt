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

/*
 * Serves business requests to the UI: daily tasks, check-in, noble cards and orders, gifts,
 * banners and privacy settings. Each request runs a repository flow in viewModelScope on
 * Dispatchers.IO and hands its result to a callback the caller supplies, through postValue. If the
 * flow throws, the catch operator reports the error to that callback as code -1000, with text from
 * HttpManager.toErrorMessage. Banner and noble-card results are also kept in LiveData fields that
 * the getters read back. Daily tasks join two requests and reshape the task response through
 * buildData.
 */
package com.zy.pelsatec.business

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.SignInResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.live.SingleEventLiveData
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class BusinessViewModel : BaseViewModel() {

  /**
   * Each view model gets its own repository, and every request method goes through it.
   */
  private val businessRepository= BusinessRepository()




  //持有贵族权益卡缓存
  private val nobleRightCardLiveData: MutableLiveData<NobleRightCard> = MutableLiveData<NobleRightCard>()


  //持有banner缓存
  private val bannerLiveData: SingleEventLiveData<BannerResponse> =
    SingleEventLiveData<BannerResponse>()

  /**
   * Turns the grouped task payload into one DailyTaskEntity. Each entry of groupList, in order,
   * becomes a TaskCategory with that group's name, its description and the task list stored in
   * groupTask under its groupId. Every groupId needs an entry in groupTask, or the !! lookup
   * throws; inside queryDailyTasks that exception reaches the catch and is posted as -1000. A
   * response with code 0 but null data takes the else branch, so the caller gets code 0 with no
   * data.
   */
  fun buildData(gamResponse: GamResponse<DailyWholeData>): GamResponse<DailyTaskEntity> {
    return if (gamResponse.resultCode == 0 && gamResponse.data != null) {
      val wholeData: DailyWholeData = gamResponse.data!!
      val categories: ArrayList<TaskCategory> = ArrayList<TaskCategory>()
      //遍历任务组
      for (taskGroup in wholeData.groupList) {
        val taskCategory = TaskCategory(
          taskGroup.groupName,
          taskGroup.groupDsp,
          wholeData.groupTask[taskGroup.groupId]!!
        )
        categories.add(taskCategory)
      }
      // signInResponse is not set here; queryDailyTasks attaches it after this returns.
      val entity = DailyTaskEntity("", categories)
      val response: GamResponse<DailyTaskEntity> = GamResponse<DailyTaskEntity>()
      response.resultCode = 0
      response.data = entity
      response
    } else {
      // A failure keeps only the code and message of the original response, and data stays unset.
      val response: GamResponse<DailyTaskEntity> = GamResponse<DailyTaskEntity>()
      response.resultCode = gamResponse.resultCode
      response.resultInfo = gamResponse.resultInfo
      response
    }
  }





  /**
   * 构造本地测试用的每日任务数据
   */
  private fun buildTestData(): GamResponse<DailyTaskEntity> {
    // Each "{}" parses into a TaskItem that holds only default field values, so all three items
    // have the same content.
    val item1 = GsonUtils.fromJson<TaskItem>(
      "{}",
      TaskItem::class.java
    )
    val item2 = GsonUtils.fromJson<TaskItem>(
      "{}",
      TaskItem::class.java
    )
    val item3 = GsonUtils.fromJson<TaskItem>(
      "{}",
      TaskItem::class.java
    )
    // The lists share item objects: item2 is in all three lists and item3 in two. A change to one
    // item shows in every category that holds it.
    val item11: ArrayList<TaskItem> = ArrayList()
    item11.add(item1)
    item11.add(item2)
    item11.add(item3)
    val item21: ArrayList<TaskItem> = ArrayList()
    item21.add(item2)
    item21.add(item3)
    val item31: ArrayList<TaskItem> = ArrayList()
    item31.add(item2)

    val category1 = TaskCategory(
      "基础任务",
      "当前你的资料完成度低于平均水平，很难为你推荐有缘人。来完成任务，完善资料吧~",
      item21
    )
    val category2 = TaskCategory(
      "新手任务", "他们都是通过以下方式相遇缘分的，你也试试吧~", item11
    )
    val category3 = TaskCategory(
      "日常任务",
      "以下任务每天0点更新，完成后可领取今日奖励哦",
      item31
    )
    val category4 = TaskCategory(
      "直播任务",
      "观看美女帅哥趣味直播，逗乐又交友，还能免费得20钻奖励",
      item11
    )
    val category5 = TaskCategory("家族任务", "来家族，找对象，找同城，找师傅，找玩伴……", item11)
    // category4 is added twice, so the list holds six categories, and the fourth and sixth are the
    // same object.
    val category6: ArrayList<TaskCategory> = ArrayList()
    category6.add(category1)
    category6.add(category2)
    category6.add(category3)
    category6.add(category4)
    category6.add(category5)
    category6.add(category4)

    val itemTask =
      DailyTaskEntity("test", category6)
    val data = GamResponse<DailyTaskEntity>()
    data.resultCode = 0
    data.data = itemTask
    return data
  }


  /**
   * Returns whatever the banner LiveData holds now, which is null until getHomeBanner has posted a
   * successful, non-null response.
   */
  fun getHomeBannerFromCache(): BannerResponse? {
    if (bannerLiveData.value != null) {
      return bannerLiveData.value
    }
    return null
  }

  /**
   * The callback gets the repository response as it is, server-side failures included; -1000 is
   * used only when the flow throws.
   */
  fun  changeHarssmentSetting(menuType : Int , liveRequestCallback: ResponseObserver<Empty>){

    viewModelScope.launch(Dispatchers.IO){
      businessRepository.changeHarssmentSetting(menuType)
        .catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }
        .collect { liveRequestCallback.postValue(it) }
    }
  }


  /**
   * Passes the four order arguments through unchanged. The WeChat variant below differs only in
   * the repository call and the order type it returns.
   */
  fun createNobleOrder(payType : Int,userId : String,cardId : String,payConfigId : Int,liveRequestCallback: ResponseObserver<AlipayOrderEntity>){

    viewModelScope.launch(Dispatchers.IO){
      businessRepository.createNobleOrder(payType,userId,cardId,payConfigId)
        .catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }
        .collect { liveRequestCallback.postValue(it) }
    }
  }


  fun createWechatPayNobleOrder(payType : Int,  userId : String,  cardId : String,  payConfigId : Int, liveRequestCallback: ResponseObserver<WechatOrderEntity>){
    viewModelScope.launch(Dispatchers.IO){
      businessRepository.createWechatPayNobleOrder(payType,userId,cardId,payConfigId)
        .catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }
        .collect { liveRequestCallback.postValue(it) }
    }
  }



  fun  doChangeHidden(hidden : Boolean,liveRequestCallback: ResponseObserver<Empty>){
    viewModelScope.launch(Dispatchers.IO){
      businessRepository.doChangeHidden(hidden)
        .catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }
        .collect { liveRequestCallback.postValue(it) }
    }
  }


  /**
   * seq is forwarded as it is, and the check-in result goes only to the callback; no field here
   * caches it.
   */
  fun doCheckIn(seq : Int,liveRequestCallback: ResponseObserver<SignInResponse>){
    viewModelScope.launch(Dispatchers.IO){
      businessRepository.doCheckIn(seq).catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { liveRequestCallback.postValue(it) }
    }
  }
  fun getBannerLiveData(): SingleEventLiveData<BannerResponse> {
    return bannerLiveData
  }

  /**
   * Takes a ToastResponseHandler instead of a ResponseObserver, but reports thrown errors the same
   * way, with -1000.
   */
  fun getGiftDetail(
    giftId: Int,
    liveRequestCallbackV2: ToastResponseHandler<GiftWrapper>
  ){
    viewModelScope.launch(Dispatchers.IO){
      businessRepository.queryGiftDetail(giftId).catch { liveRequestCallbackV2.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { liveRequestCallbackV2.postValue(it) }
    }
  }



  /**
   * Takes no callback. A thrown error is only printed, and a failed or empty response leaves
   * bannerLiveData unchanged, so observers only ever receive successful banners.
   */
  fun getHomeBanner(){
    viewModelScope.launch(Dispatchers.IO){
      businessRepository.getHomeBanner().catch { it.printStackTrace() }.collect { if (it.isSuccessful() && it.data != null) bannerLiveData.postValue(it.data) }
    }
  }


  /**
   * Caches a successful, non-null card in nobleRightCardLiveData before forwarding. The callback
   * receives every collected response, failures included.
   */
  fun getMyNobleDetail(liveRequestCallback: ResponseObserver<NobleRightCard>){

    viewModelScope.launch(Dispatchers.IO){
      businessRepository.getMyNobleDetail().catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { if (it.isSuccessful() && it.data != null) nobleRightCardLiveData.postValue(it.data); liveRequestCallback.postValue(it) }
    }
  }


  /**
   * Returns the MutableLiveData itself, so callers can observe it and can also set values on it.
   */
  fun getNobleRightCardLiveData(): MutableLiveData<NobleRightCard> {
    return nobleRightCardLiveData
  }

  fun getNobleSettings(liveRequestCallback: ResponseObserver<NobleSetting>){
    viewModelScope.launch(Dispatchers.IO){
      businessRepository.getNobleSettings().catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { liveRequestCallback.postValue(it) }
    }
  }


  fun  getRewards(taskId : String,liveRequestCallback: ResponseObserver<Empty>){

    viewModelScope.launch(Dispatchers.IO){
      businessRepository.getRewards(taskId).catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { liveRequestCallback.postValue(it) }
    }
  }



  /**
   * Requests the task list and the sign-in data together and answers with one merged response.
   */
  fun queryDailyTasks( liveRequestCallback: ResponseObserver<DailyTaskEntity>){
        viewModelScope.launch(Dispatchers.IO){
      val  flow2 = businessRepository.getSignInData()

      val flow1 = businessRepository.queryDailyTasks()

      // combine emits only after both flows have emitted once, then again whenever either one
      // emits, paired with the latest value of the other. Sign-in data is attached only when its
      // request succeeded and buildData produced data, so a failed sign-in still lets the tasks
      // through. A throw in either flow cancels both and posts -1000.
      combine(flow1, flow2) { tasks, signIn -> buildData(tasks).also { if (signIn.isSuccessful()) it.data?.signInResponse = signIn.data } }
        .catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }
        .collect { liveRequestCallback.postValue(it) }

    }
  }





  /**
   * Follows the same pattern as getGiftDetail, with a ToastResponseHandler callback.
   */
  fun queryTaskBoll(liveRequestCallbackV2: ToastResponseHandler<TaskBollData>){

    viewModelScope.launch(Dispatchers.IO){
      businessRepository.queryTaskBoll().catch { liveRequestCallbackV2.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { liveRequestCallbackV2.postValue(it) }
    }
  }

  /**
   * Reloads only the sign-in data, through the same repository call that queryDailyTasks combines
   * with the task list.
   */
  fun  refreshCheckIn(liveRequestCallback: ResponseObserver<SignInResponse>){
    viewModelScope.launch(Dispatchers.IO) {
      businessRepository.getSignInData().catch { liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(it)) }.collect { liveRequestCallback.postValue(it) }
    }
  }




}

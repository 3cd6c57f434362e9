/*
 * A centered popup that sells a recharge gift bag: the caller passes a recharge response through
 * setData, then onCreate fills the bag list, the price button and the countdown, and picks the
 * default payment type. Tapping buy posts an order request to the server and parses the reply as
 * an Alipay or WeChat order according to payType. The Alipay path pays on a background task and,
 * once the SDK reports success, calls the listener and closes the popup; the WeChat path hands the
 * order to the WeChat helper and closes at once. Order number, product name and amount are written
 * into AppConstants along the way for purchase reporting.
 */
package com.zy.pelsatec.dialogs

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.wechat.PayInfo
import app.wechat.WxApiHelper
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLimitRechargeBinding
import com.zy.pelsatec.helper.CountDownTimerHelper
import com.zy.pelsatec.model.responseBean.AliPayResponse
import com.zy.pelsatec.model.responseBean.PayResult
import com.zy.pelsatec.model.responseBean.RechargeResponse
import com.zy.pelsatec.model.responseBean.WxPayResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.adapter.ChatRechargeBagAdapter
import com.zy.pelsatec.utils.AsyncRunner
import com.zy.pelsatec.utils.ThreadUtils
import com.zy.gamlib.base.view.lifecycleOwner
import fj.AppConstants
import dialog.LoadingDialog
import mj.AdSdkManager

class ChatLimitRechargeDialog(context: Context) : CenterPopupView(context){
    lateinit var binding: DialogLimitRechargeBinding
    /**
     * Must be set through setData before the popup is created; when it is still null, onCreate
     * leaves the list empty, starts no countdown and keeps the default payType.
     */
    var rechargeResponse: RechargeResponse? = null

    var bagAdapter: ChatRechargeBagAdapter? = null
    var rechargeConfigId = 0
    var rechargePrice: String? = null
    private lateinit var listener: () -> Unit
    /**
     * 1 means Alipay and 2 means WeChat; onBuyClick refuses 0.
     */
    var payType = 1
    var loadingDialog: LoadingDialog? = null



    override fun getImplLayoutId(): Int = R.layout.dialog_limit_recharge

    /**
     * Lets the popup span the full screen width instead of the library's default maximum.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()


    override fun onCreate() {
        super.onCreate()
        binding = DialogLimitRechargeBinding.bind(popupImplView)
        binding.bagRcv.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        bagAdapter = ChatRechargeBagAdapter()
        binding.bagRcv.adapter = bagAdapter
        // Price and config id are copied into fields here because the buy and request methods read
        // those fields rather than the response.
        rechargeResponse?.let {
            bagAdapter?.setList(it.giftBag.giftBagMembers)
            rechargePrice = it.rechargeConfig.rechargePrice
            rechargeConfigId = it.rechargeConfig.rechargeConfigId
            binding.tvBuy.text = rechargePrice+"元抢购"
            startCountdown()
            var typeList = it.rechargeTypeList
            // Every entry whose isDefault is 1 is selected in turn, so when several are flagged
            // the last one wins.
            for(i in 0 until typeList.size){
                val bean: RechargeResponse.RechargeTypeListBean = typeList[i]
                if(bean.isDefault == 1){
                    selectPayType(bean.id)
                }
            }
        }
        binding.apply {
            aliPayLayout.setOnClickListener{
                onAliPayClick(it)
            }
            wxPayLayout.setOnClickListener{
                onWxPayClick(it)
            }
            btnBuy.setOnClickListener{
                onBuyClick(it)
            }
            ivClose.setOnClickListener{
                onCloseClick(it)
            }
        }
    }

    fun setData(rechargeResponse:RechargeResponse){
        this.rechargeResponse = rechargeResponse
    }


    private fun onAliPayClick(view: View){
        selectPayType(1)
    }

    private fun onWxPayClick(view: View){
        selectPayType(2)
    }

    private fun onCloseClick(view: View){
        dismiss()
    }

    /**
     * The checks run in order: a payment type is chosen, WeChat is installed when needed, then a
     * price is present; only then is the amount recorded and the order requested.
     */
    private fun onBuyClick(view: View){
        if(payType==0){
            ToastUtil.toastShortMessage("没有选择支付方式")
            return
        }
        if(payType == 2 && !WxApiHelper.getInstance().isWxInstalled){
            ToastUtils.showShort("请安装微信")
            return
        }


        // The loading dialog is shown before the price check, so the empty-price branch must hide
        // it again.
        showLoading()
        if(TextUtils.isEmpty(rechargePrice)){
            hideLoading()
            ToastUtil.toastShortMessage("请选择金额")
            return
        }

        // A price such as "6.00" becomes 6.0f here; reportPurchase reads this value after an
        // Alipay success.
        AppConstants.payAmount = rechargePrice!!.toFloat()

        //确认充值
        requestRecharge(rechargeConfigId,payType)
    }

    private fun selectPayType(type:Int){
        payType = type
        // Any other value is still stored in payType but leaves both check icons unchanged.
        when(type){
            1 ->{
                binding.aliPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_checked)
                binding.wxPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_uncheck)
            }
            2 ->{
                binding.aliPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_uncheck)
                binding.wxPayIv.setImageResource(R.mipmap.zentetec_ic_charge_bag_checked)
            }
        }
    }


    private fun requestRecharge(rechargeConfigId:Int, rechargeType:Int){
        val map = ArrayMap<String, Any?>()
        map["userId"] = UserInfo.getInstance().userId
        map["rechargeConfigId"] = rechargeConfigId
        map["rechargeType"] = rechargeType
        map["rechargePrice"] = rechargePrice
        // Both callbacks hide the loading dialog first, so it closes whatever the server replies.
        ApiClient.request(this, 26, "userRechargeRecord", map, object : ResponseCallback<BaseResponse<*>?>() {
            override fun onFailure(code: Int, error: String) {
                hideLoading()
                ToastUtil.toastShortMessage("发布失败：$error")
            }

            override fun onSuccess(response: BaseResponse<*>?) {
                hideLoading()
                // The data field is read as a JSON string and parsed into the response class that
                // matches the payment type; any other type gives null and falls to the error
                // toast.
                val result = response?.data as String?
                val payAliRecord = when (rechargeType) {
                    1 -> GsonUtils.fromJson(result, AliPayResponse::class.java)
                    2 -> GsonUtils.fromJson(result, WxPayResponse::class.java)
                    else -> null
                }
                when(rechargeType){
                    1 ->    AppConstants.productName = "alipay"
                    2 ->    AppConstants.productName = "weixinpay"
                }
                // A result code of 0 is treated as a usable order; anything else shows the
                // server's resultInfo.
                if (payAliRecord != null && payAliRecord.getResultCode() == 0) {
                    // userReport is read from the same JSON string and handed to the ad SDK before
                    // payment starts.
                    var userReport = JsonUtils.getBoolean(result,"userReport")
                    AdSdkManager.getInstance().setUserReport(userReport)
                    handleRechargeResponse(payAliRecord, rechargeType)
                } else {
                    ToastUtil.toastShortMessage(if (response != null) response.resultInfo else null)
                }
            }
        })
    }


    private fun startCountdown() {
        // Binding to the countdown view's lifecycle owner ties the timer to that view's lifecycle.
        CountDownTimerHelper.create()
            .bindLifecycle(binding.tvCountdown.lifecycleOwner())
            .setInterval(1000L)
            .setDuration((if(null!=rechargeResponse) (rechargeResponse!!.rechargeEndTime - System.currentTimeMillis()) else null)!!)
            .setOnTick{ millisUntilFinished -> updateCountdown(millisUntilFinished) }
            .setOnFinish { onCountdownFinish() }
            .start()
    }

    private fun updateCountdown(millisUntilFinished: Long) {
        val poorTimeDesc = DateTimeUtil.getDatePoor(millisUntilFinished)
        binding.tvCountdown.text = "活动倒计时：$poorTimeDesc"
    }

    private fun onCountdownFinish() {
        binding.tvCountdown.text = "活动已结束"
    }

    /**
     * The casts hold because requestRecharge parsed the reply with the class matching the same
     * rechargeType.
     */
    private fun handleRechargeResponse(response: BaseResponse<*>, rechargeType: Int) {
        when (rechargeType) {
            1 -> {
                val aliPayResponse = response as AliPayResponse
                // The order number is cut out of the percent-encoded order string between the two
                // tags.
                AppConstants.orderNo =
                    extractOrderValue(aliPayResponse.orderInfo, "out_trade_no%22%3A%22", "%22%2C%22subject")
                payWithAlipay(aliPayResponse.orderInfo) // 支付宝支付
            }

            2 -> {
                val wxPayResponse = response as WxPayResponse
                AppConstants.orderNo = wxPayResponse.orderInfoBean.outTradeNo
                startWxPay(wxPayResponse.orderInfoBean)  //微信支付
            }
        }
    }

    /**
     * Returns the text between the first startTag and the first endTag, or an empty string when
     * either tag is absent; for "x out_trade_no%22%3A%22A1%22%2C%22subject y" it returns "A1".
     */
    private fun extractOrderValue(input: String, startTag: String, endTag: String): String {
        return if (input.indexOf(startTag) < 0 || input.indexOf(endTag) < 0) {
            ""
        } else {
            input.substring(input.indexOf(startTag) + startTag.length, input.indexOf(endTag))
        }
    }

    /**
     * Fills the WeChat pay request field by field from the server order; the popup closes right
     * after sending, and this path does not call the listener.
     */
    private fun startWxPay(orderInfoBean: WxPayResponse.OrderInfoBean) {
        val payInfo = PayInfo()
        payInfo.appId = orderInfoBean.appid
        payInfo.nonceStr = orderInfoBean.nonceStr
        payInfo.prepayId = orderInfoBean.prepayId
        payInfo.partnerId = orderInfoBean.partnerid
        payInfo.sign = orderInfoBean.paySign
        payInfo.timeStamp = orderInfoBean.timeStamp
        payInfo.packageValue = orderInfoBean.packageX
        val extra = PayInfo.PayExtra()
        extra.count = 2
        extra.tag = "limit_recharge"
        WxApiHelper.getInstance().sendPay(payInfo)
        dismiss()
    }


    private fun payWithAlipay(orderInfo: String) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a background task instead of
        // the UI thread.
        AsyncRunner.execute {
            // 构造PayTask 对象
            val alipay = PayTask(context as Activity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            val payResult = PayResult(result)

            // 获取支付结果状态码
            val resultStatus = payResult.resultStatus
            when (resultStatus) {
                "9000" -> { // 支付成功
                    // Reports the purchase with the order number, product name and amount stored
                    // in AppConstants earlier in the buy flow.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo,AppConstants.productName,"CNY",AppConstants.payAmount)
                    // The listener and dismiss touch the UI, so they are posted back to the main
                    // thread.
                    ThreadUtils.runOnUiThread { notifyListenerAndDismiss() }
                }
                "6001" -> { // 取消支付
                    ToastUtil.toastShortMessage("取消支付，支付未完成")
                }
                else -> { // 其他状态
                    ToastUtil.toastShortMessage("支付失败:$payResult")
                }
            }
        }
    }

    private fun notifyListenerAndDismiss() {
        // listener is lateinit, so setListener has to be called before an Alipay payment can
        // succeed.
        listener.invoke()
        dismiss()
    }

    private fun showLoading() {
        // Closing any previous dialog first keeps only one loading dialog on screen when buy is
        // tapped again.
        hideLoading()
        loadingDialog = LoadingDialog(context as Activity)
        loadingDialog?.setMessage("正在获取订单信息")
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Receives the callback that runs after a successful Alipay payment, just before the popup
     * closes.
     */
    fun setListener(listener: () -> Unit){
        this.listener = listener
    }


}

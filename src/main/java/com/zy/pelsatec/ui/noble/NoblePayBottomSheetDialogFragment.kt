/*
 * Shows a bottom sheet where the user picks one of three price tiers of a noble card and pays for
 * it with Alipay or WeChat Pay. The caller sets nobleData0 and nobleOwner before the view is
 * created. onViewCreated fills three tier rows from nobleOwner.priceConfigs and wires click
 * listeners that update the shared priceConfig field, which both pay buttons read later. A pay tap
 * first checks isAgree, then asks BusinessViewModel to create a server order. On success the order
 * goes either to the Alipay SDK on a background task or to WxApiHelper for WeChat, with the host
 * activity's loading shown while the request runs.
 */
package com.zy.pelsatec.ui.noble

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.wechat.PayInfo
import app.wechat.WxApiHelper

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.addOnDebouncedClickListener
import com.zy.pelsatec.business.AlipayOrderEntity
import com.zy.pelsatec.business.Baron
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.business.NobleRightCard
import com.zy.pelsatec.business.PriceConfig
import com.zy.pelsatec.business.WechatOrderEntity
import com.zy.pelsatec.databinding.BottomSheetDialogNoblePayBinding
import com.zy.pelsatec.model.responseBean.PayResult
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.utils.AsyncRunner

import fj.AppConstants

import org.greenrobot.eventbus.EventBus

import mj.AdSdkManager

/**
 * 贵族购买界面
 */
class NoblePayBottomSheetDialogFragment(
    val activity: BaseMvvmActivity<*, *>
) : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity rather than the fragment, so this is the same instance the
     * activity and its other fragments get.
     */
    private val viewModel: BusinessViewModel by lazy {
        ViewModelProvider(activity)[BusinessViewModel::class.java]
    }
    lateinit var binding: BottomSheetDialogNoblePayBinding
    /**
     * Starts true, so the pay buttons work without the user first tapping agreeIv; the agreeIv
     * listener flips it.
     */
    var isAgree = true
    /**
     * Must be assigned before the view is created, because onViewCreated reads its res and a
     * lateinit read before assignment throws.
     */
    lateinit var nobleData0: NobleActivity.NobleData
    lateinit var nobleRightCard: NobleRightCard
    /**
     * Must be assigned before showing and must hold at least three priceConfigs, since
     * onViewCreated indexes 0, 1 and 2.
     */
    lateinit var nobleOwner: Baron
    /**
     * The selected tier: first set in onViewCreated, then by each tier click, and read by both
     * order requests for the tier id.
     */
    lateinit var priceConfig: PriceConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.CommonAppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = BottomSheetDialogNoblePayBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span on the agreement title opens the agreement page in WebActivity, using the base
        // host plus WebUrls.nobleProtocolBuyUrl.
        SpanUtils.with(binding.buyRuleTv)
            .append("确认支付及同意")
            .append("《贵族功能服务协议》")
            .setClickSpan(Color.parseColor("#ECDBB4"), false) {
                val title = "贵族功能服务协议"
                val url =
                    "https://app.example" + WebUrls.nobleProtocolBuyUrl
                WebActivity.start(requireActivity(), url, title)
            }
            .create()

        //配置1
        val priceConfigOne: PriceConfig = nobleOwner.priceConfigs[0]
        // Assigning here means priceConfig is set even if no tier click handler has run yet.
        priceConfig = priceConfigOne
        binding.oneUnitTv.text = priceConfigOne.title
        binding.moneyOneTv.text = getPriceFormat(priceConfigOne)
        // The original price is struck through and truncated to whole yuan, e.g. srcPrice 29.9
        // shows ￥29.
        binding.srcMoneyOneTv.text = SpanUtils.with(null)
            .append("原价")
            .append("￥" + priceConfigOne.srcPrice.toInt()).setStrikethrough()
            .create()
        // The run block returns Unit, so the elvis branch runs only when discount is null or
        // blank; the badge is visible only with real discount text.
        priceConfigOne.discount?.takeIf { !it.isNullOrBlank() }?.run {
            binding.discountOneContainer.isVisible = true
            binding.discountOneTv.text = priceConfigOne.discount.toString()
        } ?: kotlin.run {
            binding.discountOneContainer.isVisible = false
        }

        //配置2
        val priceConfigTwo: PriceConfig = nobleOwner.priceConfigs[1]
        binding.twoUnitTv.text = priceConfigTwo.title
        binding.moneyTwoTv.text = getPriceFormat(priceConfigTwo)
        binding.srcMoneyTwoTv.text = SpanUtils.with(null).apply {
            append("原价")
            append("￥" + priceConfigTwo.srcPrice.toInt()).setStrikethrough()
        }.create()
        // Uses the same show-or-hide discount rule as tier one.
        priceConfigTwo.discount?.takeIf { !it.isNullOrBlank() }?.run {
            binding.discountTwoContainer.isVisible = true
            binding.discountTwoTv.text = priceConfigTwo.discount.toString()
        } ?: run {
            binding.discountTwoContainer.isVisible = false
        }

        binding.title.text = "开通${nobleOwner.cardName}贵族"

        //配置3
        val priceConfigThree: PriceConfig = nobleOwner.priceConfigs[2]
        binding.threeUnitTv.text = priceConfigThree.title
        binding.moneyThreeTv.text = getPriceFormat(priceConfigThree)
        binding.srcMoneyThreeTv.text = SpanUtils.with(null).apply {
            append("原价")
            append("￥" + priceConfigThree.srcPrice.toInt()).setStrikethrough()
        }.create()
        priceConfigThree.discount?.takeIf { !it.isNullOrBlank() }?.run {
            binding.discountThreeContainer.isVisible = true
            binding.discountThreeTv.text = priceConfigThree.discount.toString()
        } ?: run {
            binding.discountThreeContainer.isVisible = false
        }

        // Each tier click clears all three highlights, stores its own config as priceConfig and
        // highlights only its own tile; the three handlers differ only in views and config.
        addOnDebouncedClickListener(binding.oneImageContainer) {
            resetAllImageBg()
            priceConfig = priceConfigOne
            binding.oneBgImage.setBackgroundResource(R.mipmap.zentetec_noble_pay_select_bg)
            binding.oneNobleImage.setImageResource(nobleData0.res)
        }
        addOnDebouncedClickListener(binding.twoImageContainer) {
            resetAllImageBg()
            priceConfig = priceConfigTwo
            binding.twoBgImage.setBackgroundResource(R.mipmap.zentetec_noble_pay_select_bg)
            binding.twoNobleImage.setImageResource(nobleData0.res)
        }
        addOnDebouncedClickListener(binding.threeImageContainer) {
            resetAllImageBg()
            priceConfig = priceConfigThree
            binding.threeBgImage.setBackgroundResource(R.mipmap.zentetec_noble_pay_select_bg)
            binding.threeNobleImage.setImageResource(nobleData0.res)
        }

        // Both pay buttons refuse to create an order while the agreement is unchecked.
        addOnDebouncedClickListener(binding.alipayBtn) {
            if (!isAgree) {
                ToastUtils.showShort("请先同意支付协议")
                return@addOnDebouncedClickListener
            }
            doAlipay()
        }

        addOnDebouncedClickListener(binding.wechatPayBtn) {
            if (!isAgree) {
                ToastUtils.showShort("请先同意支付协议")
                return@addOnDebouncedClickListener
            }
            doWechatPay()
        }
        // The icon and the flag change together, so the image always matches isAgree.
        addOnDebouncedClickListener(binding.agreeIv) {
            if (isAgree) {
                binding.agreeIv.setImageResource(R.mipmap.zentetec_icon_disagree)
                isAgree = false
            } else {
                binding.agreeIv.setImageResource(R.mipmap.zentetec_icon_agree)
                isAgree = true
            }
        }
        // All three tiles get the noble image first; the click below then clears them through
        // resetAllImageBg and restores only tier one.
        binding.oneNobleImage.setImageResource(nobleData0.res)
        binding.twoNobleImage.setImageResource(nobleData0.res)
        binding.threeNobleImage.setImageResource(nobleData0.res)
        //默认选中第一个充值档
        binding.oneImageContainer.performClick()
    }


    /**
     * Whole-number display only above 1: price 30.0 shows "30", while 1.0 shows "1.0" and 0.5
     * shows "0.5".
     */
    private fun getPriceFormat(priceConfigOne: PriceConfig): CharSequence {
        return if (priceConfigOne.price > 1) {
            "${priceConfigOne.price.toInt()}"
        } else {
            "${priceConfigOne.price}"
        }
    }


    /**
     * The order uses priceConfig at tap time, so whichever tier is highlighted then is the one
     * ordered.
     */
    private fun doAlipay() {
        activity.showLoading()
        viewModel.createNobleOrder(
            1,
            UserInfo.getInstance().userId,
            nobleOwner.cardId,
            priceConfig.id,
            object : ResponseObserver<AlipayOrderEntity>(activity) {
                // super.onFailure runs before loading is hidden, and a blank message produces no
                // toast.
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    activity.hideLoading()
                    if (msg.isNotBlank()) {
                        ToastUtils.showShort(msg)
                    }
                }

                override fun onSuccessful(response: GamResponse<AlipayOrderEntity>) {
                    activity.hideLoading()
                    // With no data, the server's resultInfo is shown instead, if it is non-blank.
                    if (response.data != null) {
                        doAliPay(response.data!!.orderInfo)
                    } else {
                        if (response.resultInfo.isNullOrBlank().not()) {
                            ToastUtils.showShort(response.resultInfo)
                        }
                    }
                }
            }
        )
    }


    /**
     * payV2 blocks until the Alipay flow returns, so it runs inside AsyncRunner rather than on the
     * main thread.
     */
    private fun doAliPay(orderInfo: String) {
        //开启异步任务
        AsyncRunner.execute {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            val payResult = PayResult(result)

            val resultInfo = payResult.result

            // The status string picks the branch: "9000" reports the purchase, closes the sheet
            // and posts an event; "6001" shows a cancel message; any other value shows the failure
            // text built from payResult.
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付完成后上报订单
                AdSdkManager.getInstance().reportPurchase(
                    AppConstants.orderNo,
                    AppConstants.productName,
                    "CNY",
                    AppConstants.payAmount
                )
                //切回主线程关闭弹窗
                ThreadUtils.runOnUiThread {
                    // dismiss changes fragment state, so it is posted to the main thread from the
                    // background task.
                    dismiss()
                }
                ToastUtils.showShort("开通成功")
                // Subscribers on the default EventBus receive MessageEvent(130) only after a
                // "9000" result.
                EventBus.getDefault().post(MessageEvent(130))
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.toastShortMessage("取消支付，支付未完成")
                } else {
                    ToastUtil.toastShortMessage("支付失败:$payResult")
                }
            }
        }
        // This runs as soon as the task is queued, not when payment ends, so the sheet closes
        // while Alipay is still open.
        dismiss()
    }

    /**
     * Unlike the Alipay path, a failure here shows no toast, and a success with null data does
     * nothing beyond hiding the loading.
     */
    private fun doWechatPay() {
        activity.showLoading()
        viewModel.createWechatPayNobleOrder(
            2,
            UserInfo.getInstance().userId,
            nobleOwner.cardId,
            priceConfig.id,
            object : ResponseObserver<WechatOrderEntity>(activity) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    activity.hideLoading()
                }

                override fun onSuccessful(response: GamResponse<WechatOrderEntity>) {
                    activity.hideLoading()
                    if (response.data != null) {
                        doWeChatPay(response.data!!)
                    }
                }
            }
        )
    }

    private fun doWeChatPay(weChatPayEntity: WechatOrderEntity) {
        // A null orderInfo returns silently, leaving the sheet open.
        val orderInfo = weChatPayEntity.orderInfo ?: return
        // Copies the server-signed prepay fields one to one into PayInfo; extData carries JSON
        // with count 2 and tag "buyNoble".
        val payInfo = PayInfo().apply {
            setAppId(orderInfo.appid)
            setNonceStr(orderInfo.nonceStr)
            setPrepayId(orderInfo.prepayId)
            setPartnerId(orderInfo.partnerid)
            setSign(orderInfo.paySign)
            setTimeStamp(orderInfo.timeStamp)
            setPackageValue(orderInfo.`package`)
            setExtData(
                GsonUtils.toJson(
                    PayInfo.PayExtra().apply {
                        setCount(2)
                        setTag("buyNoble")
                    }
                )
            )
        }
        // The transaction id is "wx_noble_" plus the current epoch milliseconds, so taps in
        // different milliseconds get distinct ids; the sheet closes right after the request is
        // sent.
        WxApiHelper.getInstance().sendPayWithTransaction(payInfo, "wx_noble_" + System.currentTimeMillis())
        dismiss()
    }

    /**
     * Resets all three tiles to the unselected background; resource 0 removes each tile's image.
     */
    private fun resetAllImageBg() {
        binding.oneBgImage.setBackgroundResource(R.drawable.zentetec_shape_noble_pay_item)
        binding.oneNobleImage.setImageResource(0)
        binding.twoBgImage.setBackgroundResource(R.drawable.zentetec_shape_noble_pay_item)
        binding.twoNobleImage.setImageResource(0)
        binding.threeBgImage.setBackgroundResource(R.drawable.zentetec_shape_noble_pay_item)
        binding.threeNobleImage.setImageResource(0)
    }

    /**
     * Shows the sheet on the host activity's support FragmentManager under a fixed tag.
     */
    fun show() {
        activity.supportFragmentManager.let {
            this.show(it, "NoblePayBottomSheetDialogFragment")
        }
    }
}

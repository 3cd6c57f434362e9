/*
 * Shows and edits the user's exposure and privacy switches and their video call price. onCreate
 * asks the presenter for both the privacy settings and the call settings. showPrivacySettings and
 * showCallSetting then fill in the screen and attach the listeners. Each toggle updates the
 * presenter and saves all privacy settings, while price and special-offer changes go through
 * saveCallSetting. The call-setting JSON object, the price list and the selected price are kept as
 * fields. They must be filled by showCallSetting before the price dialog or clickCallBack can use
 * them.
 */
package com.zy.pelsatec.ui.chat.conversation

import app.callbacks.ExposureCallback
import callback.BannedDialogCallback
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.callbacks.TaskMarker
import app.ui.presenters.PrivacySettingPresenter
import com.pelsatec.base.BaseActivity
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityExposureBinding
import com.zy.pelsatec.dialogs.DeleteDialog
import com.zy.pelsatec.dialogs.VideoPriceDialog
import com.zy.pelsatec.model.responseBean.PrivacySettingResponse
import org.json.JSONObject

class ExposureActivity : BaseActivity<ActivityExposureBinding, PrivacySettingPresenter>(), TaskMarker {


    override fun getLayoutId(): Int {
        return R.layout.activity_exposure
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter!!.fetchPrivacySettings(this)
        presenter!!.fetchVideoOfferSettings(this)
        binding.toolBar.toolbarTitle.text = "曝光设置"
        binding.toolBar.toolbarBackAll.setOnClickListener { finish() }
        binding.matcherAidesIv.setOnClickListener {
            // The matchmaker toggle is on when no-disturb is false. Turning it on takes effect and
            // saves at once, but turning it off first asks for confirmation.
            if (presenter!!.isNoDisturb()) {
                presenter!!.setNoDisturb(false)
                ToastUtil.toastShortMessage("丘比特牵线打开")
                binding.matcherAidesIv.setImageResource(R.drawable.zentetec_ic_toggle_pri_on)
                presenter!!.saveAllPrivacy(this@ExposureActivity)

            } else {
                showCloseMatcherConfirm()
            }
        }
    }

    lateinit var videoOfferCallList:List<JSONObject>
    lateinit var callSettingObject:JSONObject
    var selectedPrice=0
    override fun showCallSetting(callSettingObject: JSONObject, enableGift: Boolean, videoOfferCallList: List<JSONObject>, videoOfferCost: Int) {
        binding.itemVideo.setRightText(videoOfferCost.toString() + "钻石/分钟")
        this.videoOfferCallList=videoOfferCallList
        this.callSettingObject=callSettingObject
        selectedPrice=videoOfferCost
        //视频特惠
        binding.gratiaVideoSw.isChecked=enableGift
        // The same JSON object received from the presenter is changed in place and sent back
        // whole, so other call-setting keys are kept.
        binding.gratiaVideoSw.setOnCheckedChangeListener { buttonView, isChecked ->
            callSettingObject.put("enableSpecialOffer",isChecked)
            presenter!!.saveCallSetting(this,callSettingObject,false)
            ToastUtil.toastShortMessage(if (isChecked)"已开启视频特惠" else "已关闭视频特惠")
        }

    }

    override fun showPrivacySettings(privacySetting: PrivacySettingResponse?) {
        // A null response throws here. A null privacyConf returns before any switch or listener is
        // set, leaving the layout defaults.
        val privacyConf=privacySetting!!.privacyConf?:return
        for (i in privacySetting.menuList){
            // The high-face row is made visible only if some menu code contains "closeHighFace";
            // otherwise it keeps its layout visibility.
            if (i.menuCode.contains("closeHighFace")){
                binding.qualityVideo.visibility=View.VISIBLE
                break
            }
        }
        //匹配者御用
        if(privacyConf.isNoDisturb()){
            binding.matcherAidesIv.setImageResource(R.drawable.zentetec_ic_toggle_pri_off)
        }else{
            binding.matcherAidesIv.setImageResource(R.drawable.zentetec_ic_toggle_pri_on)
        }
        //推荐页视频设置
        binding.recommendVideoSw.isChecked=privacyConf.isCoverVideo
        binding.recommendVideoSw.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter!!.setCoverVideo(isChecked)
            ToastUtil.toastShortMessage(if (isChecked)"视频推荐打开" else "视频推荐关闭")
            presenter!!.saveAllPrivacy(this)
        }
        //开启视频匹配
        binding.matcherVideoSw.isChecked=!privacyConf.isCloseMatchVideo
        binding.matcherVideoSw.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter!!.setCloseMatchVideo(!isChecked)
            presenter!!.saveAllPrivacy(this)
            ToastUtil.toastShortMessage(if (isChecked)"视频匹配打开" else "视频匹配关闭")
        }
        //使用高颜匹配
        binding.qualityVideoSw.isChecked=!privacyConf.isCloseHighFace
        binding.qualityVideoSw.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter!!.setCloseHighFace(!isChecked)
            presenter!!.saveAllPrivacy(this)
            ToastUtil.toastShortMessage(if (isChecked)"已开启高颜" else "已关闭高颜")
        }


        binding.itemVideo.setBackgroundColor(resources.getColor(R.color.white))
        binding.itemVideo.setOnClickListener {
            // An empty or not yet loaded price list opens no dialog.
            if (!this@ExposureActivity::videoOfferCallList.isInitialized || videoOfferCallList.isEmpty()) return@setOnClickListener
            val orderDialog = VideoPriceDialog(this@ExposureActivity)
            orderDialog.list = videoOfferCallList
            //展示选中的价格
            orderDialog.selectPrice = selectedPrice
            @Suppress("UNCHECKED_CAST")
            orderDialog.clickCallBack = ExposureCallback(this@ExposureActivity) as BannedDialogCallback<String>
            XPopup.Builder(this@ExposureActivity)
                .navigationBarColor(Color.BLACK)
                
                .asCustom(orderDialog)
                .show()
        }

    }

    /**
     * Confirming sets no-disturb, flips the icon to off, saves, and shows a follow-up notice.
     * Cancelling changes nothing.
     */
    fun showCloseMatcherConfirm() {
        val orderDialog = DeleteDialog(this)
        orderDialog.setTitle("温馨提示")
        orderDialog.setContent("丘比特牵线为您匹配精准交友对象，若关闭将错过有缘人，请谨慎操作")
        orderDialog.setSureTxt("确定")
        orderDialog.setCancelTxt("取消")
        orderDialog.setCallBack {
            presenter!!.setNoDisturb(true)
            showKnownTipDialog()
            binding.matcherAidesIv.setImageResource(R.drawable.zentetec_ic_toggle_pri_off)
            presenter!!.saveAllPrivacy(this@ExposureActivity)
        }
        XPopup.Builder(this)
            .navigationBarColor(Color.BLACK)
            .asCustom(orderDialog)
            .show()
    }

    fun showKnownTipDialog() {
        val orderDialog = DeleteDialog(this)
        orderDialog.setTitle("温馨提示")
        orderDialog.setContent("丘比特牵线为您匹配精准交友对象，若关闭将错过有缘人，请谨慎操作")
        orderDialog.setSureTxt("我知道了")
        XPopup.Builder(this)
            .navigationBarColor(Color.BLACK)
            .asCustom(orderDialog)
            .show()
    }

    companion object {
        /** The price dialog's choice (ExposureCallback). */
        @JvmStatic
        fun forwardVideoOfferCost(activity: ExposureActivity, tag: String) {
            // This lets the callback object reach the private clickCallBack.
            activity.clickCallBack(tag)
        }
    }

    override fun createPresenter() {
        // The presenter is created and attached only once, so repeated calls keep the existing
        // instance.
        if (presenter == null) {
            presenter = PrivacySettingPresenter()
            presenter!!.onAttach(this)
        }
    }

    /**
     * The tag must be a decimal integer string, or toInt throws. For example, "30" sets
     * selectedPrice and videoOfferCost to 30 and the row text to "30钻石/分钟". It relies on
     * callSettingObject having been set by showCallSetting.
     */
    private fun clickCallBack(tag: String) {
        selectedPrice=tag.toInt()
        callSettingObject.put("videoOfferCost",tag.toInt())
        presenter!!.saveCallSetting(this,callSettingObject,true)
        binding.itemVideo.setRightText(tag + "钻石/分钟")
    }


}

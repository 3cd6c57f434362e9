/*
 * Shows a full-screen dialog for one gift-wall item. It reads the gift id, scene, light state and
 * user id from the arguments that newInstance sets, asks GiftWallViewModel to load the gift, and
 * fills the image and texts when detailLiveData emits. The image turns grey when the gift is
 * unlit. A play button appears only for a lit gift that has an effect URL, and only when the
 * viewer is that user. Play sends the effect URL, by its extension, to either the mp4 player view
 * or the SVGA view, and each view hides itself when it ends or is tapped. The first onStart runs a
 * flip-in animation, and onDismiss releases both players.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.content.DialogInterface
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import anim.Rotate3dAnimation
import com.faceunity.nama.dialog.BaseDialogFragment
import com.opensource.svgaplayer.SVGACallback
import com.tencent.liteav.login.UserInfo
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.zy.pelsatec.R
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.databinding.DialogGiftDetailBinding
import com.zy.pelsatec.helper.GiftAnimCache
import com.zy.pelsatec.model.responseBean.GiftWallDetailResponse
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.getFragmentViewModel
import com.zy.gamlib.base.utils.LogUtils2
import com.zy.gamlib.base.utils.SvgaLoader

class GiftDetailDialogFragment : BaseDialogFragment<DialogGiftDetailBinding>() {

    private var giftId: Int = 0
    private var userId = ""
    private var buttonType = 0
    private var lightState = 0
    private var scene =""
    /**
     * Filled by bindGiftDetail, which is also the only place that shows the play button, so play
     * can only be pressed after this is set.
     */
    private var effectUrl =""

    /**
     * Passed to GiftAnimCache together with effectUrl when an mp4 effect plays.
     */
    private var md5Key = ""
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogAnimationStyle(): Int = 0

    /**
     * Stays true until the first onStart, so the entry animation runs once and does not replay
     * when the dialog is started again.
     */
    private var startPending = true
    private val viewModel by lazy {
        getFragmentViewModel<GiftWallViewModel>()
    }

    override fun createDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        myBinding = DialogGiftDetailBinding.inflate(inflater, container, false)
        return myBinding.root
    }

    override fun initView(
        view: View
    ) {
        // Missing arguments fall back to 0 or an empty string.
        giftId = arguments?.getInt("giftId") ?: 0

        scene = arguments?.getString("scene") ?: ""
        buttonType = arguments?.getInt("buttonType") ?: 0
        lightState = arguments?.getInt("lightState") ?: 0
        userId = arguments?.getString("userId") ?: ""


        val iv = view.findViewById<ImageView>(R.id.ivGift)
        val nameTv = view.findViewById<TextView>(R.id.tvGiftName)
        val valueTv = view.findViewById<TextView>(R.id.tvGiftValue)
        val descTv = view.findViewById<TextView>(R.id.tvDescription)
        val btnTv = view.findViewById<ImageView>(R.id.tvButtons)

        // 点击空白关闭
        myBinding.clGiftDetail.setThrottledClickListener {
            dismiss()
        }

        // 点击按钮关闭
        btnTv.setThrottledClickListener {
            dismiss()
        }

        // 播放动画
        myBinding.ivPlay.setThrottledClickListener {
            // The suffix check is case-sensitive, and a URL with any other ending makes this click
            // do nothing.
            if (effectUrl.endsWith(".mp4")){

                GiftAnimCache.getInstance().playGiftAnimation(myBinding.animView, md5Key, effectUrl)
                myBinding.animView.makeVisible()
                LogUtils2.log("GiftDetailDialogFragmentTag", "is mp4")
            }else if (effectUrl.endsWith(".svga")){

                SvgaLoader.load(effectUrl,myBinding.svg)
                myBinding.svg.makeVisible()

                LogUtils2.log("GiftDetailDialogFragmentTag", "is svga")
            }
        }
        // 1. 创建播放器监听
        myBinding.animView.setAnimListener(object : IAnimListener{
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                // The hide is posted to mainHandler so the view changes on the UI thread,
                // whichever thread the player calls back on.
                mainHandler.post {
                    myBinding.animView.makeGone()
                }

            }

            override fun onVideoDestroy() {
                mainHandler.post {
                    myBinding.animView.makeGone()
                }
            }


            override fun onFailed(errorType: Int, errorMsg: String?) {
                mainHandler.post {
                    myBinding.animView.makeGone()
                }
            }

        })
        myBinding.animView.setThrottledClickListener {
            // Tapping the playing mp4 view stops it early: the view is released first and then
            // hidden.
            GiftAnimCache.getInstance().releaseAnimView(myBinding.animView)
            myBinding.animView.makeGone()
        }

        // svga
        // 2.设置播放回调监听
        myBinding.svg.callback = object : SVGACallback {
            override fun onFinished() {
                myBinding.svg.makeGone()
            }
            // 每一帧播放的回调
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onRepeat() {}
            override fun onPause() {
                // A pause hides the view just as finishing does.
                myBinding.svg.makeGone()
            }
        }
        myBinding.svg.setThrottledClickListener {
            SvgaLoader.release(myBinding.svg)
            myBinding.svg.makeGone()
        }

        // Each emission rebinds the views, and the call below starts the load that feeds this
        // observer.
        viewModel.detailLiveData.observe(this){
            bindGiftDetail(iv, nameTv, valueTv, descTv,it)

        }
        viewModel.loadGiftDetail(giftId, scene)
    }

    private fun bindGiftDetail(
        iv: ImageView,
        nameTv: TextView,
        valueTv: TextView,
        descTv: TextView,
        it: GiftWallDetailResponse
    ) {
        // A response with no giftWallDetail leaves every view unchanged.
        val detail = it.giftWallDetail ?: return
        //礼物图片资源
        GlideKtxUtils.loadImageFromFragment(this, detail.staticImgUrl ?: "", iv)

        // lightState 0 means unlit. Saturation 0 turns every pixel into its grey value, and any
        // other state removes the filter.
        if (lightState == 0) {
            // 未点亮：灰度化 0
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            iv.colorFilter = ColorMatrixColorFilter(cm)
        } else {
            // 已点亮：正常颜色
            iv.clearColorFilter()
        }
        nameTv.text = detail.title ?: ""
        // A null diamond shows as empty text, and any other value shows as its toString.
        valueTv.text = (detail.diamond ?: "").toString()
        descTv.text = detail.source ?: ""
        effectUrl = detail.effectUrl ?: ""
        md5Key = detail.md5Key ?: ""
        // The play button needs lightState to be exactly 1, a non-empty effect URL, and userId
        // equal to the current UserInfo user, so other users never see it.
        if (lightState == 1 && effectUrl.isNotEmpty()){
            if (userId == UserInfo.getInstance().userId){
                myBinding.ivPlay.makeVisible()
            }
        }


    }

    companion object {
        val TAG = "GiftDetailDialogFragment"
        /**
         * Puts the values in a Bundle under the same keys that initView reads back.
         */
        fun newInstance(
            giftId: Int,
            buttonType: Int,
            scene: String,
            lightState: Int,
            userId: String,
        ): GiftDetailDialogFragment {
            return GiftDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("giftId", giftId)
                    putString("scene", scene)
                    putInt("buttonType", buttonType)
                    putInt("lightState", lightState)
                    putString("userId", userId)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val container = myBinding.clGiftDetail
        // 第一次显示时播放入场动画
        if (startPending){
            startPending = false
            // Posting waits until layout is done, so container.width and container.height are real
            // sizes when they are used as the pivot.
            container.post {
                startEntryAnimation(container)
            }
        }
    }
    private fun startEntryAnimation(container: ViewGroup) {
        // 创建翻转动画
        val rotateAnim = Rotate3dAnimation(
            -180f,
            0f,
            container.width / 2f,
            container.height / 2f,
            600f,
            false)

        rotateAnim.duration = 600
        // fillAfter keeps the final 0-degree state after the 600 ms run.
        rotateAnim.fillAfter = true
        // 设置插值器
        rotateAnim.interpolator = AccelerateDecelerateInterpolator()

        container.startAnimation(rotateAnim)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases both the SVGA view and the mp4 view, so neither keeps playing after the dialog
        // closes.
        SvgaLoader.release(myBinding.svg)
        GiftAnimCache.getInstance().releaseAnimView(myBinding.animView)
    }
}

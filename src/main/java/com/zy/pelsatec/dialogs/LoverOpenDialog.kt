/*
 * Shows a centered popup for a CloseLevelUp event, loading the button image and a looping
 * animation from its URLs. The top, bottom and button images fade in while sliding into place, and
 * the background spins without end. Tapping the button opens redirectUrl in TranslucentWebActivity
 * and closes the popup. data must be set before creation; if it is null, nothing is loaded or
 * animated. The animators are kept in fields so that dismiss can stop them.
 */
package com.zy.pelsatec.dialogs

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.message.CloseLevelUp
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLoverOpenBinding
import com.zy.pelsatec.helper.GiftAnimCache
import com.zy.pelsatec.ui.mine.web.TranslucentWebActivity

class LoverOpenDialog(context: Context) : BaseCenterPopWindow<DialogLoverOpenBinding, String>(context) {

    var data: CloseLevelUp ? = null

    private var rotationAnimator: ObjectAnimator? = null
    private var bottomAnimator: ObjectAnimator? = null
    private var buttonAnimator: ObjectAnimator? = null
    private var topAnimator: ObjectAnimator? = null

    private fun openRedirectUrl(closeLevelUp: CloseLevelUp, view: View) {
        TranslucentWebActivity.start(context, closeLevelUp.redirectUrl, "")
        dismiss()
    }

    private fun openRedirectUrlAgain(closeLevelUp: CloseLevelUp, view: View) {
        TranslucentWebActivity.start(context, closeLevelUp.redirectUrl, "")
        dismiss()
    }

    /**
     * Returning the screen width lets the popup grow as wide as the display.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * Each animator is cancelled and cleared before the base dismiss, because the rotation repeats
     * forever and would otherwise keep running after the popup closes.
     */
    override fun dismiss() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        bottomAnimator?.cancel()
        bottomAnimator = null
        buttonAnimator?.cancel()
        buttonAnimator = null
        topAnimator?.cancel()
        topAnimator = null
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        data?.let {
            GlideEngine.loadImage(dataBinding.ivBtn, it.btnUrl)
            dataBinding.ivBtn.setOnClickListener { view ->  openRedirectUrl(it, view) }
            dataBinding.animView.setLoop(100)
            GiftAnimCache.getInstance().playAnim(dataBinding.animView, it.md5Key, it.mainUrl)

            // Over 1.5 s, ivTop moves down from its layout position by 100 dp while fading from
            // transparent to opaque. The negative values below move ivBottom and ivBtn upward
            // instead, by 118 dp and 66 dp.
            val top1 = PropertyValuesHolder.ofFloat("translationY", 0f, ConvertUtils.dp2px(100f).toFloat())
            val top2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            topAnimator = ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivTop, top1, top2).apply {
                duration = 1500
                start()
            }

            val bottom1 = PropertyValuesHolder.ofFloat("translationY", 0f, -ConvertUtils.dp2px(118f).toFloat())
            val bottom2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            bottomAnimator =ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivBottom, bottom1, bottom2).apply {
                duration = 1500
                start()
            }

            val btn1 = PropertyValuesHolder.ofFloat("translationY", 0f, -ConvertUtils.dp2px(66f).toFloat())
            val btn2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivBtn, btn1, btn2).apply {
                duration = 1600
                start()
            }

            // Makes one full turn every 10 s, restarting at 0° each cycle, until dismiss cancels
            // it.
            rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(dataBinding.ivBg, PropertyValuesHolder.ofFloat("rotation", 0f, 360f)).apply {
                duration = 10000  // 旋转周期
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                start()
            }

            dataBinding.ivBtn.setOnClickListener { view ->
                openRedirectUrlAgain(it, view)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_lover_open
}

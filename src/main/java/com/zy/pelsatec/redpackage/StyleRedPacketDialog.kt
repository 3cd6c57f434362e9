/*
 * Shows a red-packet dialog for a chat message and drives it from the server's state. show() does
 * not display the window by itself: it asks the view model for the packet's status, copies the
 * status and creator into the message body, rebinds the views and calls setRedPacketStatus. That
 * call either goes straight to the detail screen or reveals the dialog once with a spring
 * scale-in. Tapping the open button spins it while openRedPacket calls the server, and a success
 * slides the cover away and leads to the detail activity. The single body object is shared state
 * that every step mutates and serializes, and the shown flag keeps super.show() to one call.
 */
package com.zy.pelsatec.redpackage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import animation.Flip3DAnimation

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.setDebouncedClickListener
import com.pelsatec.base.setOnSingleClickListener
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ItemRedPacketCoverBannerBinding
import com.zy.pelsatec.family.CheckRedPacketStatusResult
import com.zy.pelsatec.family.OpenRedPacket
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.chat.chat.ChatSquareActivity
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.getActivityViewModel

class StyleRedPacketDialog(mActivity: ComponentActivity, mMessage: MessageInfo) : AppCompatDialog(mActivity),
    View.OnClickListener {

    private val activity = mActivity
    private val message = mMessage
    private var binding: ItemRedPacketCoverBannerBinding =
        ItemRedPacketCoverBannerBinding.inflate(mActivity.layoutInflater)
    var mystery: Boolean = false
    /**
     * A non-null message body is cast to RedPacketMsgBody, otherwise an empty one is created;
     * status checks, open results and local-data writes all mutate this one instance.
     */
    private val body: RedPacketMsgBody =
        if (mMessage.body != null) mMessage.body as RedPacketMsgBody else RedPacketMsgBody()
    /**
     * Scoped to the activity, so the dialog shares the view model instance the activity holds.
     */
    private val viewModel: RedPacketViewModel = mActivity.getActivityViewModel()

    /**
     * Sends the body as JSON under "redpacketinfo", so the detail screen sees any amount or status
     * already written into it.
     */
    private fun openDetailAndDismiss() {
        activity.startActivity(
            Intent(
                activity,
                RedPacketDetailActivity::class.java
            ).putExtra("redpacketinfo", GsonUtils.toJson(body))
        )
        dismiss()
    }

    private fun startOpenAnimation() {
        binding.mRedPackeOpenIV.visibility = View.GONE
        // When DoubleClickUtils reports a repeat within the 2000 interval, no spin is built or
        // started.
        if (DoubleClickUtils.isFastDoubleClickL(2000)) {

        } else {
            // Pivots on the button's centre and turns it a full 360 degrees about the Y axis every
            // 1120 ms, repeating until clearOpenAnimation stops it.
            val a3d =
                Flip3DAnimation(
                    0.0f, 360.0f,
                    binding.mRedPackeOpenIV.width / 2.0f,
                    binding.mRedPackeOpenIV.height / 2.0f,
                    0.0f,
                    Flip3DAnimation.AXIS_Y, true
                )
            a3d.repeatCount = Animation.INFINITE
            a3d.interpolator = LinearInterpolator()
            a3d.duration = 1120
            binding.mRedPackeOpenIV.visibility = View.VISIBLE
            a3d.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            binding.mRedPackeOpenIV.startAnimation(a3d)
        }

    }

    /**
     * Does nothing without a TIM message; otherwise it stores status and isGet in the body, writes
     * the whole body as JSON into the message's local custom data and notifies onUpdated.
     */
    private fun updateMessageStatus(@RedPacketMsgBody.RedPacketStatus status: Int, isGet: Boolean) {
        if (message.timMessage == null) {
            return
        }
        LogUtils.d(RedPacketStatusDialog.tag, "updateMessageDB")
        body.status = status
        body.isGet = isGet
        message.timMessage.localCustomData = GsonUtils.toJson(body)
        onUpdated?.invoke()
    }

    /**
     * Reapplies the activity's own status-bar settings after onCreate switched the bar to
     * full-screen transparent for the dialog.
     */
    override fun dismiss() {
        super.dismiss()

        ImmersionBar.with(activity)
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * Runs in onCreate and again after the status check, so it must tolerate being applied twice;
     * mystery must be set before then to take effect.
     */
    private fun bindContent() {
        body.setMystery(mystery)
        if (mystery) {
            GlideKtxUtils.loadImage(activity, R.drawable.zentetec_ic_mystery, binding.avatar)
        } else {
            GlideKtxUtils.loadImage(activity, body.redPacketCreatorAvatar ?: "", binding.avatar)
        }
        if (mystery) {

            binding.nameSnatchRedPacket.text = "神秘人的红包"
        } else {

            // Only a non-null, non-blank name takes the suffixed string; null or blank clears the
            // title.
            if (body.redPacketCreatorName?.isBlank() == false) {
                binding.nameSnatchRedPacket.text =
                    activity.getString(R.string.rl_red_packet_nick_suffix, body.redPacketCreatorName ?: "")

            } else {
                binding.nameSnatchRedPacket.text = ""
            }
        }

        // The remark is set here only for status 1; setRedPacketStatus writes the text for
        // statuses 2 and 3.
        if (body.status == 1) {
            // Both a null and an empty message fall back to the default words.
            binding.mRedPackeRemarkTV.text = body.message?.ifEmpty {
                activity.getString(R.string.rl_red_packet_words_default)
            } ?: activity.getString(R.string.rl_red_packet_words_default)
        }
        binding.converFrameLayout.visibility = View.GONE
        binding.floodlightIv.visibility = View.VISIBLE
        binding.coverName.visibility = View.GONE
        binding.mRedPackeOpenIV.setDebouncedClickListener(this)
        binding.redPacketPopLook.setDebouncedClickListener(this)
        // The listener makes the card clickable, so taps on it are consumed, and onClick has no
        // branch for its id.
        binding.mRedPackeContentCl.setOnClickListener(this)
        binding.globalBg.setOnSingleClickListener {
            dismiss()
        }

        // A null redPacketCover throws here; the same cover URL feeds all three background views,
        // and redPacketBgIv0 is the one slid out after a successful open.
        val deResource = body.redPacketCover!!
        GlideKtxUtils.loadImage(activity, deResource.url ?: "", binding.redPacketBgIv)
        GlideKtxUtils.loadImage(activity, deResource.url ?: "", binding.redPacketBgIv0)
        GlideKtxUtils.loadImage(activity, deResource.url ?: "", binding.redPacketBgIv1)

        GlideKtxUtils.loadImage(activity, body.baseCoverUrl, binding.floodlightIv)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mRedPackeOpenIV -> {

                openRedPacket(v)
            }

            R.id.red_packet_pop_look -> {
                openDetailAndDismiss()

            }
        }
    }

    var shown = false
    /**
     * The window feature is requested before setContentView, and the height is pinned to the app
     * screen height rather than MATCH_PARENT.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(activity, this, false)
            .fullScreen(true)
            .transparentBar()
            .init()


        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight()

        )
        setContentView(binding.root)
        bindContent()
    }

    /**
     * 抢红包
     */
    private fun openRedPacket(openButton: View) {
        // The button stays disabled until either callback re-enables it, so a second request
        // cannot start while one is pending.
        openButton.isEnabled = false
        startOpenAnimation()
        viewModel.openRedPacket(this.body.id, object : ResponseObserver<OpenRedPacket>(activity) {
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                // Failure stops the spin, shows the button again and toasts only a non-blank
                // message.
                clearOpenAnimation()
                binding.mRedPackeOpenIV.visibility = View.VISIBLE
                openButton.isEnabled = true
                errorMsg.takeIf { it.isNotBlank() }?.apply {
                    showToast(errorMsg)
                }
            }

            override fun onSuccessful(data: GamResponse<OpenRedPacket>) {
                clearOpenAnimation()
                openButton.isEnabled = true

                if (data.resultCode == 0) {///0是成功
                    body.snatchedAmount = data.data!!.redPacketRecord.amount
                    // Keeps the current status and marks the body as snatched before the slide-out
                    // opens the detail screen.
                    this@StyleRedPacketDialog.updateMessageStatus(body.status, true)

                    playSlideOutAnimation()
                } else if (data.resultCode == 2015) {
                    // setRedPacketStatus passes 3 on to updateMessageStatus, which stores it in
                    // the body when a TIM message exists.
                    setRedPacketStatus(3, false)

                } else if (data.resultCode == 2014) { // 抢完
                    body.status = 2
                    setRedPacketStatus(body.status, false)
                } else if (data.resultCode == 2012) { // 过期
                    // The body gets 2 first, but 3 is passed on, so with a TIM message the stored
                    // status ends as 3.
                    body.status = 2
                    setRedPacketStatus(3, false)
                } else {
                    // Any other result code leaves the dialog open, shows the button and toasts
                    // non-blank resultInfo.
                    binding.mRedPackeOpenIV.visibility = View.VISIBLE
                    data.resultInfo?.takeIf { it.isNotBlank() }?.let {
                        ToastUtils.showShort(data.resultInfo)
                    }
                }
            }

        })
    }

    /**
     * 播放拆包成功后的滑动动画效果
     */
    private fun playSlideOutAnimation() {
        binding.mRedPackeContentCl.visibility = View.GONE
        binding.redPacketBgIvAnim.visibility = View.VISIBLE
        // Moves the cover up by screen height divided by 1.2; on a 2400 px screen it ends at -2000
        // px after 350 ms.
        val slideOut = ObjectAnimator.ofFloat(
            binding.redPacketBgIv0, "translationY", 0f, 0 - (ScreenUtils.getAppScreenHeight() / 1.2f)
        )
        slideOut.interpolator = LinearInterpolator()
        slideOut.duration = 350
        slideOut.start()
        // The delay matches the 350 ms slide, so the detail activity starts with a fade as the
        // cover leaves, and the listener below dismisses the dialog at the animation's end.
        Handler(Looper.getMainLooper()).postDelayed({

            //////跳转到详情

            activity.startActivity(
                Intent(
                    activity, RedPacketDetailActivity::class.java
                ).putExtra("redpacketinfo", GsonUtils.toJson(body))
            )
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        }, 350)

        slideOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })


    }

    /**
     * Shows loading only on the two chat activity types and displays nothing until the status
     * request succeeds.
     */
    override fun show() {
        LogUtils.d(
            RedPacketStatusDialog.tag,
            "show: status= ${body.status} isSnatched = ${body.isGet}, words:${body.message}"
        )
        when (activity) {
            is ChatActivity -> {
                activity.showLoading()
            }

            is ChatSquareActivity -> {
                activity.showLoading()
            }
        }
        viewModel.checkRedpacketStatus(body.id, object :
            ResponseObserver<CheckRedPacketStatusResult>(activity) {
            // On failure the loading is hidden and a message toasted, and the dialog is never
            // displayed.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                when (activity) {
                    is ChatActivity -> {
                        activity.hideLoading()
                    }

                    is ChatSquareActivity -> {
                        activity.hideLoading()
                    }
                }
                errorMsg.takeIf { it.isNotBlank() }?.apply {
                    showToast(errorMsg)
                }
            }

            override fun onSuccessful(data: GamResponse<CheckRedPacketStatusResult>) {
                when (activity) {
                    is ChatActivity -> {
                        activity.hideLoading()
                    }

                    is ChatSquareActivity -> {
                        activity.hideLoading()
                    }
                }
                // A response without data hides the loading but leaves the dialog undisplayed.
                if (data.data != null) {
                    val item = data.data!!
                    // The server's status, isGet and creator details overwrite the body before the
                    // views are rebound.
                    body.status = item.redPacket.status
                    item.redPacket.let {
                        it.isGet = item.isGet
                        body.isGet = item.isGet
                    }

                    body.redPacketCreatorId = item.redPacket.userId
                    body.redPacketCreatorName = item.redPacket.userBase.nickName
                    body.redPacketCreatorAvatar = item.redPacket.userBase.headImgUrl
                    bindContent()
                    setRedPacketStatus(item.redPacket.status, item.redPacket.isGet)


                }
            }

        })


    }

    /**
     * Persists the state first, then either leaves for the detail screen when snatched or adjusts
     * the views: status 1 shows the look button only to the sender, 2 and 3 replace the remark and
     * hide the open button, and other values change nothing.
     */
    private fun setRedPacketStatus(@RedPacketMsgBody.RedPacketStatus status: Int, isSnatched: Boolean) {
        LogUtils.i(RedPacketStatusDialog.tag, "setRedPacketStatus: status= $status isSnatched = $isSnatched")

        updateMessageStatus(status, isSnatched)

        if (isSnatched) {
            openDetailAndDismiss()
            return
        }

        //显示进入详情按钮
        when (status) {
            1 -> {////可抢

                if (message.isSelf) {
                    binding.redPacketPopLook.visibility = View.VISIBLE
                } else {
                    binding.redPacketPopLook.visibility = View.GONE
                }
            }

            2 -> {///抢完
                binding.mRedPackeRemarkTV.text = "手慢了，红包已抢完"
                binding.mRedPackeRemarkTV.visibility = View.VISIBLE + View.VISIBLE
                binding.mRedPackeOpenIV.visibility = View.GONE

                binding.redPacketPopLook.visibility = View.VISIBLE
            }

            3 -> {///过期
                binding.mRedPackeRemarkTV.text = "该红包已过期"
                binding.mRedPackeRemarkTV.visibility = +View.VISIBLE
                binding.mRedPackeOpenIV.visibility = View.GONE

                binding.redPacketPopLook.visibility = View.VISIBLE
            }
        }

        // After the first display, later calls such as refreshStatus only update the views.
        if (shown) {
            return
        }

        shown = true
        super.show()
        playScaleInAnimation()
        // Touch-outside and back cancellation are turned on only once the dialog is visible.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

    }

    /**
     *  缩放显示动画效果
     */
    private fun playScaleInAnimation() {
        // The spring rests at scale 1.0, and a damping ratio of 0.4, below 1, makes the card
        // overshoot and settle from its 0.5 start.
        val decelerateInterpolator = SpringForce(1.0f)
            .setDampingRatio(0.4f).setStiffness(600.0f)

        val scaleXAnim =
            SpringAnimation(binding.mRedPackeContentCl, DynamicAnimation.SCALE_X).setSpring(decelerateInterpolator)
        val scaleYAnim =
            SpringAnimation(binding.mRedPackeContentCl, DynamicAnimation.SCALE_Y).setSpring(decelerateInterpolator)
        scaleXAnim.setStartValue(0.5f)
        scaleYAnim.setStartValue(0.5f)
        scaleXAnim.start()
        scaleYAnim.start()
    }

    /**
     * Reapplies the body's current state; if isGet is already true this opens the detail screen
     * and dismisses.
     */
    fun refreshStatus() {
        setRedPacketStatus(body.status, body.isGet)
    }


    private fun clearOpenAnimation() {
        binding.mRedPackeOpenIV.clearAnimation()
    }


    private fun showToast(text: String) {
        ToastUtils.showShort(text)
    }

    /**
     * Has the same effect as assigning mystery directly, and must happen before bindContent runs.
     */
    fun setMysteryFlag(mystery: Boolean) {
        this.mystery = mystery
    }

    /**
     * Called after every local-data write in updateMessageStatus, so the owner can refresh the
     * message.
     */
    var onUpdated: (() -> Unit)? = null
}

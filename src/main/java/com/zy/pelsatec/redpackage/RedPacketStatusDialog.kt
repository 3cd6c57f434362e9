/*
 * Shows a red-packet popup for one chat message and drives it from server replies. show() does not
 * display the dialog itself: it asks the view model for the packet's current status, and only the
 * success callback displays it, through applyStatus. applyStatus records the status on the message
 * body and picks which views are visible. Tapping open spins the open button and asks the view
 * model to open the packet; on success it plays a split-apart animation, launches the detail
 * screen and dismisses. The body object is the shared state: every reply writes into it, and it is
 * serialized both into the message's localCustomData and into the detail screen's intent extra.
 */
package com.zy.pelsatec.redpackage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.setDebouncedClickListener
import com.pelsatec.base.setOnSingleClickListener
import com.zy.pelsatec.R
import com.zy.pelsatec.family.CheckRedPacketStatusResult
import com.zy.pelsatec.family.OpenRedPacket
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.chat.chat.ChatSquareActivity
import com.zy.pelsatec.utils.GlideKtxUtils
import animation.Flip3DAnimation

class RedPacketStatusDialog(mActivity: ComponentActivity, mMessage: MessageInfo) :
    AppCompatDialog(mActivity),
    View.OnClickListener {
    private val activity: ComponentActivity
    private val message: MessageInfo
    private val body: RedPacketMsgBody
    private val contentView: View
    private val headImage: ImageView
    private val nameText: TextView
    private val remarkText: TextView
    private val openButton: ImageView
    private val closeButton: ImageView
    private val lookButton: TextView
    private val contentLayout: ConstraintLayout
    private val animView: View
    private val animUpView: View
    private val animDownView: View
    private val dividerView: View
    private val viewModel: RedPacketViewModel
    /**
     * Set by the first applyStatus call that displays the dialog; later calls only refresh views.
     */
    var shown = false
    /**
     * Read by updateView to replace the creator's avatar and name, so it must be set before show()
     * to affect the first render.
     */
    var mystery = false
    /**
     * Invoked each time updateRedPacketStatus writes the body back to the message, including right
     * after a successful open.
     */
    var dismissCallback: (() -> Unit)? = null

    init {
        activity = mActivity
        message = mMessage
        // A message with no body gets a fresh RedPacketMsgBody; a non-null body of another type
        // throws ClassCastException here.
        body = mMessage.body?.let { it as RedPacketMsgBody } ?: RedPacketMsgBody()
        contentView =
            LayoutInflater.from(activity).inflate(R.layout.rl_layout_red_packet_pop, null)
        // A tap on the root, outside the child views that handle their own clicks, dismisses the
        // dialog.
        contentView.setOnSingleClickListener { dismiss() }
        headImage = contentView.findViewById(R.id.red_packet_pop_head)
        nameText = contentView.findViewById(R.id.red_packet_pop_name)
        remarkText = contentView.findViewById(R.id.red_packet_pop_remark)
        openButton = contentView.findViewById(R.id.red_packet_pop_open)
        closeButton = contentView.findViewById(R.id.red_packet_pop_close)
        lookButton = contentView.findViewById(R.id.red_packet_pop_look)
        contentLayout = contentView.findViewById(R.id.red_packet_pop_content)
        animView = contentView.findViewById(R.id.red_packet_Anim)
        animUpView = contentView.findViewById(R.id.animUp)
        animDownView = contentView.findViewById(R.id.animDown)
        dividerView = contentView.findViewById(R.id.red_packet_huxian)
        openButton.setDebouncedClickListener(this)
        closeButton.setDebouncedClickListener(this)
        lookButton.setDebouncedClickListener(this)
        // contentLayout's id matches no branch in onClick, so a tap on the card is consumed and
        // does not reach the root's dismiss listener.
        contentLayout.setOnClickListener(this)
        // Scoped to the activity, so the same view model instance serves every dialog on that
        // activity; dismiss resets it.
        viewModel = ViewModelProvider(activity).get(RedPacketViewModel::class.java)
    }

    /**
     * The detail screen receives the body as JSON under the redpacketinfo key, so it sees whatever
     * status and amount were last written into the body.
     */
    private fun goToDetail() {
        activity.startActivity(
            Intent(activity, RedPacketDetailActivity::class.java)
                .putExtra("redpacketinfo", GsonUtils.toJson(body))
        )
        dismiss()
    }

    /**
     * Hides the button first; if DoubleClickUtils reports a repeat within 2000 ms, it returns with
     * the button still hidden. Otherwise it makes the button visible and spins it endlessly, one
     * turn per 1120 ms, until clearOpenAnimation runs.
     */
    private fun startOpenAnimation() {
        openButton.visibility = View.GONE
        if (DoubleClickUtils.isFastDoubleClickL(2000)) {
            return
        }
        // A full 0 to 360 degree turn about the Y axis, pivoting on the button's centre as
        // computed from its measured width and height.
        val rotation = Flip3DAnimation(
            0f,
            360f,
            openButton.width / 2f,
            openButton.height / 2f,
            0f,
            Flip3DAnimation.AXIS_Y,
            true
        )
        rotation.repeatCount = Animation.INFINITE
        rotation.interpolator = LinearInterpolator()
        rotation.duration = 1120L
        openButton.visibility = View.VISIBLE
        rotation.setAnimationListener(DialogAnimationListener())
        openButton.startAnimation(rotation)
    }

    private fun clearOpenAnimation() {
        openButton.clearAnimation()
    }

    private fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * Returns without writing anything or calling back when the message has no underlying IM
     * message. Otherwise it stores the status and snatched flag in the body, serializes the whole
     * body into the message's localCustomData, and then fires dismissCallback.
     */
    private fun updateRedPacketStatus(
        @RedPacketMsgBody.RedPacketStatus status: Int,
        isSnatched: Boolean
    ) {
        val timMessage = message.timMessage ?: return
        LogUtils.d(TAG, "updateMessageDB")
        body.status = status
        body.isGet = isSnatched
        timMessage.localCustomData = GsonUtils.toJson(body)
        dismissCallback?.invoke()
    }

    /**
     * Every closing path goes through here: close button, root tap, detail navigation and the end
     * of the close animation.
     */
    override fun dismiss() {
        viewModel.reset()
        super.dismiss()
    }

    /**
     * Fills the header from the body. It runs in onCreate and again after the status reply. In
     * mystery mode it shows a fixed icon and name instead of the creator's. A blank creator name
     * clears the name text. The remark is set only for status 1, falling back to the default words
     * string when the message is empty.
     */
    private fun updateView() {
        // Copies the flag into the body so it is included whenever the body is serialized.
        body.setMystery(mystery)
        if (mystery) {
            GlideKtxUtils.loadImageActivity(activity, R.drawable.zentetec_ic_mystery, headImage)
        } else {
            GlideKtxUtils.loadImageActivity(activity, body.redPacketCreatorAvatar ?: "", headImage)
        }
        if (mystery) {
            nameText.text = "神秘人"
        } else {
            if (!body.redPacketCreatorName.isNullOrBlank())
                nameText.text =
                    activity.getString(
                        R.string.rl_red_packet_nick_suffix,
                        body.redPacketCreatorName ?: ""
                    )
            else
                nameText.text = ""
        }
        if (body.status == 1) {
            remarkText.text = if (body.message.isNullOrEmpty())
                activity.getString(R.string.rl_red_packet_words_default)
            else body.message
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.red_packet_pop_open -> {
                // Disabled until a reply arrives, so one tap sends one open request; both
                // callbacks enable it again.
                v.isEnabled = false
                startOpenAnimation()
                viewModel.openRedPacket(
                    body.id,
                    object : ResponseObserver<OpenRedPacket>(activity) {
                        override fun onFailure(code: Int, msg: String) {
                            super.onFailure(code, msg)
                            clearOpenAnimation()
                            // Restores the button that startOpenAnimation hid, so the user can
                            // retry.
                            openButton.visibility = View.VISIBLE
                            v.isEnabled = true
                            if (msg.isNotBlank()) {
                                showToast(msg)
                            }
                        }

                        override fun onSuccessful(response: GamResponse<OpenRedPacket>) {
                            clearOpenAnimation()
                            v.isEnabled = true
                            // 0 records the amount, marks the packet snatched and plays the close
                            // animation. 2015 shows the expired state. 2014 marks the packet
                            // finished and shows that. 2012 shows the expired layout. Any other
                            // code restores the open button and toasts the server's resultInfo.
                            when (response.resultCode) {
                                0 -> {
                                    // data is asserted non-null for code 0; a reply with a null
                                    // payload throws here.
                                    body.snatchedAmount = response.data!!.redPacketRecord.amount
                                    // Keeps the current status but sets isGet, writing it to the
                                    // message before the close animation starts.
                                    updateRedPacketStatus(body.status, true)
                                    playCloseAnimation()
                                }
                                2015 ->
                                    applyStatus(3, false)
                                2014 -> {
                                    body.status = 2
                                    applyStatus(body.status, false)
                                }
                                2012 -> {
                                    body.status = 2
                                    // applyStatus(3) passes 3 to updateRedPacketStatus, which
                                    // overwrites the 2 assigned on the line above.
                                    applyStatus(3, false)
                                }
                                else -> {
                                    openButton.visibility = View.VISIBLE
                                    if (!response.resultInfo.isNullOrBlank()) {
                                        ToastUtils.showShort(response.resultInfo)
                                    }
                                }
                            }
                        }

                    })
            }
            R.id.red_packet_pop_close -> dismiss()
            R.id.red_packet_pop_look -> goToDetail()
        }
    }

    /**
     * Runs on the first super.show() inside applyStatus, after the status reply, so updateView
     * already sees the server's data. requestFeature has to precede setContentView, and the height
     * is set to the app screen height rather than MATCH_PARENT.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ScreenUtils.getAppScreenHeight()
        )
        setContentView(contentView)
        updateView()
    }

    /**
     * Swaps the card for two halves that slide apart vertically over 250 ms, each moving by the
     * screen height divided by 1.2; on a 2400 px screen that is 2000 px up and 2000 px down. The
     * detail screen launches 150 ms in, before the slide ends, with a fade transition.
     */
    private fun playCloseAnimation() {
        contentLayout.visibility = View.GONE
        animView.visibility = View.VISIBLE
        val animUpAnimator =
            ObjectAnimator.ofFloat(
                animUpView,
                "translationY",
                0f,
                -(ScreenUtils.getAppScreenHeight().toFloat() / 1.2f)
            )
        animUpAnimator.interpolator = LinearInterpolator()
        val animDownAnimator =
            ObjectAnimator.ofFloat(
                animDownView,
                "translationY",
                0f,
                ScreenUtils.getAppScreenHeight().toFloat() / 1.2f
            )
        animDownAnimator.interpolator = LinearInterpolator()
        animUpAnimator.duration = 250L
        animDownAnimator.duration = 250L
        animUpAnimator.start()
        animDownAnimator.start()
        Handler(Looper.getMainLooper()).postDelayed({
            activity.startActivity(
                Intent(activity, RedPacketDetailActivity::class.java)
                    .putExtra("redpacketinfo", GsonUtils.toJson(body))
            )
            activity.overridePendingTransition(
                R.anim.abc_fade_in,
                R.anim.abc_fade_out
            )
        }, 150)
        // Added after start(), yet the end callback still arrives because the animation finishes
        // on later frames; the dialog dismisses when the upper half's slide ends.
        animUpAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })
    }

    override fun show() {
        LogUtils.d(
            TAG,
            "show: status= ${body.status} isSnatched = ${body.isGet}, words:${body.message}"
        )
        // The loading indicator is shown only when the host is one of these two chat activity
        // types.
        if (activity is ChatActivity) {
            activity.showLoading()
        } else if (activity is ChatSquareActivity) {
            activity.showLoading()
        }
        viewModel.checkRedpacketStatus(
            body.id,
            object : ResponseObserver<CheckRedPacketStatusResult>(activity) {
                // On failure the dialog is never displayed; the user sees only the toast.
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    if (activity is ChatActivity) {
                        activity.hideLoading()
                    } else if (activity is ChatSquareActivity) {
                        activity.hideLoading()
                    }

                    if (msg.isNotBlank()) {
                        showToast(msg)
                    }
                }

                override fun onSuccessful(response: GamResponse<CheckRedPacketStatusResult>) {
                    if (activity is ChatActivity) {
                        activity.hideLoading()
                    } else if (activity is ChatSquareActivity) {
                        activity.hideLoading()
                    }
                    // Stops before touching views or displaying the dialog when the host activity
                    // is finishing or destroyed.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    // A reply without data also leaves the dialog undisplayed.
                    val result = response.data ?: return
                    body.status = result.redPacket.status
                    // The snatched flag comes from the result, not the packet, so it is copied
                    // onto the packet before the packet is passed to applyStatus.
                    result.redPacket.isGet = result.isGet
                    body.isGet = result.isGet
                    body.redPacketCreatorId = result.redPacket.userId
                    body.redPacketCreatorName = result.redPacket.userBase.nickName
                    body.redPacketCreatorAvatar = result.redPacket.userBase.headImgUrl
                    updateView()
                    applyStatus(result.redPacket.status, result.redPacket.isGet)
                }
            })
    }

    /**
     * Writes the status through updateRedPacketStatus, then branches. A snatched packet goes
     * straight to the detail screen and dismisses, even if the dialog was never displayed. Status
     * 1 shows the look button only for the sender's own message. Statuses 2 and 3 replace the
     * remark with a finished or expired notice, hide the open button and show the look button. Any
     * other status changes no views.
     */
    private fun applyStatus(@RedPacketMsgBody.RedPacketStatus status: Int, isSnatched: Boolean) {
        LogUtils.i(TAG, "setRedPacketStatus: status= $status isSnatched = $isSnatched")
        updateRedPacketStatus(status, isSnatched)
        if (isSnatched) {
            goToDetail()
            return
        }
        when (status) {
            1 -> {
                if (message.isSelf) {
                    lookButton.visibility = View.VISIBLE
                } else {
                    lookButton.visibility = View.GONE
                }
            }
            2 -> {
                remarkText.text = "手慢了，红包已抢完"
                remarkText.visibility = View.VISIBLE
                openButton.visibility = View.GONE
                lookButton.visibility = View.VISIBLE
                dividerView.alpha = 0.6f
            }
            3 -> {
                remarkText.text = "该红包已过期"
                remarkText.visibility = View.VISIBLE
                openButton.visibility = View.GONE
                dividerView.alpha = 0.6f
                lookButton.visibility = View.VISIBLE
            }
        }
        // Only the first call that gets this far displays the dialog and plays the pop-in; later
        // calls from onClick or reapplyStatus only update views.
        if (shown) return
        shown = true
        super.show()
        playShowAnimation()
        // Outside taps and back only cancel the dialog once it has been displayed.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Scales the card on both axes from half size to full size using an underdamped spring
     * (damping 0.4, stiffness 600), so it overshoots 1 before it settles.
     */
    private fun playShowAnimation() {
        val force = SpringForce(1f).setDampingRatio(0.4f).setStiffness(600f)
        val xAnimation = SpringAnimation(contentLayout, DynamicAnimation.SCALE_X)
            .setSpring(force)
        val yAnimation = SpringAnimation(contentLayout, DynamicAnimation.SCALE_Y)
            .setSpring(force)
        xAnimation.setStartValue(0.5f)
        yAnimation.setStartValue(0.5f)
        xAnimation.start()
        yAnimation.start()
    }

    /**
     * Reruns applyStatus with the values already in the body; if the packet is marked snatched,
     * this opens the detail screen and dismisses.
     */
    fun reapplyStatus() {
        applyStatus(body.status, body.isGet)
    }

    /**
     * Affects only renders done after this call, since updateView reads the flag in onCreate and
     * after the status reply.
     */
    fun setMysteryFlag(flag: Boolean) {
        mystery = flag
    }

    companion object {
        private val TAG = RedPacketStatusDialog::class.java.simpleName
        /**
         * Public read-only access to the private log tag.
         */
        val tag: String get() = TAG
    }
}

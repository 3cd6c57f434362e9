/*
 * Shows a bottom popup for an incoming PK invitation, a rematch invitation or, during a running
 * PK, a restart-or-end choice, and passes the user's choice to OnPkRequestListener. Callers fill
 * its fields through setData, setEnabledAccept, hideSettingTextView and hideTip, and onCreate
 * reads them once to build the UI. Outside a PK, a five-second countdown on the reject button
 * rejects on its own unless a button was pressed first. The responsePK and responseRestart flags
 * record that a choice was made, which cancels that automatic reject.
 */
package com.tencent.liteav.showlive.ui.dialog

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.tencent.liteav.showlive.R
import com.tencent.liteav.showlive.databinding.DialogPkRequestBinding
import com.tencent.liteav.showlive.ui.utils.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PkRequestDialog(context: Context) : BottomPopupView(context) {
    lateinit var bind: DialogPkRequestBinding
    /**
     * Must be set through setOnPkRequestListener before any button is tapped or a countdown ends.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var onPkRequestListener: OnPkRequestListener
    var responsePK = false
    var responseRestart = false

    var pking = false
    var restart = false
    var enableAccept = false
    var nickname: String? = null
    var headImageUrl: String? = null
    var pkTime: String? = null
    var isHideSettingTextView = false
    var isHideTipView = false
    override fun onCreate() {
        super.onCreate()
        bind = DialogPkRequestBinding.bind(rootView.findViewById(R.id.clPk))
        bind.tvAccept.setOnClickListener {
            // Ignores taps that arrive while the dismiss animation runs, so the listener is not
            // called twice.
            if (popupStatus == PopupStatus.Dismissing) return@setOnClickListener
            // Setting both flags stops whichever automatic-reject countdown is pending from also
            // calling onPkReject.
            responsePK = true
            responseRestart = true
            dismiss()
            onPkRequestListener.onPkAccept()
            // During a PK, accept means restart. The button is locked for five seconds, then
            // restored to match enableAccept, which may have changed meanwhile.
            if (pking) {
                bind.tvAccept.isEnabled = false
                lifecycleScope.launch {
                    countdownFlow(5)
                        .onEach { bind.tvAccept.text = "重新开始(${it - 1}s)" }
                        .onCompletion {
                            bind.tvAccept.text = if (enableAccept) "PK结算中" else "重新开始";bind.tvAccept.isEnabled = !enableAccept
                        }
                        .launchIn(this)
                }
            }
        }
        bind.tvReject.setOnClickListener {
            if (popupStatus == PopupStatus.Dismissing) return@setOnClickListener
            responsePK = true
            responseRestart = true
            dismiss()
            onPkRequestListener.onPkReject()
        }
        bind.tvSetting.setOnClickListener {
            if (popupStatus == PopupStatus.Dismissing) return@setOnClickListener
            dismiss()
            onPkRequestListener.onPkSetting()
        }
        bind.tvPkTime.text = "PK时长：${pkTime}分钟"
        bind.tvName.text = nickname
        ImageLoader.loadCircleImage(context, bind.ivHead, headImageUrl)
        if (pking) {
            bind.tvReject.text = "结束"
            bind.tvReason.text = "PK中无法发起新的连线"
            bind.tvPkTime.text = "正在与你PK"
            // While settlement is pending (enableAccept true), the button shows the settling text
            // and stays disabled.
            bind.tvAccept.isEnabled = !enableAccept
            bind.tvAccept.text = if (enableAccept) "PK结算中" else "重新开始"
        } else {
            // A rematch invite makes the background taller and shows the tip. The tip can still be
            // hidden below if hideTip was called.
            if (restart) {
                lifecycleScope.launch {
                    countdownFlow(5)
                        .onEach { bind.tvReject.text = "拒绝(${it - 1}s)" }
                        .onCompletion {
                            // Rejects automatically only if no button was pressed during the five
                            // seconds.
                            if (!responseRestart) {
                                dismiss()
                                onPkRequestListener.onPkReject()
                            }
                        }
                        .launchIn(this)
                }
                bind.bgView.layoutParams.height = ConvertUtils.dp2px(201f)
                bind.tvReason.text = "对方邀请您再来一局"
                bind.tvReasonTip.visibility = if (pking) View.GONE else View.VISIBLE
            } else {
                lifecycleScope.launch {
                    countdownFlow(5)
                        .onEach { bind.tvReject.text = "拒绝(${it - 1}s)" }
                        .onCompletion {
                            // Same automatic reject for a first invitation, keyed on responsePK
                            // instead of responseRestart.
                            if (!responsePK) {
                                dismiss()
                                onPkRequestListener.onPkReject()
                            }
                        }
                        .launchIn(this)
                }
            }
        }
        // These flags are read only here, so hideSettingTextView and hideTip take effect only if
        // called before the popup is created.
        if (isHideSettingTextView) {
            bind.tvSetting.visibility = View.GONE
        }

        if (isHideTipView) {
            bind.tvReasonTip.visibility = View.GONE
        }
    }


    fun setData(
        nickname: String?,
        headImageUrl: String?,
        pkTime: String,
        pking: Boolean,
        restart: Boolean
    ) {
        this.nickname = nickname
        this.headImageUrl = headImageUrl
        this.pkTime = pkTime
        this.pking = pking
        this.restart = restart
        // Before creation the stored fields are used later by onCreate. After creation only the
        // tip visibility is updated live.
        if (::bind.isInitialized) {
            bind.tvReasonTip.visibility = if (pking) View.GONE else View.VISIBLE
        }
    }

    fun setEnabledAccept(enableAccept: Boolean) {
        this.enableAccept = enableAccept
        // Keeps enabled the inverse of enableAccept. True shows the settling text and locks the
        // button, false shows the restart text and unlocks it. Before creation only the field is
        // stored.
        if (::bind.isInitialized && enableAccept) {
            bind.tvAccept.isEnabled = !enableAccept
            bind.tvAccept.text = "PK结算中"
        } else if (::bind.isInitialized) {
            bind.tvAccept.isEnabled = !enableAccept
            bind.tvAccept.text = "重新开始"
        }
    }

    /**
     * Does nothing if called before the binding exists.
     */
    fun showMoreView() {
        if (::bind.isInitialized) {
            bind.bgView1.visibility = View.VISIBLE
            bind.bgView2.visibility = View.VISIBLE
        }
    }

    fun setOnPkRequestListener(onPkRequestListener: OnPkRequestListener) {
        this.onPkRequestListener = onPkRequestListener
    }

    /**
     * 倒计时Flow：每秒发出一次剩余秒数
     *
     * @param totalSeconds 倒计时总秒数
     */
    private fun countdownFlow(totalSeconds: Int) = flow {
        // With totalSeconds 5 it emits 5, 4, 3, 2, 1, each after a one-second delay. Callers show
        // it - 1, so the label counts 4 down to 0, and the flow completes after about five
        // seconds.
        for (second in totalSeconds downTo 1) {
            delay(1000)
            emit(second)
        }
    }.flowOn(Dispatchers.Main)

    override fun getImplLayoutId(): Int = R.layout.dialog_pk_request

    fun hideSettingTextView() {
        this.isHideSettingTextView = true
    }

    fun hideTip() {
        this.isHideTipView = true
    }

    /**
     * Each method is called right after dismiss() is requested.
     */
    interface OnPkRequestListener {
        fun onPkAccept()
        fun onPkReject()
        fun onPkSetting()
    }
}

/*
 * Bottom popup menu that hands taps on its share, chat, task and effect buttons to a CallBack
 * supplied by the host. setCallBack and setTaskInfo must be called before the popup is created,
 * because onCreate reads taskUrl and taskNum only once and each click handler calls the lateinit
 * callBack. The effect button flips the shared userAppSettings.effectDisabled flag, and
 * doEffectSwitch redraws its icon from that flag. The unread badge starts from unReadVisible and
 * then follows the app-wide unread notifier.
 */
package com.tencent.liteav.showlive.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.liteav.showlive.R
import com.tencent.liteav.showlive.databinding.DialogAudienceMenuBinding
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.constant.userAppSettings
import com.zy.gamlib.base.ktx.setDebounceClickListener
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.ktx.setVisibleOrGone
import com.zy.gamlib.base.ktx.show

class MoreMenuDialog(context: Context) :
    BottomPopupView(context) {
    private lateinit var callBack: CallBack

    interface CallBack {
        fun goChat()
        fun effectSwitch()
        fun goWeb(url: String)
        fun share()
    }

    private lateinit var binding: DialogAudienceMenuBinding
    private var taskUrl = ""
    private var taskNum = 0
    var unReadVisible = false

    /**
     * Picks the top drawable of effectSwitch from the current effectDisabled value, so the icon
     * matches the stored setting; it runs at creation and again after each toggle.
     */
    private fun doEffectSwitch() {
        if (userAppSettings.effectDisabled) {
            binding.effectSwitch.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.zentetec_ic_live_effect_switch_btn_disable,
                0,
                0
            )
        } else {
            binding.effectSwitch.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.zentetec_ic_live_effect_switch_btn,
                0,
                0
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogAudienceMenuBinding.bind(popupImplView)
        binding.ivShare.setOnClickListener {
            callBack.share()
            dismiss()
        }

        binding.effectSwitch.setOnClickListener {
            // Inverts the shared setting first, so the toast and the icon redraw below both read
            // the new value.
            userAppSettings.effectDisabled = !userAppSettings.effectDisabled
            if (userAppSettings.effectDisabled) {
                ToastUtils.showShort("已关闭座驾动效")
            } else {
                ToastUtils.showShort("已开启座驾动效")
            }
            doEffectSwitch()
            dismiss()
        }
        doEffectSwitch()

        // With an empty taskUrl the task entry keeps its layout visibility and gets no click
        // listener.
        if (taskUrl.isNotEmpty()) {
            binding.tvTask.show()
            binding.tvTask.setOnClickListener {
                callBack.goWeb(taskUrl)
                // Hides the count badge once the task page has been opened.
                binding.tvNum.setGone()
            }
        }
        // A count of zero shows no badge; setTaskInfo(url, 3) shows "3".
        if (taskNum != 0) {
            binding.tvNum.show()
            binding.tvNum.text = taskNum.toString()
        }
        binding.tvUnread.setVisibleOrGone(unReadVisible)

        binding.btnMsg.setDebounceClickListener {
            callBack.goChat()
            // Hides the badge right away after chat is opened, without waiting for the notifier to
            // report.
            binding.tvUnread.setVisibleOrGone(false)
        }

        // Keep the unread badge in sync with the app-wide unread state
        BaseApplication.application.unreadNotifier.setUnreadListener {
            binding.tvUnread.setVisibleOrGone(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_audience_menu
    }

    /**
     * Only stores the values, so they reach the views only when called before onCreate runs.
     */
    fun setTaskInfo(url: String, taskNum: Int) {
        this.taskUrl = url
        this.taskNum = taskNum
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

}

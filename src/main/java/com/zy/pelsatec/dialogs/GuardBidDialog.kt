/*
 * Shows a centred popup about guarding a user: the target's avatar with a white border, the
 * current guardian's avatar or a placeholder, and a guard button whose text and colours depend on
 * who holds the guardian role. The caller sets the data, guardHeadUrl and the callback before the
 * popup is created, because onCreate reads them only once. The chat button and the guard button
 * pass the tap to the Callback, then close the popup.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.graphics.Color
import com.pelsatec.base.setOnSingleClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogGuardBidBinding
import com.zy.pelsatec.model.responseBean.UserDetailResponse
import com.zy.pelsatec.utils.ImageLoader2

class GuardBidDialog(context: Context) : CenterPopupView(context) {


    lateinit var binding: DialogGuardBidBinding

    private var guardian: UserDetailResponse.Guardian? = null


    override fun onCreate() {
        super.onCreate()
        binding = DialogGuardBidBinding.bind(popupImplView)


        ImageLoader2.loadBorderedImage(
            context,
            binding.ivGuardTargetHead,
            guardHeadUrl,
            1.5f,
            Color.WHITE
        )

        // A match between the guardian's toUserId and the signed-in user's ID greys the button
        // out.
        if (guardian?.toUserId == UserInfo.getInstance().userId) {
            binding.tvOneClickGuard.text = "已是对方守护"
            binding.tvOneClickGuard.setBackgroundColor(Color.parseColor("#EFEFEF"))
            binding.tvOneClickGuard.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.tvOneClickGuard.text = "一键取代Ta(" + guardian?.diamond + "钻石)"
            binding.tvOneClickGuard.setBackgroundColor(Color.parseColor("#FFE8EE"))
            binding.tvOneClickGuard.setTextColor(Color.parseColor("#FB517A"))
        }


        // This check runs after the label above, so when toUserBase is null its text replaces
        // whichever label was set there.
        if (guardian?.toUserBase != null) {
            //已被认领
            ImageLoader2.loadImage(context, binding.ivGuardHead, guardian?.toUserBase?.headImgUrl)
            binding.ivGuardTag.setImageResource(R.mipmap.zentetec_ic_guard_cp8)
        } else {
            //未被认领
            ImageLoader2.loadImage(context, binding.ivGuardHead, R.mipmap.zentetec_ic_guard_cp6)
            binding.ivGuardTag.setImageResource(R.mipmap.zentetec_ic_guard_cp7)
            binding.tvOneClickGuard.text = "一键守护Ta(" + guardian?.diamond + "钻石)"
        }


        //去聊天
        setOnSingleClickListener(binding.tvUpValue) {
            // With no callback set, the tap only closes the popup.
            callback?.goChat()
            dismiss()
        }

        //一键守护
        setOnSingleClickListener(binding.tvOneClickGuard) {

            // When the signed-in user already guards, the tap does nothing and the popup stays
            // open.
            if (guardian?.toUserId == UserInfo.getInstance().userId) return@setOnSingleClickListener

            callback?.guard()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guard_bid
    }

    fun setData(guardian: UserDetailResponse.Guardian?) {
        this.guardian = guardian
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback

    }


    var guardHeadUrl: String? = null


    interface Callback {
        fun goChat()
        fun guard()
    }
}

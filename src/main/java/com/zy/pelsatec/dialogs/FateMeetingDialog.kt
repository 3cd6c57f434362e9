/*
 * Top-anchored dialog built from a FateMeeting. It plays an SVGA background animation, loads the
 * user's avatar and name, and writes a summary line of gender icon, age, city and distance joined
 * by '·'. fateMeeting must be assigned before show(); if it is unset or has no userBase, onCreate
 * dismisses before inflating anything. The profile text opens the user's profile, the main button
 * opens a one-to-one chat, and the nav button only closes. Each of these dismisses afterwards.
 */
package com.zy.pelsatec.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGACallback
import com.dallenix.glide.SVGAImageViewDrawableTarget
import com.tencent.qcloud.tim.uikit.modules.bean.FateMeeting
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogFateMeetingBinding
import com.zy.pelsatec.family.Router
import com.zy.gamlib.base.ktx.setThrottledClickListener
import com.zy.gamlib.base.glide.GlideRequests

class FateMeetingDialog(val activity: AppCompatActivity) : Dialog(activity, R.style.CommonAppBottomSheetDialogTheme) {
    private lateinit var binding: DialogFateMeetingBinding
    lateinit var fateMeeting: FateMeeting

    private var preventDismiss = false

    override fun dismiss() {
        if (preventDismiss) {
            return
        }
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isInitialized check comes first so that reading fateMeeting cannot throw. Returning
        // here leaves binding uninitialised, so none of the code below may run.
        if (!::fateMeeting.isInitialized || fateMeeting.userBase == null) {
            dismiss()
            return
        }
        window?.setGravity(Gravity.TOP)
        window?.setWindowAnimations(R.style.TopDialogAnimation)
        binding = DialogFateMeetingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The casted request exposes asSvga. The URL also serves as the cache key, and the memory
        // cache is skipped, so each showing loads the animation again rather than reusing an
        // in-memory copy.
        val svgUrl = "https://cdn.fate-app.example/effect/fate_dialog_bg.svga"
        println("startPlay:$svgUrl")
        (Glide.with(activity) as GlideRequests)
            .asSvga()
            .load(svgUrl)
            .cacheKey(svgUrl)
            .skipMemoryCache(true)
            .into(SVGAImageViewDrawableTarget(binding.bgSvagImageView, callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    println("endPlay:$svgUrl")
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }))
        // A null headImgUrl is passed as an empty string, and the placeholder fills the avatar
        // while loading.
        Glide.with(activity).load(fateMeeting.userBase.headImgUrl ?: "")
            .placeholder(R.drawable.bg_placeholder_f1f1f1)
            .placeholder(R.drawable.bg_placeholder_f1f1f1)
            .into(binding.avatar)
        with(fateMeeting.userBase) {
            binding.title.text = nickName ?: ""
            // Only gender 1 gets the male icon; any other value gets the female icon.
            if (gender == 1) {
                binding.baseInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.zentetec_icon_gender_male, 0, 0, 0)
            } else {
                binding.baseInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.zentetec_icon_gender_female, 0, 0, 0)
            }
            // Age is appended only when positive. With age 0 the text stays blank, so the next
            // appendSeparator adds no leading dot.
            if (age > 0) {
                binding.baseInfo.append(age.toString())
            }
            if (!city.isNullOrBlank()) {
                appendSeparator()
                binding.baseInfo.append(city)
            }
            // Example: age 25, city "A" and distance "2km" build "25·A·2km". With age 0 and a
            // blank city, the line is just "2km".
            if (!distance.isNullOrBlank()) {
                appendSeparator()
                binding.baseInfo.append(distance)
            }
            // A null or empty declaration falls back to a fixed message.
            binding.content.text = declaration.takeIf { !it.isNullOrEmpty() } ?: "你们距离很近哦~"
            binding.rightText.setThrottledClickListener {
                Router.jumpToUserProfile("$userId")
                dismiss()
            }
            binding.positiveBtn.setThrottledClickListener {
                Router.routeToC2CChatting("$userId")
                dismiss()
            }
        }
        binding.navBtn.setThrottledClickListener {
            dismiss()
        }
    }

    fun appendSeparator() {
        // A '·' is added only after non-blank text that does not already end in one. This prevents
        // leading separators and doubled separators when fields are skipped.
        if (!binding.baseInfo.text.isNullOrBlank() && binding.baseInfo.text.last() != '·') {
            binding.baseInfo.append("·")
        }
    }

}

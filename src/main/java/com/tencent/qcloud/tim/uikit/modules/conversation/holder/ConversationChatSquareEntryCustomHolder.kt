/*
 * Binds a chat-square entry row. It shows the current user's family province, or a fixed fallback
 * label when that is empty, and starts a pink ripple around the head view. The breath-animation
 * pair scales an image up and down indefinitely. The running animator is kept so
 * stopBreathAnimation can end it.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.zy.gamlib.base.constant.currentUserExt
import com.zy.gamlib.base.view.RippleCircleView

class ConversationChatSquareEntryCustomHolder(view: View) : ConversationBaseHolder(view) {

    /**
     * Animator created by startBreathAnimation; null after stopBreathAnimation or before any
     * start.
     */
    private var breathAnimator: ObjectAnimator? = null

    override fun layoutViews(conversation: ConversationInfo?, position: Int) {

        val familyProvince = currentUserExt.familyProvince
        // Read from currentUserExt on every bind, not from the conversation argument.
        rootView.findViewById<TextView>(R.id.tv_province).text =
            if (familyProvince.isEmpty()) "\u5e7f\u573a" else familyProvince
        rootView.findViewById<RippleCircleView>(R.id.ivHeadStroke).let {
            it.setCircleColor(Color.parseColor("#FF7FC4"))
            // The ripple is restarted on each bind of the row.
            it.start()
        }
    }

    fun startBreathAnimation(imageView: ImageView) {

        // Keyframes 1.0, 1.8 and 1.0 make each 1600 ms cycle grow to 180% size and return. RESTART
        // then begins again at 1.0, which matches the end value, so there is no jump.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.8F, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.8F, 1.0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleX, scaleY).apply {
            duration = 1600 // 呼吸一次的时长（毫秒）
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        breathAnimator = animator
        animator.start()

    }

    fun stopBreathAnimation() {
        // Cancelling is needed because repeatCount is INFINITE and the animation would otherwise
        // never end; the reference is then cleared.
        breathAnimator?.cancel()
        breathAnimator?.removeAllListeners()
        breathAnimator = null
    }

}

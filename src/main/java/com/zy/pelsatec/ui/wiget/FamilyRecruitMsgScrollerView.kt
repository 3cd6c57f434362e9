/*
 * Rotates family-recruit notices through a TextSwitcher, one every three seconds, on the main
 * looper. addMessage, addMessages and setMessages add to the queue and can call showNext when no
 * run is active. showNext shows the queue head and reposts itself until the queue is drained.
 * Messages keyed recruit_create skip the queue and are held apart, so the last one received stays
 * on screen once the queue empties. The scrolling flag and the handler's pending callbacks are the
 * shared state: bindLifecycle clears both on pause and restarts the run on resume.
 */
package com.zy.pelsatec.ui.wiget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage
import com.zy.pelsatec.R

/**
 * 家族招募消息滚动展示
 * key 为 recruit_create 的消息在队列播完后保持显示
 */
class FamilyRecruitMsgScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textSwitcher: TextSwitcher

    init {
        val rootView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_family_recruit_msg_scroller, this, true)
        textSwitcher = rootView.findViewById<View>(R.id.textSwitcher) as TextSwitcher
        // Every view the switcher creates comes from createTextView, so the incoming and outgoing
        // views share one style.
        textSwitcher.setFactory { createTextView(context) }
        textSwitcher.setInAnimation(context, R.anim.animation_down_up_in_animation)
        textSwitcher.setOutAnimation(context, R.anim.animation_down_up_out_animation)
    }

    private var scrolling = false
    /**
     * Only the newest recruit_create message is kept; a later one replaces it instead of queuing.
     */
    private var recruitCreateMessage: NotifyBarrageMessage? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val messageQueue: ArrayList<NotifyBarrageMessage> = arrayListOf()


    /**
     * 添加消息，如果已经停止则重新开始
     */
    fun addMessage(message: NotifyBarrageMessage) {
        // A recruit_create message replaces the held one and never enters the queue; any other
        // message is appended to the end.
        if (messageQueue.isEmpty()) {
            if ("recruit_create" == message.key) {
                this@FamilyRecruitMsgScrollerView.recruitCreateMessage = message
            } else {
                messageQueue.add(message)
            }
        } else {
            if ("recruit_create" == message.key) {
                this@FamilyRecruitMsgScrollerView.recruitCreateMessage = message
            } else {
                messageQueue.add(message)
            }
        }
        if (!scrolling) {
            this.showNext()
        }
    }

    /**
     * 添加消息，如果已经停止则重新开始
     */
    fun addMessages(messages: ArrayList<NotifyBarrageMessage>) {
        // Messages are appended without checking their key. A run starts only when the queue was
        // empty beforehand; otherwise the new items wait for the running cycle or for onResume.
        if (messageQueue.isEmpty()) {
            messageQueue.addAll(messages)
            if (!scrolling) {
                this.showNext()
            }
        } else {
            messageQueue.addAll(messages)
        }
    }

    /**
     * 重新设置消息，如果已经停止则重新开始
     */
    fun setMessages(messages: ArrayList<NotifyBarrageMessage>) {
        // Drops everything not yet shown, but keeps the held recruit_create message.
        messageQueue.clear()
        messageQueue.addAll(messages)
        if (!scrolling) {
            this.showNext()
        }
    }

    // 控制动画的显示与隐藏
    fun showNext() {
        if (messageQueue.isEmpty()) {
            // The run stops, so the next added message starts a new one. With no held message the
            // view also hides; otherwise the held message stays on screen.
            handler.removeCallbacksAndMessages(null)
            scrolling = false
            if (recruitCreateMessage == null) {
                visibility = GONE
            } else {
                textSwitcher.setText(recruitCreateMessage!!.content)
            }
        } else {
            // 3 秒后显示下一条
            handler?.postDelayed({
                this@FamilyRecruitMsgScrollerView.showNext()
            }, 3000)
            scrolling = true
            textSwitcher.setText(messageQueue[0].getContent())
            messageQueue.removeAt(0)
        }

    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Clearing the pending callback and the flag together means onResume sees no run
                // and starts a fresh one from the current queue head.
                scrolling = false
                handler.removeCallbacksAndMessages(null)
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!scrolling) {
                    showNext()
                }
            }
        })

    }

    fun hasMessages(): Boolean {
        // True while a held recruit_create message or unshown queued messages remain; the message
        // on screen is not counted because showNext has already removed it.
        return recruitCreateMessage != null || messageQueue.isNotEmpty()
    }

    companion object {
        fun createTextView(context: Context): View {
            return TextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER_VERTICAL
                textSize = 12f
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.MARQUEE
                setTextColor(Color.WHITE)
            }
        }
    }
}

/*
 * Shows queued barrage messages one at a time over the activity on top. A timer named
 * notify_looper calls processQueue, which takes the head of the queue. tryShow either drops that
 * head for failing a position, gender or user filter, or inflates the banner into the top
 * activity's decor view. It then hands the banner to the task manager as a NotifyTopEffect. When
 * that effect finishes, the head is removed and the next message is tried. The top activity's
 * lifecycle is observed, so its destruction clears the binding and restarts the timer.
 */
package com.zy.pelsatec.helper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper
import com.zy.pelsatec.databinding.NotifyBarrageDialogBinding
import com.zy.pelsatec.family.FamilyDataActivity
import com.zy.pelsatec.family.FamilyPlazaActivity
import com.zy.pelsatec.ui.chat.chat.ChatSquareActivity
import com.zy.pelsatec.ui.chat.chat.GroupChatActivity
import com.zy.pelsatec.ui.daily.DailyTaskActivity
import com.zy.pelsatec.ui.dynamic.dynamic.DynamicDetailActivity
import com.zy.pelsatec.ui.dynamic.dynamic.DynamicVideoDetailsActivity
import com.zy.pelsatec.ui.dynamic.topic.TopicCenterActivity
import com.zy.pelsatec.ui.dynamic.topic.TopicDetailsActivity
import com.zy.pelsatec.ui.home.HomeActivity
import com.zy.pelsatec.ui.live.ShowLiveAnchorActivity
import com.zy.pelsatec.ui.live.ShowLiveAudienceActivity
import com.zy.pelsatec.ui.live.dialog.EffectCallback
import com.zy.pelsatec.ui.live.dialog.NotifyTopEffect
import com.zy.pelsatec.ui.noble.NobleActivity
import com.zy.pelsatec.ui.voiceroom.TalkLiveRoomActivity
import com.zy.gamlib.base.task.OptimusTaskManager
import java.util.concurrent.CopyOnWriteArrayList

class NotifyBarrageHelper: LifecycleEventObserver {

    /**
     * These are compared with message.showGender; any other value shows the message to every user.
     */
    val genderMale = 1
    val genderFemale = 2

    /**
     * The head is the message being checked or shown, and it stays until its effect finishes or a
     * filter rejects it. enqueue adds without taking the barrageQueue lock.
     */
    private val barrageQueue: MutableList<NotifyBarrageMessage> = CopyOnWriteArrayList()

    private var taskManager: OptimusTaskManager? = null

    /**
     * The manager is created on the first call and reused after that.
     */
    fun getTaskManager(): OptimusTaskManager {
        if (taskManager == null) {
            taskManager = OptimusTaskManager("group5", true, false)
        }
        return taskManager as OptimusTaskManager
    }

    /**
     * This is the banner last attached to a decor view; it is replaced on each show and nulled
     * when an observed activity is destroyed.
     */
    private var binding: NotifyBarrageDialogBinding? = null

    /**
     * Polling starts as soon as the singleton exists, so enqueued messages are picked up by a
     * tick.
     */
    init {
        startLooper()
    }

    fun enqueue(data: NotifyBarrageMessage) {
        barrageQueue.add(data)
    }

    /**
     * removeCurrent is true after the head was shown or rejected. It is false for timer ticks,
     * which retry the head without removing it. Filter rejections call back in here on the same
     * thread, which the reentrant lock allows. For example, three queued messages that all fail
     * filters are each removed in turn until the queue is empty and the timer is added again.
     */
    private fun processQueue(removeCurrent: Boolean) {
        synchronized(barrageQueue) {
            if (barrageQueue.isNotEmpty()) {
                try {
                    if (removeCurrent) {
                        //当前内容已弹出，从列表中移除
                        barrageQueue.removeAt(0)
                    }
                    if (barrageQueue.isNotEmpty()) {
                        val message = barrageQueue[0]
                        tryShow(message)
                    } else {
                        //队列为空，重新添加轮询定时器
                        startLooper()
                    }
                    LogUtils.e("NotifyBarrageHelper执行循环onSuccess${barrageQueue.size}$removeCurrent")
                } catch (e: Exception) {
                    //捕获异常，防止应用崩溃
                    LogUtils.e(TAG, "NotifyBarrageHelper processQueue failed", e)
                    // Drops the head so the message that failed is not retried on the next call.
                    if (barrageQueue.isNotEmpty()) {
                        barrageQueue.removeAt(0)
                    }
                }
            } //End If
            else {
                //队列为空，重新添加轮询定时器
                startLooper()
            } //End Else
        } //End synchronized
    }

    /**
     * The filters run in order, and each rejection removes the message and moves on to the next
     * one. With no activity on top, nothing is shown and the message stays at the head.
     */
    private fun tryShow(message: NotifyBarrageMessage) {
        val activity = ActivityUtils.getTopActivity()
        //show_positions通知位置
        val showPositions = message.showPositions
        // Every listed position must match the top activity. With ["live","voice"] and
        // HomeActivity on top, both match. With ShowLiveAudienceActivity on top, "voice" fails and
        // the message is dropped.
        if (!showPositions.isNullOrEmpty()) {
            for (item in showPositions) {
                if (matchesPosition(item, activity).not()) {
                    processQueue(true)
                    return
                } //End If
            } //End For
        } //End If

//            演示性别
        if (isGenderAllowed(message).not()) {
            processQueue(true)
            return
        }

        val toUserIds = message.toUserIds
        // When target IDs are given, only those users see the message.
        if (toUserIds.isNullOrEmpty().not()) {
            val currentUserId = UserInfo.getInstance().getUserId() //当前用户ID
            if ((toUserIds ?: emptyList()).contains(currentUserId).not()) {
                processQueue(true)
                return
            } //End If
        } //End If

        val excludeUserIds = message.excludeUserIds
        // Excluded users never see the message, even if toUserIds also lists them.
        if (excludeUserIds.isNullOrEmpty().not()) {
            val currentUserId = UserInfo.getInstance().getUserId() //当前用户ID
            if ((excludeUserIds ?: emptyList()).contains(currentUserId)) {
                processQueue(true)
                return
            } //End If
        } //End If

        if (activity != null) {
            //设置生命周期观察者
            (activity as? AppCompatActivity)?.lifecycle?.addObserver(this@NotifyBarrageHelper)
            showBarrage(message) //显示弹幕
        }
    }

    /**
     * Maps a show_positions token to the activity classes it allows. An unknown token never
     * matches, so a message listing one is always dropped.
     */
    private fun matchesPosition(position: String, activity: Any): Boolean {
        return when (position) {
            "live" -> activity is ShowLiveAnchorActivity || activity is ShowLiveAudienceActivity || activity is HomeActivity
            "live_family" -> activity is ShowLiveAnchorActivity || activity is ShowLiveAudienceActivity || activity is GroupChatActivity
            "family_chat" -> activity is GroupChatActivity
            "family" -> activity is FamilyPlazaActivity || activity is FamilyDataActivity || activity is GroupChatActivity || activity is ChatSquareActivity
            "family_chat_square" -> activity is GroupChatActivity || activity is ChatSquareActivity
            "voice" -> activity is TalkLiveRoomActivity || activity is HomeActivity
            "other" -> activity is HomeActivity || activity is TopicCenterActivity
                    || activity is TopicDetailsActivity || activity is DynamicDetailActivity
                    || activity is DynamicVideoDetailsActivity || activity is DailyTaskActivity
                    || activity is NobleActivity
            "all" -> activity is ShowLiveAnchorActivity || activity is ShowLiveAudienceActivity
                    || activity is HomeActivity || activity is FamilyPlazaActivity
                    || activity is FamilyDataActivity || activity is GroupChatActivity
                    || activity is TopicCenterActivity || activity is TopicDetailsActivity
                    || activity is NobleActivity || activity is DynamicDetailActivity
                    || activity is DynamicVideoDetailsActivity || activity is DailyTaskActivity
                    || activity is ChatSquareActivity || activity is TalkLiveRoomActivity
            else -> false
        }
    }

    /**
     * For example, showGender 1 with a female user returns false, and the message is dropped.
     */
    private fun isGenderAllowed(message: NotifyBarrageMessage): Boolean {
        val isMan = UserInfo.getInstance().isMan()
        return when (message.showGender) {
            genderMale -> isMan //当前是否是男演示男
            genderFemale -> !isMan //当前是否是女演示女
            else -> true
        }
    }

    private fun showBarrage(message: NotifyBarrageMessage) {
        val activity = ActivityUtils.getTopActivity()

        if (activity != null) {
            val rootView = activity.window.decorView as ViewGroup
            // The old banner is removed from this window's decor view so a new one does not stack
            // on it.
            if (binding?.root != null) {
                rootView.removeView(binding?.root)
            } //End If
            // attachToRoot is true, so the banner is added to the decor view at once.
            binding = NotifyBarrageDialogBinding.inflate(LayoutInflater.from(ActivityUtils.getTopActivity()), rootView, true)
            val binding = binding!!
            // Finishing the effect is what moves the queue on: the callback removes this message
            // and tries the next.
            val effect = NotifyTopEffect(binding, message, object : EffectCallback {
                override fun onEffectFinished() {
                    processQueue(true)
                }
            })
            getTaskManager().addTask(true, effect)
        }
    }

    /**
     * Only ON_DESTROY is handled. The timer is removed and added again, so polling goes on for
     * whatever activity comes next.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                LogUtils.e("NotifyBarrageHelper接收界面销毁onDestroy")
                binding = null
                //移除定时器
                TimerDispatchHelper.getInstance().removeTimer("notify_looper")
                startLooper()
            }
            else -> {}
        }
    }

    private fun startLooper() {
        // The tickId check makes the callback act only for this ID. Each tick processes the head
        // without removing it.
        TimerDispatchHelper.getInstance().addTimer("notify_looper", 10) { tickId ->
            if (tickId == "notify_looper") {
                processQueue(false)
            }
        }
    }

    companion object {
        const val TAG = "NotifyBarrageHelper"

        /**
         * The instance is created with the companion, which also starts the timer.
         */
        private val INSTANCE = NotifyBarrageHelper()

        fun getInstance(): NotifyBarrageHelper {
            return INSTANCE
        }
    }
}

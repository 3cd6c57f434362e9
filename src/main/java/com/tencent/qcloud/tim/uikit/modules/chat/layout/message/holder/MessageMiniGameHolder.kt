/*
 * Renders a mini-game invitation message in the chat list. When the message's cloud custom data
 * carries a miniGame entry, layoutVariableViews picks either the in-progress group or the result
 * group, fills the shared background and title, then sets the status label tvSeconds from the game
 * state. For state 0 it starts a countdown through DelayedTaskScheduler keyed by the invitation
 * expiry time, and recycle cancels the countdown registered under the last stored endTime. Every
 * state branch calls recycle first, so a reused holder stops updating tvSeconds for the message it
 * showed before.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.ktx.show
import com.zy.gamlib.base.utils.DelayedTaskScheduler

class MessageMiniGameHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * All view fields are lateinit and are assigned only in initVariableViews, so reading any of
     * them before that call throws UninitializedPropertyAccessException.
     */
    lateinit var tvContent: TextView
    lateinit var tvSeconds: TextView
    lateinit var ivGameIcon: ImageView
    lateinit var ivGameBackground: ImageView
    lateinit var tvGameName: TextView
    lateinit var tvGameDescription: TextView
    lateinit var ivWinner: ImageView
    lateinit var ivLoser: ImageView
    lateinit var ivWin: ImageView
    lateinit var ivLoss: ImageView
    lateinit var ivVs: ImageView
    
    // 组容器
    lateinit var groupGaming: Group  // 正在游戏中的组
    lateinit var groupResult: Group  // 显示结果的组
    
    /**
     * Expiry time of the countdown this holder last started, set to the same value passed to
     * schedule so it can serve as the cancel key and as the match for tick keys; null until a
     * state 0 message is first bound.
     */
    private var endTime: Long? = null

    override fun initVariableViews() {
        tvContent = rootView.findViewById(R.id.tvContent)
        tvSeconds = rootView.findViewById(R.id.tvSeconds)
        ivGameIcon = rootView.findViewById(R.id.ivGameIcon)
        ivGameBackground = rootView.findViewById(R.id.ivGameBackground)
        tvGameName = rootView.findViewById(R.id.tvGameName)
        tvGameDescription = rootView.findViewById(R.id.tvGameDescription)
        ivWinner = rootView.findViewById(R.id.ivWinner)
        ivLoser = rootView.findViewById(R.id.ivLoser)
        ivWin = rootView.findViewById(R.id.ivWin)
        ivLoss = rootView.findViewById(R.id.ivLoss)
        ivVs = rootView.findViewById(R.id.ivVs)
        
        // 初始化组容器
        groupGaming = rootView.findViewById(R.id.groupGaming)
        groupResult = rootView.findViewById(R.id.groupResult)
    }

    /**
     * Views are only updated when the custom data holds a miniGame; otherwise nothing is touched
     * and the views keep whatever an earlier bind left in them.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        val isSelf = msg?.isSelf == true
        
        // 解析游戏数据
        val cloudCustomData = MessageInfoUtil.getCloudCustomData(msg?.timMessage)
        cloudCustomData?.miniGame?.let { miniGame ->
            // 判断游戏状态：有结果则显示结果组，否则显示游戏进行中组
            val showGaming = miniGame.winner.isNullOrEmpty() && miniGame.loser.isNullOrEmpty()
            
            if (showGaming) {
                // 显示游戏进行中组
                groupGaming.show()
                groupResult.setGone()
                GlideEngine.loadImage(ivGameIcon, miniGame.gameIconUrl)
                tvGameName.text = miniGame.name
                tvGameDescription.text = miniGame.description
            } else {
                // 显示结果组
                groupGaming.setGone()
                groupResult.show()
                GlideEngine.loadCircleImage(ivWinner, miniGame.winner)
                GlideEngine.loadCircleImage(ivLoser, miniGame.loser)
            }
            
            // 两个组共用的内容
            GlideEngine.loadImage(ivGameBackground, miniGame.bgUrl)
            tvContent.text = miniGame.title
            
            // 根据状态设置倒计时
            Log.d("fkTestState","state:"+miniGame.state)
            // States map as 0 countdown, 1 in game, 2 finished, 3 expired; any other value is
            // shown the same as finished.
            when (miniGame.state) {
                0 -> {
                    // 倒计时中：显示倒计时
                    recycle()
                    // A missing expiry becomes 0L, and the same value is handed to schedule below.
                    endTime = miniGame.inviteExpireTime ?: 0L
                    DelayedTaskScheduler.schedule(miniGame.inviteExpireTime ?: 0) { key, timer ->
                        if (endTime.toString() == key) {
                            // timer is read as milliseconds left and integer division truncates:
                            // 4500 gives 4 and shows 等待中(4s) for the sender or 接受(4s) for the
                            // receiver, while 800 gives 0 and falls to 已失效.
                            val seconds = timer / 1000
                            if (seconds > 0) {

                                tvSeconds.text = "${if (isSelf) "等待中(" else "接受(" }${seconds}s)"

                                tvSeconds.setBackgroundResource(R.drawable.shape_main_100)
                            } else {
                                tvSeconds.text = "已失效"
                                tvSeconds.setBackgroundResource(R.drawable.shape_mini_game_state2)
                            }
                        }
                    }
                }
                
                1 -> {
                    // 游戏中：显示"游戏中"
                    recycle()
                    tvSeconds.text = "游戏中"
                    tvSeconds.setBackgroundResource(R.drawable.shape_mini_game_state1)
                }
                
                2 -> {
                    // 已完成：显示"已结束"
                    recycle()
                    tvSeconds.text = "已结束"
                    tvSeconds.setBackgroundResource(R.drawable.shape_mini_game_state2)
                }
                
                3 -> {
                    // 已失效：显示"已失效"
                    recycle()
                    tvSeconds.text = "已失效"
                    tvSeconds.setBackgroundResource(R.drawable.shape_mini_game_state2)
                }
                
                else -> {
                    // 未知状态，按已结束处理
                    recycle()
                    tvSeconds.text = "已结束"
                    tvSeconds.setBackgroundResource(R.drawable.shape_mini_game_state2)
                }
            }
        }
    }

    override fun getVariableLayout(): Int {
        return R.layout.message_mini_game
    }
    
    /**
     * Cancels the countdown registered under the stored endTime and does nothing before any state
     * 0 bind; endTime is not cleared, so a later call cancels that same key again.
     */
    fun recycle(){
        endTime?.let {
            DelayedTaskScheduler.cancel(it)
        }
    }
}

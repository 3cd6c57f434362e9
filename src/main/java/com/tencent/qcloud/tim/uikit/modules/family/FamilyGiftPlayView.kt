/*
 * Plays gift effect animations and shows gift bubbles for a chat. Incoming gifts are routed by the
 * file type of their animation URL. Effect gifts go into a queue in FamilyGiftPresenter, which is
 * bound to the AnimView and the SVGA player. In a group, bubbles are also added to
 * giftBulletGroup. When the AnimView is destroyed or the SVGA player finishes, the callback plays
 * the presenter's top gift and then resets the presenter, so queued gifts play one after another.
 */
package com.tencent.qcloud.tim.uikit.modules.family

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tim.uikit.databinding.ChatFamilyGiftPlayBinding
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

/**
 * 礼物展示控件
 *
 * 负责礼物动画播放、礼物气泡展示、SVGA 回调分发与 MP4 播放状态管理。
 */
class FamilyGiftPlayView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "FamilyGiftPlayView"
    private var presenter: FamilyGiftPresenter? = null
    lateinit var binding: ChatFamilyGiftPlayBinding
    private var groupId: String? = null
    var isGroup = false

    /**
     * Must be set through setDownloadListener before the presenter invokes its listener; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadListener: (gift: FamilyGiftModel, groupId: String) -> Unit

    /**
     * init() must run first, because the other three steps read binding.
     */
    init {
        init()
        initAnimView()
        initPresenter()
        initSvga()
    }

    private fun init() {
        binding = ChatFamilyGiftPlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initAnimView() {
        binding.animView.setScaleType(ScaleType.CENTER_CROP)
        binding.animView.supportMask(true, true)
        // 动画状态回调：动画销毁后继续播放队列中的下一个礼物。
        binding.animView.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                Log.d("VapAnimHelper", String.format("onFailed errorType=%s,errorMsg=%s", errorType, errorMsg))
            }

            override fun onVideoComplete() {
            }

            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return true
            }

            override fun onVideoDestroy() {
                presenter?.let {
                    it.getTopGift()?.let { gift ->
                        it.playEffectAnim(gift)
                    }
                    it.reset()
                }
            }

        })
    }

    private fun initPresenter() {
        presenter = FamilyGiftPresenter().apply {
            bindView(binding.animView, binding.svgaPlayer)
            // Forwards the presenter's download requests to whatever setDownloadListener supplied.
            this.listener = { gift, groupId ->
                downloadListener.invoke(gift, groupId)
            }
        }
    }

    private fun showEffectsGift(gift: FamilyGiftModel) {
        // A null giftType becomes empty, so the gift fails the interact check and is appended with
        // addGift.
        val interactive = gift.giftType ?: ""
        // 没有动画资源的礼物不处理。
        if (TextUtils.isEmpty(gift.animationUrl)) {
            return
        }
        // effectType=7 时先把该礼物从队列中移除。
        if (gift.effectType == 7) {
            presenter?.removeElement(gift)
        }
        // Interactive effects jump to the head of the queue, ahead of gifts already waiting.
        if (interactive == "GIFT_INTERACT_EFFECT") {
            presenter?.addGiftToFirst(gift)
        } else {
            presenter?.addGift(gift)
        }
        // Outside a group, only the effect is queued and no bubble is shown.
        if (!isGroup) {
            return
        }
        // The explicit null check stops a gift with no userId from counting as the user's own when
        // TUILogin.getUserId() is also null.
        val myselfGift = gift.extInfo?.userId != null && gift.extInfo?.userId == TUILogin.getUserId()
        if (myselfGift) {
            binding.giftBulletGroup.addMyselfGift(gift)
        } else {
            binding.giftBulletGroup.addGift(gift)
        }
    }

    private fun showGiftBullet(gift: FamilyGiftModel) {
        if (!isGroup) {
            return
        }
        // A gift without an image gets no bubble.
        if (TextUtils.isEmpty(gift.imageUrl)) {
            return
        }
        if (gift.extInfo?.userId != null && gift.extInfo?.userId == TUILogin.getUserId()) {
            binding.giftBulletGroup.addMyselfGift(gift)
        } else {
            binding.giftBulletGroup.addGift(gift)
        }
    }

    private fun showNormalGift(gift: FamilyGiftModel) {
        // Both this method and showGiftBullet check isGroup, so a bubble needs a group and a
        // non-empty imageUrl.
        if (!isGroup) return
        showGiftBullet(gift)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.clearAll()
    }

    /**
     * Any running VAP or SVGA animation is stopped first, so this gift interrupts the current one
     * instead of waiting in the queue.
     */
    fun play(gift: FamilyGiftModel) {
        if (binding.animView.isRunning) {
            binding.animView.stopPlay()
        }
        if (binding.svgaPlayer.isAnimating) {
            binding.svgaPlayer.stopAnimation(true)
        }
        presenter?.playEffectAnim(gift)
    }

    fun receiveGift(gift: FamilyGiftModel?) {
        if (gift != null && !gift.animationUrl.isNullOrBlank()) {
            // The suffix check is case-sensitive. For example, "a.svga" goes to showEffectsGift,
            // "a.png" or "a.MP4" goes to showNormalGift, and a null or blank URL is ignored.
            if (gift.animationUrl!!.endsWith(".svga") || gift.animationUrl!!.endsWith(".mp4")) {
                showEffectsGift(gift)
            } else {
                showNormalGift(gift)
            }
        }
    }

    fun resumeReceiveAnimations() {
        presenter?.resume()
        binding.giftBulletGroup.resume()
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
        presenter?.groupId = groupId
    }

    /**
     * Stops both players, pauses and empties the presenter queue, and pauses bubbles;
     * resumeReceiveAnimations restarts the presenter and bubbles.
     */
    fun stopAndClearAnimations() {
        binding.animView.stopPlay()
        binding.svgaPlayer.stopAnimation(true)
        presenter?.pause()
        presenter?.clearAll()
        binding.giftBulletGroup.pause()
    }

    private fun initSvga() {
        // Mirrors the AnimView destroy callback: when an SVGA animation finishes, the next queued
        // gift is played.
        getSvgePlayer().callback = object : SVGACallback {
            override fun onFinished() {
                presenter?.let {
                    it.getTopGift()?.let { gift ->
                        it.playEffectAnim(gift)
                    }
                    it.reset()
                }
            }

            override fun onPause() {
                Log.d(TAG, "onPause: initSvage")
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
    }

    /**
     * Queues the gift at the head directly, skipping the URL checks and bubbles done by
     * receiveGift.
     */
    fun addToFirst(gift: FamilyGiftModel) {
        presenter?.addGiftToFirst(gift)
    }

    fun getAnimView(): AnimView {
        return binding.animView
    }

    fun getSvgePlayer(): SVGAImageView {
        return binding.svgaPlayer
    }

    fun setDownloadListener(downloadListener: (gift: FamilyGiftModel, groupId: String) -> Unit) {
        this.downloadListener = downloadListener
    }
}

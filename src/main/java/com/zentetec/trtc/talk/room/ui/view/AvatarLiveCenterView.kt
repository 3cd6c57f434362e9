/*
 * Shows one talk-room seat. The widget inflates its layout and then layers an avatar image, an
 * optional SVGA or plain-image frame, a speaking wave, a numbered seat tag, a charm value, a mute
 * icon and a countdown in seconds. Callers push state in through setters, and the seat tag is
 * drawn only once both seat index and gender are known, whichever arrives first. Cached URLs let
 * repeated avatar and frame loads return early, and setEmptyHeader clears those caches along with
 * the visuals. Leaving the window cancels any running countdown.
 */
package com.zentetec.trtc.talk.room.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zentetec.trtc.talk.room.R
import com.zentetec.trtc.talk.room.ktx.setVisible
import com.zentetec.trtc.talk.room.ktx.stopAnimation
import com.zentetec.trtc.talk.room.ktx.visible
import com.zy.gamlib.base.ktx.clearImage
import com.zy.gamlib.base.ktx.loadUrl
import com.zy.gamlib.base.ktx.setImageRes

import com.zy.gamlib.base.glide.GlideRequests

import com.dallenix.glide.SVGAImageViewDrawableTarget

class AvatarLiveCenterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val avatarView by lazy { findViewById<ImageView>(R.id.civ_avatar) }
    val waveView by lazy { findViewById<WaveView>(R.id.waveView) }
    val ivMute by lazy { findViewById<ImageView>(R.id.iv_manager_mute) }
    val tvCharm by lazy { findViewById<TextView>(R.id.userGiftValue) }
    val tvCountDown by lazy { findViewById<TextView>(R.id.tv_count_down) }
    val svgaFrame by lazy { findViewById<ImageView>(R.id.svga_frame) }
    val svgaWave by lazy { findViewById<ImageView>(R.id.svga_frame_wave) }
    val indexText by lazy { findViewById<AppCompatTextView>(R.id.indexText) }
    val seatTag by lazy { findViewById<AppCompatTextView>(R.id.seatTag) }
    val charmValueContainer by lazy { findViewById<View>(R.id.charmValueContainer) }

    /**
     * The setter pushes the drawable straight to the avatar, and init assigns it from the
     * AvatarView styleable attribute.
     */
    var selectedImageRes: Drawable? = null
        set(value) {
            field = value
            avatarView.setImageDrawable(value)
        }
    /**
     * When this is non-empty, waveInternal drives the SVGA wave view and keeps the drawn WaveView
     * stopped and hidden.
     */
    var waveUrl = ""
    private var frameUrl = ""
    private var countDownTimer: CountDownTimer? = null
    private var luanchTime: Long = 0L

    var isBindInfo = false
    var frameId = 0
    var waveID = 0
    /**
     * Holds the last URL given to loadAvatar, so a repeat call with the same URL skips the
     * placeholder and reload; setEmptyHeader resets it to empty.
     */
    var avatarUrl = ""

    /**
     * Equal values are ignored, so re-assigning the same placeholder does not wipe a loaded
     * avatar.
     */
    var defaultSeatRes: Int = R.mipmap.zentetec_common_default_seat_empty
        set(value) {
            if (field == value) {
                return
            }
            field = value
            avatarView.setImageRes(value)
        }

    val handler0 = Handler(Looper.getMainLooper())

    /**
     * Pixel sizes are computed once at construction; dp14 and dp4 size and space the owner tag.
     */
    val dp5 = ConvertUtils.dp2px(5f)
    val dp4 = ConvertUtils.dp2px(4f)
    val dp3 = ConvertUtils.dp2px(3.5f)
    val dp14 = ConvertUtils.dp2px(14f)
    /**
     * A value of -1 means not yet set; both seatIndex and gender must differ from -1 before the
     * seat tag is drawn.
     */
    private var seatIndex = -1
    private var gender = -1

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_room_live_avatar_center_view, this, true)
        // This must follow inflation, because the selectedImageRes setter resolves avatarView
        // through findViewById.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        selectedImageRes = typedArray.getDrawable(R.styleable.AvatarView_image)
        typedArray.recycle()

    }

    /**
     * Any URL containing "svga" is decoded as an SVGA animation at its original size, and other
     * URLs load as a plain image; clearing first stops the old content from lingering during the
     * load.
     */
    private fun loadSvgaByImageView(url: String, view: ImageView) {
        view.clearImage()
        if (url.contains("svga")) {
            (Glide.with(this) as GlideRequests).asSvga()
                .load(url)
                .cacheKey(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .skipMemoryCache(false)
                .into(SVGAImageViewDrawableTarget(view, dynamicEntity = null, clearsAfterStop = true))
        } else {
            view.loadUrl(url)
        }
    }

    /**
     * Calling this with no timer still hides the countdown text.
     */
    private fun releaseCountDownTimer() {
        tvCountDown.setVisible(false)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Without waveUrl, the drawn WaveView follows startAnim; with one, the WaveView is forced off
     * and only the SVGA wave's visibility follows startAnim.
     */
    private fun waveInternal(startAnim: Boolean) {
        if (waveUrl.isEmpty()) {
            waveView.setVisible(startAnim)
            waveView.setWaveStart(startAnim)
        } else {
            waveView.setVisible(false)
            waveView.setWaveStart(false)
            svgaWave.setVisible(startAnim)
        }
    }

    fun startWave(startWave: Boolean) {
        waveInternal(startWave)
    }


    fun showSeatLock() {
        avatarView.setImageResource(R.mipmap.zentetec_common_default_seat_lock)
    }

    fun tintSeatLock(colorInt: Int) {
        avatarView.setImageResource(R.mipmap.zentetec_common_default_seat_lock_copy)
        avatarView.imageTintList = ColorStateList.valueOf(colorInt)
    }

    fun setWaveColor(colorInt: Int) {
        waveView.setWaveColor(colorInt)
    }

    /**
     * The tint is cleared before the early return, so a lock tint from tintSeatLock is removed
     * even when the URL is unchanged; the placeholder shows until the new image loads.
     */
    fun loadAvatar(url: String) {
        avatarView.imageTintList = null
        if (avatarUrl == url) {
            return
        }
        avatarUrl = url
        avatarView.setImageResource(defaultSeatRes)
        avatarView.loadUrl(avatarUrl)
    }

    fun loadAvatarFrameV2(url: String) {
        // Only a repeated non-blank URL is skipped, so an empty URL always reaches loadAvatarFrame
        // and hides the frame again.
        if (this.frameUrl.isNotBlank() && this.frameUrl == url) {
            return
        }
        this.loadAvatarFrame(url)
        this.frameUrl = url
    }

    fun loadAvatarFrame(url: String) {
        if (url.isEmpty()) {
            svgaFrame.setVisible(false)
        } else {
            svgaFrame.setVisible(true)
            loadSvgaByImageView(url, svgaFrame)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseCountDownTimer()
    }

    /**
     * The animation loads but stays hidden until startWave(true) makes it visible.
     */
    fun startSvgaWave(url: String) {
        waveUrl = url
        loadSvgaByImageView(url, svgaWave)
        svgaWave.setVisible(false)
    }

    /**
     * Stores the index even when the tag can't be drawn yet, so a later setSeatGender can complete
     * it.
     */
    fun setSeatTag(seatIndex: Int) {
        this.seatIndex = seatIndex
        if (gender == -1 || seatIndex == -1) {
            return
        }
        setSeatTag(seatIndex, gender)

    }

    /**
     * 设置房主
     */
    fun showSeatTagOwner() {
        seatTag.setVisible(true)
        // The cast requires the tag's parent to be a LinearLayoutCompat. The owner badge is 28dp
        // by 14dp with a 4dp end margin.
        val lp: LinearLayoutCompat.LayoutParams =
            seatTag.layoutParams as LinearLayoutCompat.LayoutParams
        lp.width = dp14 * 2
        lp.height = dp14
        lp.marginEnd = dp4
        seatTag.layoutParams = lp
        seatTag.setBackgroundResource(R.drawable.zentetec_shape_talk_room_seat_tag_owner_pink)
        seatTag.text = "房主"
        seatTag.textSize = 10f
    }

    private fun setSeatTag(seatIndex: Int, gender: Int) {
        Log.d("getRoomMeta", "visible")
        seatTag.visible()
        seatTag.text = "$seatIndex"
        seatTag.textSize = 8f
        // Seats 1 to 7 are coloured by gender: 1 gives blue and any other value pink. Every other
        // index, for example 0 or 8, gets yellow.
        when (seatIndex) {
            1, 2, 3, 4, 5, 6, 7 -> {
                if (gender == 1) {
                    seatTag.setBackgroundResource(R.drawable.zentetec_shape_talk_room_seat_tag_blue)
                } else {
                    seatTag.setBackgroundResource(R.drawable.zentetec_shape_talk_room_seat_tag_pink)
                }
            }

            else -> {
                seatTag.setBackgroundResource(R.drawable.zentetec_shape_talk_room_seat_tag_yellow)
            }
        }
    }

    fun setSeatGender(gender: Int) {
        this.gender = gender
        Log.d("getRoomMeta", "setSeatGender gender:${this.gender}, seatIndex:${this.seatIndex}")
        if (this.gender == -1 || this.seatIndex == -1) {
            return
        }
        setSeatTag(this.seatIndex, this.gender)
    }

    /**
     * After this, loadAvatar and loadAvatarFrameV2 reload any URL. gender is left as it was, so a
     * later setSeatTag with a valid index redraws the tag with the previous gender.
     */
    fun setEmptyHeader() {
        avatarView.imageTintList = null
        avatarView.setImageRes(defaultSeatRes)
        this.indexText.setText("")
        svgaFrame.stopAnimation()
        svgaFrame.setVisible(false)
        svgaWave.stopAnimation()
        svgaWave.setVisible(false)
        charmValueContainer.setVisible(false)
        avatarUrl = ""
        waveUrl = ""
        waveID = 0
        frameId = 0
        seatIndex = -1
        frameUrl = ""
    }

    /**
     * Unlike setEmptyHeader, this keeps avatarUrl, so a later loadAvatar with the same URL returns
     * early.
     */
    fun setEmptyVipHeader() {
        avatarView.setImageRes(defaultSeatRes)
        indexText.setText("")
    }

    fun startCountDown(endTimeMs: Long) {
        // The previous timer is cancelled first, so only one countdown runs at a time.
        countDownTimer?.cancel()
        tvCountDown.setVisible(true)
        // For example, an end time 10,500 ms ahead gives a first tick showing 10, because of
        // integer division by 1000, then the display counts down each second.
        val duration = endTimeMs - System.currentTimeMillis()
        countDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tvCountDown.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                // On finish the text is hidden and the timer reference is dropped.
                releaseCountDownTimer()
            }
        }.apply {
            start()
        }
    }

    fun setPartyValue(value: Int) {
        charmValueContainer.visible()
        tvCharm.visible()
        tvCharm.text = "$value"
    }

    /**
     * Both the value text and its container toggle together, whereas setPartyValue always shows
     * both.
     */
    fun setPartyValueVisible(visible: Boolean) {
        tvCharm.setVisible(visible)
        charmValueContainer.isVisible = visible
    }

    fun setCharm(value: Int) {
        tvCharm.text = value.toString()
    }

    fun setTitle(title: String) {
        indexText.text = title
    }

    fun setIndex(index: Int) {
        // Index 0 shows the waiting label; any other index, for example 3, shows "3号麦".
        indexText.text = if (index == 0) {
            "等待上麦"
        } else {
            "$index" + "号麦"
        }
    }

    fun setTitleColor(colorInt: Int) {
        indexText.setTextColor(colorInt)
    }

    fun isWaveAnimRuning(): Boolean = waveView.isWaveAnimRuning()

    fun setMuteStatus(status: Int) {
        // Status 0 hides the icon and 1 shows the disabled icon; any other status leaves the icon
        // as it was.
        when (status) {
            0 -> {
                ivMute.setVisible(false)
            }

            1 -> {
                ivMute.setVisible(true)
                ivMute.setImageResource(R.mipmap.zentetec_view_room_zentetec_ic_mxunta_ic_disable)
            }
        }
    }

}

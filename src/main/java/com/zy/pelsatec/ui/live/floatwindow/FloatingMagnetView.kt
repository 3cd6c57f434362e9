package com.zy.pelsatec.ui.live.floatwindow

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.family.Router
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import live.floatwindow.FloatingMagnetListener

/**
 * A floating window that follows the finger while dragging is on and, when let go, slides to the
 * nearer side edge of its parent if moving to the edge is on.
 */
open class FloatingMagnetView(context: Context) : FrameLayout(context) {

    var isDragEnable = true
    var magnetListener: FloatingMagnetListener? = null
    private var autoMoveToEdge = true
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f

    fun setAutoMoveToEdge(autoMoveToEdge: Boolean) {
        this.autoMoveToEdge = autoMoveToEdge
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        magnetListener?.onShow(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        magnetListener?.onHide(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) onTouchEvent(ev)
        return isDragEnable && ev.actionMasked == MotionEvent.ACTION_MOVE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDragEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                x = downX + event.rawX - downRawX
                y = downY + event.rawY - downRawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A touch that barely moved is a tap.
                val slop = android.view.ViewConfiguration.get(context).scaledTouchSlop
                if (event.actionMasked == MotionEvent.ACTION_UP && Math.abs(event.rawX - downRawX) < slop
                    && Math.abs(event.rawY - downRawY) < slop) performClick()
                moveToEdge()
            }
        }
        return true
    }

    private fun moveToEdge() {
        val parentWidth = (parent as? ViewGroup)?.width ?: return
        if (!autoMoveToEdge) return
        val toX = if (x + width / 2f < parentWidth / 2f) 0f else (parentWidth - width).toFloat()
        animate().x(toX).setDuration(200).start()
    }

    /** Takes the window off its screen for good. */
    fun destroy() {
        animate().cancel()
        (parent as? ViewGroup)?.removeView(this)
        magnetListener = null
    }
}

/**
 * The floating window of a live room: the given layout (for 0, the room's name on a plain badge) and
 * the room it stands for; a tap opens that room again.
 */
class EnFloatingView(context: Context, layoutId: Int) : FloatingMagnetView(context) {

    private var roomInfo: RoomInfo? = null
    private var name: TextView? = null

    init {
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true)
        else name = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0xFF7B4DFF.toInt())
            setPadding(24, 16, 24, 16)
            addView(this)
        }
        setOnClickListener {
            val room = roomInfo ?: return@setOnClickListener
            Router.routerToFragmentLiveRoomInternal(room.roomId, room.ownerId == UserInfo.getInstance().userId,
                room.liveId?.toLongOrNull() ?: 0, 0, "")
        }
    }

    fun setData(roomInfo: RoomInfo?) {
        this.roomInfo = roomInfo
        name?.text = roomInfo?.roomName
    }
}

package live.floatwindow

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import com.zy.pelsatec.ui.live.floatwindow.EnFloatingView
import com.zy.pelsatec.ui.live.floatwindow.FloatingMagnetView
import java.lang.ref.WeakReference

/** Told when the floating window is put on a screen (onShow) and taken off it (onHide). */
interface FloatingMagnetListener {
    fun onShow(magnetView: FloatingMagnetView)
    fun onHide(magnetView: FloatingMagnetView)
}

/**
 * Holds the one floating window of the process and puts it on the content frame of the activity
 * in front (FloatWindowManager drives it).
 */
class FloatWindowController private constructor() {

    var view: FloatingMagnetView? = null
        private set

    private var layoutParams: FrameLayout.LayoutParams? = null
    private var container: WeakReference<ViewGroup>? = null

    fun setView(view: FloatingMagnetView) {
        this.view = view
    }

    fun setLayoutParams(params: FrameLayout.LayoutParams) {
        layoutParams = params
        view?.layoutParams = params
    }

    /** Puts the window on [activity]'s content frame, taking it off the screen it was on. */
    fun setActivity(activity: Activity) {
        val magnetView = view ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (magnetView.parent === content) return
        (magnetView.parent as? ViewGroup)?.removeView(magnetView)
        content.addView(magnetView, layoutParams ?: magnetView.layoutParams)
        container = WeakReference(content)
    }

    /**
     * Binds the window to [activity]'s lifetime: while [activity] is no longer in front (stopped,
     * or the window is dismissed) the window leaves its content frame.
     */
    fun attachTo(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val magnetView = view
        if (magnetView != null && magnetView.parent === content) {
            content.removeView(magnetView)
        }
        if (container?.get() === content) container = null
    }

    /** Takes the window off its screen and forgets it. */
    fun remove() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
        container = null
    }

    fun setRoomInfo(roomInfo: RoomInfo?) {
        (view as? EnFloatingView)?.setData(roomInfo)
    }

    fun setDragEnable(dragEnable: Boolean) {
        view?.isDragEnable = dragEnable
    }

    fun setMagnetViewCallback(listener: FloatingMagnetListener) {
        view?.magnetListener = listener
    }

    /** Lifts the window above a soft keyboard of [keyboardHeight] px. */
    fun onKeyboardOpen(keyboardHeight: Int) {
        view?.translationY = -keyboardHeight.toFloat()
    }

    fun onKeyboardClose() {
        view?.translationY = 0f
    }

    companion object {
        private val instance = FloatWindowController()

        @JvmStatic
        fun getInstance(): FloatWindowController = instance
    }
}

/*
 * Process-wide singleton that keeps one floating live-room view following the user from activity
 * to activity. start shows the view in the given activity and registers the manager for lifecycle
 * callbacks. From then on, each non-blacklisted activity that starts gets the window shown in it,
 * and each one that stops is passed to attachTo on the shared FloatWindowController. Settings such
 * as layout, room info, dragging and callbacks are kept in fields and pushed to the controller on
 * every showFloatWindow call, so they should be set before start. dismiss tears the view down and
 * resets the LiveConstants flags.
 */
package live.floatwindow

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout.LayoutParams
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.zy.pelsatec.ui.live.floatwindow.EnFloatingView
import com.zy.pelsatec.ui.live.floatwindow.FloatingMagnetView
import com.zy.pelsatec.utils.KeyboardObserver

object FloatWindowManager : ActivityLifecycleCallbacks {

    /**
     * Read only when showFloatWindow creates a new EnFloatingView; changing it later does not
     * rebuild a view that already exists.
     */
    private var layoutId: Int = 0

    /**
     * MagnetViewCallback reads these fields when each event fires, so replacing a callback takes
     * effect without registering again.
     */
    private var onShowCallback: ((FloatingMagnetView) -> Unit)? = null
    private var onHideCallback: ((FloatingMagnetView) -> Unit)? = null


    private var roomInfo: RoomInfo? = null


    /**
     * Height from the last keyboard-open event; onKeyboardClose treats a value above 0 as proof
     * that an open was seen.
     */
    private var keyboardHeight = 0

    private var layoutParams = createLayoutParams()

    /**
     * Wrap-content params anchored to the bottom-start corner; the left margin is forced to 0 and
     * the bottom to 500 px, while top and right keep the new object's values.
     */
    fun createLayoutParams(): LayoutParams {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START or Gravity.BOTTOM
        params.setMargins(0, params.topMargin, params.rightMargin, 500)
        return params
    }

    /**
     * isBlacklisted matches by exact class, so subclasses of a listed activity are not excluded.
     */
    private val blackList: MutableList<Class<*>> = ArrayList()


    private var dragEnable: Boolean = true
    private var autoMoveToEdge: Boolean = true


    fun start(activity: Activity) {
        showFloatWindow(activity)
        activity.application.registerActivityLifecycleCallbacks(this)
        LiveConstants.isShowing = true
        LiveConstants.isInLive = true
    }

    /**
     * Only onHideCallback is cleared here, so onShowCallback stays set for a later start.
     */
    fun dismiss(activity: Activity) {
        FloatWindowController.getInstance().view?.destroy()
        FloatWindowController.getInstance().remove()
        FloatWindowController.getInstance().attachTo(activity)
        onHideCallback=null
        activity.application.unregisterActivityLifecycleCallbacks(this)
        LiveConstants.isShowing = false
        LiveConstants.isInLive = false
    }



    /**
     * Stores the flag for future showFloatWindow calls and also applies it at once to any existing
     * view; returns this for chaining.
     */
    fun setDragEnable(dragEnable: Boolean): FloatWindowManager {
        this.dragEnable = dragEnable
        val magnetView = FloatWindowController.getInstance().view
        magnetView?.isDragEnable = dragEnable
        return this
    }

     fun isDragEnable(): Boolean {
        return dragEnable
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }




    override fun onActivityResumed(activity: Activity) {
        isBlacklisted(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }


    /**
     * Blacklisted activities are skipped here and in onActivityStarted, so the window is never
     * shown in them or attached to them.
     */
    override fun onActivityStopped(activity: Activity) {
        if (isBlacklisted(activity)) return

        FloatWindowController.getInstance().attachTo(activity)
    }

    override fun onActivityStarted(activity: Activity ) {

         if (isBlacklisted(activity)) return

        // Android starts the incoming activity before it stops the outgoing one, so this usually
        // runs before onActivityStopped for the previous activity.
        showFloatWindow(activity)
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }



    /**
     * @desc 显示悬浮窗
     * @param activity
     */
    fun showFloatWindow(activity: Activity ) {
        // The view is created once and reused; later calls only refresh the controller's settings
        // for the existing view.
        if (FloatWindowController.getInstance().view == null) {
            val contentView =
                EnFloatingView(activity, layoutId).apply {  setData(roomInfo)}
            FloatWindowController.getInstance().setView(contentView)

        }

        FloatWindowController.getInstance().setLayoutParams(layoutParams)
        FloatWindowController.getInstance().setActivity(activity)
        FloatWindowController.getInstance().setRoomInfo(roomInfo)

        FloatWindowController.getInstance().setDragEnable(dragEnable)
        FloatWindowController.getInstance().setMagnetViewCallback(MagnetViewCallback())

        // A new listener is added on every call, including repeat starts of the same activity.
        KeyboardObserver.of(activity).addListener(KeyboardListener())
    }

    class KeyboardListener : KeyboardObserver.KeyboardListener {
        override fun onKeyboardOpen() {

            println("打开键盘")

            keyboardHeight = KeyboardObserver.keyboardHeight
            FloatWindowController.getInstance().onKeyboardOpen(keyboardHeight)
        }

        override fun onKeyboardClose() {
            println("关闭键盘")
            // The close event is forwarded only if an earlier open reported a positive height.
            if(keyboardHeight>0)
            FloatWindowController.getInstance().onKeyboardClose()
        }


    }


    class MagnetViewCallback : FloatingMagnetListener {
        override fun onShow(magnetView: FloatingMagnetView) {
           onShowCallback?.invoke(magnetView)

        }

        override fun onHide(magnetView: FloatingMagnetView) {
           onHideCallback?.invoke(magnetView)

        }
    }

    /**
     * Passing null for either argument clears that callback.
     */
    fun setCallbacks(
        onShow: ((View) -> Unit)? = null,
        onHide: ((View) -> Unit)? = null
    ):FloatWindowManager {
        this.onShowCallback = onShow
        this.onHideCallback = onHide
        return this
    }


    /**
     * Same pattern as setDragEnable: the value is stored for later shows and applied at once to
     * the current view if one exists.
     */
    fun setAutoMoveToEdge(autoMoveToEdge: Boolean): FloatWindowManager {
        this.autoMoveToEdge = autoMoveToEdge
        val magnetView = FloatWindowController.getInstance().view
        magnetView?.setAutoMoveToEdge(autoMoveToEdge)
        return this

    }

    /**
     * Appends to the existing list; entries are never removed, and a repeated class simply appears
     * twice.
     */
    fun addBlackList(blackList: List<Class<*>>): FloatWindowManager {
        this.blackList.addAll(blackList)
        return this

    }

    fun setRoomInfo(roomInfo: RoomInfo): FloatWindowManager {
        this.roomInfo = roomInfo
        return this
    }

    fun getRoomInfo(): RoomInfo? {
        return roomInfo
    }
    fun isBlacklisted(activity: Activity): Boolean {
        return blackList.contains(activity.javaClass)
    }

    /**
     *@desc 是否吸边
     */
    fun isAutoMoveToEdge(): Boolean {
        return autoMoveToEdge
    }

    /**
     * @desc 设置全局布局
     *
     * @param layout
     * @return
     */
    fun setLayoutId(layout: Int): FloatWindowManager {
        // Takes effect only when showFloatWindow creates a view, so it must be set before the
        // first start.
        this.layoutId = layout
        return this
    }


    /**
     * @desc 设置全局布局参数
     * @param layoutParams
     */
    fun setLayoutParams(layoutParams: LayoutParams): FloatWindowManager {
        // The new params reach the controller on the next showFloatWindow call, not immediately.
        this.layoutParams = layoutParams
        return this
    }



}

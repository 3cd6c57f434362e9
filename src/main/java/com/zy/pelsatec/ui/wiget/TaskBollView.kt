/*
 * A floating task ball on the right edge that can be dragged vertically and tapped to open its
 * task. attachFragment must be called first, because it stores the fragment that the view model,
 * image loading and lifecycle hooks use, and then it queries for data. The reply goes through
 * BollQueryCallback into bindData, which inflates the layout once, shows the title and icon, and
 * starts rotateText. rotateText reposts itself on handler every 3000 ms until pause or the next
 * bind clears it. Touch interception sends drags to dragHelper and sends short taps to jumpToTask.
 */
package com.zy.pelsatec.ui.wiget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.LogUtils
import com.zy.gamlib.base.ktx.dpToPx
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.zy.pelsatec.R
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.business.TaskBollData
import com.zy.pelsatec.databinding.TaskBollItemBinding
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.clearImage
import com.zy.gamlib.base.utils.SvgaLoader
import kotlin.math.abs

class TaskBollView : FrameLayout,ViewModelStoreOwner{
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var textSwitcher: TextSwitcher?=null
    private var index:Int=0
    private lateinit var binding: TaskBollItemBinding
    private var taskBollData: TaskBollData?=null

    // 可拖拽的子View
    private var draggableView: View? = null
    /**
     * Y of the last intercepted ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var touchDownY = 0f

    /**
     * Scoped to the fragment, so reading it before attachFragment fails on the uninitialized
     * fragment.
     */
    val viewModel:BusinessViewModel by lazy {
        ViewModelProvider(fragment)[BusinessViewModel::class.java]
    }

    lateinit var fragment:Fragment
    /**
     * Property initializers, dragCallback among them, run before this body, so the callback exists
     * when the helper is created.
     */
    constructor(context: Context) : super(context){
        dragHelper = ViewDragHelper.create(this,1.0f,dragCallback)
    }


    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs){
        dragHelper = ViewDragHelper.create(this,1.0f,dragCallback)
    }

    /**
     * Builds the switcher's child views: centered white 10sp text that fills the switcher.
     */
    private fun createTextView():View{
        var view = TextView(context)
        view.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        view.gravity = Gravity.CENTER
        view.setPadding(0, 0, 0, 1.dpToPx())
        view.textSize = 10f
        view.setTextColor(Color.WHITE)
        return view
    }
    private val dragCallback:ViewDragHelper.Callback = object : ViewDragHelper.Callback(){
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == draggableView
        }

        // Keeps the child inside the padded height; for example, a height of 800, a child of 100
        // and no padding give tops from 0 to 700.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top.coerceIn(paddingTop, height - child.height - paddingBottom)
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
        }

        // Writes the dropped position into the margins so that a later layout pass keeps the ball
        // where it was released instead of undoing the drag offset.
        override fun onViewReleased(releasedChild: View, x: Float, y: Float) {
            super.onViewReleased(releasedChild, x, y)

            // 强制修改布局参数（适用于FrameLayout）
            (releasedChild.layoutParams as FrameLayout.LayoutParams).run {
                leftMargin = releasedChild.left
                topMargin = releasedChild.top
                releasedChild.layoutParams = this
            }

            // 请求重新布局
            releasedChild.requestLayout()
        }

        // Returning the current left pins horizontal movement, so drags are vertical only.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
           return child.left
        }
    }
    // ViewDragHelper 实例
    private lateinit var dragHelper: ViewDragHelper

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }
    /**
     * Only the first call registers the observer and loads data; later calls only log. Reading
     * viewLifecycleOwner requires that the fragment's view already exists.
     */
    fun attachFragment(lifecycleOwner:Fragment){
        if(!::fragment.isInitialized){
            this.fragment = lifecycleOwner
            // Pause cancels queued text rotations; resume queries again, which rebinds and
            // restarts the rotation.
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
                override fun onPause(owner: LifecycleOwner) {
                    handler.removeCallbacksAndMessages(null)
                }

                override fun onResume(owner: LifecycleOwner) {
                    loadTaskBoll()
                }
            })
            loadTaskBoll()
        }
        LogUtils.e("TaskBollView attach")
    }

    fun bindData(data: TaskBollData?){
        // A missing ball hides the view and leaves earlier state untouched.
        if(data==null||data.taskBall==null){
            this.makeGone()
            return
        }
        // Inflation and switcher setup happen once; later binds only refresh the content.
        if(!::binding.isInitialized){
            binding = TaskBollItemBinding.inflate(LayoutInflater.from(BaseApplication.appContext),this,true)
            //设置到右边
            (binding.root.layoutParams as LayoutParams).run {
                gravity = Gravity.END
                binding.root.layoutParams = this
            }

            binding.textSwitcher.run {
                setInAnimation(this@TaskBollView.context, R.anim.slide_in)
                setOutAnimation(this@TaskBollView.context, R.anim.slide_out)
                setBackgroundResource(R.mipmap.zentetec_icon_task_boll_btn)
                setFactory {
                    return@setFactory  createTextView()
                }
                textSwitcher = this
            }
            // 初始化可拖拽View（取第一个子View）
            if (childCount > 0) {
                draggableView = getChildAt(0)
            }
        }
        val img = binding.imageView

        this.taskBollData = data
        binding.title.text = data.taskBall.rewardName
        // URLs ending in svga go to the SVGA loader; anything else, including an empty URL, clears
        // the image and loads through Glide.
        if(data.taskBall.iconUrl.isNotEmpty()&&data.taskBall.iconUrl.endsWith("svga")){
            SvgaLoader.loadSvga(fragment,data.taskBall.iconUrl,img)
        }else{
            img.clearImage()
            GlideKtxUtils.loadIconFragmentSized(fragment,data.taskBall.iconUrl,img,0)
        }
        // Pending posts are removed so that after a rebind only one rotation chain runs over the
        // new list.
        dspList.clear()
        dspList.addAll(data.taskBall.dspList)
        handler.removeCallbacksAndMessages(null)
        rotateText()
    }

    private val dspList = ArrayList<String>()

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included, so the
     * parent's offset does not matter.
     */
    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height

        return x >= left && x <= right && y >= top && y <= bottom
    }
    fun loadTaskBoll(){
        viewModel.queryTaskBoll(BollQueryCallback(fragment.viewLifecycleOwner))
    }

    inner class BollQueryCallback(owner:LifecycleOwner) : ToastResponseHandler<TaskBollData>(owner){
        override fun onSuccessful(response: GamResponse<TaskBollData>) {
            super.onSuccessful(response)
            // A successful reply with no data hides the ball; otherwise the ball is shown and
            // rebound.
            if(response.data==null){
                this@TaskBollView.makeGone()
                return
            }
            this@TaskBollView.makeVisible()
            bindData(response.data!!)
        }
    }
    fun rotateText(){
        // Ends the chain when the switcher is not built or the view is detached; a later bindData
        // starts it again.
        if(textSwitcher==null||!isAttachedToWindow){
            return
        }
        // During a drag or settle the text stays unchanged and is checked again after 3000 ms.
        if(dragHelper.viewDragState!=ViewDragHelper.STATE_IDLE){
            handler.postDelayed({rotateText()},3000)
            return
        }
        if(dspList.isEmpty()){
            return
        }
        // index pre-increments and wraps: with 3 entries and index 0, entry 1 shows first, then 2,
        // then 0; with one entry it always shows entry 0.
        textSwitcher!!.setText(dspList[(++index)%dspList.size])
        // A single entry is shown once and not rescheduled.
        if(dspList.size<=1){
            return
        }
        handler.postDelayed({rotateText()},3000)

    }

    fun jumpToTask(){
        // Does nothing until data has been bound; a null extra is passed as an empty string.
        taskBollData?:return
        val jumpType = taskBollData!!.taskBall.jumpType
        val taskId = taskBollData!!.taskBall.taskId
        val jumpUrl = taskBollData!!.taskBall.jumpUrl
        val extra = taskBollData!!.taskBall.extra
        Router.dailyTaskJump(jumpType,taskId,jumpUrl,extra?:"")
    }

    // 在 onFinishInflate 中获取子View
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 初始化可拖拽View
        if (childCount > 0) {
            draggableView = getChildAt(0)
        }
    }

    // 重写 onInterceptTouchEvent
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 如果没有可拖拽的子View，直接走系统逻辑保证点击事件
        if (draggableView == null) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            // Claiming every down that lands on the ball sends the whole gesture to onTouchEvent,
            // so the helper sees it from the start.
            MotionEvent.ACTION_DOWN -> {
                touchDownY = ev.y
                return isTouchInside(draggableView!!, ev)
            }
            else -> return dragHelper.shouldInterceptTouchEvent(ev)
        }
    }

    // 重写 onTouchEvent
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (draggableView == null) {
            return super.onTouchEvent(event)
        }

        // Every event goes to the helper first so it can capture and move the ball.
        dragHelper.processTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Under 10 px of vertical travel counts as a tap; for example, down at 50 and up
                // at 58 opens the task.
                if (abs(event.y - touchDownY) < 10) {
                    jumpToTask()
                }
            }
        }

        // Consumes the event while a drag is active; otherwise the default handling decides.
        return dragHelper.viewDragState != ViewDragHelper.STATE_IDLE || super.onTouchEvent(event)
    }

    override val viewModelStore: ViewModelStore
        get() = ViewModelStore()
}

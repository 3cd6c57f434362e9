// Stand-in for Drake StateLayout (com.drake.statelayout), not served by any registry: a FrameLayout that
// switches between its content and a loading / empty / error view.
package com.drake.statelayout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The children given in XML are the content. The state views come from the layouts named by the
 * `errorLayout`, `emptyLayout` and `loadingLayout` attributes; when none is given a simple view is
 * built in code. Each state view is made once and reused.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private enum class Status { CONTENT, LOADING, EMPTY, ERROR }

    private var errorLayout = View.NO_ID
    private var emptyLayout = View.NO_ID
    private var loadingLayout = View.NO_ID

    private val stateViews = HashMap<Status, View>()

    private var onError: (View.(Any?) -> Unit)? = null
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onRefresh: ((StateLayout, Any?) -> Unit)? = null

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "errorLayout" -> errorLayout = attrs.getAttributeResourceValue(i, View.NO_ID)
                    "emptyLayout" -> emptyLayout = attrs.getAttributeResourceValue(i, View.NO_ID)
                    "loadingLayout" -> loadingLayout = attrs.getAttributeResourceValue(i, View.NO_ID)
                }
            }
        }
    }

    /** Called with the error view and the tag each time the error state is shown. */
    fun onError(block: View.(Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    /** Called with the empty view and the tag each time the empty state is shown. */
    fun onEmpty(block: View.(Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    /** Called with the loading view and the tag each time the loading state is shown. */
    fun onLoading(block: View.(Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    /** Called with this layout and the tag after the loading state is shown, to start loading the data. */
    fun onRefresh(block: (StateLayout, Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    fun showLoading(tag: Any? = null) {
        runOnMain {
            show(Status.LOADING, tag)
            onRefresh?.invoke(this, tag)
        }
    }

    fun showEmpty(tag: Any? = null) {
        runOnMain { show(Status.EMPTY, tag) }
    }

    fun showError(tag: Any? = null) {
        runOnMain { show(Status.ERROR, tag) }
    }

    fun showContent(tag: Any? = null) {
        runOnMain { show(Status.CONTENT, tag) }
    }

    private fun show(status: Status, tag: Any?) {
        val stateView = if (status == Status.CONTENT) null else stateView(status)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isState = stateViews.containsValue(child)
            child.visibility = when {
                status == Status.CONTENT -> if (isState) View.GONE else View.VISIBLE
                child === stateView -> View.VISIBLE
                else -> View.GONE
            }
        }
        if (stateView != null) {
            when (status) {
                Status.LOADING -> onLoading
                Status.EMPTY -> onEmpty
                Status.ERROR -> onError
                Status.CONTENT -> null
            }?.invoke(stateView, tag)
        }
    }

    private fun stateView(status: Status): View {
        stateViews[status]?.let { return it }
        val layout = when (status) {
            Status.LOADING -> loadingLayout
            Status.EMPTY -> emptyLayout
            else -> errorLayout
        }
        val view = if (layout != View.NO_ID) {
            LayoutInflater.from(context).inflate(layout, this, false)
        } else {
            defaultView(status)
        }
        stateViews[status] = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return view
    }

    private fun defaultView(status: Status): View {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        if (status == Status.LOADING) {
            box.addView(ProgressBar(context))
        } else {
            val msg = TextView(context)
            msg.gravity = Gravity.CENTER
            // Let callers find the message text by the app's "msg" id, as in the app's state layouts.
            val msgId = resources.getIdentifier("msg", "id", context.packageName)
            if (msgId != 0) msg.id = msgId
            box.addView(msg)
        }
        return box
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}

package statusbar

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.BarUtils

/**
 * Status-bar insets of full-screen pages: a bar laid out under the transparent status bar moves
 * its content below it.
 */
object CallStateHelper {

    /** Grows [view] by the status bar height and pads its content down by the same amount. */
    @JvmStatic
    fun applyTopInset(activity: Activity, view: View) {
        val inset = BarUtils.getStatusBarHeight()
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += inset
            view.layoutParams = params
        }
        view.setPadding(view.paddingLeft, view.paddingTop + inset, view.paddingRight, view.paddingBottom)
    }
}

/*
 * Builds and shows an AlertDialog for one noble right from the values the two setters stored. The
 * setters only keep references, so they must be called before show, which reads them at that
 * moment. The content is a padded vertical column holding a 64dp picture, the right's text and,
 * when tier data was set, a line naming that tier.
 */
package com.zy.pelsatec.ui.noble

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ConvertUtils

/**
 * One noble right in detail: its picture, name and description, and the lowest tier that has it
 * (set with [setNobleData]).
 */
class NobleDialog(private val activity: AppCompatActivity) {

    private var nobleRight: NoblePageFragment.NobleRight? = null
    private var nobleData: NobleActivity.NobleData? = null

    fun setNobleRight(nobleRight: NoblePageFragment.NobleRight) {
        this.nobleRight = nobleRight
    }

    fun setNobleData(nobleData: NobleActivity.NobleData) {
        this.nobleData = nobleData
    }

    fun show() {
        // Without a right nothing is shown; without tier data only the last line is dropped.
        val right = nobleRight ?: return
        val padding = ConvertUtils.dp2px(16f)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(ImageView(activity).apply {
            // The picture depends on whether the user holds the right: res when obtain is true,
            // notAbtainedRes otherwise.
            setImageResource(if (right.obtain) right.res else right.notAbtainedRes)
        }, LinearLayout.LayoutParams(ConvertUtils.dp2px(64f), ConvertUtils.dp2px(64f)))
        content.addView(TextView(activity).apply { text = right.content })
        nobleData?.let { data ->
            content.addView(TextView(activity).apply { text = "${data.name}贵族可享" })
        }
        AlertDialog.Builder(activity)
            .setTitle(right.name)
            .setView(content)
            .setPositiveButton("我知道了", null)
            .show()
    }
}

package com.zentetec.trtc.talk.room.dialog

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing choices; a tap on one closes the sheet and reports its index and text.
 */
class BottomSheetListDialog(private val activity: AppCompatActivity) : BottomSheetDialog(activity) {

    private val list = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }
    private var listener: ((Int, String) -> Unit)? = null

    init {
        setContentView(list)
    }

    fun setDatas(datas: List<String>) {
        list.removeAllViews()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, activity.resources.displayMetrics).toInt()
        datas.forEachIndexed { index, text ->
            list.addView(TextView(activity).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setOnClickListener {
                    dismiss()
                    listener?.invoke(index, text)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height))
        }
    }

    fun setOnItemClickListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }
}

/*
 * Shows a list of text choices in a bottom sheet and reports the user's pick to
 * onItemClickListener. Setting datas installs a fresh layout manager and adapter, and the adapter
 * reads datas directly. Tapping a row or cancel dismisses the dialog first. The listener then gets
 * the row index, or -1 for cancel, together with the whole list.
 */
package com.zy.pelsatec.family

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zy.pelsatec.R
import com.zy.gamlib.base.ktx.setClickAction

class BottomSheetListDialog(val activity: AppCompatActivity) :
    BottomSheetDialog(activity, R.style.CommonAppBottomSheetDialogTheme) {

    /**
     * Set this before the dialog shows or cancel is tapped, because the adapter and the cancel
     * handler both read it with !! and throw while it is null.
     */
    var datas: List<CharSequence>? = null
        set(value) {
            field = value
            bindData()
        }

    var onItemClickListener: ((Int, List<CharSequence>) -> Unit)? = null

    private var recyclerView: RecyclerView

    private var cancel: TextView

    init {
        setContentView(R.layout.common_bottom_sheet_list)
        // The !! makes construction throw if the layout lacks these ids.
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        cancel = findViewById<TextView>(R.id.cancel)!!
        cancel.setClickAction {
            dismiss()
            onItemClickListener?.invoke(-1, datas!!)
        }
    }

    private fun bindData() {
        // A new adapter is built each time datas is set, rather than notifying the existing one.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = BottomSheetAdapter(activity)
    }

    private fun clickItem(i: Int, sequence: CharSequence) {
        onItemClickListener?.invoke(i, datas!!)
    }


    inner class BottomSheetAdapter(val activity: AppCompatActivity) :
        RecyclerView.Adapter<BottomSheetHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetHolder {
            val view: View = activity.layoutInflater
                .inflate(R.layout.common_layout_bottom_sheet_item, parent, false)
            return BottomSheetHolder(view)
        }

        override fun getItemCount() = datas!!.size

        override fun onBindViewHolder(bottomSheetHolder: BottomSheetHolder, i: Int) {
            val typedValue = TypedValue()
            bottomSheetHolder.mTextView.text = datas!![i]
            bottomSheetHolder.mTextView.setOnClickListener {
                dismiss()
                clickItem(i, datas!![i])
            }
        }
    }

    class BottomSheetHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each item layout must contain a TextView with the id title.
         */
        var mTextView: TextView = itemView.findViewById<TextView>(R.id.title)
    }
}

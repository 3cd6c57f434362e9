/*
 * Shows a room's messages as plain text rows in a vertical RecyclerView backed by one list.
 * receiveBarrage appends at the end and insertBarrages puts parsed JSON messages at the front;
 * both then scroll to the last row. The view registers itself with the presenter singleton when
 * created, so the presenter's calls land here. destroy unregisters it only while it is still the
 * registered view.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter

/**
 * The public screen of room roomId: the room's messages, one row each ("name：message"), newest at
 * the bottom. Registers itself with the presenter while it exists.
 */
class TUIBarrageDisplayView(context: Context, val roomId: String) : FrameLayout(context), ITUIBarrageDisplayView {

    /**
     * The adapter's data: index 0 is the oldest row and the last index is the newest.
     */
    private val messages = ArrayList<TUIBarrageModel>()
    private val recyclerView = RecyclerView(context)
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context)
            tv.setTextColor(Color.WHITE)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tv.setPadding(12, 6, 12, 6)
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rowText(messages[position])
        }

        override fun getItemCount(): Int = messages.size
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        TUIBarragePresenter.getInstance().attachDisplayView(this)
    }

    private fun rowText(model: TUIBarrageModel): String {
        val name = model.extInfo["userName"]
        // A tip, or a message with no sender name, shows its text alone; otherwise name "Ann" and
        // message "hi" give "Ann：hi".
        return if (model.extInfo["isTip"] == "1" || name.isNullOrEmpty()) model.message else "$name：${model.message}"
    }

    override fun receiveBarrage(model: TUIBarrageModel) {
        messages.add(model)
        adapter.notifyItemInserted(messages.size - 1)
        scrollBottom()
    }

    /** Inserts earlier messages (JSON texts with userId, userName, message) in order. */
    fun insertBarrages(vararg jsonTexts: String) {
        // index keeps the texts in their given order at the front: texts A and B go to 0 and 1,
        // ahead of the rows already there. A text that doesn't parse or has no message is skipped
        // without taking an index.
        var index = 0
        for (text in jsonTexts) {
            val model = barrageOf(text) ?: continue
            messages.add(index++, model)
        }
        // Rows shifted at the front, so the whole list is rebound.
        adapter.notifyDataSetChanged()
        scrollBottom()
    }

    companion object {
        /** The message of a JSON text with userId, userName, message; null when it has no message. */
        @JvmStatic
        fun barrageOf(text: String): TUIBarrageModel? {
            val json = GsonUtils.fromJson(text, HashMap::class.java) ?: return null
            val model = TUIBarrageModel()
            // A missing or null message makes the result null; userId and userName are optional.
            model.message = json["message"]?.toString() ?: return null
            json["userId"]?.let { model.extInfo["userId"] = it.toString() }
            json["userName"]?.let { model.extInfo["userName"] = it.toString() }
            return model
        }
    }

    fun scrollBottom() {
        if (messages.isNotEmpty()) recyclerView.scrollToPosition(messages.size - 1)
    }

    /** Sets the list's height (px). */
    fun readjustMsgViewHeight(height: Int) {
        // A non-positive height is ignored, and so is a view not yet given layout params.
        if (height <= 0) return
        val lp = layoutParams ?: return
        lp.height = height
        layoutParams = lp
    }

    fun destroy() {
        TUIBarragePresenter.getInstance().detachDisplayView(this)
    }
}

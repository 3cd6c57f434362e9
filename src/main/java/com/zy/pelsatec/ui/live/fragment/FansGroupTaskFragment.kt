/*
 * Shows a task list handed in through newInstance and makes no request of its own. The adapter is
 * built afresh in each onCreateView from the stored list. Each row shows the task name with its
 * romantic value, the description, and a label that depends on finished. Tapping an unfinished
 * task passes its action string to the listener.
 */
package com.zy.pelsatec.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.FansGroupTaskResponse

/** The 任务 page of the fans-group dialog: the tasks it was given; tapping an open one hands its action on. */
class FansGroupTaskFragment : Fragment() {

    /**
     * Held only in a field, not in the arguments, so a fragment recreated by the system has a null
     * list to show.
     */
    private var taskList: List<FansGroupTaskResponse.TaskBean>? = null
    private var taskListener: ((String) -> Unit)? = null

    fun setOnTaskListener(listener: (String) -> Unit) {
        taskListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = object : BaseQuickAdapter<FansGroupTaskResponse.TaskBean, BaseViewHolder>(R.layout.item_fans_group_row) {
            override fun convert(holder: BaseViewHolder, item: FansGroupTaskResponse.TaskBean) {
                // The romantic value is formatted into the title. For example, name "签到" and
                // romantic 5 give "签到（浪漫值+5）".
                holder.setText(R.id.tv_title, "${item.taskName}（浪漫值+${item.romantic}）")
                holder.setText(R.id.tv_desc, item.taskDesc)
                // Only finished == 1 counts as done. Any other value shows 去完成 and stays tappable.
                holder.setText(R.id.tv_action, if (item.finished == 1) "已完成" else "去完成")
            }
        }
        adapter.setList(taskList)
        adapter.setOnItemClickListener { _, _, position ->
            val task = adapter.getItem(position)
            // Finished tasks and tasks with a null action are ignored. For example, finished = 0
            // with action "share" calls the listener with "share".
            if (task.finished != 1) task.action?.let { taskListener?.invoke(it) }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    companion object {
        fun newInstance(anchorUserId: String?, liveId: String?, taskList: List<FansGroupTaskResponse.TaskBean>?): FansGroupTaskFragment {
            return FansGroupTaskFragment().apply {
                this.taskList = taskList
                arguments = Bundle().apply {
                    putString("anchorUserId", anchorUserId)
                    putString("liveId", liveId)
                }
            }
        }
    }
}

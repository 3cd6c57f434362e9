/*
 * Bottom popup offering conversation sort options as wrapping chips and management actions as a
 * four-column grid. Both lists are built once in onCreate, so sortType must be set beforehand for
 * the current sort to appear checked. A tap on either list passes the item's numeric code to
 * callback and then dismisses the popup. callback is lateinit, so a tap before it is assigned
 * throws.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogConversationManageBinding

/**
 *会话筛选弹窗
 */
class ConversationManageDialog (context: Context) :
    BaseBottomPopWindow<DialogConversationManageBinding, String>(context) {
    lateinit var callback: ConversationManageCallback
    /**
     * Sort code to mark as checked; 1 is the time sort in createSortItems.
     */
    var sortType: Int = 1

    override fun onCreate() {
        super.onCreate()

        // Chips flow left to right, wrap onto new lines and stay left-aligned.
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.FLEX_START
        }

        dataBinding.rcvType.layoutManager = layoutManager
        val  typeItems = createSortItems()
        val sortAdapter = ConversationManageTypeAdapter()
        sortAdapter.setList(typeItems)
        dataBinding.rcvType.adapter = sortAdapter
        sortAdapter.setOnItemClickListener { adapter, _, position ->
            val type = sortAdapter.getItem(position)
            // Sends the item's code rather than its position, e.g. tapping "在线" sends 5.
            callback.onSortTypeClick(type.sort)
            dismiss()
        }

        val  items = createActionItems()
        // The four fixed actions fill one row, and the two optional ones start a second.
        dataBinding.rcvAction.layoutManager = GridLayoutManager(context, 4)
        val actionAdapter = ConversationManageActionAdapter()
        dataBinding.rcvAction.adapter = actionAdapter
        actionAdapter.setList(items)
        actionAdapter.setOnItemClickListener { adapter, _, position ->
            val type = actionAdapter.getItem(position)
            callback.onActionClick(type.actionType)
            dismiss()
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_conversation_manage
    }

    fun createActionItems(): MutableList<ConversationManageAction> {
        val list = mutableListOf<ConversationManageAction>()
        list.add(ConversationManageAction(R.drawable.conver_read, "一键已读", 1, "消除小红点"))
        list.add(ConversationManageAction(R.drawable.conver_clear, "批量清理消息", 2, "流畅不卡顿"))
        list.add(ConversationManageAction(R.drawable.conver_notify, "消息通知", 3, "不错过消息"))
        list.add(ConversationManageAction(R.drawable.conver_search, "搜索用户", 4, "一秒找到TA"))
        // Actions 5 and 6 are added only when UserInfo reports the current user as not a man.
        if (!UserInfo.getInstance().isMan){
            list.add(ConversationManageAction(R.drawable.conver_push, "曝光设置", 5, "掌控曝光度"))
            list.add(ConversationManageAction(R.drawable.conver_fees, "收费设置", 6, "快速调价"))
        }
        return list
    }

    fun createSortItems(): MutableList<ConversationSortAction> {
        val list = mutableListOf<ConversationSortAction>()
        // The codes are not in display order (1, 2, 5, 4, 3, 6). Only the item equal to sortType
        // is checked, and an unknown sortType checks none.
        list.add(ConversationSortAction(R.drawable.sort_time, "按时间排序",1,sortType == 1))
        list.add(ConversationSortAction(R.drawable.sort_close, "亲密度排序",2,sortType == 2))
        list.add(ConversationSortAction(R.drawable.sort_online, "在线",5,sortType == 5))
        list.add(ConversationSortAction(R.drawable.sort_unreplay, "待我回复",4,sortType == 4))
        list.add(ConversationSortAction(R.drawable.sort_unreplay_self, "待对方回复",3,sortType == 3))
        list.add(ConversationSortAction(R.drawable.sort_friends, "待密友回复",6,sortType == 6))

        return list
    }
}

/*
 * Lists users who came online, each row showing a nickname and 上线了; tapping a row opens a chat
 * with that user. The activity is the OnlineNotificationView of an OnlineNotificationPresenter,
 * which createPresenter creates and attaches once. onBaseLayoutReady adds a code-built title, list
 * and empty text into the binding's root view. It then asks the presenter for the cached list and
 * for a refresh load. showOnlineNotifications replaces the rows on a refresh and appends them
 * otherwise.
 */
package com.zy.pelsatec.ui.chat.conversation

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.OnlineNotificationPresenter
import app.callbacks.OnlineNotificationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelsatec.base.BaseActivity
import com.zy.pelsatec.OnlineNotificationDataBinding
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.OnlineNotification
import com.zy.pelsatec.model.responseBean.OnlineNotificationResponse
import com.zy.pelsatec.ui.chat.chat.ChatActivity

/**
 * The online notices: the users who came online (request 84), the cached list first. A tap opens
 * the chat with that user.
 */
class OnlineNotificationActivity : BaseActivity<OnlineNotificationDataBinding, OnlineNotificationPresenter>(),
    OnlineNotificationView {

    /**
     * Uses the platform's two-line list item: text1 holds the nickname, and text2 holds a fixed
     * 上线了.
     */
    private val adapter = object : BaseQuickAdapter<OnlineNotificationResponse.OnlineNotification, BaseViewHolder>(
        android.R.layout.simple_list_item_2
    ) {
        override fun convert(holder: BaseViewHolder, item: OnlineNotificationResponse.OnlineNotification) {
            holder.setText(android.R.id.text1, item.nickName)
            holder.setText(android.R.id.text2, "上线了")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_online_notification

    override fun createPresenter() {
        // The null check keeps a single presenter attached even if createPresenter is called
        // again.
        if (presenter == null) {
            presenter = OnlineNotificationPresenter()
            presenter!!.onAttach(this)
        }
    }

    override fun onBaseLayoutReady() {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(this)
        title.text = "上线提醒"
        title.textSize = 18f
        title.gravity = Gravity.CENTER
        title.setPadding(0, 30, 0, 30)
        // The title doubles as the back control, since tapping it closes the screen.
        title.setOnClickListener { finish() }
        root.addView(title)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val empty = TextView(this)
        empty.text = "暂无上线提醒"
        empty.gravity = Gravity.CENTER
        adapter.setEmptyView(empty)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Opens chat type 1 with the numeric user id turned into text.
            ChatActivity.startChat(this, 1, item.userId.toString(), item.nickName)
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        (binding.root as ViewGroup).addView(root)
        presenter!!.loadOnlineListFromCache()
        // true marks the load as a refresh, so its result replaces the rows instead of adding to
        // them.
        presenter!!.loadOnlineUsers(this, true)
    }

    override fun showOnlineNotifications(
        baseData: List<OnlineNotificationResponse.OnlineNotification>?,
        isRefresh: Boolean
    ) {
        // A null list leaves the current rows untouched.
        if (baseData == null) return
        if (isRefresh) adapter.setList(baseData) else adapter.addData(baseData)
    }

    override fun showCachedOnlineUsers(onlineUserList: List<OnlineNotification.OnlineUserBean>?) {
    }

    override fun showLoadError() {
        // A failed load only shows a toast and keeps any rows already listed.
        showMessage("加载失败")
    }
}

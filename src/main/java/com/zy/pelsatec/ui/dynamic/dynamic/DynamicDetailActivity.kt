/*
 * Shows one moment, passed as the serializable extra "moment", with its comments, and lets the
 * user post a new one. The presenter is attached in onCreate and detached in onDestroy, and it
 * answers through the CommentReplyView callbacks. showReplies fills the list, and onCommentPosted
 * clears the box and loads the comments again. Only those two, clearInput and showMessage act
 * here; the sub-reply, reply-posted and no-more callbacks do nothing.
 */
package com.zy.pelsatec.ui.dynamic.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.CommentReplyResponse
import app.moment.CommentReplyPresenter
import app.moment.CommentReplyView

/**
 * 动态详情: the moment's text and its comments, with a box to comment.
 */
class DynamicDetailActivity : AppCompatActivity(), CommentReplyView {

    /**
     * Set in onCreate from the intent. If the extra is missing or is not a MomentData, the cast
     * throws and the screen fails to open.
     */
    private lateinit var moment: MomentData
    private val presenter = CommentReplyPresenter()

    private val adapter = object : BaseQuickAdapter<CommentReplyResponse.Comment, BaseViewHolder>(R.layout.item_moment_comment) {
        override fun convert(holder: BaseViewHolder, item: CommentReplyResponse.Comment) {
            // Each row reads "nickname：content", joined by a full-width colon.
            holder.setText(R.id.commentContentTv, "${item.nickName}：${item.content}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        moment = intent.getSerializableExtra("moment") as MomentData
        findViewById<TextView>(R.id.nickNameTv).text = moment.nickName
        findViewById<TextView>(R.id.contentTv).text = moment.description
        findViewById<RecyclerView>(R.id.commentRv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Attached before the first load so that the presenter's answers reach this view.
        presenter.onAttach(this)
        findViewById<android.view.View>(R.id.sendBtn).setOnClickListener {
            val content = findViewById<EditText>(R.id.commentEt).text.toString().trim()
            // Content is trimmed, so a box holding only spaces sends nothing.
            if (content.isNotEmpty()) presenter.postComment(this, moment, content)
        }
        // The same call, with 0, runs again after each successful post, so the list is always
        // loaded afresh instead of being appended to.
        presenter.loadComments(this, moment, 0)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun showSubReplies(commentRsp: CommentReplyResponse?, position: Int) {}

    override fun showReplies(replyRsp: CommentReplyResponse?) {
        // setList replaces the whole list. A null response gives a null list, which the adapter
        // shows as empty.
        adapter.setList(replyRsp?.list)
    }

    /**
     * Reloading shows the new comment together with any that others posted meanwhile.
     */
    override fun onCommentPosted(content: String?) {
        clearInput()
        presenter.loadComments(this, moment, 0)
    }

    override fun onReplyPosted(content: String?, targetUserId: String?, replyMomentId: String?) {}

    override fun showNoMoreComments() {}

    override fun clearInput() {
        findViewById<EditText>(R.id.commentEt).setText("")
    }

    override fun showMessage(message: String?) {
        ToastUtil.toastShortMessage(message)
    }

    companion object {
        fun start(context: Context, moment: MomentData) {
            // The moment travels as a Serializable extra, matching getSerializableExtra in
            // onCreate.
            context.startActivity(Intent(context, DynamicDetailActivity::class.java).putExtra("moment", moment))
        }
    }
}

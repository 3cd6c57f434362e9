package com.zy.pelsatec.family

import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Sheet to pick whom to share with: the users the user follows ([FollowFragment]) and the fans
 * ([FansFragment]), one tab each. shareType 1 (a live show or party) shares with the one picked as
 * the share dialogs do (event 106 to the room); for shareType 3 (a noble trial card) no request is
 * known, so a pick does nothing.
 */
class ShareUserListsBottomSheetDialogFragment(private val activity: AppCompatActivity? = null) : BottomSheetDialogFragment() {

    private var shareType = 0

    fun setShareType(shareType: Int) {
        this.shareType = shareType
    }

    private var title: String? = null
    private var dynamicPhotoPath: String? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDynamicPhotoPath(path: String?) {
        this.dynamicPhotoPath = path
    }

    private lateinit var tabs: LinearLayout
    private val pageContainerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = ConvertUtils.dp2px(12f)
        tabs = LinearLayout(context)
        val pages = listOf("关注" to FollowFragment().also { it.shareUserListsBottomSheetDialogFragment = this },
            "粉丝" to FansFragment.create(this))
        for ((name, page) in pages) {
            tabs.addView(TextView(context).apply {
                text = name
                setPadding(padding, padding, padding, padding)
                setOnClickListener { tab ->
                    tabs.children.forEach { (it as TextView).setTextColor(Color.parseColor(if (it == tab) "#FF333333" else "#FF999999")) }
                    childFragmentManager.beginTransaction().replace(pageContainerId, page).commit()
                }
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            title?.let { addView(TextView(context).apply { text = it; setTextColor(Color.parseColor("#FF333333")); setPadding(padding, padding, padding, 0) }) }
            addView(tabs)
            addView(FrameLayout(context).apply { id = pageContainerId; minimumHeight = ConvertUtils.dp2px(160f) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabs.getChildAt(0).performClick()
    }

    /** Shares with [userId], picked on a page (shareType 1 only), and closes the sheet. */
    fun shareTo(userId: String) {
        if (shareType != 1) return
        val shareParams = ArrayMap<String, Any?>()
        shareParams["shareType"] = 1
        shareParams["toUserIdList"] = arrayListOf(userId)
        EventBus.getDefault().post(MessageEvent(106, shareParams))
        dismiss()
    }

    fun show() {
        show(activity!!.supportFragmentManager, "ShareUserListsBottomSheetDialogFragment")
    }
}

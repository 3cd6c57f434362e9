package com.zy.pelsatec.family

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet to pick whom to share with (shareType 3: a noble trial card). Written for the noble
 * settings only, from that caller (setShareType, show); the user list itself belongs to the
 * family/live area and is not here yet, so the sheet says that there is no one to share with.
 */
class ShareUserListsBottomSheetDialogFragment(private val activity: AppCompatActivity) : BottomSheetDialogFragment() {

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            val padding = ConvertUtils.dp2px(24f)
            setPadding(padding, padding, padding, padding)
            text = "暂无可分享的好友"
        }
    }

    fun show() {
        show(activity.supportFragmentManager, "ShareUserListsBottomSheetDialogFragment")
    }
}

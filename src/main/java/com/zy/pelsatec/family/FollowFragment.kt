package com.zy.pelsatec.family

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils

/**
 * A page of the share sheet listing the users to share with ([likeType] 1: the ones the user
 * follows; [FansFragment]: 2, the fans). Like [ShareUserListsBottomSheetDialogFragment], the user
 * lists are not served yet, so the page says that there is no one to share with.
 */
open class FollowFragment : Fragment() {

    var shareUserListsBottomSheetDialogFragment: ShareUserListsBottomSheetDialogFragment? = null

    var share = 0

    open val likeType: Int
        get() = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            val padding = ConvertUtils.dp2px(24f)
            setPadding(padding, padding, padding, padding)
            text = "暂无可分享的好友"
        }
    }
}

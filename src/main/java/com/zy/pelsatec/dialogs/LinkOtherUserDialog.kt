/*
 * Lists the users waiting for a link in a bottom popup and returns the current user's own entry
 * when its button is tapped. data must be assigned before onCreate, because the list is handed to
 * the adapter only once there. Taps on other users' rows are ignored. A tap on the user's own row
 * passes that LinkUser to the callback and closes the dialog.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLinkOtherUserBinding
import com.zy.pelsatec.ui.live.bean.LinkUser

class LinkOtherUserDialog(context: Context) : BaseBottomPopWindow<DialogLinkOtherUserBinding, LinkUser?>(context) {

    var data: List<LinkUser>? = null
    var linkUserAdapter: LinkOtherUserAdapter? = null
    var link = false

    public override fun getImplLayoutId(): Int = R.layout.dialog_link_other_user

    public override fun onCreate() {
        super.onCreate()
        dataBinding.rcvLink.layoutManager = LinearLayoutManager(context)
        linkUserAdapter = LinkOtherUserAdapter()
        dataBinding.rcvLink.adapter = linkUserAdapter
        // Assigning data after onCreate has no effect on the shown list.
        linkUserAdapter?.setList(data)
        linkUserAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val clickedUser = adapter.getItem(position) as LinkUser
            // Only the current user's own entry can be acted on
            if (UserInfo.getInstance().getUserId() != null && UserInfo.getInstance().getUserId().equals(
                    clickedUser.userId
                )
            ) {
                clickCallBack?.onResult(clickedUser)
                dismiss()
            }
        }
    }
}

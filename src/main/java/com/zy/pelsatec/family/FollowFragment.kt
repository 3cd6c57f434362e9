/*
 * Fills a five-column grid with the first page of the current user's list for likeType (1 here;
 * subclasses override it) and passes a tapped user's id to the share sheet that owns this page.
 * The request is sent on each onCreateView, and the empty label is set from the mapped list.
 */
package com.zy.pelsatec.family

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.FollowFriendsBinding
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.ui.live.adapter.ShareFriendAdapter
import com.zy.pelsatec.ui.live.bean.ShareFriendBean
import com.zy.pelsatec.ui.voiceroom.bean.Users

/**
 * A page of the share sheet listing the users to share with ([likeType] 1: the ones the user
 * follows; [FansFragment]: 2, the fans), as common 17 userLike gives them; a tap shares with the
 * user through [ShareUserListsBottomSheetDialogFragment.shareTo].
 */
open class FollowFragment : Fragment() {

    var shareUserListsBottomSheetDialogFragment: ShareUserListsBottomSheetDialogFragment? = null

    var share = 0

    open val likeType: Int
        get() = 1

    private val adapter = ShareFriendAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FollowFriendsBinding.inflate(inflater, container, false)
        binding.rvUsers.layoutManager = GridLayoutManager(inflater.context, 5)
        binding.rvUsers.adapter = adapter
        // Does nothing when no sheet is attached. The sheet ignores the id unless its shareType is
        // 1.
        adapter.setOnItemClickListener { _, _, position ->
            shareUserListsBottomSheetDialogFragment?.shareTo(adapter.getItem(position).userId)
        }
        val params = ArrayMap<String, Any>()
        params["userId"] = UserInfo.getInstance().userId
        params["likeType"] = likeType
        // Only page 1 is requested, and no later page is ever loaded.
        params["curPage"] = 1
        ApiClient.request(this, 17, "userLike", params, Users::class.java, object : ResponseCallback<Users>() {
            override fun onSuccess(data: Users?) {
                // Missing data or a missing list gives an empty list. Each user becomes a bean
                // with its id as a string, a one-element avatar list and false as the last flag.
                val users = data?.userList.orEmpty().map { ShareFriendBean(it.userId.toString(), it.nickName, listOf(it.headImgUrl), false) }
                adapter.setList(users)
                binding.tvEmpty.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        return binding.root
    }
}

/*
 * Shows a vertical list of members: either the list given to newInstance, or the first page
 * fetched with request 53 using the anchor, live and type arguments. newInstance keeps the list in
 * a plain field and the ids in the arguments Bundle. Only the Bundle is restored when the system
 * recreates a fragment, so a recreated instance makes the request instead. Taps and the load
 * result go out through three optional callbacks. Each must be set on the instance before its
 * event happens; a callback left null is skipped.
 */
package com.zy.pelsatec.ui.live.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.FansGroupMemberResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.utils.ImageLoader2

/**
 * A list of an anchor's fans-group members: type 1 inactive, 2 day rank, 3 total rank
 * (common 53). A list handed in is shown without a request.
 */
class FansGroupMemberFragment : Fragment() {

    /**
     * Set only by newInstance. When it is non-null, onViewCreated shows it and makes no request,
     * so dataLoaded never fires in that case.
     */
    private var preloaded: List<FansGroupMemberResponse.MemberBean>? = null
    private var userCardListener: ((String?, String?) -> Unit)? = null
    private var actionListener: ((String?, String?) -> Unit)? = null
    /**
     * Receives group.mine from the request 53 reply. It may be null.
     */
    private var dataLoaded: ((FansGroupMemberResponse.MemberBean?) -> Unit)? = null

    /** (nickname, userId) of a tapped member. */
    fun setOnUserCardListener(listener: (String?, String?) -> Unit) {
        userCardListener = listener
    }

    /** (tag, memberId) of a tapped member; the tag is "card". */
    fun setOnActionListener(listener: (String?, String?) -> Unit) {
        actionListener = listener
    }

    /** The asking user's own place once the list has loaded. */
    fun setOnDataLoaded(listener: (FansGroupMemberResponse.MemberBean?) -> Unit) {
        dataLoaded = listener
    }

    /**
     * Created with the fragment, so it outlives each view. setList in onViewCreated fills whatever
     * RecyclerView onCreateView last attached.
     */
    private val adapter = object : BaseQuickAdapter<FansGroupMemberResponse.MemberBean, BaseViewHolder>(R.layout.item_popularity_member) {
        override fun convert(holder: BaseViewHolder, item: FansGroupMemberResponse.MemberBean) {
            holder.setText(R.id.tv_rank_num, item.rankNo.toString())
            holder.setText(R.id.tv_name, item.nickName)
            holder.setText(R.id.tv_romantic, item.romantic.toString())
            ImageLoader2.loadImage(context, holder.getView<ImageView>(R.id.iv_icon), item.headImg)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set again on each view creation; the adapter keeps only the latest listener. One tap
        // fires both callbacks in order: the card callback with nickname and userId, then the
        // action callback with "card" and the same userId.
        adapter.setOnItemClickListener { _, _, position ->
            val member = adapter.getItem(position)
            userCardListener?.invoke(member.nickName, member.userId)
            actionListener?.invoke("card", member.userId)
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // The qualifier is needed because a bare adapter inside apply would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@FansGroupMemberFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copied to a local so that the null check smart-casts a mutable field.
        val list = preloaded
        if (list != null) {
            adapter.setList(list)
            return
        }
        // requireArguments throws if the fragment was built without the Bundle that newInstance
        // supplies.
        val args = requireArguments()
        val params = ArrayMap<String, Any?>()
        params["anchorUserId"] = args.getString("anchorUserId")
        params["liveId"] = args.getString("liveId")
        // getInt returns 0 when "type" is missing from the arguments.
        params["type"] = args.getInt("type")
        params["userId"] = UserInfo.getInstance().userId
        // Fixed at page 1 with size 30, so at most one page of members is requested and no further
        // pages are loaded.
        params["curPage"] = 1
        params["pageSize"] = 30
        ApiClient.request(viewLifecycleOwner, 53, "requestParam", params, FansGroupMemberResponse::class.java,
            object : ResponseCallback<FansGroupMemberResponse>() {
                override fun onSuccess(data: FansGroupMemberResponse) {
                    val group = data.responseBean
                    // With a null responseBean, both setList and dataLoaded receive null.
                    adapter.setList(group?.list)
                    dataLoaded?.invoke(group?.mine)
                }
            })
    }

    companion object {
        fun newInstance(
            anchorUserId: String?, liveId: String?, memberNum: Int, type: Int,
            list: List<FansGroupMemberResponse.MemberBean>?
        ): FansGroupMemberFragment {
            return FansGroupMemberFragment().apply {
                // The list is assigned directly to the field rather than put into the Bundle.
                preloaded = list
                arguments = Bundle().apply {
                    putString("anchorUserId", anchorUserId)
                    putString("liveId", liveId)
                    putInt("memberNum", memberNum)
                    putInt("type", type)
                }
            }
        }
    }
}

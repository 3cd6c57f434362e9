/*
 * The home live tab. The start button checks LiveConfig.liveOpenState before opening the anchor
 * screen. Below it, request 15 reloads the list each time the fragment resumes or is shown again
 * and replaces the adapter's rows. A tap passes the anchor's user id to ChatNavigator.
 */
package com.zy.pelsatec.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse
import com.zy.pelsatec.ui.live.bean.LiveListResponse
import live.LiveConfig
import navigation.ChatNavigator

/**
 * The live tab of the home screen: 开播 opens the anchor's room for users the login allowed to go
 * live; below, the shows on air (live request 15), a tap enters one as a viewer.
 */
class LiveFragment : Fragment(R.layout.fragment_live) {

    private val adapter = object : BaseQuickAdapter<LiveInfoResponse, BaseViewHolder>(R.layout.item_live_room) {
        override fun convert(holder: BaseViewHolder, item: LiveInfoResponse) {
            holder.setText(R.id.tv_live_anchor, item.anchorName)
            // The watch count is shown with 人 added; for example, "8" shows 8人.
            holder.setText(R.id.tv_live_watch, "${item.liveWatchNum}人")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_start_live).setOnClickListener {
            // The flag is read on each tap, so a change made after the view was created still
            // applies.
            if (LiveConfig.liveOpenState) {
                startActivity(Intent(requireContext(), ShowLiveAnchorActivity::class.java))
            } else {
                ToastUtil.toastShortMessage("暂未开通直播权限")
            }
        }
        val list = view.findViewById<RecyclerView>(R.id.rv_live)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The position comes from this adapter, so getItem reads the row as last set by loadLives.
        adapter.setOnItemClickListener { _, _, position ->
            ChatNavigator.navigate(requireContext(), adapter.getItem(position).anchorUserId)
        }
    }

    override fun onResume() {
        super.onResume()
        loadLives()
    }

    /**
     * A fragment switched by show and hide gets no onResume when it becomes visible again, so
     * being shown reloads the list; hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadLives()
    }

    private fun loadLives() {
        // Sent with an empty parameter map. On success setList replaces every row; on failure the
        // old rows stay and a toast shows the message.
        ApiClient.request(this, 15, "liveReq", HashMap<String, Any>(), LiveListResponse::class.java,
            object : ResponseCallback<LiveListResponse>() {
                override fun onSuccess(data: LiveListResponse) {
                    adapter.setList(data.responseBean?.lives)
                }

                override fun onFailure(code: Int, desc: String?) {
                    ToastUtil.toastShortMessage(desc)
                }
            })
    }
}

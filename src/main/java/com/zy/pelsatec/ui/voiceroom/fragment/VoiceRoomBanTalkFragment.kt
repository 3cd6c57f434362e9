/*
 * Shows one page of muted users for the party whose id comes from the parent
 * RoomManagerBottomSheetFragment's room manager. initData attaches the list, shows the loading
 * state and asks the view model for page 1. The reply then switches the state layout to error,
 * empty or content.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelsatec.base.BaseMvvmFragment
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.FragmentRoomBanListBinding
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.bean.OptUser
import com.zy.pelsatec.ui.voiceroom.bean.UsersBanTalk

/** The "禁言" page of the manager sheet: the users muted in the party of the parent sheet. */
class VoiceRoomBanTalkFragment : BaseMvvmFragment<FragmentRoomBanListBinding, VoicePartyViewModel>() {

    /**
     * Scoped to this fragment by viewModels, so it is not the parent sheet's instance;
     * getViewModel hands it to the base class.
     */
    private val partyViewModel: VoicePartyViewModel by viewModels()

    override fun getViewModel(): VoicePartyViewModel = partyViewModel

    /**
     * Rows show only the name; the unbind, status and age views of the shared manager row layout
     * are hidden.
     */
    private val adapter = object : BaseQuickAdapter<OptUser, BaseViewHolder>(R.layout.showlive_item_live_room_manager) {
        override fun convert(holder: BaseViewHolder, item: OptUser) {
            holder.setText(R.id.tv_item_name, item.nickName)
            holder.setGone(R.id.unBindTv, true)
            holder.setGone(R.id.tvRoomStatus, true)
            holder.setGone(R.id.tv_age, true)
        }
    }

    override fun initData() {
        val partyId = (parentFragment as? RoomManagerBottomSheetFragment)?.voiceRoomManager?.roomState?.partyId ?: 0L
        // With no parent sheet, room manager or positive party id, the page gets no adapter and
        // sends no request.
        if (partyId <= 0) return
        binding.commonPager.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.commonPager.recyclerView.adapter = adapter
        binding.commonPager.stateLayout.showLoading()
        viewModel.getBanTalkList(partyId, 1, object : ResponseObserver<UsersBanTalk>(this) {
            override fun onSuccessful(response: GamResponse<UsersBanTalk>) {
                // A missing userList counts as an empty list.
                val list = response.data?.userList.orEmpty()
                // A non-zero result code shows the server's resultInfo as the error. Only code 0
                // with at least one user fills the list, and code 0 with no users shows the empty
                // state.
                if (response.resultCode != 0) {
                    binding.commonPager.stateLayout.showError(response.resultInfo)
                } else if (list.isEmpty()) {
                    binding.commonPager.stateLayout.showEmpty()
                } else {
                    adapter.setList(list)
                    binding.commonPager.stateLayout.showContent()
                }
            }
        })
    }

    companion object {
        fun newInstance(): VoiceRoomBanTalkFragment = VoiceRoomBanTalkFragment()
    }
}

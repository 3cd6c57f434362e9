/*
 * Shows a voice room's managers as a paged list and lets the user revoke one. initView takes the
 * party id and VoiceRoomManager from a parent RoomManagerBottomSheetFragment, wires the adapter
 * and a DataLoaderPresenter over one shared list, and registers the revoke click. loadData asks
 * the view model for the page the presenter points at and hands the users back to the presenter. A
 * successful revoke drops the row locally and shows the empty state once none remain. loadData
 * does nothing until initView has created the presenter.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.vm.RoomViewModel
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmFragment
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.databinding.FragmentRoomBanListBinding
import com.zy.pelsatec.family.DataLoaderPresenter
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.bean.OptUser
import com.zy.pelsatec.ui.voiceroom.bean.Users
import unnamed.RoomManagerAdapter

class VoiceRoomManagerListFragment : BaseMvvmFragment<FragmentRoomBanListBinding, VoicePartyViewModel>() {

    /**
     * Stays 0 unless the parent is RoomManagerBottomSheetFragment, in which case initView stops
     * early and no list is ever built.
     */
    private var partyId = 0L
    lateinit var recyclerView: RecyclerView
    lateinit var dataLoaderPresenter: DataLoaderPresenter<OptUser>
    private lateinit var voiceRoomManager: VoiceRoomManager

    private val voicePartyViewModel by viewModels<VoicePartyViewModel>()

    override fun getViewModel(): VoicePartyViewModel = voicePartyViewModel

    private val roomViewModel by viewModels<RoomViewModel>()

    private var initialPage = 1

    companion object {
        fun newInstance(): VoiceRoomManagerListFragment {
            return VoiceRoomManagerListFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    var adapter = RoomManagerAdapter()
    /**
     * The same list object goes to both the adapter and the presenter.
     */
    var list: ArrayList<OptUser> = ArrayList()
    override fun initView() {
        parentFragment?.let {
            if (it is RoomManagerBottomSheetFragment) {
                partyId = it.voiceRoomManager.roomState.partyId
                voiceRoomManager = it.voiceRoomManager
            }
        }

        // Returning here leaves dataLoaderPresenter uninitialized, which is why loadData checks
        // isInitialized.
        if (partyId <= 0) return
        binding.commonPager.stateLayout.showLoading()

        recyclerView = binding.commonPager.recyclerView
        recyclerView.adapter = adapter
        adapter.setNewInstance(list)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        dataLoaderPresenter = DataLoaderPresenter(
            adapter,
            recyclerView,
            SwipeRefreshLayout(requireActivity()),
            binding.commonPager.stateLayout,
            list
        )

        dataLoaderPresenter.pageMax = 30

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.unBindTv) {
                // The item is captured now so the response callback can find its current index
                // with indexOf, since rows may shift while the request is pending.
                val item = adapter.getItem(position)
                roomViewModel.changeUserRole(
                    item.userId.toString(),
                    voiceRoomManager.roomState.partyId,
                    voiceRoomManager.roomState.ownerId,
                    2, {
                        // resultCode 0 counts as success; any other code shows the server message
                        // only when it is not blank, otherwise nothing is shown.
                        if (it.resultCode == 0) {
                            ToastUtils.showShort("已撤销")
                            // indexOf gives -1 if the item is no longer in the data, and
                            // removeItem then does nothing.
                            removeItem(adapter.data.indexOf(item), item)
                            onRemoveDone()
                        } else if (!it.resultInfo.isNullOrBlank()) {
                            ToastUtils.showShort(it.resultInfo)
                        }
                    }, {
                        ToastUtils.showShort("网络异常")
                    }
                )
            }
        }
    }

    fun removeItem(position: Int, target: OptUser) {
        // -1 means the row is gone already; the size check covers a list that shrank before the callback
        // arrived.
        if (position == -1) return
        if (adapter.data.size > position) {
            adapter.remove(adapter.getItem(position))
            // Only the removal of the last row switches the layout to its empty state.
            if (adapter.data.isEmpty()) {
                binding.commonPager.stateLayout.showEmpty()
            }
        }

    }

    // Hook run after a manager has been revoked; nothing else to refresh.
    private fun onRemoveDone() {}

    override fun initData() {
        loadData()
    }

    fun loadData() {
        if (!::dataLoaderPresenter.isInitialized) return
        // The page is read before the increment, so currentPage 1 requests page 1 and leaves 2 for
        // the next call; the counter advances even if this request fails.
        val page = dataLoaderPresenter.currentPage
        dataLoaderPresenter.currentPage++
        getViewModel().getManagerList(partyId, page, object : ResponseObserver<Users>(this) {
            override fun onSuccessful(response: GamResponse<Users>) {
                if (response.resultCode == 0) {
                    // A missing data body becomes an empty list, so the presenter still gets a
                    // completed page.
                    val userList = response.data?.userList ?: kotlin.run {
                        ArrayList<OptUser>()
                    }
                    dataLoaderPresenter.loadDataSuccessComplete(page, ArrayList(userList))
                } else {
                    // Only a first-page error replaces the list with the error state; errors on
                    // later pages leave the loaded rows shown.
                    if (page == 1) {
                        binding.commonPager.stateLayout.showError(response.resultInfo)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String) {
                // The base observer's own failure handling runs before the first-page check.
                super.onFailure(code, msg)
                if (page == 1) {
                    binding.commonPager.stateLayout.showError(msg)
                }
            }
        })
    }
}

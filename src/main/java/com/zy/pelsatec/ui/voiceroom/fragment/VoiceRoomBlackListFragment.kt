/*
 * Shows a paged list of users blocked from a voice party and lets the viewer unblock them one row
 * at a time. initView takes the party id and room manager from a RoomManagerBottomSheetFragment
 * parent, then wires the adapter, the shared list and a DataLoaderPresenter together. Pages are
 * fetched through the view model's getBlackList and passed to the presenter. Unblocking calls
 * removeFromBlackList and drops the row only on a zero result code. loadData does nothing until
 * initView has built the presenter.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.vm.RoomViewModel
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmFragment
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.databinding.FragmentRoomBanListBinding
import com.zy.pelsatec.family.DataLoaderPresenter
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.bean.OptUser
import com.zy.pelsatec.ui.voiceroom.bean.Users
import unnamed.RoomBlackListAdapter

class VoiceRoomBlackListFragment : BaseMvvmFragment<FragmentRoomBanListBinding, VoicePartyViewModel>() {
    private val partyViewModel: VoicePartyViewModel by viewModels()

    override fun getViewModel(): VoicePartyViewModel = partyViewModel
    val roomViewModel: RoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RoomViewModel::class.java)
    }
    /**
     * Stays 0 unless the parent is a RoomManagerBottomSheetFragment; at zero or below, initView
     * returns before building the list, so loadData then returns at once.
     */
    private var partyId: Long=0
    lateinit var recyclerView: RecyclerView
    lateinit var dataLoaderPresenter: DataLoaderPresenter<OptUser>
    private var pageNum:Int=1

    lateinit var voiceRoomManager:VoiceRoomManager
    var adapter= RoomBlackListAdapter()
    /**
     * The same list goes to the adapter through setNewInstance and to the presenter, so both work
     * on one backing list.
     */
    var list=ArrayList<OptUser>()
    override fun initView() {
        if (parentFragment is RoomManagerBottomSheetFragment){
            partyId=(parentFragment as RoomManagerBottomSheetFragment).voiceRoomManager.roomState.partyId
            voiceRoomManager=(parentFragment as RoomManagerBottomSheetFragment).voiceRoomManager
        }
        // Reading the property resolves the lazy, activity-scoped RoomViewModel at this point.
        roomViewModel.hashCode()
        if (partyId<=0){
            return
        }
        binding.commonPager.stateLayout.showLoading()
        recyclerView = binding.commonPager.recyclerView
        recyclerView.adapter=adapter
        adapter.setNewInstance(list)
        recyclerView.layoutManager=LinearLayoutManager(requireActivity())
        dataLoaderPresenter= DataLoaderPresenter<OptUser>(adapter, recyclerView,
            SwipeRefreshLayout(requireActivity()), binding.commonPager.stateLayout,list).also {
                // Sets the presenter's page size to 30.
                it.pageMax=30
        }
        // Each load-more event requests the next page using the presenter's currentPage counter.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id== R.id.remove_btn){
                unbanUser(position,adapter.getItem(position))
            }
        }
    }

    fun loadData() {
        if (!::dataLoaderPresenter.isInitialized) {
            return
        }
        // The page is captured before the counter moves, so the callbacks test the page that was
        // requested: if currentPage is 3, this call asks for page 3 and the next call asks for 4.
        val page= dataLoaderPresenter.currentPage
        dataLoaderPresenter.currentPage++
        viewModel.getBlackList(page,object:ResponseObserver<Users>(this){
            override fun onSuccessful(response: GamResponse<Users>) {
                if (response.resultCode==0){
                    // A null data or userList counts as an empty page; it is copied into an
                    // ArrayList before being handed to the presenter.
                    val datas= response.data?.userList?: listOf()
                    val d=ArrayList(datas)
                    dataLoaderPresenter.loadDataSuccess(page,d)
                }else{
                    // Only a failed first page replaces the list with the error state; later pages
                    // leave the rows already shown.
                    if (page==1){
                        binding.commonPager.stateLayout.showError(response.resultInfo)
                    }
                }
            }

            override fun onFailure(resultCode: Int, resultInfo: String) {
                super.onFailure(resultCode, resultInfo)
                if (page==1){
                    binding.commonPager.stateLayout.showError(resultInfo)
                }
            }
        })
    }


    /**
     * The row of user is looked up and removed only after the server reports success.
     */
    fun unbanUser(position:Int, user:OptUser) {
        // The user id is sent as a string.
        viewModel.removeFromBlackList(user.userId.toString(),object:ToastResponseHandler<Empty>(this){
            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                if (response.resultCode==0){
                    // The row is found by user, not by the passed position, because rows may shift
                    // while the request runs; if the user is gone, indexOf gives -1 and removeItem
                    // ignores it.
                    removeItem(adapter.data.indexOf(user))
                }
            }
        })
    }

    /**
     * Removes the item at [position] and shows the empty state once the list is empty.
     */
    fun removeItem(position: Int = -1) {
        // The default -1 and any index past the end do nothing.
        if (position !=-1&& adapter.data.size > position) {
            adapter.remove(adapter.getItem(position))
            val datas = adapter.data
            if (datas.isEmpty()) {
                // The empty state appears only when this removal takes away the last row.
                binding.commonPager.stateLayout.showEmpty()
                return
            }
        }
    }

    override fun initData() {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * Takes no arguments; the party id comes from the parent fragment in initView.
         */
        fun create(): VoiceRoomBlackListFragment {
            return VoiceRoomBlackListFragment()
        }
   }

}

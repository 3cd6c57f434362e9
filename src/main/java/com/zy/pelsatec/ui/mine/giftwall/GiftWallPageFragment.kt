/*
 * Loads one user's gift wall for a fixed type and a switchable subType into a three-column grid.
 * Results arrive in listLiveData as a map. A true key is a refresh that replaces the list and
 * updates the host activity's header; a false key is a page that gets appended. selectTab, called
 * from the host carousel, changes subType and refreshes, and scrolling near the end requests the
 * next page.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelsatec.base.BaseMvvmFragment
import com.zy.pelsatec.databinding.FragmentGiftWallBinding
import com.zy.pelsatec.model.responseBean.GiftWallDataResponse
import com.zy.gamlib.base.ktx.getFragmentViewModel

/**
 * 礼物墙列表页 — 按标签分类加载，滑动到底部加载更多
 */
class GiftWallPageFragment : BaseMvvmFragment<FragmentGiftWallBinding, GiftWallViewModel>() {

    companion object {
        fun newInstance(userId: String, type: String, subType: String): GiftWallPageFragment {
            return GiftWallPageFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                    putString("type", type)
                    putString("subType", subType)
                }
            }
        }
    }

    /**
     * Indexed by the carousel's tab index, so this order decides which subType each tab loads.
     */
    val tabTypes: List<String> = listOf("convention", "relationship", "interaction", "activity", "privilege")

    private val giftWallViewModel: GiftWallViewModel by lazy { getFragmentViewModel<GiftWallViewModel>() }

    override fun getViewModel(): GiftWallViewModel = giftWallViewModel
    private var userId: String = ""
    private var type: String = ""
    private var subType: String = "convention"

    fun selectTab(position: Int) {
        subType = tabTypes[position]
        viewModel.loadGiftWall(userId, type, subType, true)
    }

    override fun initView() {
        userId = arguments?.getString("userId") ?: ""
        type = arguments?.getString("type") ?: ""
        // Replaces the "convention" default; a missing argument leaves subType empty.
        subType = arguments?.getString("subType") ?: ""
        binding.ryGiftWall.layoutManager = GridLayoutManager(context, 3)
        binding.ryGiftWall.adapter = GiftItemAdapter(type,userId)
    }

    override fun initObserve() {
        viewModel.listLiveData.observe(this) { map -> onDataResult(map) }
        binding.ryGiftWall.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // Fires when the last visible item is within 9 of the end, which is three grid
                // rows; with 30 items, it fires from position 21 on. With fewer than 9 items any
                // scroll qualifies, so isLoadingMore is the only guard against repeated requests.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 9
                    && !viewModel.isLoadingMore()
                ) {
                    viewModel.loadGiftWall(userId, type, subType, false)
                }
            }
        })
    }

    override fun initData() {
        viewModel.loadGiftWall(userId, type, subType, true)
    }

    /** 处理数据回调 — true=刷新, false=加载更多 */
    private fun onDataResult(map: HashMap<Boolean, GiftWallDataResponse>) {
        // A map holding both keys is handled only as a refresh. On refresh, a null or empty list
        // clears the grid, and only the header of the matching host activity type is updated.
        if (map.keys.contains(true)) {
            val data = map[true] ?: return
            if(!data.giftWallList.isNullOrEmpty()){
                (binding.ryGiftWall.adapter as GiftItemAdapter).setData(data.giftWallList!!)
            }else{
                (binding.ryGiftWall.adapter as GiftItemAdapter).setData(emptyList())
            }
            (requireActivity() as? GiftWallActivity)?.showGiftWallData(data)
            (requireActivity() as? SuitGiftPageActivity)?.updateGiftCount(data)

        } else {
            // Empty or null pages are dropped rather than appended.
            val data = map[false] ?: return
            if(!data.giftWallList.isNullOrEmpty()){
                (binding.ryGiftWall.adapter as GiftItemAdapter).addData(data.giftWallList!!)
            }
        }
    }
}

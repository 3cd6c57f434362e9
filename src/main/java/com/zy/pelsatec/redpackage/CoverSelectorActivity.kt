/*
 * Lets the user pick a red-packet cover from a gallery-style banner and apply it. initView builds
 * the adapter and wires up the send button and the page listener. initData fetches the covers,
 * puts a made-up default entry first, attaches the adapter and scrolls to the cover in use. The
 * send button shows whether the visible page is already in use. applyCover takes off the current
 * cover for the default entry, or dresses up the chosen one, and then returns the selection as
 * JSON before finishing.
 */
package com.zy.pelsatec.redpackage

import android.app.Activity
import android.content.Intent

import androidx.activity.viewModels

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.transformer.ScaleInTransformer
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.setOnSingleClickListener
import com.pelsatec.base.toJsonString
import com.zy.pelsatec.databinding.ActivityCoverSelectorBinding
import com.zy.pelsatec.family.CoverData
import com.zy.pelsatec.family.CoverItem
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse

import com.youth.banner.listener.OnPageChangeListener

class CoverSelectorActivity :
    BaseMvvmActivity<ActivityCoverSelectorBinding, RedPacketViewModel>() {

    private val viewModelLazy = viewModels<RedPacketViewModel>()
    override fun getViewModel(): RedPacketViewModel = viewModelLazy.value

    /**
     * Handed to the adapter in initView and filled in initData before setAdapter. The page
     * listener and applyCover read covers through adapter.datas.
     */
    private val coverItems = mutableListOf<CoverItem>()

    /**
     * Assigned in initView. applyCover checks isInitialized before using it.
     */
    private lateinit var coverBannerAdapter: CoverBannerAdapter

    override fun initView() {
        binding.back.setOnSingleClickListener { onBackPressed() }
        coverItems.clear()
        coverBannerAdapter =
            CoverBannerAdapter(coverItems)
        binding.rlBtnSend.setOnSingleClickListener {
            applyCover()
        }
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Indexes by banner.currentItem rather than the callback position. A cover already
                // in use (checked == 1) gets a disabled gray button, so it cannot be applied
                // again.
                if (coverBannerAdapter.datas[binding.banner.currentItem].checked == 1) {
                    binding.rlBtnSend.text = "已使用该封面"
                    binding.rlBtnSend.isEnabled = false
                    binding.rlBtnSend.setBackgroundResource(R.drawable.zentetec_shape_input_gray_f6f7fb_radius_6)
                } else {
                    binding.rlBtnSend.text = "使用该封面"
                    binding.rlBtnSend.isEnabled = true
                    binding.rlBtnSend.setBackgroundResource(R.drawable.rl_selector_bg_btn_payment_send)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.banner.setPageTransformer(ScaleInTransformer())
        binding.banner.setBannerGalleryEffect(15, 10)
    }

    override fun initData() {
        super.initData()
        viewModel.queryRedPacketCover(object : ResponseObserver<CoverData>(this) {

            override fun onSuccessful(response: GamResponse<CoverData>) {
                // Any non-zero resultCode leaves the list, the banner and the button unchanged.
                if (response.resultCode == 0) {
                    coverItems.clear()
                    val data = response.data
                    val list = data?.list ?: emptyList()
                    // Covers without decorateResource are dropped, because the adapter reads
                    // decorateResource.displayUrl for every cover except the default.
                    val validCovers = ArrayList(list.filter { it.decorateResource != null })
                    val default =
                        GsonUtils.fromJson("{}", CoverItem::class.java)
                    default.id = -1
                    default.name = "默认红包"
                    // the default cover is selected when no other cover is in use
                    default.checked =
                        if (validCovers.firstOrNull { it.checked == 1 } == null) 1 else 0
                    // The default always goes first. For example, fetched covers A (checked 0) and
                    // B (checked 1) become default(0), A, B, and selectIndex ends up as 2.
                    coverItems.add(0, default)
                    coverItems.addAll(validCovers)
                    binding.banner.setAdapter(coverBannerAdapter)

                    // If more than one entry is checked, the last one wins, because the loop keeps
                    // overwriting selectIndex.
                    var selectIndex = 0
                    coverItems.forEachIndexed { index, coverItem ->
                        if (coverItem.checked == 1) {
                            selectIndex = index
                        }
                    }
                    // The button starts disabled because the page about to be shown is the checked
                    // cover. onPageSelected updates it when another page is selected.
                    binding.rlBtnSend.text = "已使用该封面"
                    binding.rlBtnSend.isEnabled = false
                    binding.rlBtnSend.setBackgroundResource(R.drawable.zentetec_shape_input_gray_f6f7fb_radius_6)
                    // Waits 100 ms after setAdapter, then scrolls smoothly to the checked cover.
                    binding.banner.postDelayed({
                        binding.banner.setCurrentItem(selectIndex, true)
                    }, 100)
                }
            }
        })

    }

    private fun applyCover() {
        // Guards against a click that comes before initView has assigned the adapter. The empty
        // check below covers a click that comes before any covers have loaded.
        if (!::coverBannerAdapter.isInitialized) return
        val adapter = coverBannerAdapter
        if (adapter.datas.isEmpty()) {
            return
        }
        // Read the same way as in onPageSelected, so the button state and the applied cover refer
        // to the same page.
        val selectedCover = adapter.datas[binding.banner.currentItem]
        // The default entry has no decorateId set, so choosing it calls takeOffCover instead of
        // dressUp.
        if (selectedCover.id == -1) {
            showLoading("")
            viewModel.takeOffCover(object : ResponseObserver<Empty>(this) {
                // super.onFailure runs first, then the loading indicator is hidden.
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    hideLoading()
                }

                override fun onSuccessful(response: GamResponse<Empty>) {
                    hideLoading()
                    if (response.resultCode == 0) {
                        ToastUtils.showShort("成功替换封面")
                        // On success the caller receives RESULT_OK with the chosen cover
                        // serialized to JSON under extraCommon.
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply { putExtra("extraCommon", toJsonString(selectedCover)) }
                        )
                        finish()
                    } else if (!response.resultInfo.isNullOrBlank()) {
                        ToastUtils.showShort(response.resultInfo)
                    }
                }
            })
            // Returning here keeps the default entry from also reaching dressUp.
            return
        }
        showLoading("")
        // Success and failure are handled here exactly as in the takeOffCover path above.
        viewModel.dressUp(
            selectedCover.decorateId,
            1,
            object : ResponseObserver<Empty>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    hideLoading()
                }

                override fun onSuccessful(response: GamResponse<Empty>) {
                    hideLoading()
                    if (response.resultCode == 0) {
                        ToastUtils.showShort("成功替换封面")
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply { putExtra("extraCommon", toJsonString(selectedCover)) }
                        )
                        finish()
                    } else if (!response.resultInfo.isNullOrBlank()) {
                        ToastUtils.showShort(response.resultInfo)
                    }
                }
            }
        )
    }

    /**
     * Sets a red status bar with light icons and a black navigation bar, and fits the content
     * inside the system bars.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this).run {
            fitsSystemWindows(true)
            autoNavigationBarDarkModeEnable(true)

            navigationBarColor(R.color.base_black)

            statusBarDarkFont(false)
            statusBarColor(R.color.base_red_ff4333)
            init()
        }
    }

}

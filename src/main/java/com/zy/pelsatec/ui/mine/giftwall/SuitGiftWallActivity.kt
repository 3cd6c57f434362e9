/*
 * Lists a user's gift suits: initView reads the user id, starts the SVGA background and attaches
 * the list adapter. initData asks the shared GiftWallViewModel for that user's suits. Each
 * suitGiftLiveData emission then refreshes both the header (avatar, nickname, lit/total count) and
 * the adapter's rows. onDestroy clears the SVGA view.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.databinding.ActivitySuitGiftWallBinding
import com.zy.pelsatec.model.responseBean.SuitGiftResponse
import com.zy.gamlib.base.ktx.getActivityViewModel
import com.zy.gamlib.base.utils.SvgaLoader

class SuitGiftWallActivity : BaseMvvmActivity<ActivitySuitGiftWallBinding, GiftWallViewModel>() {

    private var userId: String = ""

    companion object {
        const val TAG = "SuitGiftWallActivity"
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, SuitGiftWallActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    private val giftWallViewModel: GiftWallViewModel by lazy { getActivityViewModel<GiftWallViewModel>() }

    override fun getViewModel(): GiftWallViewModel = giftWallViewModel

    /**
     * Built on first access with the userId it sees at that moment. initView reads the extra
     * before setting the adapter, so the adapter gets the real id rather than "".
     */
    private val adapter: SuitGiftListAdapter by lazy { SuitGiftListAdapter(userId) }

    override fun initView() {
        ImmersionBar.setStatusBarView(this, binding.statusBarView)
        userId = intent.getStringExtra("userId")?:""
        SvgaLoader.loadSvga("gift_wall_bg.svga", binding.svgaGiftWall)
        binding.backIv.setThrottledClickListener {
            finish()
        }
        binding.rySuitGift.layoutManager = LinearLayoutManager(this)
        binding.rySuitGift.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the looping background animation once the screen is destroyed.
        SvgaLoader.clearSvga(binding.svgaGiftWall)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(false)
            keyboardEnable(true)
            transparentStatusBar()
            init()
        }
    }

    override fun initData() {
        viewModel.loadSuitGifts(userId)
    }

    override fun initObserve() {
        viewModel.suitGiftLiveData.observe(this) { response ->
            bindUserInfo(response)
            // A null template list clears the rows by passing an empty list, rather than leaving
            // the old ones on screen.
            adapter.setData(response.giftWallTemplateList?: listOf())
        }
    }

    /**
     * 构造并绑定用户信息
     */
    fun bindUserInfo(response: SuitGiftResponse?) {
        // A null response or null counts show as "0/0". Otherwise the label reads lit/total, e.g.
        // "3/10".
        val gotCount = response?.giftWallAllNum ?: 0
        val totalCount = response?.giftWallLightNum ?: 0
        val countStr = "$totalCount/$gotCount"
        binding.avatarOfGiftWall.loadAvatar(response?.userBase?.headImgUrl?:"")
        binding.giftWallNickName.text = response?.userBase?.nickName?:""
        binding.tvNum.text = countStr
    }

}

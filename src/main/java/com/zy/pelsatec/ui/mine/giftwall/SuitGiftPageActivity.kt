/*
 * Shows one gift suit on its own screen: start packs the user id, background image URL and name,
 * subtype and lit flag into the Intent, and initView unpacks them. initView loads the background,
 * greys it out when the suit is not lit, sets the title and adds a GiftWallPageFragment for the
 * "picture" page to fragment_container. The count label changes only when a caller invokes
 * updateGiftCount.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.gyf.immersionbar.ImmersionBar
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.databinding.ActivitySuitGiftWallDetailBinding
import com.zy.pelsatec.model.responseBean.GiftWallDataResponse
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.getActivityViewModel

class SuitGiftPageActivity : BaseMvvmActivity<ActivitySuitGiftWallDetailBinding, GiftWallViewModel>() {

    private val giftWallViewModel: GiftWallViewModel by lazy { getActivityViewModel<GiftWallViewModel>() }

    override fun getViewModel(): GiftWallViewModel = giftWallViewModel

    companion object{

        /**
         * Nullable arguments are passed as they are. initView turns a missing string into "" and a
         * missing flag into false.
         */
        fun start(context:Context, userId:String?,topBgUrl:String?,topBgName:String?,subType:String?,lightState:Boolean?){
            val intent = Intent(context, SuitGiftPageActivity::class.java)
            intent.putExtra("userId",userId)
            intent.putExtra("topBgUrl",topBgUrl)
            intent.putExtra("topBgName",topBgName)
            intent.putExtra("subType",subType)
            intent.putExtra("lightState",lightState)
            context.startActivity(intent)
        }
    }

    private var userId:String =""
    private var topBgUrl:String =""
    private var topBgName: String = ""
    private var subType: String = ""
    private var lightState: Boolean =false

    override fun initView() {
        ImmersionBar.setStatusBarView(this, binding.statusBarView)
        // The values go into the fields before the image load, the filter and the fragment
        // creation below, since each of those reads them.
        userId = intent.getStringExtra("userId")?:""
        topBgUrl = intent.getStringExtra("topBgUrl")?:""
        topBgName = intent.getStringExtra("topBgName")?:""
        subType = intent.getStringExtra("subType")?:""
        lightState = intent.getBooleanExtra("lightState",false)

        // 加载图片
        GlideKtxUtils.loadImageActivity(this@SuitGiftPageActivity, topBgUrl, binding.ivSuitBg)

        // Saturation 0 turns every pixel into its grey level, so an unlit suit shows in black and
        // white. A lit suit has its filter cleared so it keeps full colour.
        if (lightState) {
            // 清除之前的 ColorFilter
            binding.ivSuitBg.clearColorFilter()
        } else {
            // 创建黑白矩阵
            val matrix = ColorMatrix().apply { setSaturation(0f) }
            binding.ivSuitBg.colorFilter = ColorMatrixColorFilter(matrix)
        }

        binding.tvTitle.text = topBgName

        binding.backIv.setThrottledClickListener {
            finish()
        }

        // Passes on the same user id and subtype, with the fixed page type "picture".
        val fragment = GiftWallPageFragment.newInstance(userId,"picture",subType)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
    }


    /**
     * Called from outside this class. Null counts become 0.
     */
    fun updateGiftCount(data: GiftWallDataResponse) {
        val gotCount = data.giftWallAllNum ?:0
        val totalCount = data.giftWallLightNum ?:0
        // Shows the lit count first and the total second, e.g. giftWallLightNum 3 and
        // giftWallAllNum 10 give "3/10".
        binding.tvNum.text = "$totalCount/$gotCount"
    }

    override fun initData() {

    }

    override fun initObserve() {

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
}

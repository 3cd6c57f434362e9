package com.zy.pelsatec.family

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityFamilyDataBinding
import com.zy.pelsatec.network.model.GamResponse

/**
 * 家族主页: the family of the "extraCommon" id (none = the user's own family).
 */
class FamilyDataActivity : BaseMvvmActivity<ActivityFamilyDataBinding, FamilyViewModel>() {

    private val familyViewModel: FamilyViewModel by viewModels()

    var familyId = 0

    override fun getViewModel(): FamilyViewModel = familyViewModel

    override fun initView() {
        familyId = intent.getIntExtra("extraCommon", 0)
        binding.backIv.setOnClickListener { onBackPressed() }
        binding.joinBtn.setOnClickListener {
            viewModel.joinFamily(familyId, object : ResponseObserver<MyFamilyWrap>(this) {
                override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {
                    initData()
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
        }
    }

    override fun initData() {
        viewModel.fetchFamily(familyId, object : ResponseObserver<FamilyWrap>(this) {
            override fun onSuccessful(response: GamResponse<FamilyWrap>) {
                val wrap = response.data ?: return
                familyId = wrap.family.id
                binding.familyNameTv.text = wrap.family.familyName
                binding.familyIdTv.text = getString(R.string.family_id, wrap.family.id)
                binding.declarationTv.text = wrap.family.declaration ?: ""
                binding.memberNumTv.text = getString(R.string.family_member_num, wrap.family.memberNum)
                binding.joinBtn.visibility = if (wrap.mine.positionLevel == 0) View.VISIBLE else View.GONE
                if (supportFragmentManager.findFragmentByTag("MomentFragment") == null) {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.momentContainer, MomentFragment.newInstance0(1, familyId), "MomentFragment")
                        .commitAllowingStateLoss()
                }
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /** The family's moments scroll with the page only once there are some. */
    fun canScroll(can: Boolean) {
        binding.momentContainer.isNestedScrollingEnabled = can
    }

    companion object {
        @JvmStatic
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, FamilyDataActivity::class.java))
        }
    }
}

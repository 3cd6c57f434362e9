/*
 * Loads one family through FamilyViewModel and fills the page, showing each action button by the
 * user's positionLevel in that family. familyId starts from the intent and is replaced with the id
 * the server returns, so join, quit, members, relations and settings use the real id even when the
 * page opened with none. initData runs again after a join, after a quit and on restart, so every
 * step in it may repeat: the click listeners are set again each time and the moments fragment is
 * added only once.
 */
package com.zy.pelsatec.family

import actions.ActionCallback
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.liteav.login.UserInfo
import com.lxj.xpopup.XPopup
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.FamilyOwnerComfirmBottomSheetDialogFragment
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
        // 0 when the extra is missing or not a number, and fetchFamily is then sent 0.
        familyId = (intent.extras?.get("extraCommon") as? Number)?.toInt() ?: 0 // an Int, or a Long from a home card
        binding.backIv.setOnClickListener { onBackPressed() }
        binding.joinBtn.setOnClickListener {
            viewModel.joinFamily(familyId, object : ResponseObserver<MyFamilyWrap>(this) {
                override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {
                    // Reloads the page so the buttons follow the user's new position.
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
                // With no data the page keeps what it showed before.
                val wrap = response.data ?: return
                // Set before the listeners and showOwnerProtocol below read familyId, so they use
                // the server's id rather than 0.
                familyId = wrap.family.id
                binding.familyNameTv.text = wrap.family.familyName
                binding.familyIdTv.text = getString(R.string.family_id, wrap.family.id)
                binding.declarationTv.text = wrap.family.declaration ?: ""
                binding.memberNumTv.text = getString(R.string.family_member_num, wrap.family.memberNum)
                // positionLevel 0 means not a member: join is the only one of these buttons shown.
                // Example: level 1 hides join and quit and shows members, relations and settings;
                // level 2 shows quit in place of settings.
                binding.joinBtn.visibility = if (wrap.mine.positionLevel == 0) View.VISIBLE else View.GONE
                findViewById<View>(R.id.membersBtn).visibility = if (wrap.mine.positionLevel == 0) View.GONE else View.VISIBLE
                // Passes positionLevel so the member list can tell whether the viewer is the
                // elder.
                findViewById<View>(R.id.membersBtn).setOnClickListener {
                    startActivity(Intent(this@FamilyDataActivity, FamilyMemberListActivity::class.java)
                        .putExtra("extraCommon", familyId).putExtra("positionLevel", wrap.mine.positionLevel))
                }
                // Only levels above 1, so the elder at level 1 never gets quit here.
                findViewById<View>(R.id.quitBtn).visibility = if (wrap.mine.positionLevel > 1) View.VISIBLE else View.GONE
                findViewById<View>(R.id.quitBtn).setOnClickListener {
                    val custom = BaseXpopup(this@FamilyDataActivity).apply {
                        setTitle("温馨提示")
                        setContent("确定退出家族吗？")
                        setCancelText("取消")
                        setConfirmText("确认")
                        setOnBtnClickListener(FamilyDataConfirmListener { quitFamily() })
                    }
                    XPopup.Builder(this@FamilyDataActivity).asCustom(custom).show()
                }
                // Runs after familyId was replaced, so the flag key names the real family.
                showOwnerProtocol(wrap.mine.positionLevel)
                findViewById<View>(R.id.relationsBtn).visibility = if (wrap.mine.positionLevel == 0) View.GONE else View.VISIBLE
                findViewById<View>(R.id.relationsBtn).setOnClickListener {
                    FamilyRelationsDialog(this@FamilyDataActivity, familyId).show()
                }
                findViewById<View>(R.id.settingBtn).visibility = if (Family.isClanElder(wrap.mine.positionLevel)) View.VISIBLE else View.GONE
                findViewById<View>(R.id.settingBtn).setOnClickListener {
                    startActivity(Intent(this@FamilyDataActivity, FamilySettingActivity::class.java).putExtra("extraCommon", familyId))
                }
                // Looked up by tag because initData runs again; without the check every reload
                // would add another moments fragment.
                if (supportFragmentManager.findFragmentByTag("MomentFragment") == null) {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.momentContainer, MomentFragment.newInstance(1, familyId), "MomentFragment")
                        .commitAllowingStateLoss()
                }
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /** The elder sees the elder's responsibilities once per family (the sheet records it). */
    private fun showOwnerProtocol(positionLevel: Int) {
        // One flag per family, kept in preferences named by the user id, so another account or
        // another family shows the sheet again.
        val key = "sp_owner_acceopt_family_protocol_familyid_$familyId"
        if (!Family.isClanElder(positionLevel) || SPUtils.getInstance(UserInfo.getInstance().userId).getBoolean(key)) return
        // The sheet can still be up from an earlier initData call.
        if (supportFragmentManager.findFragmentByTag("FamilyOwnerComfirmBottomSheetDialogFragment") != null) return
        FamilyOwnerComfirmBottomSheetDialogFragment(this).also { it.familyId = "$familyId" }.show()
    }

    /** Back from the members, settings or transfer screens: the page shows the family as it is now. */
    override fun onRestart() {
        super.onRestart()
        initData()
    }

    private fun quitFamily() {
        viewModel.quitFamily(familyId, object : ResponseObserver<MyFamilyWrap>(this) {
            override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {
                ToastUtils.showShort("已退出家族")
                // Reloads the page after a quit, as after a join.
                initData()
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
        fun onConfirm(host: ActionCallback) {
            host.invoke()
        }

        @JvmStatic
        fun start(activity: AppCompatActivity) {
            // Puts no extraCommon, so familyId stays 0 and the user's own family is loaded.
            activity.startActivity(Intent(activity, FamilyDataActivity::class.java))
        }
    }
}

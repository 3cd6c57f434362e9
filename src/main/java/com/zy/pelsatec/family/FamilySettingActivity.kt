/*
 * Lets the elder edit a family's declaration and join-audit switch, and accept pending join
 * applications. onCreate reads the family id from the intent, then fires two requests: the family
 * detail fills the declaration field and checkbox, and the application list fills the adapter.
 * Loading the list and accepting an application share one observer, so each accept's response
 * replaces the list shown. Saving first shows a confirm popup, and handleConfirm sends the field
 * values as they are at that moment.
 */
package com.zy.pelsatec.family

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.network.model.GamResponse

/**
 * 家族设置 of the elder's "extraCommon" family: the declaration, whether joining needs the elder's
 * consent (setting JOIN_AUDIT of Family.thresholdSetting), and the applications to accept.
 */
class FamilySettingActivity : AppCompatActivity() {

    private val viewModel: FamilyViewModel by viewModels()

    /**
     * Set from the intent in onCreate before any request is sent. A missing extra leaves 0, which
     * is sent to the server as is; the companion handlers read it through the activity instance.
     */
    var familyId = 0

    private val adapter = object : BaseQuickAdapter<ApplyRecord, BaseViewHolder>(R.layout.item_family_apply) {
        override fun convert(holder: BaseViewHolder, item: ApplyRecord) {
            holder.setText(R.id.nickNameTv, item.userBase.nickName ?: item.userId)
            // Status 1 and 2 get accepted/refused labels; 0 (pending) and any other value leave
            // the label blank.
            holder.setText(R.id.statusTv, if (item.status == 1) "已同意" else if (item.status == 2) "已拒绝" else "")
            // Only pending records (status 0) keep the accept button visible.
            holder.setGone(R.id.acceptBtn, item.status != 0)
        }
    }

    /**
     * Used by both the initial load and each accept, so the accept response's records become the
     * whole list.
     */
    private val records = object : ResponseObserver<ApplyRecordWrap>(this) {
        override fun onSuccessful(response: GamResponse<ApplyRecordWrap>) {
            adapter.setList(response.data?.records)
        }

        override fun onFailure(code: Int, msg: String) {
            ToastUtils.showShort(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_setting)
        familyId = intent.getIntExtra("extraCommon", 0)
        findViewById<RecyclerView>(R.id.applyRv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.addChildClickViewIds(R.id.acceptBtn)
        // Only acceptBtn is registered as a child view, so every click here accepts (status 1) the
        // record at that position.
        adapter.setOnItemChildClickListener { _, _, position ->
            viewModel.handleApply(familyId, adapter.data[position].id, 1, records)
        }
        findViewById<View>(R.id.saveBtn).setOnClickListener {
            val custom = BaseXpopup(this).apply {
                setTitle("温馨提示")
                setContent("确定保存家族设置吗？")
                setCancelText("取消")
                setConfirmText("确认")
                setOnBtnClickListener(FamilySettingConfirmListener(this@FamilySettingActivity))
            }
            XPopup.Builder(this).asCustom(custom).show()
        }
        viewModel.fetchFamily(familyId, object : ResponseObserver<FamilyWrap>(this) {
            override fun onSuccessful(response: GamResponse<FamilyWrap>) {
                val family = response.data?.family ?: return
                findViewById<EditText>(R.id.declarationEt).setText(family.declaration ?: "")
                findViewById<CheckBox>(R.id.auditCb).isChecked = joinAudit(family)
            }
        })
        viewModel.fetchApplyRecords(familyId, records)
    }

    private fun joinAudit(family: Family): Boolean {
        // A null or blank setting string means no audit. Otherwise it is parsed as a JSON array of
        // FamilySetting: a JOIN_AUDIT entry with enabled true gives true, while a JOIN_AUDIT entry
        // with enabled false, or no such entry, gives false.
        if (family.thresholdSetting.isNullOrBlank()) return false
        val settings: ArrayList<FamilySetting> =
            GsonUtils.fromJson(family.thresholdSetting, object : TypeToken<ArrayList<FamilySetting>>() {}.type)
        return settings.any { it.settingCode == "JOIN_AUDIT" && it.enabled }
    }

    companion object {
        /** Confirm of [FamilySettingSecondListener]: leaves the settings without saving them. */
        @JvmStatic
        fun handleSecondConfirm(activity: FamilySettingActivity) {
            activity.finish()
        }

        @JvmStatic
        fun handleConfirm(activity: FamilySettingActivity) {
            // Values are read when the user confirms, not when the popup opened. Surrounding
            // spaces are trimmed, so a declaration of only spaces is sent as empty.
            val declaration = activity.findViewById<EditText>(R.id.declarationEt).text.toString().trim()
            val audit = activity.findViewById<CheckBox>(R.id.auditCb).isChecked
            // Success only shows a toast and keeps the screen open; the fields are not reloaded
            // from the response.
            activity.viewModel.saveSetting(activity.familyId, declaration, audit, object : ResponseObserver<FamilyWrap>(activity) {
                override fun onSuccessful(response: GamResponse<FamilyWrap>) {
                    ToastUtils.showShort("保存成功")
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
        }
    }
}

/*
 * Lists the members of one family and lets the elder remove members and go on to handing the
 * family over. The list loads through FamilyViewModel on each resume, and the same membersObserver
 * takes the remove result, so after a removal the list is replaced by what the server returns. Row
 * buttons act on their row: removal first asks for confirmation, while the CP button goes straight
 * to FamilyRelationsDialog.invite.
 */
package com.zy.pelsatec.family

import actions.ActionCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.zy.pelsatec.dialogs.BaseXpopup
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.network.model.GamResponse

/**
 * 家族成员 of the "extraCommon" family with their positions; the elder ("positionLevel" 1) can
 * hand the family over from here.
 */
class FamilyMemberListActivity : AppCompatActivity() {

    private val viewModel: FamilyViewModel by viewModels()

    var familyId = 0

    private val adapter = object : BaseQuickAdapter<FamilyMemberListItem, BaseViewHolder>(R.layout.item_family_member) {
        override fun convert(holder: BaseViewHolder, item: FamilyMemberListItem) {
            // Falls back to the userId when the member has no nickname.
            holder.setText(R.id.nickNameTv, item.userBase.nickName ?: item.userId)
            holder.setText(R.id.positionTv, item.positionName ?: "")
            // Remove is shown only to an elder, and never on a row whose member is at elder level.
            holder.setGone(R.id.removeBtn, !isElder || Family.isClanElder(item.positionLevel))
            // No CP invite button on the viewer's own row.
            holder.setGone(R.id.cpBtn, item.userId == com.tencent.liteav.login.UserInfo.getInstance().userId)
        }
    }

    /**
     * Read by convert at bind time, after onCreate has set it, although it is declared below the
     * adapter.
     */
    private var isElder = false

    private val membersObserver = object : ResponseObserver<FamilyMembers>(this) {
        override fun onSuccessful(response: GamResponse<FamilyMembers>) {
            // A null body clears the list rather than keeping the old rows.
            adapter.setList(response.data?.members)
        }

        override fun onFailure(code: Int, msg: String) {
            ToastUtils.showShort(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_member_list)
        // FamilyDataActivity puts an Int, which getIntExtra needs; anything else reads as 0.
        familyId = intent.getIntExtra("extraCommon", 0)
        findViewById<RecyclerView>(R.id.memberRv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val transOwnerBtn = findViewById<View>(R.id.transOwnerBtn)
        isElder = Family.isClanElder(intent.getIntExtra("positionLevel", 0))
        if (isElder) transOwnerBtn.visibility = View.VISIBLE
        // Without registering these ids the child click listener gets no clicks from the two
        // buttons.
        adapter.addChildClickViewIds(R.id.removeBtn, R.id.cpBtn)
        adapter.setOnItemChildClickListener { _, view, position ->
            val member = adapter.data[position]
            if (view.id == R.id.cpBtn) {
                FamilyRelationsDialog.invite(this, familyId, member.userId, member.userBase.nickName)
                return@setOnItemChildClickListener
            }
            val custom = BaseXpopup(this).apply {
                setTitle("温馨提示")
                setContent("确定将${member.userBase.nickName ?: member.userId}移出家族吗？")
                setCancelText("取消")
                setConfirmText("确认")
                setOnBtnClickListener(FamilyMemberListConfirmListener {
                    // Uses membersObserver, so the list is redrawn from the removal response.
                    viewModel.removeMember(familyId, member.userId, membersObserver)
                })
            }
            XPopup.Builder(this).asCustom(custom).show()
        }
        transOwnerBtn.setOnClickListener {
            startActivity(Intent(this, TransOwnerActivity::class.java).putExtra("extraCommon", familyId))
            // finish() closes this list, so going back from the transfer screen does not return
            // here.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and each time the screen comes back, so changes made elsewhere
        // appear.
        viewModel.loadAllFamilyMembers(familyId, membersObserver)
    }

    companion object {
        @JvmStatic
        fun onConfirm(host: ActionCallback) {
            host.invoke()
        }
    }
}

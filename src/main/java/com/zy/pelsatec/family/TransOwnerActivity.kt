/*
 * Lists the members of the family given by "extraCommon", leaving out elder-level members, in the
 * member list layout retitled for this screen. Tapping a member opens a confirm popup for that
 * member; transferOwner then sends the request and closes the screen only on success. The list is
 * loaded once in onCreate and is not refreshed after a failed transfer.
 */
package com.zy.pelsatec.family

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.TransOwnerPop
import com.zy.pelsatec.network.model.GamResponse

/**
 * 转让族长: the elder picks a member of the "extraCommon" family and confirms in [TransOwnerPop].
 */
class TransOwnerActivity : AppCompatActivity() {

    private val viewModel: FamilyViewModel by viewModels()

    /**
     * Read from the intent before the member request and used later by transferOwner; a missing
     * extra gives 0.
     */
    var familyId = 0

    private val adapter = object : BaseQuickAdapter<FamilyMemberListItem, BaseViewHolder>(R.layout.item_family_member) {
        override fun convert(holder: BaseViewHolder, item: FamilyMemberListItem) {
            holder.setText(R.id.nickNameTv, item.userBase.nickName ?: item.userId)
            holder.setText(R.id.positionTv, item.positionName ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_member_list)
        findViewById<TextView>(R.id.titleTv).text = "转让族长"
        familyId = intent.getIntExtra("extraCommon", 0)
        findViewById<RecyclerView>(R.id.memberRv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val member = adapter.data[position]
            val pop = TransOwnerPop(this).apply {
                avatarUrl = member.userBase.headImgUrl ?: ""
                subTitleText = "确定将族长转让给${member.userBase.nickName ?: member.userId}吗？"
                setTitle("转让族长")
                setCancelText("取消")
                setConfirmText("确定")
                setOnBtnClickListener(TransOwnerConfirmListener(this@TransOwnerActivity, member))
            }
            XPopup.Builder(this).asCustom(pop).show()
        }
        viewModel.loadAllFamilyMembers(familyId, object : ResponseObserver<FamilyMembers>(this) {
            override fun onSuccessful(response: GamResponse<FamilyMembers>) {
                // Members for whom Family.isClanElder(positionLevel) is true are dropped, so they
                // are never offered as the new owner.
                adapter.setList(response.data?.members?.filter { !Family.isClanElder(it.positionLevel) })
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }

    companion object {
        @JvmStatic
        fun transferOwner(activity: TransOwnerActivity, member: FamilyMemberListItem) {
            // Sends the member's userId as the target. A failure only shows a toast and keeps the
            // screen open so another member can be picked.
            activity.viewModel.transferOwner(activity.familyId, member.userId, object : ResponseObserver<FamilyWrap>(activity) {
                override fun onSuccessful(response: GamResponse<FamilyWrap>) {
                    ToastUtils.showShort("转让成功")
                    activity.finish()
                }

                override fun onFailure(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
        }
    }
}

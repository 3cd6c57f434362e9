/*
 * Bottom sheet that loads two lists for one family as soon as it is built: the user's CP relation
 * records through ApiClient and the heart-beat rank through the activity's FamilyViewModel.
 * Tapping a pending invitation sent to the user fetches its details, closes the sheet and shows an
 * accept or refuse popup whose answer is posted by the companion's answer. The companion's invite
 * is called from the member list without this sheet: it picks the first relation type still open
 * to both users, asks for confirmation and then sends the invitation.
 */
package com.zy.pelsatec.family

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.XPopup
import com.pelsatec.base.ResponseObserver
import com.tencent.liteav.login.UserInfo as LoginUser
import callback.BannedDialogCallback
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.FamilyCpDialog
import com.zy.pelsatec.dialogs.FamilyCpInviteDialog
import com.zy.pelsatec.model.responseBean.AllRelationsResponse
import com.zy.pelsatec.model.responseBean.BuildRelationsResponse
import com.zy.pelsatec.model.responseBean.CpInviteDetailsResponse
import com.zy.pelsatec.model.responseBean.FamilyRelationRecord
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.GamResponse

/**
 * 家族关系 of the family (opened from the family page): the user's CP invitations and CPs there (an
 * invitation to the user opens [FamilyCpInviteDialog]) and the family's heart-beat rank.
 * Requests: common 470-474 under [KEY] (FamilyRelationsRoutes of the backend stand-in), the rank
 * through [FamilyViewModel].
 */
class FamilyRelationsDialog(val activity: AppCompatActivity, private val familyId: Int) :
    BottomSheetDialog(activity, R.style.CommonAppBottomSheetDialogTheme) {

    private val relationAdapter = object : BaseQuickAdapter<FamilyRelationRecord, BaseViewHolder>(R.layout.item_family_relation) {
        override fun convert(holder: BaseViewHolder, item: FamilyRelationRecord) {
            holder.setText(R.id.namesTv, "${item.fromUserBase?.nickName} ❤ ${item.toUserBase?.nickName}")
            // Settled states are tested first. Example: state 0 with toUserId equal to the
            // viewer's id reads 查看邀请; state 0 sent by the viewer reads 等待对方同意.
            holder.setText(R.id.stateTv, when {
                // Without a relationConfig title this reads 已结为CP.
                item.state == 1 -> "已结为${item.relationConfig?.title ?: "CP"}"
                item.state == 2 -> "已拒绝"
                isMine(item.toUserId) -> "查看邀请"
                else -> "等待对方同意"
            })
        }
    }

    private val rankAdapter = object : BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_family_relation) {
        override fun convert(holder: BaseViewHolder, item: Rank) {
            // rank is the position number the server sends, shown in front of the names.
            holder.setText(R.id.namesTv, "${item.rank}. ${item.userBase.nickName} ❤ ${item.toUserBase?.nickName ?: ""}")
            holder.setText(R.id.stateTv, "心动值 ${item.rankValue}")
        }
    }

    init {
        setContentView(R.layout.dialog_family_relations)
        // The !! is needed because a dialog's findViewById returns a nullable view; the layout has
        // to contain these ids.
        findViewById<RecyclerView>(R.id.relationRv)!!.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = relationAdapter
        }
        findViewById<RecyclerView>(R.id.rankRv)!!.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = rankAdapter
        }
        findViewById<View>(R.id.cpTipIv)!!.setOnClickListener {
            // The tip popup is anchored at the tapped icon.
            XPopup.Builder(activity).atView(it).asCustom(FamilyCpDialog(activity)).show()
        }
        relationAdapter.setOnItemClickListener { _, _, position ->
            val item = relationAdapter.data[position]
            // Only pending (state 0) invitations addressed to the user open anything; a null id is
            // sent as 0.
            if (item.state == 0 && isMine(item.toUserId)) showInvite(item.id ?: 0)
        }
        // Both lists load when the sheet is constructed, before show() is called.
        load()
    }

    private fun load() {
        ApiClient.request(activity, 472, KEY, mapOf("familyId" to familyId), AllRelationsResponse::class.java,
            object : ResponseCallback<AllRelationsResponse>() {
                override fun onSuccess(data: AllRelationsResponse) {
                    // A null responseBean leaves both the list and the new-apply mark as they
                    // were.
                    val all = data.responseBean ?: return
                    relationAdapter.setList(all.recordList)
                    // Only an explicit true shows the mark; null or false hides it.
                    findViewById<View>(R.id.newApplyTv)!!.visibility = if (all.haveNewApply == true) View.VISIBLE else View.GONE
                }

                override fun onFailure(code: Int, desc: String) {
                    ToastUtils.showShort(desc)
                }
            })
        // A provider on the activity uses its store and the class as key, so a host that also gets
        // FamilyViewModel through viewModels() shares the same instance.
        ViewModelProvider(activity)[FamilyViewModel::class.java].fetchHeartBeatRank(familyId,
            object : ResponseObserver<FamilyHeartBeatRank>(activity) {
                override fun onSuccessful(response: GamResponse<FamilyHeartBeatRank>) {
                    val rank = response.data ?: return
                    rankAdapter.setList(rank.ranks)
                    // A null myRank means not ranked and shows 未上榜; otherwise rank 3, for example,
                    // shows 我的排名：第3名.
                    findViewById<TextView>(R.id.myRankTv)!!.text =
                        rank.myRank?.let { "我的排名：第${it.rank}名" } ?: "我的排名：未上榜"
                }
            })
    }

    /** The invitation [id] to the user: accept or refuse it in [FamilyCpInviteDialog] over the page. */
    private fun showInvite(id: Long) {
        ApiClient.request(activity, 473, KEY, mapOf("id" to id), CpInviteDetailsResponse::class.java,
            object : ResponseCallback<CpInviteDetailsResponse>() {
                override fun onSuccess(data: CpInviteDetailsResponse) {
                    val details = data.responseBean ?: return
                    // The sheet closes only once the details have arrived; on failure it stays
                    // open behind the toast.
                    dismiss()
                    val dialog = FamilyCpInviteDialog(activity)
                    dialog.inviteData = details
                    // The Long result is not used: accepting sends action 1 and refusing sends 2,
                    // both for this invitation id.
                    dialog.setDialogClickCallBack(object : BannedDialogCallback<Long> {
                        override fun onResult(result: Long?) {
                            answer(activity, id, 1)
                        }

                        override fun cancel() {
                            answer(activity, id, 2)
                        }
                    })
                    XPopup.Builder(activity).asCustom(dialog).show()
                }

                override fun onFailure(code: Int, desc: String) {
                    ToastUtils.showShort(desc)
                }
            })
    }

    companion object {
        const val KEY = "familyRelationReq"

        /**
         * Login ids are strings, so the Long is compared by its decimal text: 10086 matches
         * "10086", and null never matches.
         */
        private fun isMine(userId: Long?) = userId != null && userId.toString() == LoginUser.getInstance().userId

        /** action 1 accepts, 2 refuses the invitation [id]. */
        private fun answer(activity: AppCompatActivity, id: Long, action: Int) {
            ApiClient.request(activity, 474, KEY, mapOf("id" to id, "action" to action), FamilyRelationRecord::class.java,
                object : ResponseCallback<FamilyRelationRecord>() {
                    override fun onSuccess(data: FamilyRelationRecord) {
                        // Success only shows a toast; no list is reloaded afterwards.
                        ToastUtils.showShort(if (action == 1) "已结为CP" else "已拒绝邀请")
                    }

                    override fun onFailure(code: Int, desc: String) {
                        ToastUtils.showShort(desc)
                    }
                })
        }

        /**
         * Invites the member [userId] of the family to a CP relation: the open relation type and its
         * token gift are shown to confirm ([BridgeConfirmListener]), then the invitation is sent.
         */
        @JvmStatic
        fun invite(activity: AppCompatActivity, familyId: Int, userId: String, nickName: String?) {
            // Reused for the invitation request with configId added, so both requests name the
            // same family and user.
            val params = mapOf("familyId" to familyId, "toUserId" to userId)
            ApiClient.request(activity, 470, KEY, params, BuildRelationsResponse::class.java,
                object : ResponseCallback<BuildRelationsResponse>() {
                    override fun onSuccess(data: BuildRelationsResponse) {
                        val build = data.responseBean ?: return
                        // The first configList entry whose id is not in disableInviteList.
                        // Example: ids 1 and 2 with 1 disabled picks 2. A null disableInviteList
                        // excludes nothing; a null configList, or every id disabled, gives null.
                        val config = build.configList?.firstOrNull { build.disableInviteList?.contains(it.id?.toInt()) != true }
                        if (config == null) {
                            // A null result is read as a CP or an invitation already existing for
                            // one of the two users.
                            ToastUtils.showShort("你或对方已有CP或邀请")
                            return
                        }
                        val custom = BaseXpopup(activity).apply {
                            setTitle("邀请组CP")
                            // Without a nickname the invited member is named by userId.
                            setContent("邀请${nickName ?: userId}结为${config.title}，信物价值${config.quartz}水晶")
                            setCancelText("取消")
                            setConfirmText("邀请")
                            setOnBtnClickListener(BridgeConfirmListener {
                                // The invitation request is built only inside the confirm
                                // listener, with the chosen config's id as configId.
                                ApiClient.request(activity, 471, KEY, params + ("configId" to config.id), FamilyRelationRecord::class.java,
                                    object : ResponseCallback<FamilyRelationRecord>() {
                                        override fun onSuccess(data: FamilyRelationRecord) {
                                            ToastUtils.showShort("邀请已发送")
                                        }

                                        override fun onFailure(code: Int, desc: String) {
                                            ToastUtils.showShort(desc)
                                        }
                                    })
                            })
                        }
                        XPopup.Builder(activity).asCustom(custom).show()
                    }

                    override fun onFailure(code: Int, desc: String) {
                        ToastUtils.showShort(desc)
                    }
                })
        }
    }
}

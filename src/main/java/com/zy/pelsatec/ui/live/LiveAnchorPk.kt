/*
 * Runs anchor-to-anchor PK through an IM signaling listener and live requests. The list requests
 * 40 and 41 share loadList, and the select dialog's callbacks go through SelectListener, which
 * keeps its own page counters. Outgoing and incoming invitations both end in startPk. pkTime,
 * pkClosed, the invited map and pkUserId are shared across these paths. The listener is added in
 * init and must be removed with release.
 */
package com.zy.pelsatec.ui.live

import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.liteav.showlive.ui.bean.LivePkHistoryBean
import com.tencent.liteav.showlive.ui.dialog.PkCloseDialog
import com.tencent.liteav.showlive.ui.dialog.PkRequestDialog
import com.tencent.liteav.showlive.ui.dialog.PkSelectDialog
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import org.json.JSONObject

/** A page of anchors for the PK lists (live requests 40 and 41). */
class LivePkList {
    /**
     * May be null in an answer; loadList turns a null list into an empty one.
     */
    var list: List<LivePkHistoryBean>? = null
}

/**
 * The anchor's PK (body key "liveReq"): PK picks another anchor on air (40) and invites them by an
 * IM signaling invitation {cmd: "pkRequest"}; an invitation from another anchor shows
 * [PkRequestDialog], accepting starts the PK (42), refusing answers {cmd: "pkReject"}; closing the room during a
 * PK offers to end the PK (43) or the show. 41 is the PK history; PK设置 shows the length and "不再进行PK" of this room.
 */
class LiveAnchorPk(private val activity: ShowLiveAnchorActivity) : V2TIMSignalingListener() {

    /**
     * Looked up once at construction, so this object must be created after the anchor activity's
     * layout is set.
     */
    private val tvPkState: TextView = activity.findViewById(R.id.tv_pk_state)
    /**
     * The PK length in minutes as a string. It is sent in invitations and shown in the select
     * dialog.
     */
    private var pkTime = "5"
    /**
     * Set by the select dialog's close switch. While it is true, incoming invitations are ignored
     * and the setting view shows state 0.
     */
    private var pkClosed = false
    /** The anchor in a PK with this one, or null. */
    var pkUserId: String? = null
        private set
    /**
     * Outgoing invitations, keyed by invitee user id. An accept or reject counts only if its
     * invitee is here, and either answer removes the entry, so a second answer is ignored.
     * Inviting the same user again replaces the entry.
     */
    private val invited = HashMap<String, LivePkHistoryBean>()

    init {
        activity.findViewById<View>(R.id.tv_pk).apply {
            visibility = View.VISIBLE
            setOnClickListener { showSelect() }
        }
        V2TIMManager.getSignalingManager().addSignalingListener(this)
    }

    fun release() {
        V2TIMManager.getSignalingManager().removeSignalingListener(this)
    }

    /**
     * Sends curPage under liveReq with the given code. On success, done gets the page's list, or
     * an empty list when the body or its list is null. On failure it shows a toast and passes
     * null. showSelect and onPkMatch treat null like an empty list.
     */
    private fun loadList(code: Int, page: Int, done: (List<LivePkHistoryBean>?) -> Unit) {
        val param = ArrayMap<String, Any>()
        param["curPage"] = page
        ApiClient.request(activity, code, "liveReq", param, LivePkList::class.java, object : ResponseCallback<LivePkList>() {
            override fun onSuccess(data: LivePkList?) {
                done(data?.list ?: emptyList())
            }

            override fun onFailure(code: Int, desc: String?) {
                ToastUtil.toastShortMessage(desc)
                done(null)
            }
        })
    }

    private fun showSelect(onlySetting: Boolean = false) {
        // Page 1 of anchors on air is fetched before the dialog is built. The dialog opens when
        // the request returns, and a failure opens it with an empty list.
        loadList(40, 1) { list ->
            val dialog = PkSelectDialog(activity)
            dialog.setData(list ?: emptyList())
            dialog.setonPkSelectListener(SelectListener(dialog))
            // Set true only from an incoming invitation's setting button, so only the setting view
            // shows.
            if (onlySetting) dialog.showOnlySettingView()
            XPopup.Builder(activity).asCustom(dialog).show()
            dialog.setTime(pkTime, false)
        }
    }

    private inner class SelectListener(val dialog: PkSelectDialog) : PkSelectDialog.OnPkSelectListener {
        /**
         * Each dialog gets its own counters, both starting at 1. A load-more adds one and a
         * refresh resets to 1; for example, a refresh followed by two load-mores requests pages 1,
         * 2 and 3.
         */
        private var historyPage = 1
        private var listPage = 1

        override fun onPkHistory(isLoadMore: Boolean, callback: PkSelectDialog.ResponseCallback) {
            historyPage = if (isLoadMore) historyPage + 1 else 1
            loadList(41, historyPage) { callback.onPkHistoryList(it) }
        }

        override fun onPkSetting(callback: PkSelectDialog.ResponseCallback) {
            dialog.openState(if (pkClosed) 0 else 1)
        }

        override fun onPkTimeSelect(time: String) {
            pkTime = time
        }

        /** The PK length steps through 5, 10 and 15 minutes. */
        override fun onPkTimeShow() {
            // For example, 5 becomes 10, 10 becomes 15, and 15 or any other value becomes 5.
            dialog.setTime(if (pkTime == "5") "10" else if (pkTime == "10") "15" else "5", true)
        }

        override fun onPkMatch() {
            // Picks a random anchor from page 1 and invites them exactly as a manual pick would.
            // An empty page or a failed request shows 暂无可PK主播.
            loadList(40, 1) { list ->
                val bean = list?.randomOrNull()
                if (bean == null) ToastUtil.toastShortMessage("暂无可PK主播") else onPkSelect(bean)
            }
        }

        override fun onPkRefresh(isLoadMore: Boolean, callback: PkSelectDialog.ResponseCallback) {
            listPage = if (isLoadMore) listPage + 1 else 1
            loadList(40, listPage) { callback.onPkListSuccess(it) }
        }

        override fun onPkSelect(bean: LivePkHistoryBean) {
            invite(bean)
        }

        override fun onPkCancel() {}

        override fun onPkClose(isClose: Boolean) {
            pkClosed = isClose
        }
    }

    private fun invite(bean: LivePkHistoryBean) {
        // The payload carries this anchor's name, avatar and the current pkTime. When liveInfo is
        // null, JSONObject.put with a null value leaves out the name and avatar.
        val data = JSONObject().put("cmd", "pkRequest").put("nickName", activity.liveInfo?.anchorName)
            .put("headImgUrl", activity.liveInfo?.anchorAvatar).put("pkTime", pkTime)
        invited[bean.userId] = bean
        // Invites online users only, with a 15-second timeout and no callback. The toast shows
        // right away, not on delivery.
        V2TIMManager.getSignalingManager().invite(bean.userId, data.toString(), true, null, 15, null)
        ToastUtil.toastShortMessage("已向${bean.nickName}发送PK邀请")
    }

    override fun onReceiveNewInvitation(inviteID: String?, inviter: String?, groupID: String?, inviteeList: MutableList<String>?, data: String?) {
        // Null or non-JSON data ends here without an answer.
        val json = runCatching { JSONObject(data ?: "") }.getOrNull() ?: return
        // An invitation gets no answer if it has another cmd, no inviter, arrives while PK is
        // closed or another PK is running, or arrives while the activity is finishing.
        if (json.optString("cmd") != "pkRequest" || inviter == null || pkClosed || pkUserId != null || activity.isFinishing) return
        val dialog = PkRequestDialog(activity)
        // The length defaults to 5 when the invitation has none.
        dialog.setData(json.optString("nickName"), json.optString("headImgUrl"), json.optString("pkTime", "5"), false, false)
        dialog.setOnPkRequestListener(object : PkRequestDialog.OnPkRequestListener {
            override fun onPkAccept() {
                // The accept signal goes out first, and then request 42 starts the PK on the
                // server with the inviter and the invitation's length. The local PK starts only
                // when 42 succeeds, so a failure toast comes after the accept was already sent.
                V2TIMManager.getSignalingManager().accept(inviteID, JSONObject().put("cmd", "pkAccept").toString(), null)
                val param = ArrayMap<String, Any>()
                param["pkUserId"] = inviter
                param["pkTime"] = json.optString("pkTime", "5")
                ApiClient.request(activity, 42, "liveReq", param, object : ResponseCallback<Any>() {
                    override fun onSuccess(data: Any?) {
                        startPk(inviter, json.optString("nickName"))
                    }

                    override fun onFailure(code: Int, desc: String?) {
                        ToastUtil.toastShortMessage(desc)
                    }
                })
            }

            override fun onPkReject() {
                V2TIMManager.getSignalingManager().reject(inviteID, JSONObject().put("cmd", "pkReject").toString(), null)
            }

            override fun onPkSetting() {
                // Opens only the setting view, so this anchor can change length or close state
                // while the invitation dialog is showing.
                showSelect(true)
            }
        })
        XPopup.Builder(activity).asCustom(dialog).show()
    }

    override fun onInviteeAccepted(inviteID: String?, invitee: String?, data: String?) {
        // Only answers to this anchor's own invitations count. An accept that arrives while
        // another PK runs is removed and otherwise dropped.
        val bean = invited.remove(invitee) ?: return
        if (pkUserId != null) return
        startPk(bean.userId, bean.nickName)
    }

    override fun onInviteeRejected(inviteID: String?, invitee: String?, data: String?) {
        val bean = invited.remove(invitee) ?: return
        ToastUtil.toastShortMessage("${bean.nickName}拒绝了PK邀请")
    }

    private fun startPk(userId: String, nickName: String?) {
        // Setting pkUserId also makes onReceiveNewInvitation and onInviteeAccepted ignore further
        // invitations until the PK ends.
        pkUserId = userId
        tvPkState.text = "PK中：$nickName"
        tvPkState.visibility = View.VISIBLE
    }

    /** 关闭 during a PK: end the PK or the whole show. */
    fun showClose(onEndLive: () -> Unit) {
        val dialog = PkCloseDialog(activity)
        dialog.setPKCloseDialogClickListener(object : PkCloseDialog.PKCloseDialogClickListener {
            override fun endPk() {
                // Request 43 is sent with no parameters. Only on success is pkUserId cleared and
                // the label hidden, which lets this anchor take invitations again.
                ApiClient.request(activity, 43, "liveReq", ArrayMap<String, Any>(), object : ResponseCallback<Any>() {
                    override fun onSuccess(data: Any?) {
                        pkUserId = null
                        tvPkState.visibility = View.GONE
                        ToastUtil.toastShortMessage("PK已结束")
                    }

                    override fun onFailure(code: Int, desc: String?) {
                        ToastUtil.toastShortMessage(desc)
                    }
                })
            }

            override fun endLive() {
                // Ending the whole show is left to the caller's lambda.
                onEndLive()
            }
        })
        XPopup.Builder(activity).asCustom(dialog).show()
    }
}

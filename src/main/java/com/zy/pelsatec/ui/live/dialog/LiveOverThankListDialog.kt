/*
 * Bottom sheet that lists a finished live session's audience and lets the host pick users to
 * thank, up to a per-session quota. The caller sets the live id, the response and the completion
 * callback before the popup is created. onCreate builds the adapter, and then bindData fills it
 * and counts preset checks. Row taps, select all and deselect all keep checkedCount, allChecked
 * and the counter label in step with the rows' isCheck flags. sendThanks posts the checked user
 * ids and, on success, runs the callback and closes.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.pelsatec.base.ClickListenerWrapper
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLiveOverThankListBinding
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.home.details.NewUserDetailActivity
import com.zy.pelsatec.ui.live.adapter.LiveOverThankAdapter
import com.zy.pelsatec.ui.live.bean.LiveThankResponse

class LiveOverThankListDialog(context: Context) : BottomPopupView(context) {

    lateinit var bind: DialogLiveOverThankListBinding

    private var liveId: String? = null
    private var thankResponse: LiveThankResponse? = null
    private var adapter: LiveOverThankAdapter? = null

    /**
     * Rows currently marked isCheck; it is compared with totalCount to enforce the quota.
     */
    private var checkedCount: Int = 0
    /**
     * Quota taken from thankCnt in bindData; zero hides the select-all control.
     */
    private var totalCount: Int = 0
    /**
     * State of the select-all toggle; row taps also set it so that the next checkAll press matches
     * its label.
     */
    private var allChecked = false
    /**
     * Must be set before a successful send, because onSuccess invokes it.
     */
    private lateinit var listener: () -> Unit

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }

    fun setData(data: LiveThankResponse?) {
        thankResponse = data
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_over_thank_list
    }

    override fun onCreate() {
        super.onCreate()

        bind = DialogLiveOverThankListBinding.bind(popupImplView)

        // This runs before bindData, which reaches the adapter only through safe calls and would
        // fill nothing if the adapter were still null.
        initAdapter()

        thankResponse?.let { bindData(it) }

        bind.btnThank.setOnClickListener(ClickListenerWrapper { sendThanks() })

        // The flag flips first and the new value decides the action: true selects up to the quota,
        // and false clears unsent checks.
        bind.checkAll.setOnClickListener {
            allChecked = !allChecked
            if (allChecked) {
                selectAll()
            } else {
                deselectAll()
            }
        }

        bind.tvCheckNumber.text = "本场感谢机会($checkedCount/$totalCount)"

    }

    /**
     * The method does nothing without an adapter. Checked rows are joined with commas: users 5 and
     * 7 give "5,7," and the trim makes it "5,7". With nothing checked, an empty string is still
     * sent.
     */
    fun sendThanks() {
        adapter?.let {
            var ids = ""
            val size = it.data.size
            for (i in 0 until size) {
                val item = it.data[i]
                if (item.isCheck) {
                    ids = ids + item.userId + ","
                }
            }
            if (ids.endsWith(",")) {
                ids = ids.substring(0, ids.length - 1)
            }

            val param: MutableMap<String, Any?> = ArrayMap()
            param["liveId"] = liveId
            param["userIds"] = ids
            // On success the callback runs before dismiss; on failure the dialog stays open and
            // shows the server message.
            ApiClient.request(
                this, 42, "requestParam", param,
                object : ResponseCallback<BaseResponse<*>?>() {
                    override fun onSuccess(response: BaseResponse<*>?) {
                        ToastUtil.toastLongMessage("私信感谢已发送")
                        listener.invoke()
                        dismiss()
                    }

                    override fun onFailure(code: Int, errorMessage: String?) {
                        ToastUtil.toastLongMessage(errorMessage)
                    }
                })
        }
    }

    /**
     * If the quota is already used, the method returns before touching the label and icon.
     * Otherwise it checks unsent, unchecked rows in order until the quota fills. Example: quota 3,
     * one check, rows [sent, unchecked, checked, unchecked, unchecked]: rows 1 and 3 get checked
     * and the loop stops at row 4.
     */
    fun selectAll() {
        if (checkedCount >= totalCount) return
        adapter?.let {
            val size = it.data.size
            for (i in 0 until size) {
                if (checkedCount == totalCount) {
                    break
                }

                val item = it.data[i]
                // Sent rows can't be thanked again, and checked rows are already counted.
                if (item.isSend || item.isCheck) {
                    continue
                }

                it.getItem(i).isCheck = true
                checkedCount++
            }

            adapter!!.notifyDataSetChanged()
            bind.tvCheckNumber.text = "本场感谢机会($checkedCount/$totalCount)"
        }

        bind.tvCheck.text = "取消全选"
        bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_selected)
    }

    /**
     * Clears only unsent checks, then resets checkedCount to zero outright rather than counting it
     * down.
     */
    fun deselectAll() {
        adapter?.let {
            val size = it.data.size
            for (i in 0 until size) {
                val item = it.data[i]
                if (item.isSend || !item.isCheck) {
                    continue
                }
                it.getItem(i).isCheck = false
            }

            checkedCount = 0
            adapter!!.notifyDataSetChanged()
            bind.tvCheckNumber.text = "本场感谢机会(0/$totalCount)"
        }

        bind.tvCheck.text = "全选"
        bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_unselected)
    }

    /**
     * checkedCount is added to here, not reset, once for each preset isCheck row seen.
     */
    fun bindData(it: LiveThankResponse) {
        totalCount = it.thankCnt
        if (totalCount == 0) {
            bind.checkAll.visibility = View.GONE
        }

        val list = it.list
        if (list.isNullOrEmpty()) {
            adapter?.setEmptyView(R.layout.item_list_null)
        } else {
            adapter?.setList(list)

            var count = 0
            val size = list.size
            for (i in 0 until size) {
                val item = list[i]

                if (!item.isSend) {
                    count++
                }
                if (item.isCheck) {
                    checkedCount++
                }

                // The loop stops once unsent rows outnumber the quota and hides select all.
                // Example: with quota 2 it stops on the third unsent row, so preset checks after
                // that row aren't counted.
                if (count > totalCount) {
                    bind.checkAll.visibility = View.GONE
                    break
                }
            }
        }

        bind.tvCheckNumber.text = "本场感谢机会($checkedCount/$totalCount)"
    }

    fun initAdapter() {
        adapter = LiveOverThankAdapter()

        bind.rcvAudience.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bind.rcvAudience.adapter = adapter

        // A tap on ivCheck toggles a row within the quota. A tap on ivHead opens the user's
        // profile unless the row hides its identity.
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (adapter != null) {
                val item = adapter!!.getItem(position)

                if (view.id == R.id.ivCheck) {
                    if (item.isSend) {
                        ToastUtil.toastLongMessage("今日已经感谢过了")
                        return@setOnItemChildClickListener
                    }

                    // When the quota is full, a tap on an unchecked row shows the limit toast and
                    // leaves the row as it is.
                    if (!item.isCheck && checkedCount == totalCount) {
                        ToastUtil.toastLongMessage("本场直播仅有${totalCount}次感谢机会")
                        return@setOnItemChildClickListener
                    }

                    // Unchecking always drops the select-all state and resets its label and icon.
                    if (item.isCheck) {
                        adapter!!.getItem(position).isCheck = false
                        adapter!!.notifyItemChanged(position, "check")

                        checkedCount--

                        bind.tvCheck.text = "全选"
                        allChecked = false
                        bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_unselected)
                    } else {
                        adapter!!.getItem(position).isCheck = true
                        adapter!!.notifyItemChanged(position, "check")

                        checkedCount++

                        if (checkedCount == totalCount) {
                            bind.tvCheck.text = "取消全选"
                            allChecked = true
                            bind.ivCheck.setImageResource(R.mipmap.zentetec_ic_hobby_selected)
                        }
                    }

                    bind.tvCheckNumber.text = "本场感谢机会($checkedCount/$totalCount)"
                } else if (view.id == R.id.ivHead) {
                    if (item.isHideMyself) {
                        ToastUtils.showShort("无法查看神秘人身份信息！")
                        return@setOnItemChildClickListener
                    }

                    val uid = item.userId
                    NewUserDetailActivity.start(context, uid.toLong())
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()

    }
}

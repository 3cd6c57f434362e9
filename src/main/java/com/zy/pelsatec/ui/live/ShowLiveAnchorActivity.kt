/*
 * Runs the anchor's side of a live room. onCreate builds the PK helper, wires the close button and
 * asks the presenter to start the show. Closing calls the presenter's endLive, and first goes
 * through the PK helper's close prompt while a PK opponent is set. When the show-over result
 * arrives, showLiveOver either finishes at once or fetches the viewers to thank and shows them in
 * a popup, finishing the activity when that popup goes away or the fetch fails.
 */
package com.zy.pelsatec.ui.live

import android.os.Bundle
import android.view.View
import android.util.ArrayMap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.ui.live.bean.LiveThankResponse
import com.zy.pelsatec.ui.live.dialog.LiveOverThankListDialog
import com.zy.pelsatec.ui.live.bean.LiveOverResponse

/** The anchor's live room: goes on air when opened; PK with another anchor; 关闭 ends the show. */
class ShowLiveAnchorActivity : BaseLiveRoomActivity() {

    private lateinit var pk: LiveAnchorPk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the close handler can run, since that handler reads pk.pkUserId;
        // onDestroy releases it.
        pk = LiveAnchorPk(this)
        findViewById<View>(R.id.tv_live_close).setOnClickListener {
            val liveId = liveInfo?.liveId
            // Without a live id there is nothing to pass to endLive, so the room just closes.
            if (liveId == null) finish()
            else if (pk.pkUserId != null) pk.showClose { presenter.endLive(this, liveId) }
            else presenter.endLive(this, liveId)
        }
        presenter.startLive(this)
    }

    /** The show ended: the anchor may thank its viewers (request 44) before the room closes. */
    override fun showLiveOver(data: LiveOverResponse?, anchor: Boolean) {
        // A null reply shows 0 viewers here.
        showMessage("直播已结束，观看人数${data?.liveWatchNum ?: 0}")
        val liveId = liveInfo?.liveId
        // The thank list is skipped on a null reply or zero viewers; both give a count of 0 and go
        // straight to finish.
        if (liveId == null || (data?.liveWatchNum ?: 0) == 0) {
            finish()
            return
        }
        val param = ArrayMap<String, Any>()
        param["liveId"] = liveId
        ApiClient.request(this, 44, "liveReq", param, LiveThankResponse::class.java, object : ResponseCallback<LiveThankResponse>() {
            override fun onSuccess(thanks: LiveThankResponse?) {
                val dialog = LiveOverThankListDialog(this@ShowLiveAnchorActivity)
                dialog.setLiveId(liveId)
                dialog.setData(thanks)
                // Both this listener and the popup's beforeDismiss finish the activity, so the
                // room closes however the thank list is left.
                dialog.setListener { finish() }
                XPopup.Builder(this@ShowLiveAnchorActivity).setPopupCallback(object : SimpleCallback() {
                    override fun beforeDismiss(popupView: BasePopupView?) {
                        finish()
                    }
                }).asCustom(dialog).show()
            }

            // A failed fetch still closes the room, just without the thank list.
            override fun onFailure(code: Int, desc: String?) {
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still intact.
        pk.release()
        super.onDestroy()
    }
}

package com.zy.pelsatec.ui.live

import android.os.Bundle
import android.view.View
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.LiveOverResponse

/** The anchor's live room: goes on air when opened; 关闭 ends the show. */
class ShowLiveAnchorActivity : BaseLiveRoomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.tv_live_close).setOnClickListener {
            val liveId = liveInfo?.liveId
            if (liveId == null) finish() else presenter.endLive(this, liveId)
        }
        presenter.startLive(this)
    }

    override fun showLiveOver(data: LiveOverResponse?, anchor: Boolean) {
        showMessage("直播已结束，观看人数${data?.liveWatchNum ?: 0}")
        finish()
    }
}

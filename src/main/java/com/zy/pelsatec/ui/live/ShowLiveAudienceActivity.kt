package com.zy.pelsatec.ui.live

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse
import com.zy.pelsatec.ui.live.dialog.LiveAudienceFansGroupDialog
import com.zy.pelsatec.ui.live.dialog.LiveJoinFansGroupDialog

/**
 * A viewer's live room of the anchor in extra "userId" (see navigation/ChatNavigator); 粉丝团
 * offers to join the anchor's fans group, and once joined opens the group (LiveAudienceFansGroupDialog).
 */
class ShowLiveAudienceActivity : BaseLiveRoomActivity() {

    private lateinit var tvFansGroup: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveConstants.isInLive = true
        findViewById<View>(R.id.tv_live_close).setOnClickListener { finish() }
        tvFansGroup = findViewById(R.id.tv_fans_group)
        tvFansGroup.setOnClickListener { showJoinFansGroup() }
        presenter.enterRoom(this, intent.getStringExtra("userId") ?: "")
    }

    override fun updateLiveInfo(liveInfoResponse: LiveInfoResponse?) {
        super.updateLiveInfo(liveInfoResponse)
        val info = liveInfo ?: return
        tvFansGroup.visibility = View.VISIBLE
        tvFansGroup.text = if (info.fansLevel > 0) "粉丝团Lv.${info.fansLevel}" else "粉丝团"
    }

    private fun showJoinFansGroup() {
        val info = liveInfo ?: return
        if (info.fansLevel > 0) {
            showFansGroup(info)
            return
        }
        val dialog = LiveJoinFansGroupDialog(this)
        dialog.title = "加入${info.anchorName}的粉丝团"
        dialog.content = "点亮专属粉丝灯牌，为主播助力"
        dialog.btnText = "加入粉丝团"
        dialog.myHeadUrl = UserInfo.getInstance().avatar
        dialog.anchorHeadUrl = info.anchorAvatar
        dialog.setClickListener {
            dialog.dismiss()
            presenter.joinFansGroup(this, info.anchorUserId)
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    private fun showFansGroup(info: LiveInfoResponse) {
        val dialog = LiveAudienceFansGroupDialog()
        dialog.anchorName = info.anchorName
        dialog.anchorAvatar = info.anchorAvatar
        dialog.anchorUserId = info.anchorUserId
        dialog.liveId = info.liveId
        dialog.setJoined(true)
        // No user card is built yet: a tapped member opens nothing.
        dialog.onUserCardListener = { _, _, _, _ -> }
        dialog.onTaskListener = { action -> if (action == "share") findViewById<View>(R.id.tv_share).performClick() }
        dialog.show(supportFragmentManager, "fansGroup")
    }

    override fun onDestroy() {
        liveInfo?.liveId?.let { presenter.exitRoom(it) }
        LiveConstants.isInLive = false
        super.onDestroy()
    }
}

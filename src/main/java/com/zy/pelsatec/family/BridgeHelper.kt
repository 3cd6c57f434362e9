package com.zy.pelsatec.family

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.pelsatec.base.ResponseObserver
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.model.responseBean.GifEmojiResponse

/**
 * Every mapped emoji gets the same desc, and "url" as its path source, so it loads from the GIF
 * link.
 */
fun GifEmojiResponse.GifEmoji.toEmoji(): Emoji {
    val emoji = Emoji()
    emoji.height = h
    emoji.width = w
    emoji.desc = "动图"
    emoji.imageUrl = gif
    emoji.pathSource = "url"
    emoji.id = dataId
    emoji.md5 = md5
    return emoji
}

/**
 * Confirm entry of [BridgeConfirmListener]: inviting a family member to a CP relation runs the
 * invitation once the user confirms.
 */
object BridgeHelper {
    /** A party's recent messages as barrage messages, oldest first. */
    @JvmStatic
    fun transform(recent: com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs): ArrayList<com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel> {
        val list = ArrayList<com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel>()
        recent.recentTextMsg?.forEach { text ->
            com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView.barrageOf(text)?.let { list.add(it) }
        }
        return list
    }

    @JvmStatic
    fun bridgeConfirm(host: actions.ActionCallback) {
        host.invoke()
    }

    /**
     * Joins the family [familyId] (the home recommendation's family) and opens the family plaza
     * on success; a failure shows its message. [remark] and [from] are not sent.
     */
    @JvmStatic
    fun applyFamily(viewModel: FamilyViewModel, remark: String, familyId: String, from: Int, activity: AppCompatActivity) {
        viewModel.joinFamily(familyId.toInt(), object : ResponseObserver<MyFamilyWrap>(activity) {
            override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {
                activity.startActivity(Intent(activity, FamilyPlazaActivity::class.java))
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }
}

/*
 * Resends a gift as part of a combo. When the fragment's partyId is non-zero, it copies the gift
 * model's fields into a new GiftListBean and passes it to sendNetGift with the given count and the
 * third argument set to true.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.zy.pelsatec.model.responseBean.GiftListBean

/**
 * 重复发送
 */
internal class ComboSendAction(
    private val fragment: BaseRoomLiveFragment,
    private val model: TUIGiftModel,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        if (fragment.partyId == 0L) {
            return
        }

        // Set before the copy so bean.effectType also carries 6; the change stays on the shared
        // model afterwards.
        model.effectType = 6

        val bean = GiftListBean()
        bean.id = model.giftId.toInt()
        bean.diamond = model.diamond
        bean.title = model.giftName
        bean.staticImgUrl = model.staticImgUrl
        bean.effectImgUrl = model.effectImgUrl
        bean.effectType = model.effectType
        bean.md5Key = model.md5Key
        bean.giftFunction = model.giftFunction
        fragment.sendNetGift(bean, count, true,model.isProp)
    }
}

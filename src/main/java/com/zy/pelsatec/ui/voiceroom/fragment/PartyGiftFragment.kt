/*
 * Fills the gift page by asking the activity-scoped VoicePartyViewModel for the gifts of the
 * anchor held by the parent GiftAndBackpackDialog, then hands the parsed list to the show callback
 * that the page passed in.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.dialogs.GiftAndBackpackDialog
import com.zy.pelsatec.dialogs.GiftPageFragment
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.model.responseBean.GiftResourceResponse
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel

/** The party's gift page: the gifts the server offers in the room of the panel's anchor. */
class PartyGiftFragment : GiftPageFragment() {
    override fun load(show: (List<GiftListBean>) -> Unit) {
        // Without that parent or its chat info the id is empty text, and the request is still sent
        // with it.
        val anchorId = (parentFragment as? GiftAndBackpackDialog)?.chatInfo?.id.orEmpty()
        ViewModelProvider(requireActivity())[VoicePartyViewModel::class.java].getGiftData(anchorId,
            object : ToastResponseHandler<GiftResourceResponse>(this) {
                override fun onSuccessful(response: GamResponse<GiftResourceResponse>) {
                    // A reply with no gift list never calls show.
                    val raw = response.data?.giftList ?: return
                    // The raw list is turned into JSON and read back as List<GiftListBean> through
                    // TypeToken, so show receives that element type whatever giftList held.
                    show(GsonUtils.fromJson(GsonUtils.toJson(raw), object : TypeToken<List<GiftListBean>>() {}.type))
                }
            })
    }
}

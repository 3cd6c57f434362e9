package com.pelsatec.base

import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.zy.pelsatec.network.model.GamResponse

/**
 * Receives the user's liked emoticons when a chat screen registers: they become the collection
 * the emoticon panels show.
 */
class ChatEventListener(activity: FragmentActivity) : ToastResponseHandler<EmoticonPackget>(activity) {
    override fun onSuccessful(response: GamResponse<EmoticonPackget>) {
        super.onSuccessful(response)
        response.data?.myEmoticons?.let {
            EmoticonCollectionManager.clear()
            EmoticonCollectionManager.addAllEmoticons(it)
        }
    }
}

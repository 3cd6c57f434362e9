/*
 * Shows the emoticons stored under the key "recentGiftEmojiV2" as a four-column grid and reports
 * each tap to the listener given to setListener. A tap made while no listener is set is dropped.
 */
package com.tencent.qcloud.tim.uikit.component.face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment

/** The face panel's page of recently sent emoticons ("recentGiftEmojiV2"); a tap sends one again. */
class RecentEmoticonFragment : BaseInputFragment() {
    private var listener: OnEmoticonGifClickListener? = null

    fun setListener(listener: OnEmoticonGifClickListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        val adapter = FaceGVAdapter(R.layout.item_face)
        @Suppress("UNCHECKED_CAST")
        adapter.setList(RecentEmojiManager.getInstance().getCollection("recentGiftEmojiV2") as ArrayList<Emoji>?)
        // The listener gets the cell's position and the Emoji at that position. For example,
        // tapping the third cell passes 2 and adapter.data[2].
        adapter.setOnItemClickListener { _, _, pos -> listener?.onCustomFaceClick(pos, adapter.data[pos]) }
        list.adapter = adapter
        return list
    }
}

/*
 * Builds its page in code as a four-column grid of FaceGVAdapter cells, filled from
 * EmoticonCollectionManager.list() when the view is created. No item click listener is set, so
 * tapping a cell on this page does nothing.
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

/** The face panel's page of the user's collected emoticons. */
class LikeEmoticonFragment : BaseInputFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        val adapter = FaceGVAdapter(R.layout.item_face)
        // The list is read only when the view is created. Emoticons collected while the page is
        // showing appear only after its view is created again.
        adapter.setList(EmoticonCollectionManager.list())
        list.adapter = adapter
        return list
    }
}

/*
 * Inflates dialog_share_party and runs DialogShareLiveBinding's bind on its share_party_content
 * view, so that class finds and checks the five share controls.
 */
package com.zy.pelsatec.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zy.pelsatec.R

/** Binding for R.layout.dialog_share_party, which holds the live share sheet's views. */
class DialogSharePartyBinding private constructor(private val rootView: View, views: DialogShareLiveBinding) : ViewBinding {
    val ivClose = views.ivClose
    val msgRcv = views.msgRcv
    val menuRcv = views.menuRcv
    val tvDescription = views.tvDescription
    val btnSend = views.btnSend

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSharePartyBinding {
            val root = inflater.inflate(R.layout.dialog_share_party, null, false)
            // The content view must be a LinearLayout holding all five ids, but getRoot still
            // returns the outer inflated root.
            return DialogSharePartyBinding(root, DialogShareLiveBinding.bind(root.findViewById(R.id.share_party_content)))
        }
    }
}

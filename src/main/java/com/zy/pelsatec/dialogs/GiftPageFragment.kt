package com.zy.pelsatec.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zy.pelsatec.model.responseBean.GiftListBean

/** A page of the gift panel: the gifts [load] gives, one row each; a tap selects the gift. */
open class GiftPageFragment : Fragment() {
    /** Whether this page's items are sent as props. */
    open val holdsProps = false
    var onSelected: ((GiftListBean) -> Unit)? = null
    private var list: LinearLayout? = null

    /** Loads this page's gifts and passes them to [show]. */
    open fun load(show: (List<GiftListBean>) -> Unit) {
        show(emptyList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        load { gifts ->
            val rows = list ?: return@load
            rows.removeAllViews()
            gifts.forEach { gift ->
                rows.addView(TextView(requireContext()).apply {
                    text = "${gift.title} ${gift.diamond}"
                    setPadding(24, 18, 24, 18)
                    setOnClickListener { onSelected?.invoke(gift) }
                })
            }
        }
        return list!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }
}

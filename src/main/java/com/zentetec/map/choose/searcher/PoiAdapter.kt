/*
 * Binds each Poi to a list row. Each row gets a distance prefix chosen from readDistance, and the
 * name and address with the first case-insensitive keyword match colored. The selection marker
 * shows when readSelect is true. setList also tells emptyStateListener whether the new list has
 * items.
 */
package com.zentetec.map.choose.searcher

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentetec.map.R
import com.zentetec.map.choose.model.Poi

class PoiAdapter : BaseQuickAdapter<Poi, BaseViewHolder>(R.layout.zentetec_maps_item_poi) {

    /**
     * Blank means no highlighting; only rows bound after a change use the new value.
     */
    var keyword: String = ""

    /**
     * Receives true when setList gets a non-empty list, false for null or empty.
     */
    var emptyStateListener: ((Boolean) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Poi) {
        val tvAddress = holder.getView<TextView>(R.id.address)

        var dis: String = ""
        // Examples: 0 gives no prefix, 12 gives 附近, 2500 gives 2.5公里内, and 1000 or 30 give 1000米内
        // or 30米内, with fractions truncated.
        if ((item.readDistance() == 0f)) {
            dis = ""
        } else if (item.readDistance() > 0f && item.readDistance() < 30f) {
            dis = "附近 | "
        } else if (item.readDistance() > 1000f) {
            val km = item.readDistance() / 1000f
            dis = String.format("%.1f", km) + "公里内 | "
        } else {
            dis = item.readDistance().toInt().toString() + "米内 | "
        }

        // Highlight the first case-insensitive match of the keyword in name and address
        if (keyword.isNotBlank()) {
            val fullText = item.readName()
            if (fullText != null) {
                // Returns -1 when the name lacks the keyword, which shows the plain name.
                val start = fullText.indexOf(
                    keyword,
                    startIndex = 0,
                    ignoreCase = true
                )
                if (start >= 0) {
                    // The span covers keyword.length characters from the match, e.g. "ab" in
                    // "xAbc" colors indices 1 to 3.
                    val end = start + keyword.length
                    val spannable = SpannableString(fullText).apply {
                        setSpan(
                            ForegroundColorSpan(context.resources.getColor(R.color.x_mop_plugins_color_text_span)),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.setText(R.id.name, spannable)
                } else {
                    holder.setText(R.id.name, fullText)
                }
            } else {
                holder.setText(R.id.name, "")
            }

            // Searching the combined text means the keyword can also match inside the distance
            // prefix.
            val addressText = dis + (item.readAddress() ?: "")
            val start = addressText.indexOf(
                keyword,
                startIndex = 0,
                ignoreCase = true
            )
            if (start >= 0) {
                val end = start + keyword.length
                val spannable = SpannableString(addressText).apply {
                    setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.x_mop_plugins_color_text_span)),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tvAddress.text = spannable
            } else {
                tvAddress.text = addressText
            }
        } else {
            holder.setText(R.id.name, item.readName())
            tvAddress.text = dis + (item.readAddress() ?: "")
        }
        // Shows the selection marker only for items whose readSelect is true.
        holder.setVisible(R.id.select, item.readSelect())
    }

    override fun setList(list: Collection<Poi>?) {
        super.setList(list)
        // Runs after super.setList, so the adapter already holds the new data.
        emptyStateListener?.invoke(list.isNullOrEmpty().not())
    }
}

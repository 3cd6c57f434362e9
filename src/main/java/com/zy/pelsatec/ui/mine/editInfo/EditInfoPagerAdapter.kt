/*
 * Drives a paged profile-editing flow in which each EditItem becomes one page: a single-column
 * picker, a two-column picker whose second column depends on the first, or a wrapping grid of tags
 * that can be switched on and off. onBindViewHolder fills a page from its EditItem. It reads the
 * picker or tag selection only when a button is clicked and hands the result to EditInfoListener.
 * isGuide decides whether a page shows previous and next buttons, which report the page position,
 * or a single save button. Tag pages keep their selection in the view holder, refuse a sixth pick
 * and reload the selection from EditItem on every bind.
 */
package com.zy.pelsatec.ui.mine.editInfo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelsatec.base.dpToPx
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.widgets.NumberPickerView

class EditInfoPagerAdapter(
    private val dataList: List<EditItem>,
    private val callback: EditInfoListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Branches on the concrete holder class made in onCreateViewHolder. Every click listener is
     * set again on each bind, so a recycled holder calls back with the current page's position and
     * data rather than an earlier page's.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = dataList[position]
        if (holder is SingleEditUserInfoViewHolder) {
            // A recycled picker may still be moving from its previous page, so scrolling is
            // stopped before its values and range are replaced.
            holder.singlePicker.stopScrolling()
            holder.tvMainTips.text = itemData.manTitle
            holder.tvSubTips.text = itemData.subTitle
            holder.singlePicker.setDisplayedValues(itemData.pickValues1)
            // The range is 0 to size - 1 of pickValues1. An empty pickValues1 gives the range
            // 0..-1, and any defaultIndex outside the range selects 0.
            setupPicker(holder.singlePicker, 0, itemData.pickValues1.size - 1, itemData.defaultIndex)
            holder.lastStep.setThrottledClickListener {
                callback.onLastStep(position)
            }
            holder.nextStep.setThrottledClickListener {
                // The picker text is read at click time, so it reflects the user's last scroll,
                // not defaultIndex.
                val currentPosition = holder.singlePicker.contentByCurrValue
                callback.onNextStep(position, itemData.whichInfo, currentPosition)
            }

            holder.tvSave.setThrottledClickListener {
                val currentPosition = holder.singlePicker.contentByCurrValue
                callback.onSave(itemData.whichInfo, currentPosition)
            }
            // Guide pages step through the flow while standalone edits save directly; each branch
            // leaves exactly one of these button sets visible.
            if (itemData.isGuide) {
                holder.lastStep.makeVisible()
                holder.nextStep.makeVisible()
                holder.tvSave.makeGone()
            } else {
                holder.lastStep.makeGone()
                holder.nextStep.makeGone()
                holder.tvSave.makeVisible()
            }
        } else if (holder is DoubleEditUserInfoViewHolder) {
            holder.itemPicker1.stopScrolling()
            holder.itemPicker2.stopScrolling()
            holder.tvMainTips.text = itemData.manTitle
            holder.tvSubTips.text = itemData.subTitle
            holder.itemPicker1.setDisplayedValues(itemData.pickValues1)
            // The second column is seeded from the row of pickValues2 at defaultIndex, so
            // pickValues2 needs one row for every entry of pickValues1. An out-of-range
            // defaultIndex shows row 0, as setupPicker then selects 0.
            val row2 = itemData.pickValues2.getOrElse(itemData.defaultIndex) { itemData.pickValues2[0] }
            holder.itemPicker2.setDisplayedValues(row2)
            setupPicker(holder.itemPicker1, 0, itemData.pickValues1.size - 1, itemData.defaultIndex)
            setupPicker(
                holder.itemPicker2,
                0,
                row2.size - 1,
                itemData.defaultIndex2
            )
            // Moving the first column swaps the second column to row newVal of pickValues2 and
            // resets it to its first entry, so defaultIndex2 only applies at bind time.
            holder.itemPicker1.setOnValueChangedListener { _, _, newVal ->
                holder.itemPicker2.updateDisplayedValues(itemData.pickValues2[newVal])
                setupPicker(
                    holder.itemPicker2,
                    0,
                    itemData.pickValues2[newVal].size - 1,
                    0
                )
            }
            holder.lastStep.setThrottledClickListener {
                callback.onLastStep(position)
            }
            holder.nextStep.setThrottledClickListener {
                val currentPosition1 = holder.itemPicker1.contentByCurrValue
                val currentPosition2 = holder.itemPicker2.contentByCurrValue
                // The two columns collapse to one value when they show the same text or the second
                // is empty; otherwise they are joined with a hyphen. For example, A and B give
                // A-B, A and A give A, and A with an empty second column gives A.
                val curPosition = when {
                    currentPosition1 == currentPosition2 -> currentPosition1
                    currentPosition2 == "" -> currentPosition1
                    else -> "${currentPosition1}-${currentPosition2}"
                }
                callback.onNextStep(position, itemData.whichInfo, curPosition)
            }

            holder.tvSave.setThrottledClickListener {
                val currentPosition1 = holder.itemPicker1.contentByCurrValue
                val currentPosition2 = holder.itemPicker2.contentByCurrValue
                // Uses the same joining as the next-step button, so save and next report the same
                // string for the same picker state.
                val curPosition = when {
                    currentPosition1 == currentPosition2 -> currentPosition1
                    currentPosition2 == "" -> currentPosition1
                    else -> "${currentPosition1}-${currentPosition2}"
                }
                callback.onSave(itemData.whichInfo, curPosition)
            }
            if (itemData.isGuide) {
                holder.lastStep.makeVisible()
                holder.nextStep.makeVisible()
                holder.tvSave.makeGone()
            } else {
                holder.lastStep.makeGone()
                holder.nextStep.makeGone()
                holder.tvSave.makeVisible()
            }
        } else if (holder is TagEditUserInfoViewHolder) {
            // The holder's selection is rebuilt from selectTags before any tag view is created,
            // because addTagView styles each tag by checking this list.
            holder.selectedTags.clear()
            holder.selectedTags.addAll(itemData.selectTags)
            // Tag views left by a recycled holder are removed so that tags are not appended a
            // second time.
            holder.flexboxTag.removeAllViews()
            holder.tvMainTips.text = itemData.manTitle
            holder.tvSubTips.text = itemData.subTitle
            itemData.tags.forEach { tag ->
                addTagView(holder, tag)
            }
            holder.lastStep.setThrottledClickListener {
                callback.onLastStep(position)
            }
            holder.nextStep.setThrottledClickListener {
                // onTagClick refuses a sixth pick, but selectTags from the item can already hold
                // more than five, so the count is checked again before reporting.
                if (holder.selectedTags.size > 5) {
                    ToastUtil.toastShortMessage("最多选5个哦~")
                    return@setThrottledClickListener
                }
                // holder.selectedTags is passed as it is, so later taps on this page keep changing
                // that same list object.
                callback.onNextStep(position, itemData.whichInfo, tags = holder.selectedTags)
            }
            holder.tvSave.setThrottledClickListener {
                if (holder.selectedTags.size > 5) {
                    ToastUtil.toastShortMessage("最多选5个哦~")
                    return@setThrottledClickListener
                }
                callback.onSave(itemData.whichInfo, tags = holder.selectedTags)
            }
            if (itemData.isGuide) {
                holder.lastStep.makeVisible()
                holder.nextStep.makeVisible()
                holder.tvSave.makeGone()
            } else {
                holder.lastStep.makeGone()
                holder.nextStep.makeGone()
                holder.tvSave.makeVisible()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than TYPE_SINGLE or TYPE_DOUBLE, TYPE_TAG included, gets the tag
        // layout.
        return when (viewType) {
            TYPE_SINGLE -> {
                val view = inflater.inflate(
                    R.layout.item_edit_info_single_select,
                    parent,
                    false
                )
                SingleEditUserInfoViewHolder(view)
            }

            TYPE_DOUBLE -> {
                val view: View = inflater.inflate(
                    R.layout.item_edit_info_double_select,
                    parent,
                    false
                )
                DoubleEditUserInfoViewHolder(view)
            }

            else -> {
                val view: View = inflater.inflate(
                    R.layout.item_edit_info_tag_select,
                    parent,
                    false
                )
                TagEditUserInfoViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The item's type field alone picks the holder, through the mapping in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].type

    /**
     * Builds one tag chip whose selected or unselected style comes from holder.selectedTags at
     * build time; onTagClick restyles the same view in place afterwards.
     */
    private fun addTagView(holder: TagEditUserInfoViewHolder, tag: String) {
        val tagView = TextView(holder.flexboxTag.context).apply {
            text = tag
            setPadding(
                dpToPx(9),
                dpToPx(6),
                dpToPx(9),
                dpToPx(6)
            )
            if (holder.selectedTags.contains(tag)) {
                setBackgroundResource(R.drawable.zentetec_shape_soul_tag_select_bg)
                setTextColor(Color.parseColor("#FB517A"))
            } else {
                setBackgroundResource(R.drawable.zentetec_shape_soul_tag_bg)
                setTextColor(Color.parseColor("#777A7C"))
            }
            textSize = 14f
            isSingleLine = true
            maxLines = 1
            // The click handler keeps this holder and tag, so a toggle edits the holder's
            // selection list directly.
            setOnClickListener { onTagClick(holder, tag, this, it) }
        }

        // Margins are set only after addView, because FlexboxLayout gives a view added without
        // params its own default layout params. Before that, layoutParams is null and the cast
        // would throw.
        holder.flexboxTag.addView(tagView)

        // 设置间距
        val params = tagView.layoutParams as FlexboxLayout.LayoutParams
        params.marginEnd = dpToPx(10)
        params.bottomMargin = dpToPx(10)
        tagView.layoutParams = params
    }

    /**
     * Toggles one tag. Deselecting is always allowed, but selecting is refused with a toast once
     * five are held; with five selected, a tap on a sixth tag changes neither its style nor the
     * list.
     */
    private fun onTagClick(
        holder: TagEditUserInfoViewHolder,
        tag: String,
        textView: TextView,
        view: View,
    ) {
        if (holder.selectedTags.contains(tag)) {
            textView.setBackgroundResource(R.drawable.zentetec_shape_soul_tag_bg)
            textView.setTextColor(Color.parseColor("#777A7C"))
            holder.selectedTags.remove(tag)
        } else {
            if (holder.selectedTags.size >= 5) {
                ToastUtil.toastShortMessage("最多选5个哦~")
                return
            }
            textView.setBackgroundResource(R.drawable.zentetec_shape_soul_tag_select_bg)
            textView.setTextColor(Color.parseColor("#FB517A"))
            holder.selectedTags.add(tag)
        }
    }

    /**
     * Nothing is clamped: a value outside min..max selects 0 rather than the nearest bound. For
     * example, value 5 with the range 0..3 selects 0.
     */
    private fun setupPicker(view: NumberPickerView, min: Int, max: Int, value: Int) {
        view.apply {
            setMinValue(min)
            setMaxValue(max)
            if (value in min..max) {
                setValue(value)
            } else {
                setValue(0)
            }
        }
    }

    class SingleEditUserInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvMainTips: TextView = itemView.findViewById(R.id.tv_main_tips)
        val tvSubTips: TextView = itemView.findViewById(R.id.tv_sub_tips)
        val singlePicker: NumberPickerView = itemView.findViewById(R.id.single_picker)
        val lastStep: TextView = itemView.findViewById(R.id.last_step)
        val nextStep: TextView = itemView.findViewById(R.id.next_step)
        val tvSave: TextView = itemView.findViewById(R.id.tv_save)
    }

    class DoubleEditUserInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvMainTips: TextView = itemView.findViewById(R.id.tv_main_tips)
        val tvSubTips: TextView = itemView.findViewById(R.id.tv_sub_tips)
        val itemPicker1: NumberPickerView = itemView.findViewById(R.id.item_picker1)
        val itemPicker2: NumberPickerView = itemView.findViewById(R.id.item_picker2)
        val lastStep: TextView = itemView.findViewById(R.id.last_step)
        val nextStep: TextView = itemView.findViewById(R.id.next_step)
        val tvSave: TextView = itemView.findViewById(R.id.tv_save)
    }

    class TagEditUserInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvMainTips: TextView = itemView.findViewById(R.id.tv_main_tips)
        val tvSubTips: TextView = itemView.findViewById(R.id.tv_sub_tips)
        val flexboxTag: FlexboxLayout = itemView.findViewById(R.id.flexbox_tag)
        val lastStep: TextView = itemView.findViewById(R.id.last_step)
        val nextStep: TextView = itemView.findViewById(R.id.next_step)
        val tvSave: TextView = itemView.findViewById(R.id.tv_save)

        /**
         * Selection state for this holder only. It lasts until the holder is next bound, when it
         * is reloaded from EditItem.selectTags.
         */
        var selectedTags = mutableListOf<String>()
    }

    companion object {
        /**
         * These are the values of EditItem.type, which getItemViewType returns unchanged.
         */
        const val TYPE_SINGLE = 0
        const val TYPE_DOUBLE = 1
        const val TYPE_TAG = 2
    }

    /**
     * Pages report their results here: picker pages fill singleString and tag pages fill tags,
     * leaving the other argument at its default.
     */
    interface EditInfoListener {
        fun onLastStep(position: Int)
        fun onNextStep(
            position: Int,
            whichInfo: String,
            singleString: String = "",
            tags: List<String> = listOf(),
        )

        /**
         * Unlike onNextStep, onSave gets no position, so the receiver can tell pages apart only by
         * whichInfo.
         */
        fun onSave(
            whichInfo: String,
            singleString: String = "",
            tags: List<String> = listOf(),
        )
    }

    /**
     * Holds one page's content and starting state. pickValues2 holds one row of second-column
     * values for each entry of pickValues1 and is indexed by the first column's value. selectTags
     * seeds the tag selection, but its entries appear selected only where they are also in tags.
     */
    class EditItem(
        var type: Int = TYPE_SINGLE,
        var whichInfo: String = "",
        var manTitle: String = "",
        var subTitle: String = "",
        var pickValues1: Array<String> = arrayOf(),
        // 单选
        var pickValues2: Array<Array<String>> = arrayOf(),
        var defaultIndex: Int = 0,
        // pickValues1
        var defaultIndex2: Int = 0,
        // pickValues2
        var tags: List<String> = listOf(),

        // 标签选中状态
        var selectTags: List<String> = listOf(),
        var isGuide: Boolean = true,
    )
}

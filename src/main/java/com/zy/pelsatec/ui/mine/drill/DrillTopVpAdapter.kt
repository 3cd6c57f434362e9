/*
 * Builds the pages of a horizontally swiped RecyclerView pager, one card for each of seven drill
 * levels. Each page's look is chosen by its position: it indexes seven parallel drawable arrays
 * and the DrillResUtils color and progress tables. What the page shows is chosen by comparing the
 * page's level (position + 1) with the item's curLevel, under a branch picked by the item's type.
 * Every branch sets the visibility of each view it relies on, because recycled holders keep
 * whatever state the previous page left. setList swaps the data without notifying, and
 * onViewRecycled releases the SVGA view between binds.
 */
package com.zy.pelsatec.ui.mine.drill

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils
import com.zy.pelsatec.R
import com.zy.gamlib.base.ktx.dpToPx
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.requestBound
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.helper.DialogHelper
import com.zy.gamlib.base.utils.SvgaLoader

/**
 * Each adapter position stands for a level from 1 to 7, so every per-level array below has seven
 * entries. The list handed to setList is expected to hold no more than seven items, because
 * position is used directly as an array index.
 */
class DrillTopVpAdapter : RecyclerView.Adapter<DrillTopVpAdapter.PagerViewHolder>() {

    /**
     * Card backgrounds, one per level. Index 0 is the level 1 page.
     */
    private val cardBackgrounds = arrayOf(
        R.drawable.zentetec_drill_card_bg_1,
        R.drawable.zentetec_drill_card_bg_2,
        R.drawable.zentetec_drill_card_bg_3,
        R.drawable.zentetec_drill_card_bg_4,
        R.drawable.zentetec_drill_card_bg_5,
        R.drawable.zentetec_drill_card_bg_6,
        R.drawable.zentetec_drill_card_bg_7
    )

    /**
     * Data for every page, replaced as a whole by setList. getItemCount reads its size, so an
     * empty list shows no pages.
     */
    private var items: List<DrillCardItem> = listOf()

    /**
     * Name artwork shown in nameIcon, one per level, indexed by position.
     */
    private val nameBackgrounds = arrayOf(
        R.drawable.zentetec_drill_name_1,
        R.drawable.zentetec_drill_name_2,
        R.drawable.zentetec_drill_name_3,
        R.drawable.zentetec_drill_name_4,
        R.drawable.zentetec_drill_name_5,
        R.drawable.zentetec_drill_name_6,
        R.drawable.zentetec_drill_name_7
    )

    /**
     * Level badge artwork shown in levelImage, one per level, indexed by position.
     */
    private val levelBackgrounds = arrayOf(
        R.drawable.zentetec_drill_level_1,
        R.drawable.zentetec_drill_level_2,
        R.drawable.zentetec_drill_level_3,
        R.drawable.zentetec_drill_level_4,
        R.drawable.zentetec_drill_level_5,
        R.drawable.zentetec_drill_level_6,
        R.drawable.zentetec_drill_level_7
    )

    // 未解锁图标
    private val notUnlockIcons = arrayOf(
        R.drawable.zentetec_drill_not_unlock_1,
        R.drawable.zentetec_drill_not_unlock_2,
        R.drawable.zentetec_drill_not_unlock_3,
        R.drawable.zentetec_drill_not_unlock_4,
        R.drawable.zentetec_drill_not_unlock_5,
        R.drawable.zentetec_drill_not_unlock_6,
        R.drawable.zentetec_drill_not_unlock_7
    )

    // 未取得图标
    private val notGetIcons = arrayOf(
        R.drawable.zentetec_drill_not_get_1,
        R.drawable.zentetec_drill_not_get_2,
        R.drawable.zentetec_drill_not_get_3,
        R.drawable.zentetec_drill_not_get_4,
        R.drawable.zentetec_drill_not_get_5,
        R.drawable.zentetec_drill_not_get_6,
        R.drawable.zentetec_drill_not_get_7
    )

    // 挑战图标
    private val challengeIcons = arrayOf(
        R.drawable.zentetec_drill_challenge_1,
        R.drawable.zentetec_drill_challenge_2,
        R.drawable.zentetec_drill_challenge_3,
        R.drawable.zentetec_drill_challenge_4,
        R.drawable.zentetec_drill_challenge_5,
        R.drawable.zentetec_drill_challenge_6,
        R.drawable.zentetec_drill_challenge_7
    )

    // 当前等级图标
    private val currentLevelIcons = arrayOf(
        R.drawable.zentetec_drill_current_level_1,
        R.drawable.zentetec_drill_current_level_2,
        R.drawable.zentetec_drill_current_level_3,
        R.drawable.zentetec_drill_current_level_4,
        R.drawable.zentetec_drill_current_level_5,
        R.drawable.zentetec_drill_current_level_6,
        R.drawable.zentetec_drill_current_level_7
    )

    /**
     * Animated medals for levels 3 to 7 only, so this array has five entries. onBindViewHolder
     * reads it at position - 2, so position 2 (level 3) maps to index 0.
     */
    private val medalSvgaUrls = arrayOf(
        "https://cdn.example/privilege/crystal/medalSvga/drill_level_3.svga",
        "https://cdn.example/privilege/crystal/medalSvga/drill_level_4.svga",
        "https://cdn.example/privilege/crystal/medalSvga/drill_level_5.svga",
        "https://cdn.example/privilege/crystal/medalSvga/drill_level_6.svga",
        "https://cdn.example/privilege/crystal/medalSvga/drill_level_7.svga"
    )

    /**
     * Static medal images for all seven levels. Every page sets one of these, and pages from level
     * 3 up may then hand the same view to SvgaLoader.
     */
    private val medalLevelIcons = arrayOf(
        R.drawable.zentetec_drill_medal_level_1,
        R.drawable.zentetec_drill_medal_level_2,
        R.drawable.zentetec_drill_medal_level_3,
        R.drawable.zentetec_drill_medal_level_4,
        R.drawable.zentetec_drill_medal_level_5,
        R.drawable.zentetec_drill_medal_level_6,
        R.drawable.zentetec_drill_medal_level_7
    )

    /**
     * Looks up all child views once at creation, so binding never repeats findViewById.
     */
    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelIcon: ImageView = itemView.findViewById(R.id.iv_drill_level)
        val nameIcon: ImageView = itemView.findViewById(R.id.iv_drill_name)
        val levelImage: ImageView = itemView.findViewById(R.id.iv_level)
        val topLevelStatus: ImageView = itemView.findViewById(R.id.iv_top_level_status)
        val tvRemainTime: TextView = itemView.findViewById(R.id.tv_remain_time1)
        val notDrillTips: TextView = itemView.findViewById(R.id.tv_not_drill_tips)
        val questionIcon:ImageView=itemView.findViewById(R.id.iv_question)
        val distanceTips:TextView=itemView.findViewById(R.id.tv_distance_tips)
        val cannotCheck:TextView=itemView.findViewById(R.id.tv_cannot_check)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar_drill)
        val currentLevel: TextView = itemView.findViewById(R.id.tv_current_level)
        val nextLevel: TextView = itemView.findViewById(R.id.tv_next_level)
        val gradingPointIcon: ImageView = itemView.findViewById(R.id.iv_grading_point)
        val gradingPointText: TextView = itemView.findViewById(R.id.tv_grading_point)
        val svgaDrill: SVGAImageView = itemView.findViewById(R.id.svgDrill)
    }

    /**
     * Holder setup that does not depend on position happens here, once per holder rather than on
     * every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_drill_top_view, parent, false)
        // The click listener is attached at creation, so every page opens the same rule dialog
        // whatever its level.
        val holder = PagerViewHolder(view)
        // 扩大问号图标的点击区域
        holder.questionIcon.requestBound((10).dpToPx())

        holder.questionIcon.setThrottledClickListener {
            // Uses the parent's context captured at creation time, not one taken from the bound
            // item.
            DialogHelper.getInstance().showDrillCalculateRuleDialog(parent.context)
        }
        return holder
    }

    override fun onViewRecycled(holder: PagerViewHolder) {
        super.onViewRecycled(holder)
        // 释放SVGA资源
        holder.svgaDrill.stopAnimation()
        // Stopping and then clearing means a holder reused for another page does not keep playing
        // or showing the previous page's animation.
        holder.svgaDrill.clear()
    }

    /**
     *
     * onBindViewHolder 的方法，负责为每个页面设置视觉内容和显示状态
     * */
    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        // Turns the 0-based position into the 1-based level that is compared with curLevel and
        // userLevel. For example, position 2 becomes level 3.
        val currentType = position + 1
        // Levels 1 and 2 have no entry in medalSvgaUrls, so they only get the static medal.
        if (currentType == 1 || currentType == 2) {
            holder.svgaDrill.setImageResource(medalLevelIcons[position])
        } else {
            // The static medal is set before the SVGA load is requested, so the view has an image
            // regardless of what the loader does.
            holder.svgaDrill.setImageResource(medalLevelIcons[position])
            // Guards the offset index: position 2 maps to index 0, and any position above 6 falls
            // outside the five URLs and is skipped.
            if (position - 2 in medalSvgaUrls.indices) {
                SvgaLoader.loadSvga(medalSvgaUrls[position - 2], holder.svgaDrill)
            }
        }
        holder.levelIcon.setImageResource(cardBackgrounds[position])
        holder.nameIcon.setImageResource(nameBackgrounds[position])
        holder.levelImage.setImageResource(levelBackgrounds[position])
        // items is read at the same position used for the drawable arrays, so the list order must
        // match level order.
        val curItem = items[position]
        // The type-1 branch splits on level against curLevel: above the next level, exactly the
        // next level, the current level, or below it. Those four cases cover every integer, so
        // each page takes one of them.
        if (curItem.type == 1) {
            // Levels beyond the next one, such as level 5 when curLevel is 2, get the not-obtained
            // icon and no progress bar.
            if (currentType > curItem.curLevel + 1) {
                holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(3).dpToPx() }
                holder.tvRemainTime.makeVisible()
                holder.tvRemainTime.text = String.format("剩余升级时间：%d天",curItem.remainDays)
                holder.questionIcon.makeVisible()
                holder.distanceTips.makeVisible()
                // The prefix before the number is five characters long, which is why the colored
                // span starts at 5. With crystal 1234 the span runs from 5 to 9 and colors exactly
                // "1234".
                val gradingString = String.format("当前晶钻值%d",curItem.crystal)
                val spannable = SpannableString(gradingString)
                // The color string comes from DrillResUtils.colorLevel at this page's position and
                // is parsed on every bind.
                val grading = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable.setSpan(
                    ForegroundColorSpan(grading),
                    5,
                    (5+curItem.crystal.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.distanceTips.text = spannable
                holder.topLevelStatus.makeVisible()
                holder.topLevelStatus.setImageResource(notGetIcons[position])
                holder.cannotCheck.makeVisible()
                // Progress views are hidden here because a recycled holder may still show them
                // from a challenge or current-level page.
                holder.progressBar.makeGone()
                holder.notDrillTips.makeGone()
                holder.gradingPointIcon.makeGone()
                holder.gradingPointText.makeGone()
                holder.currentLevel.makeGone()
                holder.nextLevel.makeGone()

            } else if (currentType == curItem.curLevel + 1) {
                // Next level (curLevel + 1): shows progress from crystal toward totalPoints, plus
                // a milestone marker placed by updateProgressLayout.
                holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(3).dpToPx() }
                holder.cannotCheck.makeGone()
                holder.notDrillTips.makeGone()
                holder.tvRemainTime.makeVisible()
                holder.tvRemainTime.text = String.format("剩余升级时间：%d天",curItem.remainDays)
                holder.questionIcon.makeVisible()
                holder.distanceTips.makeVisible()
                // This string has two numbers. The second span starts after the first number plus
                // the five-character separator. With crystal 1234 and gapToNext 66 the spans are
                // 5..9 and 14..16.
                val gradingString = String.format("当前晶钻值%d，升级还差%d",curItem.crystal,curItem.gapToNext)
                val spannable = SpannableString(gradingString)
                val grading = Color.parseColor(DrillResUtils.colorLevel[position])
                // Span lengths come from toString(), which matches what %d prints, including a
                // minus sign for negative values.
                spannable.setSpan(
                    ForegroundColorSpan(grading),
                    5,
                    (5+curItem.crystal.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val gradingGap = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable.setSpan(
                    ForegroundColorSpan(gradingGap),
                    (5+curItem.crystal.toString().length+5),
                    (5+curItem.crystal.toString().length+5+curItem.gapToNext.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.distanceTips.text = spannable
                holder.progressBar.makeVisible()
                // The progress drawable is swapped for each level from
                // DrillResUtils.progressLevel, so a recycled bar never keeps another level's
                // styling.
                holder.progressBar.progressDrawable = holder.itemView.context.getDrawable(DrillResUtils.progressLevel[position])
                // max is set before progress, so progress is measured against this item's
                // totalPoints rather than whatever range was left from an earlier bind.
                holder.progressBar.max = curItem.totalPoints
                holder.progressBar.progress = curItem.crystal
                // Called after max and progress are set. It positions the marker from milestone
                // and totalPoints, and currentType is passed as its level argument.
                updateProgressLayout(curItem,holder,currentType)
                // The labels span from the level just reached (currentType - 1) to this one. For
                // example, page 3 shows lv2 and lv3.
                holder.currentLevel.text="lv${currentType-1}"
                holder.nextLevel.text="lv$currentType"
                holder.currentLevel.makeVisible()
                holder.nextLevel.makeVisible()
                holder.topLevelStatus.makeVisible()
                holder.topLevelStatus.setImageResource(challengeIcons[position])
            } else if (currentType == curItem.curLevel) {
                // Current level: shows progress toward keepValue instead of toward the next level,
                // and the marker is always hidden.
                holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(3).dpToPx() }
                holder.cannotCheck.makeGone()
                holder.notDrillTips.makeGone()
                holder.tvRemainTime.makeVisible()
                // When this level equals userLevel, the time label uses retention wording;
                // otherwise it uses upgrade wording.
                if(currentType==curItem.userLevel){
                    holder.tvRemainTime.text = String.format("剩余保级时间：%d天",curItem.remainDays)
                }else{
                    holder.tvRemainTime.text = String.format("剩余升级时间：%d天",curItem.remainDays)
                }
                holder.questionIcon.makeVisible()
                holder.distanceTips.makeVisible()
                val gradingString = String.format("当前晶钻值%d",curItem.crystal)
                val spannable = SpannableString(gradingString)
                val grading = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable.setSpan(
                    ForegroundColorSpan(grading),
                    5,
                    (5+curItem.crystal.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.distanceTips.text = spannable
                holder.progressBar.makeVisible()
                holder.progressBar.progressDrawable = holder.itemView.context.getDrawable(DrillResUtils.progressLevel[position])
                // Once crystal reaches keepValue, the bar is forced full as 100 out of 100.
                // Otherwise keepValue is the max: crystal 400 against keepValue 1000 fills 40
                // percent.
                if(curItem.crystal >= curItem.keepValue){
                    holder.progressBar.max = 100
                    holder.progressBar.progress = 100
                }else{
                    holder.progressBar.max = curItem.keepValue
                    holder.progressBar.progress = curItem.crystal
                }
                holder.gradingPointIcon.makeGone()
                holder.gradingPointText.makeGone()
                // The left label is fixed at "0", the start of the keep range. The right label
                // becomes either the retained message or the keepValue target, using the same
                // comparison as the bar.
                holder.currentLevel.text="0"
                if(curItem.crystal >= curItem.keepValue){
                    holder.nextLevel.text="已保级，可延续特权"
                }else{
                    holder.nextLevel.text="保级值：${curItem.keepValue}"
                }
                holder.currentLevel.makeVisible()
                holder.nextLevel.makeVisible()
                holder.topLevelStatus.makeVisible()
                holder.topLevelStatus.setImageResource(currentLevelIcons[position])

            } else if (currentType < curItem.curLevel) {
                // Levels below curLevel get a larger 12dp top margin and show only the crystal
                // line. Status, progress and time views are all hidden.
                holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(12).dpToPx() }
                holder.cannotCheck.makeGone()
                holder.questionIcon.makeVisible()
                holder.distanceTips.makeVisible()
                val gradingString1 = String.format("当前晶钻值%d",curItem.crystal)
                val spannable1 = SpannableString(gradingString1)
                val grading = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable1.setSpan(
                    ForegroundColorSpan(grading),
                    5,
                    (5+curItem.crystal.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.distanceTips.text = spannable1
                holder.topLevelStatus.makeGone()
                holder.gradingPointIcon.makeGone()
                holder.gradingPointText.makeGone()
                holder.progressBar.makeGone()
                holder.tvRemainTime.makeGone()
                holder.notDrillTips.makeGone()
                holder.currentLevel.makeGone()
                holder.nextLevel.makeGone()
            }
        } else if (curItem.type == 0) {
            // Type 0: only the first page, and only while curLevel is 0, gets the challenge
            // layout. Every other page of a type-0 item falls to the not-obtained layout below.
            if(currentType == 1 && curItem.curLevel == 0){
                //可挑战LV1
                holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(3).dpToPx() }
                holder.cannotCheck.makeGone()
                holder.notDrillTips.makeGone()
                holder.questionIcon.makeVisible()
                holder.distanceTips.makeVisible()
                // Same two-span layout and offsets as the type-1 next-level branch, for example
                // spans 5..9 and 14..16 for crystal 1234 and gap 66.
                val gradingString = String.format("当前晶钻值%d，升级还差%d",curItem.crystal,curItem.gapToNext)
                val spannable = SpannableString(gradingString)
                val grading = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable.setSpan(
                    ForegroundColorSpan(grading),
                    5,
                    (5+curItem.crystal.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val gradingGap = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable.setSpan(
                    ForegroundColorSpan(gradingGap),
                    (5+curItem.crystal.toString().length+5),
                    (5+curItem.crystal.toString().length+5+curItem.gapToNext.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.distanceTips.text = spannable
                holder.progressBar.makeVisible()
                holder.progressBar.progressDrawable = holder.itemView.context.getDrawable(DrillResUtils.progressLevel[position])
                holder.progressBar.max = curItem.totalPoints
                holder.progressBar.progress = curItem.crystal
                // currentType is 1 here, so updateProgressLayout always hides the marker on this
                // path.
                updateProgressLayout(curItem,holder,currentType)
                holder.currentLevel.text="lv${currentType-1}"
                holder.nextLevel.text="lv$currentType"
                holder.currentLevel.makeVisible()
                holder.nextLevel.makeVisible()
                holder.topLevelStatus.makeVisible()
                holder.topLevelStatus.setImageResource(challengeIcons[position])
                holder.tvRemainTime.makeVisible()
                // With zero or negative crystal, the remaining-days text is replaced by a fixed
                // hint string.
                if(curItem.crystal > 0){
                    holder.tvRemainTime.text = String.format("剩余升级时间：%d天",curItem.remainDays)
                }else{
                    holder.tvRemainTime.text = "在家族、直播互动，送礼立得晶钻值"
                }
            }else{
                // Pages of a type-0 item other than the first challenge page get the not-obtained
                // icon and the hint-or-days text, but no progress bar.
                holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(3).dpToPx() }
                holder.tvRemainTime.makeVisible()
                if(curItem.crystal > 0){
                    holder.tvRemainTime.text = String.format("剩余升级时间：%d天",curItem.remainDays)
                }else{
                    holder.tvRemainTime.text = "在家族、直播互动，送礼立得晶钻值"
                }
                holder.questionIcon.makeVisible()
                holder.distanceTips.makeVisible()
                val gradingString1 = String.format("当前晶钻值%d",curItem.crystal)
                val spannable1 = SpannableString(gradingString1)
                val grading = Color.parseColor(DrillResUtils.colorLevel[position])
                spannable1.setSpan(
                    ForegroundColorSpan(grading),
                    5,
                    (5+curItem.crystal.toString().length),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.distanceTips.text = spannable1
                holder.topLevelStatus.makeVisible()
                holder.topLevelStatus.setImageResource(notGetIcons[(position)])
                holder.cannotCheck.makeVisible()
                holder.progressBar.makeGone()
                holder.notDrillTips.makeGone()
                holder.gradingPointIcon.makeGone()
                holder.gradingPointText.makeGone()
                holder.currentLevel.makeGone()
                holder.nextLevel.makeGone()
            }
        } else {
            // Any type other than 0 or 1 shows the not-unlocked icon and the tips text, and hides
            // every crystal, time and progress view.
            holder.nameIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin =(12).dpToPx() }
            holder.cannotCheck.makeGone()
            holder.notDrillTips.makeVisible()
            holder.topLevelStatus.makeVisible()
            holder.topLevelStatus.setImageResource(notUnlockIcons[position])
            holder.tvRemainTime.makeGone()
            holder.questionIcon.makeGone()
            holder.distanceTips.makeGone()
            holder.gradingPointIcon.makeGone()
            holder.gradingPointText.makeGone()
            holder.progressBar.makeGone()
            holder.currentLevel.makeGone()
            holder.nextLevel.makeGone()
        }
    }

    /**
     *
     * 更新进度条上标记点的显示状态和布局
     * */
    private fun updateProgressLayout(curItem: DrillCardItem,holder: PagerViewHolder,curLevel: Int){
        // curLevel here is the page's level, not the item's. Levels 1 and 4 never show the
        // milestone marker, so it is hidden and nothing is measured.
        if(curLevel == 1 || curLevel == 4){
            holder.gradingPointIcon.makeGone()
            holder.gradingPointText.makeGone()
            return
        }
        // With totalPoints at 0 the marker is hidden, because the division below would otherwise
        // divide by zero.
        if(curItem.totalPoints == 0){
            //避开分母为0导致异常
            holder.gradingPointIcon.makeGone()
            holder.gradingPointText.makeGone()
        }else {
            //按188dp的宽度换算标记点位置
            holder.gradingPointIcon.makeVisible()
            // The marker's label is shown only while crystal is still below milestone.
            if(curItem.crystal >= curItem.milestone){
                holder.gradingPointText.makeGone()
            }else{
                holder.gradingPointText.makeVisible()
            }
            // The marker is placed along a bar treated as 188dp wide, using integer math. At 2x
            // density 188dp is 376px, so milestone 300 of 1200 gives 300 * 376 / 1200 = 94px.
            val marginValue = curItem.milestone * (188).dpToPx() / curItem.totalPoints
            // The icon's existing params are cast and changed in place, then reassigned so the
            // view lays out again with the new start margin.
            val params = holder.gradingPointIcon.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = marginValue
            holder.gradingPointIcon.layoutParams = params
            // 25dp is 50px at 2x density. A 94px marker passes this test, so its label sits beside
            // the icon; a milestone of 50 of 1200 gives 15px, so its label moves next to the lv
            // text instead.
            if(marginValue < (25).dpToPx()){
                // Near the left edge, the label is anchored to the end of currentLevel with a
                // small gap, so it does not run into the level label.
                val textParams = holder.gradingPointText.layoutParams as ConstraintLayout.LayoutParams
                textParams.startToEnd=holder.currentLevel.id
                textParams.marginStart = (2).dpToPx()
                holder.gradingPointText.layoutParams = textParams
            }else{
                val textParams = holder.gradingPointText.layoutParams as ConstraintLayout.LayoutParams
                textParams.startToEnd=holder.gradingPointIcon.id
                // A negative start margin pulls the label back over the marker icon, so the text
                // sits centered on the marker rather than after it.
                textParams.marginStart = (-19).dpToPx()
                holder.gradingPointText.layoutParams = textParams
            }
        }
    }

    /**
     * Page count is the list size alone and is not capped at the seven entries in the drawable
     * arrays.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only replaces the reference and does not notify the RecyclerView, so the caller must trigger
     * a refresh for new data to appear.
     */
    fun setList( list:List<DrillCardItem>){
        items=list
    }
}

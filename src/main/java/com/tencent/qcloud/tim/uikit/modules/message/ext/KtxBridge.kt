/*
 * Wires a ViewPager2 to a TabLayout with styled text tabs, and turns member message templates that
 * embed numeric user ids into display text with clickable nicknames. bind attaches a
 * TabLayoutMediator whose tab views come from getTextView, then adds a listener that restyles
 * those views as the selection changes, so the two must agree on size, color and background.
 * richText and richTextToString share the same id-to-nickname replacement. The first also places
 * ClickableSpans that forward clicks to the caller's listeners, while the second returns plain
 * text.
 */
package com.tencent.qcloud.tim.uikit.modules.message.ext

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.message.MemberRichText

object KtxBridge {

    /**
     * Only the first tab is styled as selected when it is created, and afterwards the listener
     * restyles views as the selection moves. Call this after the pager has its adapter, because
     * TabLayoutMediator.attach reads the item count. tabs must hold at least that many titles, or
     * tabs[position] throws.
     */
    @JvmStatic
    fun bind(dynamicVp: ViewPager2, tabLayout: TabLayout, tabs: List<String>) {
        TabLayoutMediator(tabLayout, dynamicVp) { tab, position ->
            tab.customView = getTextView(dynamicVp, tabs[position], position == 0)
        }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // as? leaves tabs whose custom view is not a TextView untouched.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.run {
                    textSize = 12f
                    setTextColor(Color.parseColor("#222222"))
                    setBackgroundResource(R.drawable.shape_im_card_base_info_text_bg2)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.run {
                    textSize = 12f
                    setTextColor(Color.parseColor("#959BA7"))
                    setBackgroundResource(0)
                }
            }

            // Reselecting keeps the current style, so nothing changes here.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        dynamicVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        // Turn off nested scrolling on ViewPager2's internal RecyclerView
        try {
            // Reads ViewPager2's private recyclerView field by reflection. If the field cannot be
            // found or read, the exception is only printed and the tabs stay bound.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("recyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(dynamicVp) as RecyclerView
            recyclerView.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one single-line tab label. select picks the same style the listener applies on
     * selection, and the unselected style clears the background with resource 0.
     */
    private fun getTextView(pager: ViewPager2, title: String, select: Boolean): TextView {
        val newsTab = TextView(pager.context)
        newsTab.text = title
        newsTab.maxLines = 1
        if (select) {
            newsTab.setTextColor(Color.parseColor("#222222"))
            newsTab.setBackgroundResource(R.drawable.shape_im_card_base_info_text_bg2)
        } else {
            newsTab.setTextColor(Color.parseColor("#959BA7"))
            newsTab.setBackgroundResource(0)
        }
        newsTab.textSize = 12f
        newsTab.setPadding(
            ConvertUtils.dp2px(8f),
            ConvertUtils.dp2px(3f),
            ConvertUtils.dp2px(8f),
            ConvertUtils.dp2px(3f)
        )
        val newsLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes are given in dp and converted to pixels, and the right margin spaces the labels
        // apart.
        newsLayoutParams.rightMargin = ConvertUtils.dp2px(6f)
        newsTab.layoutParams = newsLayoutParams
        return newsTab
    }

    /**
     * Returns content unchanged when userId is zero or negative. Otherwise every occurrence of
     * each id is replaced by its nickname, but only the first occurrence of each gets a span. Both
     * spans use the same color with no underline. For the clicks to fire, the TextView needs a
     * movement method such as LinkMovementMethod.
     */
    fun richText(
        item: MemberRichText,
        onUserClick: View.OnClickListener,
        onToUserClick: View.OnClickListener
    ): SpannableStringBuilder {
        var content = item.content
        if (item.userId > 0) {
            var toStart = -1
            val userId = item.userId.toString()
            val userNickname = item.nickName
            var showStr = content.replace(userId, userNickname)
            if (item.toUserId > 0) {
                // toStart is taken after the userId replacement, so it already points into the
                // final text. A value of -1 means no span for the target user.
                toStart = showStr.indexOf(item.toUserId.toString())
                showStr = showStr.replace(item.toUserId.toString(), item.toNickName)
                LogUtils.e("toStart:${toStart}")
            }
            // Searched in the original content. Text before the first userId is not changed by the
            // userId replacement, but a toUserId in it is, so the index is measured after replacing
            // it there. Example: "1001 gave 2002" with Amy and Bob becomes "Amy gave Bob", with
            // spans 0..3 and 9..12.
            var startIndex = content.indexOf(item.userId.toString())
            if (startIndex >= 0 && item.toUserId > 0) {
                startIndex = content.substring(0, startIndex).replace(item.toUserId.toString(), item.toNickName).length
            }
            content = showStr
            val spannableString = SpannableStringBuilder(content)
            if (startIndex >= 0) {
                val color = Color.parseColor("#487BFF")
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onUserClick.onClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }
                // The span length comes from the nickname, since the nickname is what replaced the
                // id at startIndex.
                spannableString.setSpan(span, startIndex, startIndex + item.nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (toStart >= 0) {
                val color = Color.parseColor("#487BFF")
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onToUserClick.onClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }
                spannableString.setSpan(span, toStart, toStart + item.toNickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return spannableString
        } else {
            return SpannableStringBuilder(content)
        }
    }

    /**
     * Uses the same replacement as richText without spans. Unlike richText, it replaces the userId
     * text even when userId is zero or negative.
     */
    fun richTextToString(item: MemberRichText): String {
        val str = item.content
        val userId = item.userId.toString()
        val userNickname = item.nickName
        val showStr = str.replace(userId, userNickname)
        return if (item.toUserId > 0) {
            showStr.replace(item.toUserId.toString(), item.toNickName)
        } else {
            showStr
        }
    }
}

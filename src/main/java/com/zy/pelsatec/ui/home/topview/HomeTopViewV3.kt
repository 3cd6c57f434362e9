/*
 * Lays out home-top entries by hand as tiles in a two-column FrameLayout. Each tile has a
 * background image, an optional corner badge and, when the entry's extra parses, a title and a
 * subtitle styled from that JSON. setData stores the list, drops surplus tiles and requests
 * layout. onMeasure then sets the height from computeHeight into contentHeight, and onLayout
 * builds or updates each tile through createItemLayout and places it by list size. Tiles are
 * cached in itemViews by index and reused on later passes, and their child views are found again
 * by tags that end in that index. Only lists of one to four entries get tiles placed.
 */
package com.zy.pelsatec.ui.home.topview

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.FateMatchHelper
import com.zy.pelsatec.model.HomeItemBean
import com.zy.pelsatec.model.HomeTop
import com.zy.pelsatec.utils.ImageLoader2
import com.zy.gamlib.base.utils.SvgaLoader

class HomeTopViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), HomeTopView {

    private val tag = "HomeTopViewV2"
    private var homeTops: ArrayList<HomeTop> = arrayListOf()
    /**
     * Holds one tile per entry index, in homeTops order; the tile at index i is updated in place
     * on later layout passes and not rebuilt.
     */
    private var itemViews: ArrayList<View> = arrayListOf()
    /**
     * The layout always uses two fixed columns, so the span count is ignored.
     */
    override fun setSpanCount(spanCount: Int) {

    }

    //点击item 回调
    private fun onItemClick(
        position: Int,
        view: View
    ) {
//        需要判断jump_type来处理跳转
        val jumpUrl = homeTops.get(position)?.jumpUrl
        // position is the index bound in bindClick; homeTops is read at tap time, so a reused tile
        // routes with whatever entry currently sits at its index.
        val jumpType = homeTops.get(position)?.jumpType
        val key = homeTops.get(position)?.key
        // "video_match" starts a fate match; "customer" appends the current user's id to jumpUrl;
        // any other key routes jumpUrl as given.
        if (key == "video_match") {
            context.let { FateMatchHelper.getInstance().tryStartFateMatch(it) }
        } else if (key == "customer") {
            Router.appJump(context, jumpType, jumpUrl + UserInfo.getInstance().userId)
        } else {
            Router.appJump(context, jumpType, jumpUrl)
        }
    }

    /**
     * 加载图片
     */
    private fun loadImage(paths: Any, selectImageView: ImageView) {
        ImageLoader2.loadImage(context, selectImageView, paths)
    }

    /**
     * Holds 190 until the first onMeasure; after that it holds the pixel height from
     * computeHeight. It serves as the height of the tall left tile and as the bottom edge of the
     * lower tiles in the 3- and 4-entry layouts.
     */
    private var contentHeight = 190 //内容高度

    /**
     * Sums the dp heights of even-index entries and of odd-index entries separately, adds a 10dp
     * gap to each sum when there are more than two entries, and returns the larger sum in px. For
     * heights 85, 60, 60: the even sum is 85+60=145 and the odd sum is 60; with the gaps they
     * become 155 and 70, so 155dp is returned.
     */
    private fun computeHeight(): Int {
        var height: Float
        var maxHeight = 0
        var minHeight = 0
        // If parsing any entry throws, the loop stops and the sums collected so far are still
        // used.
        try {
            for (item in homeTops.withIndex()) {
                val data = item.value
                val dataBean: HomeItemBean? = GsonUtils.fromJson(data.extra, HomeItemBean::class.java)
                // Items with no extra, or with one that parses to null, count 85dp as onLayout does.
                if (item.index % 2 == 0) {
                    maxHeight += dataBean?.height ?: 85
                } else {
                    minHeight += dataBean?.height ?: 85
                }
            }
        } catch (_: Exception) {
        }
        if (homeTops.size > 2) {
            maxHeight += 10
            minHeight += 10
        }
        // When both sums are equal, the else branch returns that same value.
        height = if (maxHeight > minHeight) {
            maxHeight.toFloat().dpToPx()
        } else {
            minHeight.toFloat().dpToPx()
        }

        return height.toInt()
    }

    /**
     * 创建Item
     */
    private fun createItemLayout(
        itemWidth: Int,
        imageHeight: Int,
        index: Int,
        item: HomeTop,
        itemBean: HomeItemBean?
    ): FrameLayout {
        // An existing tile at this index is resized and refilled, then returned at once. This
        // skips creating views, rebinding the click and writing to itemViews.
        if (itemViews.size > index) {
            // 更新布局参数
            return (itemViews[index] as FrameLayout).apply {
                updateItemLayout(this, itemWidth, imageHeight, index, item, itemBean)
            }
        }
        val itemLayout = FrameLayout(context).apply {
            layoutParams = LayoutParams(itemWidth, imageHeight)
        }
        // The tile is attached to this view before its children are added.
        addView(itemLayout)
        val imageView = ImageView(context).apply {
            layoutParams = LayoutParams(itemWidth, imageHeight)
            scaleType = ImageView.ScaleType.FIT_XY
            // Each tag ends in the index so that updateItemLayout can find this view again with
            // findViewWithTag.
            tag = "imageBackground_${index}"
        }
        itemLayout.addView(imageView)
        //加载背景图
        val backImg = item.backImg
        if (backImg != null) {
            loadImage(backImg, imageView)
        }


        // Without a parsed itemBean the tile gets only its background, with no badge and no text
        // views. Later updates then find no text views to fill.
        if (itemBean != null) {
            val widthPx = itemBean.iconWidth
            val heightPx = itemBean.iconHeight
            // The badge views are created only when both sizes are positive. The values go
            // straight into LayoutParams, so they are treated as pixels, not dp.
            if (heightPx > 0 && widthPx > 0) {
                //加载角标控件
                val iconImageView = ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
                    (this.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.RIGHT
                    tag = "iconImage_${index}"

                }
                itemLayout.addView(iconImageView)

                // An ImageView and an SVGAImageView share the bottom-right corner. Only one of
                // them gets content, chosen by whether the icon's string form ends in ".svga".
                val svgaImageView = SVGAImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
                    (this.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.RIGHT
                    tag = "iconSvgaImage_${index}"
                }
                itemLayout.addView(svgaImageView)
                //加载标签控件
                val iconUrl = item.icon
                if (iconUrl != null) {
                    if (iconUrl.toString().endsWith(".svga")) {
                        SvgaLoader.loadSvga(iconUrl.toString(), svgaImageView)
                    } else {
                        loadImage(iconUrl, iconImageView)
                    }

                }

            }

            val textView1 = TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.LEFT
                    // The title sits 14dp from the top and the subtitle 37dp, both 10dp from the
                    // left, so they stack in the top-left corner.
                    this.topMargin = 14f.dpToPx().toInt()
                    this.leftMargin = 10f.dpToPx().toInt()
                }
                tag = "mainTextView_${index}"
            }

            val fontSizes1 = itemBean.mainTextSize
            // A missing or non-positive size falls back to 16 for the title and 10 for the
            // subtitle. The textSize setter treats these values as sp.
            if (fontSizes1 != null && fontSizes1 > 0)
                textView1.textSize = fontSizes1
            else
                textView1.textSize = 16f

            val textColors1 = itemBean.mainColor
            if (!textColors1.isNullOrBlank())
                // A string Color.parseColor can't parse falls back to -1, opaque white.
                textView1.setTextColor(runCatching { Color.parseColor(textColors1) }.getOrDefault(-1))
            else
                textView1.setTextColor(-1)

            val texts1 = item.name
            // A null or blank name leaves the title without text.
            if (!texts1.isNullOrBlank())
                textView1.setText(texts1)


            textView1.getPaint().setFakeBoldText(true);
            itemLayout.addView(textView1)

            val textView2 = TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.LEFT
                    this.topMargin = 37f.dpToPx().toInt()
                    this.leftMargin = 10f.dpToPx().toInt()

                }
                tag = "subTextView_${index}"
            }

            val fontSizes2 = itemBean.subTextSize
            if (fontSizes2 != null && fontSizes2 > 0)
                textView2.textSize = fontSizes2
            else
                textView2.textSize = 10f

            val textColors2 = itemBean.subColor
            if (!textColors2.isNullOrBlank())
                textView2.setTextColor(runCatching { Color.parseColor(textColors2) }.getOrDefault(-1))
            else
                textView2.setTextColor(-1)

            val texts2 = item.dsp
            if (!texts2.isNullOrBlank())
                textView2.setText(texts2)


            itemLayout.addView(textView2)


        }
        if (itemViews.isNotEmpty() && itemViews.size > index) {
            itemViews[index] = itemLayout
        } else {
            itemViews.add(itemLayout)
        }
        // The click listener is bound only when the tile is first created. Reused tiles keep their
        // listener for the same index.
        bindClick(itemLayout, index)

        return itemLayout
    }

    /**
     * 将 DP 转换为 PX
     */
    private fun Float.dpToPx(): Float {
        // The conversion uses the system display metrics, not this view's context resources.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

    private fun putItemView(itemLayout: View, index: Int): Boolean {
        if (itemViews.size <= index) {
            itemViews.add(itemLayout)
            addView(itemLayout)

        } else {
            itemViews[index] = itemLayout
        }
        return false

    }

    /**
     * Reapplies the tile size, background, badge size and content, and text style and text to an
     * existing tile, finding its children by tag. It never adds views, so a tile created without a
     * badge or text views stays without them.
     */
    fun updateItemLayout(
        updateItemLayout: FrameLayout,
        itemWidth: Int,
        imageHeight: Int,
        index: Int,
        item: HomeTop,
        itemBean: HomeItemBean?
    ) {

        updateItemLayout.apply {
            layoutParams = LayoutParams(itemWidth, imageHeight)
        }

        val imageView = updateItemLayout.findViewWithTag<ImageView>("imageBackground_${index}")
        if (imageView != null) {
            imageView.apply {
                layoutParams = LayoutParams(itemWidth, imageHeight)
            }
            //加载背景图
            val backImg = item.backImg
            if (backImg != null) {
                loadImage(backImg, imageView)
            }

        }

        if (itemBean != null) {
            val widthPx = itemBean.iconWidth        //角标宽度
            val heightPx = itemBean.iconHeight      //角标高度

            if (heightPx > 0 && widthPx > 0) {

                //加载角标控件
                val iconImageView = updateItemLayout.findViewWithTag<ImageView>("iconImage_${index}")
                if (iconImageView != null) {
                    iconImageView.apply {
                        val iconLayoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
                        iconLayoutParams.gravity =Gravity.BOTTOM or Gravity.RIGHT
                        layoutParams = iconLayoutParams
                    }
                    val iconUrl = item.icon
                    // The ImageView is loaded only for non-".svga" icons here, and the
                    // SVGAImageView only for ".svga" icons below.
                    if (iconUrl != null&& !iconUrl.toString().endsWith(".svga")) {
                        loadImage(iconUrl, iconImageView)
                    }

                }


                val svgaImageView = updateItemLayout.findViewWithTag<SVGAImageView>("iconSvgaImage_${index}")
                if (svgaImageView != null) {
                    svgaImageView.apply {
                        val iconLayoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
                        iconLayoutParams.gravity =Gravity.BOTTOM or Gravity.RIGHT
                        layoutParams = iconLayoutParams
                    }
                    val iconUrl = item.icon
                    if (iconUrl != null&& iconUrl.toString().endsWith(".svga")) {
                            SvgaLoader.loadSvga(iconUrl.toString(), svgaImageView)
                    }

                }
            }

            val textView1 = updateItemLayout.findViewWithTag<TextView>("mainTextView_${index}")
            if (textView1 != null) {
                textView1.apply {
                    val fontSizes1 = itemBean.mainTextSize
                    if (fontSizes1 != null && fontSizes1 > 0)
                        textView1.textSize = fontSizes1
                    else
                        textView1.textSize = 16f

                    val textColors1 = itemBean.mainColor
                    if (!textColors1.isNullOrBlank())
                        textView1.setTextColor(runCatching { Color.parseColor(textColors1) }.getOrDefault(-1))
                    else
                        textView1.setTextColor(-1)

                    val texts1 = item.name
                    if (!texts1.isNullOrBlank())
                        textView1.setText(texts1)


                }
                // Fake bold is set again on every update, as it is at creation.
                textView1.getPaint().setFakeBoldText(true);
            }

            val textView2 = updateItemLayout.findViewWithTag<TextView>("subTextView_${index}")
            if (textView2 != null) {
                textView2.apply {
                    val fontSizes2 = itemBean.subTextSize
                    if (fontSizes2 != null && fontSizes2 > 0) {
                        textView2.textSize = fontSizes2
                    } else {
                        textView2.textSize = 10f
                    }

                    val textColors2 = itemBean.subColor
                    if (!textColors2.isNullOrBlank()) {
                        textView2.setTextColor(runCatching { Color.parseColor(textColors2) }.getOrDefault(-1))
                    } else {
                        textView2.setTextColor(-1)
                    }

                    val texts2 = item.dsp
                    if (!texts2.isNullOrBlank())
                        textView2.setText(texts2)


                }
            }

        }

    }

    /**
     * For each entry, an empty extra skips parsing and falls back to 85dp. Each tile is half the
     * width minus 5dp, which leaves a 10dp gap between the columns. For example, with a width of
     * 1000px at density 3, itemWidth is 1000/2 - 15 = 485, and the right column spans 515 to 1000.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        for (index in homeTops.withIndex()) {
            val data = index.value
            var dataBean: HomeItemBean? = null
            if (!data.extra.isNullOrEmpty()){
                dataBean = GsonUtils.fromJson(data.extra, HomeItemBean::class.java)
            }
            val itemHeightDp = dataBean?.height ?: 85

            val itemWidth: Int =
                width / 2 - 5f.dpToPx().toInt() // Width of each item (half the view width minus 5dp)
            // A single entry occupies only the left half, at its configured height.
            if (homeTops.size == 1) {
                val imageHeight =
                    itemHeightDp.toFloat().dpToPx().toInt() // Height of the item from its config, in dp

                createItemLayout(itemWidth, imageHeight, index.index, data, dataBean).layout(0, 0,
                    itemWidth,
                    imageHeight
                )

            } else if (homeTops.size == 2) {
                // With two entries, each sits at the top of its own column at its own configured
                // height.
                val imageHeight =
                    itemHeightDp.toFloat().dpToPx().toInt() // Height of the item from its config, in dp
                // Layout the left item
                if (index.index == 0) {
                    createItemLayout(itemWidth, imageHeight, index.index, data, dataBean).layout(0, 0,
                        itemWidth,
                        imageHeight
                    )
                } else {
                    // Layout the right item
                    createItemLayout(itemWidth, imageHeight, index.index, data, dataBean).layout(
                        itemWidth + 10f.dpToPx().toInt(),
                        0,
                        width,
                        imageHeight
                    )
                }
            } else if (homeTops.size == 3) {
                // With three entries, the first tile fills the left column to contentHeight. The
                // second sits at the top right, and the third fills the right column below it.
                if (index.index == 0) {
                    layoutView(
                        createItemLayout(
                            itemWidth, contentHeight, index.index, data, dataBean
                        ), 0, 0, itemWidth, contentHeight
                    )
                } else {
                    if (index.index == 1) {
                        var imageHeight = itemHeightDp.toFloat().dpToPx().toInt()

                        layoutView(
                            createItemLayout(
                                itemWidth, imageHeight, index.index, data, dataBean
                            ), itemWidth + 10f.dpToPx().toInt(), 0, width, imageHeight
                        )
                    }
                    if (index.index == 2) {
                        var imageHeight = itemHeightDp.toFloat().dpToPx().toInt()

                        // This uses itemViews[1].height, which is current because index 1 was laid
                        // out earlier in this same loop. The tile's bounds then stretch down to
                        // contentHeight.
                        layoutView(
                            createItemLayout(
                                itemWidth, imageHeight, index.index, data, dataBean
                            ), itemWidth + 10f.dpToPx().toInt(),
                            itemViews[1].height + 10f.dpToPx().toInt(), width, contentHeight
                        )
                    }
                }

            } else if (homeTops.size == 4) {
                // With four entries, the tiles form a 2x2 grid. Each bottom tile starts 10dp below
                // the tile above it and extends to contentHeight.
                var imageHeight = itemHeightDp.toFloat().dpToPx().toInt()
                if (index.index == 0) {
                    layoutView(
                        createItemLayout(
                            itemWidth, imageHeight, index.index, data, dataBean
                        ), 0, 0, itemWidth, imageHeight
                    )
                }
                if (index.index == 1) {
                    layoutView(
                        createItemLayout(
                            itemWidth, imageHeight, index.index, data, dataBean
                        ), itemWidth + 10f.dpToPx().toInt(), 0, width, imageHeight
                    )
                }
                if (index.index == 2) {
                    layoutView(
                        createItemLayout(
                            itemWidth, imageHeight, index.index, data, dataBean
                        ), 0, itemViews[0].height + 10f.dpToPx().toInt(), itemWidth, contentHeight
                    )
                }

                if (index.index == 3) {
                    layoutView(
                        createItemLayout(
                            itemWidth, imageHeight, index.index, data, dataBean
                        ),
                        itemWidth + 10f.dpToPx().toInt(),
                        itemViews[1].height + 10f.dpToPx().toInt(),
                        width,
                        contentHeight
                    )
                }

            }
        }
    }

    /**
     * super measures the children first; the width is then kept, and only the height is replaced
     * by computeHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newHeight = computeHeight()
        contentHeight = newHeight
        setMeasuredDimension(measuredWidth, contentHeight)
    }

    override fun setData(a_homeTops: ArrayList<HomeTop>?) {
        if (a_homeTops.isNullOrEmpty()) {
            return
        }
        homeTops = a_homeTops
        // Children past the end of a shorter list are dropped, so none stays shown or tappable.
        while (itemViews.size > homeTops.size) removeView(itemViews.removeAt(itemViews.size - 1))

        // Nothing is built here; requestLayout leads to onMeasure and then onLayout, which create
        // or update the tiles.
        requestLayout()
        invalidate()
    }



    private fun bindClick(view: View, index: Int) {
        view.setOnClickListener {
            onItemClick(index, it)
        }
    }

    /**
     * 布局子控件
     */
    private fun layoutView(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The tile is given absolute bounds inside this view; no measuring is done here.
        child.layout(left, top, right, bottom)
    }
}

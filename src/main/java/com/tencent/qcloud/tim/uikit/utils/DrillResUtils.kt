/*
 * Maps drill levels 1 to 7 to drawables, names and colours held in parallel arrays, and sets a
 * level's small icon on an ImageView.
 */
package com.tencent.qcloud.tim.uikit.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.tencent.qcloud.tim.uikit.R

object DrillResUtils {

    /**
     * Equals the upper bound that showDrillSmallIcon hard-codes.
     */
    val maxLevel = 7

    val drillSmallIconArray = intArrayOf(
        R.drawable.zentetec_drill_small_icon_level_1,
        R.drawable.zentetec_drill_small_icon_level_2,
        R.drawable.zentetec_drill_small_icon_level_3,
        R.drawable.zentetec_drill_small_icon_level_4,
        R.drawable.zentetec_drill_small_icon_level_5,
        R.drawable.zentetec_drill_small_icon_level_5,
        R.drawable.zentetec_drill_small_icon_level_5,
    )

    /**
     * Levels outside 1..7 leave the ImageView untouched.
     */
    fun showDrillSmallIcon(context: Context, imageView: ImageView, drillLevel: Int) {
        if (drillLevel < 1 || drillLevel > 7) {
            return
        }

        // For level 3 this reads index 2, the level 3 drawable.
        if (drillLevel in 1 until 6) {//本地icon号
            imageView.setImageResource(drillSmallIconArray[drillLevel - 1])
        } else if (drillLevel in 6 until 8) {//gif动画
            // Levels 6 and 7 skip the array and load an animated GIF through Glide, from a remote
            // file whose name ends in the level number.
            Glide.with(context)
                    .asGif()
                    .load("https://cdn.example/resource/mipmap-xxhdpi/zentetec_drill_small_icon_level_${drillLevel}.gif")
                    .into(imageView)
        }
    }

    val bgLight = arrayOf(
            R.drawable.drill_bg_star_1,
            R.drawable.drill_bg_star_2,
            R.drawable.drill_bg_star_3,
            R.drawable.drill_bg_star_4,
            R.drawable.drill_bg_star_5,
            R.drawable.drill_bg_star_6, R.drawable.drill_bg_star_7
    )

    val titles = arrayOf(
            R.drawable.zentetec_drill_privilege_4,
            R.drawable.zentetec_drill_privilege_5,
            R.drawable.zentetec_drill_privilege_7,
            R.drawable.zentetec_drill_privilege_8,
            R.drawable.zentetec_drill_privilege_9,
            R.drawable.zentetec_drill_privilege_11,
            R.drawable.zentetec_drill_privilege_11

    )

    /**
     * Seven short names, in the same order as giftDrillLevelName.
     */
    val giftPrefix = arrayOf(
            "粉钻", "绿钻", "蓝钻", "紫钻",
            "橙钻", "红钻", "金钻"
    )

    val giftDrillLevelName = arrayOf(
            "lv1温情粉钻", "lv2翠玉绿钻", "lv3酷爱蓝钻",
            "lv4迷情紫钻", "lv5活力橙钻", "lv6炽热红钻",
            "lv7荣耀金钻"
    )

    /**
     * Has eight entries starting at a level 0 drawable, one more than the seven-entry arrays, so
     * it cannot share their level minus one index.
     */
    val giftDrillLevelRes = arrayOf(
            R.drawable.zentetec_gift_drill_level0, R.drawable.zentetec_gift_drill_level1, R.drawable.zentetec_gift_drill_level2,
            R.drawable.zentetec_gift_drill_level3,
            R.drawable.zentetec_gift_drill_level4, R.drawable.zentetec_gift_drill_level5, R.drawable.zentetec_gift_drill_level6,
            R.drawable.zentetec_gift_drill_level7
    )

    val progressLevel = arrayOf(
            R.drawable.shape_drill_progress_bg1, R.drawable.shape_drill_progress_bg2, R.drawable.shape_drill_progress_bg3,
            R.drawable.shape_drill_progress_bg4, R.drawable.shape_drill_progress_bg5,
            R.drawable.shape_drill_progress_bg6, R.drawable.shape_drill_progress_bg7
    )

    /**
     * Seven hex RGB colour strings, one per level, in the same order as the other seven-entry
     * arrays.
     */
    val colorLevel = arrayOf(
            "#FF278F", "#9BFFA6", "#69D7FE",
            "#C59BFF", "#FFAE3D", "#FF5A5A", "#FFDC5F"
    )

}

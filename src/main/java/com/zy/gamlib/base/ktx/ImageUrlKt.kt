/*
 * Appends image-processing query parameters to http(s) image URLs, either a percentage thumbnail
 * or a square resize in device pixels, and adds a few string helpers. Each sized helper passes one
 * of the precomputed dp values to addImageView2Param. That function returns null, non-http and
 * already-processed URLs unchanged, and keeps any "#" fragment at the end. The dp values are
 * converted to pixels once, when this file's top-level values are first loaded.
 */
package com.zy.gamlib.base.ktx

import com.blankj.utilcode.util.ConvertUtils
import java.util.UUID

/**
 * Pixel sizes come from ConvertUtils.dp2px, so they depend on the screen density; at a density of
 * 3.0, dp20 is 60 and dp80 is 240.
 */
val dp20 = ConvertUtils.dp2px(20f)

val dp30 = ConvertUtils.dp2px(30f)

val dp40 = ConvertUtils.dp2px(40f)

val dp50 = ConvertUtils.dp2px(50f)

val dp60 = ConvertUtils.dp2px(60f)

val dp80 = ConvertUtils.dp2px(80f)

val dp100 = ConvertUtils.dp2px(100f)

val dp120 = ConvertUtils.dp2px(120f)

val dp160 = ConvertUtils.dp2px(160f)

fun String?.withThumbnailQuery(): String? {
    if (this == null) return null
    return addThumbnailParam(67)
}

fun String?.addThumbnailParam(percent: Int): String? {
    if (this == null) return null
    if (!startsWith("http") && !startsWith("https")) return this
    // A URL that already contains "?imageMogr2" is returned as it is, so this parameter is not
    // added a second time.
    if (contains("?imageMogr2")) {
        return this
    }

    // For example, percent 67 gives "imageMogr2/thumbnail/!67p", appended after "?" or "&".
    val target = ("imageMogr2/thumbnail/!${percent}p").intern()
    if (endsWith(target)) return this

    return if (contains("?")) "$this&$target" else "$this?$target"
}

fun String?.withDefaultImageSize(): String? {
    if (this == null) return null
    // The default size is the 80dp square.
    return withImageSize80()
}

fun String?.withImageSize20(): String? {
    if (this == null) return null
    return addImageView2Param(dp20, dp20)
}

fun String?.withImageSize30(): String? {
    if (this == null) return null
    return addImageView2Param(dp30, dp30)
}

fun String?.withImageSize40(): String? {
    if (this == null) return null
    return addImageView2Param(dp40, dp40)
}

fun String?.withImageSize50(): String? {
    if (this == null) return null
    return addImageView2Param(dp50, dp50)
}

fun String?.withImageSize60(): String? {
    if (this == null) return null
    return addImageView2Param(dp60, dp60)
}

fun String?.withImageSize80(): String? {
    if (this == null) return null
    return addImageView2Param(dp80, dp80)
}

fun String?.withImageSize100(): String? {
    if (this == null) return null
    return addImageView2Param(dp100, dp100)
}

fun String?.withImageSize120(): String? {
    if (this == null) return null
    return addImageView2Param(dp120, dp120)
}

fun String?.withImageSize160(): String? {
    if (this == null) return null
    return addImageView2Param(dp160, dp160)
}


fun String?.addImageView2Param(w: Int, h: Int): String? {
    if (this == null) return null
    if (!startsWith("http") && !startsWith("https")) return this
    if (contains("?imageView2")) {
        return this
    }

    val target = "imageView2/0/w/$w/h/$h/q/85".intern()
    if (endsWith(target)) return this
    val idx = indexOf("#")
    if (idx > 0) {
        val url = substring(0, idx)
        val anchor = substring(idx)
        if (url.endsWith(target)) return this
        if (url.contains("?")) {
            return "$url&$target$anchor"
        } else {
            return "$url?$target$anchor"
        }
    } else {
        // With no anchor, the parameter is appended after a new "?", or after "&" when a query exists.
        return if (contains("?")) "$this&$target" else "$this?$target"
    }


}

fun String?.ellipsize(length: Int): String {
    // Null and empty input both give "". A string longer than length is cut to length characters
    // plus "...", so the result can be three characters longer than length.
    if (this == null || this.isEmpty()) return ""
    return if (this.length > length) substring(0, length) + "..." else this
}

fun String.isSvga(): Boolean {
    // The suffix check is case-sensitive and does not require a dot.
    return this.endsWith("svga")
}

fun generateUuid(): String {
    //移除-
    return UUID.randomUUID().toString().replace("-", "")
}

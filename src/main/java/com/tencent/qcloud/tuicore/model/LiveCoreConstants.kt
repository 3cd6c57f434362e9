package com.tencent.qcloud.tuicore.model

/** Live-room settings the barrage badges read. */
object LiveCoreConstants {
    /** The name of the app's paid currency, as its red packets and gifts show it. */
    const val PAY_UNIT = "钻石"

    /**
     * The rich-level badge config: a JSON object keyed by [getTextConfig], each entry holding the
     * badge's "drawable" (a drawable name), "startColor" and "endColor". Empty until the app loads it.
     */
    @JvmStatic
    var richLevelJson: String = ""

    /** The key of [level]'s entry in [richLevelJson]. */
    @JvmStatic
    fun getTextConfig(level: Int): String = level.toString()
}

package com.zy.pelsatec.model

/**
 * The style of a home top entry (HomeTop's extra JSON): tile height in dp, corner icon size in px,
 * text sizes (sp) and colours, and the names of the events reported when it shows and is clicked.
 */
data class HomeItemBean(
    val height: Int = 0,
    val iconWidth: Int = 0,
    val iconHeight: Int = 0,
    val mainTextSize: Float? = null,
    val mainColor: String? = null,
    val subTextSize: Float? = null,
    val subColor: String? = null,
    val showEventName: String? = null,
    val clickEventName: String? = null
)

package com.zy.pelsatec.ui.live.bean

import androidx.annotation.DrawableRes

/** One entry of a share sheet's menu row; tag says what it does. */
data class ShareMenu(@DrawableRes val resId: Int, val name: String, val tag: String)

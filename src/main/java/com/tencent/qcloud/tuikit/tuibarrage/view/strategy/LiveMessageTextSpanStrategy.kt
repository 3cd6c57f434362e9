package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.text.SpannableStringBuilder
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel

/** One text part of a message row; [imageCount] images come before it. Returns how many images it added. */
interface LiveMessageTextSpanStrategy {
    fun spanAppend(model: LiveMessageDataModel, imageCount: Int, builder: SpannableStringBuilder): Int
}

package com.tencent.qcloud.tuikit.tuigift.listener

import com.tencent.qcloud.tuicore.model.TUIGiftModel

/** Told about the combo (repeat-send) button of the gift play view. */
interface OnComboClickListener {
    fun onComboCount(model: TUIGiftModel?, count: Int)
    fun onComboSend(model: TUIGiftModel?, count: Int)
    fun onComboUpdate(model: TUIGiftModel?)
    fun onComboFinish(model: TUIGiftModel?)
}

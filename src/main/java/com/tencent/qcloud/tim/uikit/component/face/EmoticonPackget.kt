/*
 * Holds one list of Emoticon values as an immutable data record.
 */
package com.tencent.qcloud.tim.uikit.component.face

data class EmoticonPackget (
    val myEmoticons: List<Emoticon>
)

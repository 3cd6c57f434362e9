/*
 * Wraps a single Emoticon in a data record with value equality.
 */
package com.tencent.qcloud.tim.uikit.component.face

 data  class EmoticonWrapper (
    val emoticon: Emoticon
)

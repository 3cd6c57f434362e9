/*
 * Pairs a key string with a data string; neither has a default.
 */
package com.zy.pelsatec.ui.voiceroom.bean

data class MetaData(val key:String,
    val data:String)

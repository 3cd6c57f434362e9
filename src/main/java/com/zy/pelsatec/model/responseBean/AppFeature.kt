/*
 * Turns integer feature flags into switches; only 1 means on.
 */
package com.zy.pelsatec.model.responseBean

data class AppFeature(
    val familyOpenFlag: Int,
    val voiceOpenFlag: Int
) {
    //是否开启家族功能
    fun isOpenFamily():Boolean{
        return familyOpenFlag == 1
    }
    //是否开启语音房
    fun isOpenVoiceRoom():Boolean{
        return voiceOpenFlag == 1
    }

    /**
     * Both home-page values are constants, ignoring the flags.
     */
    fun isHomePageVersionV2(): Boolean = false

    val homePageVersion: Int get() = 2
}

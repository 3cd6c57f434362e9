/*
 * String keys held in a companion object, in three groups: display positions, text locations and
 * skip targets.
 */
package com.tencent.qcloud.tim.uikit.modules.message

class FullSiteConstant {
    companion object {
        const val POSITION_FAMILY : String = "family"
        const val POSITION_VOICE : String = "voice"
        const val POSITION_LIVE : String = "live"
        const val POSITION_ALL : String = "all"
        const val POSITION_OTHER : String = "other"
        const val POSITION_FAMILY_CHAT : String = "family_chat"
        const val POSITION_LIVE_FAMILY : String = "live_family"
        const val POSITION_FAMILY_CHAT_SQUAREY : String = "family_chat_square"

        /**
         * Text location values are left, middle and right.
         */
        const val TXT_LOC_LEFT : String = "left"

        const val TXT_LOC_MIDDLE: String = "middle"

        const val TXT_LOC_RIGHT : String = "right"

        /**
         * Several skip strings equal position strings (family, family_chat, live, voice), so a
         * bare string cannot show which group it came from.
         */
        const val SKIP_APP : String = "app"
        const val SKIP_FAMILY_CHAT : String = "family_chat"
        const val SKIP_FAMILY_DETAIL : String = "family"
        const val SKIP_H5 : String = "h5"
        const val SKIP_LIVE : String = "live"
        const val SKIP_VOICE : String = "voice"
        const val SKIP_GIFT : String = "gift"
    }
}

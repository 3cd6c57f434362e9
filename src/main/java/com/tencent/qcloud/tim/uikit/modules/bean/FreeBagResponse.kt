/*
 * Carries an optional gift, lucky bag and video card, each starting as null.
 */
package com.tencent.qcloud.tim.uikit.modules.bean

import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent

/**
 * @Description: 免费礼物
 */
class FreeBagResponse {
     /**
      * Private setters keep all three properties read-only outside this class.
      */
     var gift: FreeBean? = null
         private set

     var luckBag: LuckyBagEvent? = null
         private set
     var video_card: FreeBean? = null
         private set

}

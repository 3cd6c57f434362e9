package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import com.zy.gamlib.base.core.Decorate

/** A message sender's levels, decorations and family as a chat row shows them next to the name. */
class PropBean {
    var age: Int = 0
    var gender: Int = 0
    var richLevel: String = ""
    var positionLevel: Int = 0
    var crystalLevel: Int = 0
    var charmLevel: String = ""
    var fullCardLevel: Int = 0
    var hideLevel: Boolean = false
    var decorateResources: List<Decorate>? = null
    var newFamilyMemberMark: Int = 0
    var hideMyself: Boolean = false
    var city: String? = null
    var familyId: Int = 0
    var familyName: String? = null
}

/*
 * Holds a list of decoration records, each with a scene, a type, an id, a name, a font colour and
 * two resource links.
 */
package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * The user's decorations for one scene (e.g. FAMILY), by type.
 */
class DressUpResponse : BaseResponse<DressUpResponse>() {
    val decorateResources: List<Decorate>? = null

    class Decorate {
        val scene: String? = null
        val type: Int = 0
        val decorateId: Int = 0
        val name: String? = null
        val fontColor: String? = null
        /**
         * A static and a dynamic resource for each decoration; either may be null.
         */
        val staticResource: String? = null
        val dynamicResource: String? = null
    }
}

package com.zy.pelsatec.family

/**
 * A red packet cover the user owns. checked == 1 marks the cover in use; id -1 is the built-in
 * default cover, which has no decorateResource.
 */
data class CoverItem(
    var id: Int,
    var name: String?,
    var checked: Int,
    val decorateResource: DecorateResource
) {
    /** The id of the cover's decoration, as dressUp takes it. */
    val decorateId: Int
        get() = decorateResource.decorateId
}

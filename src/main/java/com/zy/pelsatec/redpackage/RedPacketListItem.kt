/*
 * Forms a row in a sectioned list. A non-blank header makes it a section header, while the member
 * constructor builds a blank-header row holding a member and a selection flag.
 */
package com.zy.pelsatec.redpackage

import com.chad.library.adapter.base.entity.SectionEntity
import com.zy.pelsatec.family.FamilyMemberListItem

open class RedPacketListItem(val header: String) : SectionEntity {
    constructor(member: FamilyMemberListItem) : this("") {
        this.member = member
    }

    var selected: Boolean = false
    var member: FamilyMemberListItem? = null

    override val isHeader: Boolean
        get() = !header.isBlank()
}

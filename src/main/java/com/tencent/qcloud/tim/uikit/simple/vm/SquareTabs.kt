/*
 * Holds the square tab list and a recruit count; the private setters keep the list and tab fields
 * read-only to other classes.
 */
package com.tencent.qcloud.tim.uikit.simple.vm

class SquareTabs {
    var squareTabs: List<TabChannelBean>? = null
        private set

    var familyRecruitNum = 0

    class TabChannelBean {

        var tab: String? = null
            private set

        var groupId: String? = null
            private set

        var familyId: Int? = null
            private set
    }
}

package com.zy.pelsatec.family

/**
 * 家族 as the server sends it (plaza list, my family, family page).
 */
data class Family(
    val id: Int,
    val familyName: String,
    val coverImage: String?,
    val declaration: String?,
    val memberNum: Int,
    val groupId: String?,
    val invite: Boolean?,
    val thresholdSetting: String?
) {
    companion object {
        /** 族长 */
        const val LEVEL_CLAN_ELDER = 1

        @JvmStatic
        fun isClanElder(positionLevel: Int): Boolean = positionLevel == LEVEL_CLAN_ELDER
    }
}

/** The signed-in user's place in the family; positionLevel 0 = not a member. */
data class Mine(val positionLevel: Int)

/** One setting of Family.thresholdSetting (a JSON list). */
data class FamilySetting(val settingCode: String, val enabled: Boolean)

class FamilyAuditRecordsItem

class MemberForm

class FamilyBox

fun FamilyWrap.toMyFamilyWrap(): MyFamilyWrap =
    MyFamilyWrap(family, mine, familyAuditRecords, memberForm, familyBox)

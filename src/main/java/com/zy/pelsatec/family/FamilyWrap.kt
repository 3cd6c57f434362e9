/*
 * Bundles a family's details with the viewer's own membership, audit records, member form, box and
 * party info, and decides whether the viewer may send invites. isOpenInvite checks the viewer's
 * clan-elder level first, then an explicit invite flag on the family. Only then does it parse the
 * JSON thresholdSetting list, caching the parsed list and result in settings and enabledThreshold
 * so later calls skip the parse.
 */
package com.zy.pelsatec.family

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zy.pelsatec.ui.voiceroom.bean.FamilyParties

/**
 * 工会详情 包含成员信息的
 */
data class FamilyWrap(
    val family: Family,
    val mine: Mine,
    val familyAuditRecords: ArrayList<FamilyAuditRecordsItem>? = null,
    var memberForm: MemberForm?,
    var familyBox: FamilyBox?,
    var partyInfos: FamilyParties?,
) {
    private var settings: ArrayList<FamilySetting>? = null
    private var enabledThreshold = false
    fun isOpenInvite(): Boolean {
        // Elder-level members may always invite, whatever the family's flags or settings.
        if (Family.isClanElder(mine.positionLevel)) {
            return true
        }

        // A non-null invite flag overrides any threshold settings.
        if (family.invite != null) {
            return family.invite == true
        }

        // Parsed settings are cached after the first successful parse
        if (settings != null) {
            return enabledThreshold
        }
        val setting = family.thresholdSetting
        if (setting.isNullOrBlank()) {
            return false
        }
        val listType = object : TypeToken<ArrayList<FamilySetting>>() {}.type
        try {
            settings = GsonUtils.fromJson(family.thresholdSetting, listType)
            val inviteSettings: ArrayList<FamilySetting> = ArrayList()
            settings?.forEach {
                if (it.settingCode == "INVITE") {
                    inviteSettings.add(it)
                }
            }
            if (inviteSettings.isEmpty()) {
                return false
            }
            // Only the first INVITE entry counts, and its flag is inverted: a disabled threshold
            // means inviting is open.
            enabledThreshold = !inviteSettings[0].enabled

            return enabledThreshold
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
}

/*
 * Handles a tap on the room's family entry. If the user's own family from FamilyManager has the
 * room's familyId, it opens that family with openFamily. Otherwise it starts FamilyDataActivity
 * with familyId under the "extraCommon" extra.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.Intent
import android.view.View
import com.pelsatec.base.openFamily
import com.zy.pelsatec.family.FamilyDataActivity
import com.zy.pelsatec.family.FamilyWrap
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import manager.FamilyManager

internal class FamilyClickAction(
    private val voiceBean: VoiceRoomInfo,
    private val fragment: BaseRoomLiveFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        val currentWrap: FamilyWrap? = if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null
        // With no family, currentWrap is null, so this matches only if voiceBean.familyId is null
        // too.
        if (currentWrap?.family?.id == voiceBean.familyId) {
            val wrap: FamilyWrap? = if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null
            wrap?.family?.let { openFamily(it) }
        } else {
            val intent = Intent(fragment.requireActivity(), FamilyDataActivity::class.java)
            intent.putExtra("extraCommon", voiceBean.familyId)
            fragment.startActivity(intent)
        }
    }
}

/*
 * Shows the family passed in as a JSON argument, with buttons that open its family page and its
 * group chat.
 */
package com.zy.pelsatec.family

import android.content.Intent
import android.view.View
import com.tencent.imsdk.v2.V2TIMConversation
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.GsonUtils
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.FragmentMyPlazaV2Binding

/**
 * 我的部落广场: the user's family, with the way to its page.
 */
class MyPlazaFragmentV2 : BasePlazaFragment<FragmentMyPlazaV2Binding, FamilyViewModel>() {

    /**
     * Scoped to the host activity, so this is the activity's FamilyViewModel instance, not one of
     * its own.
     */
    private val familyViewModel: FamilyViewModel by activityViewModels()

    override fun getViewModel(): FamilyViewModel = familyViewModel

    override fun initView() {
        // requireArguments throws unless the fragment was built by create, which stores the family
        // as JSON under "family".
        val family = GsonUtils.fromJson(requireArguments().getString("family"), Family::class.java)
        binding.familyNameTv.text = family.familyName
        binding.memberNumTv.text = getString(R.string.family_member_num, family.memberNum)
        binding.homeBtn.setOnClickListener {
            // The family page receives the id under "extraCommon".
            startActivity(Intent(requireContext(), FamilyDataActivity::class.java).putExtra("extraCommon", family.id))
        }
        // The family's group chat (its IM group, groupId "@TGS#_" + the family id).
        binding.root.findViewById<View>(R.id.groupChatBtn).setOnClickListener {
            ChatActivity.startChat(requireContext(), V2TIMConversation.V2TIM_GROUP,
                family.groupId ?: "@TGS#_${family.id}", family.familyName)
        }
    }

    companion object {
        fun create(family: Family): MyPlazaFragmentV2 =
            MyPlazaFragmentV2().apply { arguments = bundleOf("family" to GsonUtils.toJson(family)) }
    }
}

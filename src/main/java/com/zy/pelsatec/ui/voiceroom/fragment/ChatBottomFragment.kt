/*
 * Fragment that binds the chat bottom layout to a FamilyViewModel scoped to this fragment, with
 * empty view and data setup hooks.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelsatec.base.BaseMvvmFragment
import com.zy.pelsatec.databinding.FragmentChatBotomBinding
import com.zy.pelsatec.family.FamilyViewModel

class ChatBottomFragment : BaseMvvmFragment<FragmentChatBotomBinding, FamilyViewModel>() {
    companion object Factory {
        fun create() = ChatBottomFragment()
    }
    /**
     * viewModels() is lazy and tied to this fragment, so every getViewModel call returns the same
     * FamilyViewModel until the fragment is destroyed.
     */
    private val viewModelDelegate = viewModels<FamilyViewModel>()

    override fun getViewModel(): FamilyViewModel {
        return viewModelDelegate.value
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

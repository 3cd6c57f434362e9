/*
 * Bottom sheet dialog that inflates the conversation layout and gives its
 * BaseBottomSheetDialogFragment base a fixed sheet height. The height is 552 dp, converted to
 * pixels for the current screen density.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zy.gamlib.base.ktx.dpToPx
import com.zy.pelsatec.databinding.FragmentConversationBottomBinding
import com.zy.gamlib.base.mvvm.v.BaseBottomSheetDialogFragment

class ConversationBottomFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: FragmentConversationBottomBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; binding must be set here before onViewCreated or
        // any later use reads it.
        binding = FragmentConversationBottomBinding.inflate(inflater)

        return binding.root
    }

    /**
     * Converted on each call, so the pixel height follows the density of the current display.
     */
    override fun getBottomSheetHeight(): Int {
        return 552.dpToPx()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

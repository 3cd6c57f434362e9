/*
 * Ends a combo by zeroing the fragment's startCount and removing the gift play view's combo loop,
 * if that view exists.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

internal class ComboFinishAction(
    private val fragment: BaseRoomLiveFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startCount = 0
        fragment.tuiPartyGiftPlayView?.removeComboLoop()
    }
}

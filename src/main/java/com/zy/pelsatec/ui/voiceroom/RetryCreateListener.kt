package com.zy.pelsatec.ui.voiceroom

import com.zy.pelsatec.dialogs.BaseXpopup

/**
 * The buttons of the "recover the interrupted party" popup: confirm re-creates the engine room of
 * party roomId (named name) and enters it; cancel starts a new party.
 */
class RetryCreateListener(
    private val name: String,
    private val roomId: Long,
    private val activity: VoicePartyCreateActivity
) : BaseXpopup.OnBtnClickListener {

    override fun onConfirm() {
        activity.createRoom(roomId.toString(), name, roomId)
    }

    override fun cancel() {
        activity.createVoiceParty()
    }
}

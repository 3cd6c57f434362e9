package com.zy.pelsatec.ui.chat.chat

import com.zy.pelsatec.dialogs.GiftPageFragment

/** The gift panel's privilege page: the noble privilege props, sent as props. */
class VipKnapsackFragment : GiftPageFragment() {
    override val holdsProps = true
}

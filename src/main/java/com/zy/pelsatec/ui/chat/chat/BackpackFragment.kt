package com.zy.pelsatec.ui.chat.chat

import com.zy.pelsatec.dialogs.GiftPageFragment

/** The gift panel's backpack page: the props the user holds, sent as props. */
class BackpackFragment : GiftPageFragment() {
    override val holdsProps = true
}

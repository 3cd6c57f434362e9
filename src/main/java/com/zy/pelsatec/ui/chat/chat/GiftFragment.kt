package com.zy.pelsatec.ui.chat.chat

import com.zy.pelsatec.dialogs.GiftPageFragment

/** The 礼物 page of a chat's gift panel (the game page's); no request of the app lists its gifts. */
class GiftFragment : GiftPageFragment()

package com.zy.pelsatec.family

import com.zy.pelsatec.dialogs.GiftPageFragment

/** The 互动 page of a chat's gift panel (the game page's); no request of the app lists its gifts. */
class InteractGiftFragment : GiftPageFragment()

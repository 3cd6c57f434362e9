package com.zy.pelsatec.family.affinity

import com.zy.pelsatec.dialogs.GiftPageFragment

/** The 关系 page of a chat's gift panel (the game page's); no request of the app lists its gifts. */
class AffinityGiftFragment : GiftPageFragment()

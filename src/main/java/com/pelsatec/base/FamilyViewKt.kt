package com.pelsatec.base

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.zy.pelsatec.family.Family
import com.zy.pelsatec.family.FamilyDataActivity
import com.zy.pelsatec.family.FamilyPlazaActivity

/** Opens the plaza of the user's own family. */
fun openFamily(family: Family) {
    ActivityUtils.startActivity(FamilyPlazaActivity::class.java)
}

/** Opens the family's page (家族主页, FamilyDataActivity) from [context]. */
fun Context.openFamilyPage(family: Family) {
    startActivity(Intent(this, FamilyDataActivity::class.java).putExtra("extraCommon", family.id))
}

/**
 * The frame over a family's avatar in family lists. The family bean of this build carries no
 * frame, so the frame view is hidden.
 */
fun setAvatarDecorate(family: Family, view: ImageView) {
    view.visibility = View.GONE
}

/**
 * The level badge of a family in family lists. The family bean of this build carries no level,
 * so the badge is hidden.
 */
fun setLevel(family: Family, view: TextView) {
    view.visibility = View.GONE
}

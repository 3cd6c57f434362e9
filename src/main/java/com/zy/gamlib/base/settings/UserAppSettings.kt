/*
 * Stores per-user boolean settings in a preferences file whose name includes the user id; every
 * property defaults to false.
 */
package com.zy.gamlib.base.settings

import android.content.Context
import delegates.orDefault
import app.prefs2.PrefsBase
import prefs.pref

class UserAppSettings(context: Context, userId: String) :
    PrefsBase(context, "sp-settings-$userId") {

    var effectDisabled: Boolean by pref().orDefault(false)
    var isShowFamilyNewcomerGuide: Boolean by pref().orDefault(false)
    var agreeTencentMap : Boolean by pref().orDefault(false)
}

package com.zentetec.map.choose

import android.content.Context
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer

/**
 * Privacy consent and key for the map and location SDKs, kept in their own preferences file so the
 * map screens can check them before starting either SDK.
 */
object PrivacyChecker {
    private const val PREFS = "map_privacy"
    private const val KEY_SHOW = "privacy_show"
    private const val KEY_AGREE = "privacy_agree"
    private const val KEY_API = "api_key"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Records that the privacy terms were shown to the user. */
    @JvmStatic
    fun setPrivacyShow(context: Context, show: Boolean) {
        prefs(context).edit().putBoolean(KEY_SHOW, show).apply()
    }

    /** Records the user's consent and hands it to both SDKs. */
    @JvmStatic
    fun setPrivacyAgree(context: Context, agree: Boolean) {
        prefs(context).edit().putBoolean(KEY_AGREE, agree).apply()
        TencentLocationManager.setUserAgreePrivacy(agree)
        TencentMapInitializer.setAgreePrivacy(agree)
    }

    @JvmStatic
    fun setApiKey(context: Context, key: String) {
        prefs(context).edit().putString(KEY_API, key).apply()
    }

    /** The map may start once the terms were shown and agreed and a key is set. */
    @JvmStatic
    fun isMapPrivacyAgreed(context: Context): Boolean {
        val p = prefs(context)
        return p.getBoolean(KEY_SHOW, false) && p.getBoolean(KEY_AGREE, false) &&
                !p.getString(KEY_API, null).isNullOrEmpty()
    }

    /** Location needs only the shown and agreed terms. */
    @JvmStatic
    fun isLocationPrivacyAgreed(context: Context): Boolean {
        val p = prefs(context)
        return p.getBoolean(KEY_SHOW, false) && p.getBoolean(KEY_AGREE, false)
    }
}

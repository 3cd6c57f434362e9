package config

import com.zy.pelsatec.network.NetworkSettings

/**
 * Run-time settings shared across screens: the server address, the Tencent SDK app id and the
 * start-up and one-key login flags.
 */
object ApiConfig {

    /** The server address, as set in [NetworkSettings]. */
    @JvmStatic
    val baseUrl: String
        get() = NetworkSettings.baseUrl

    /** Tencent RTC/IM SDK app id of this app (the same id TRTCCallHelper sends). */
    const val sdkAppId: Int = 1400430558

    /** Set once the splash screen has handed over to login or home. */
    @JvmField
    var splashDone: Boolean = false

    /** Set once the one-key login number pre-fetch succeeded, so one-key login can be offered. */
    @JvmField
    var phoneInfoReady: Boolean = false
}

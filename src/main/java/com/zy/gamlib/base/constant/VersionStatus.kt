/*
 * Defines three string constants for alpha, beta and release version statuses.
 */
package com.zy.gamlib.base.constant

object VersionStatus {
    const val ALPHA = "VERSION_STATUS_ALPHA"
    const val BETA = "VERSION_STATUS_BETA"
    const val RELEASE = "VERSION_STATUS_RELEASE"
}

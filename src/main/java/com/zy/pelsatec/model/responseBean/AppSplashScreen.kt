/*
 * Describes one splash screen entry: image, redirect target, display duration and time window,
 * with no nullable fields, so every value must be present when built.
 */
package com.zy.pelsatec.model.responseBean

    data class AppSplashScreen(
        val createdAt: Long,
        val description: String,
        val id: Int,
        val imageUrl: String,
        val redirectTitle: String,
        val redirectUrl: String,
        val status: Int,
        val updatedAt: Long,
        val displayDuration: Int,
        val visibilityStatus: Int,
        val startTime: Long,
        val endTime: Long,
        val auditStatus: Int,
        val gender: Int,
        val ifShowLogo: Boolean
    )

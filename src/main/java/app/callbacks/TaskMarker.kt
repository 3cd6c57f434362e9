package app.callbacks

import app.ui.presenters.PrivacySettingView

/**
 * Marker interface extending [PrivacySettingView].
 */
interface TaskMarker : PrivacySettingView

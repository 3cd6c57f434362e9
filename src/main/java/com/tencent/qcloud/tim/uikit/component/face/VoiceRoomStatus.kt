package com.tencent.qcloud.tim.uikit.component.face

import java.io.Serializable

/**
 * Response data of the voice room status query. No caller reads its fields, so none are declared.
 */
class VoiceRoomStatus : Serializable

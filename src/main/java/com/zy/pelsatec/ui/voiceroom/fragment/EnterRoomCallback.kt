package com.zy.pelsatec.ui.voiceroom.fragment

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.model.Empty

/**
 * Answer to the enter-room message a non-anchor sends once the room views are ready
 * (PostEnterRoomAction); a refusal shows the server's message, nothing else follows.
 */
internal class EnterRoomCallback(fragment: BaseRoomLiveFragment) : ToastResponseHandler<Empty>(fragment)

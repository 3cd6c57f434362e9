/*
 * Adapts an app LiveListManager.Observer to the engine observer, converting each event's live info
 * and every flag in its list before forwarding.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

class ObserverWrapper(private val observer: LiveListManager.Observer) : TUILiveListManager.Observer() {

    override fun onLiveInfoChanged(liveInfo: TUILiveListManager.LiveInfo, modifyFlagList: List<TUILiveListManager.LiveModifyFlag>) {
        observer.onLiveInfoChanged(
            toLiveInfo(liveInfo),
            modifyFlagList.map { toLiveModifyFlag(it) }
        )
    }
}

/*
 * Receives signaling events; its one override passes each new invitation, with inviter, group,
 * invitee list and extra info, unchanged to the base class, so it adds no behaviour of its own.
 */
package com.zentetec.trtc.talk.room.zego.roomengine

import com.tencent.imsdk.v2.V2TIMSignalingListener

class ZegoSignalingListener() : V2TIMSignalingListener() {

    override fun onReceiveNewInvitation(inviteID: String?,
                                        inviter: String?,
                                        groupID: String?,
                                        inviteeList: MutableList<String>?,
                                        extraInfo: String?
    ) {
        super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, extraInfo)
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// a change of one member's state (its mute), as the group listener reports it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }

    public String getUserID() {
        return userID;
    }

    /** The mute end time now in force, in seconds since the epoch; 0 when the mute was lifted. */
    public long getMuteTime() {
        return muteTime;
    }
}

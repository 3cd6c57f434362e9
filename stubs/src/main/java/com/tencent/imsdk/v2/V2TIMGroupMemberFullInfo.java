// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// a group member with role and mute state, as the member queries return it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    /** Member-list filters: every member, the owner, the administrators, the plain members. */
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;

    /** Roles; the room code maps 300 to manager and 400 to owner. */
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    private int role = V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    /** End of the member's mute, in seconds since the epoch; 0 when not muted. */
    private long muteUntil;
    /** Join time, in seconds since the epoch. */
    private long joinTime;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getMuteUntil() {
        return muteUntil;
    }

    /** Sets the mute end time (seconds since the epoch, 0 = not muted). */
    public void setShutUpTime(long muteUntil) {
        this.muteUntil = muteUntil;
    }

    public long getJoinTime() {
        return joinTime;
    }

    void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    V2TIMGroupMemberFullInfo copy() {
        V2TIMGroupMemberFullInfo c = new V2TIMGroupMemberFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.role = role;
        c.muteUntil = muteUntil;
        c.joinTime = joinTime;
        return c;
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// group queries and administration for the logged-in member. Backed by ImStore, where groups are made on
// their first join and have no owner, so roles, mutes and kicks are not limited to administrators.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImStore.get().joinedGroups(callback);
    }

    /** One page (up to 100) of the members matching filter; pass the returned nextSeq for the next page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImStore.get().memberList(groupID, filter, nextSeq, callback);
    }

    /** The listed users that are members of the group (others are left out). */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        ImStore.get().membersInfo(groupID, memberList, callback);
    }

    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        ImStore.get().setRole(groupID, userID, role, callback);
    }

    /** Mutes the member for seconds (0 lifts the mute); a muted member's group messages fail with 10017. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        ImStore.get().muteMember(groupID, userID, seconds, callback);
    }

    /** While on, plain members (not administrators) cannot send to the group. */
    public void muteAllGroupMembers(String groupID, boolean isMute, V2TIMCallback callback) {
        ImStore.get().muteAll(groupID, isMute, callback);
    }

    /** Removes the members; a positive duration (seconds) keeps them from joining again for that long. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, int duration,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImStore.get().kick(groupID, memberList, duration, callback);
    }

    /** The attributes with the given keys (all of them for a null or empty list). */
    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        ImStore.get().attributes(groupID, keyList, callback);
    }

    /** Adds or replaces the given attributes; the members hear the whole new set. */
    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        ImStore.get().setAttributes(groupID, attributes, callback);
    }
}

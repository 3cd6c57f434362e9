// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// receives the events of groups the logged-in user is in. Called on the main thread.
// The engine raises the member, role, mute, kick and attribute events from the group calls made in this
// process; counter, dismissal and REST custom data come only from a server and are never raised here.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Map;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
    }

    public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }

    public void onAllGroupMembersMuted(String groupID, boolean isMute) {
    }

    public void onGroupCounterChanged(String groupID, String key, long newValue) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// one group in the joined-group list.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private final String groupID;

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }
}

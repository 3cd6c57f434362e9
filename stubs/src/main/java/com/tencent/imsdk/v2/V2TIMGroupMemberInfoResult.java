// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// one page of a group's member list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {
    private final long nextSeq;
    private final List<V2TIMGroupMemberFullInfo> memberInfoList;

    V2TIMGroupMemberInfoResult(long nextSeq, List<V2TIMGroupMemberFullInfo> memberInfoList) {
        this.nextSeq = nextSeq;
        this.memberInfoList = memberInfoList;
    }

    /** Where the next page starts; 0 when this was the last page. */
    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}

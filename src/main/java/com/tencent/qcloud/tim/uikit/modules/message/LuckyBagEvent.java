package com.tencent.qcloud.tim.uikit.modules.message;

import java.io.Serializable;

/**
 * A lucky bag between two users: the system event of type 5 and the data of the lucky bag
 * requests. gainerUid got the bag, helperUid is the other party.
 */
public class LuckyBagEvent implements Serializable {
    private long gainerUid;
    private long helperUid;

    public long getGainerUid() {
        return gainerUid;
    }

    public void setGainerUid(long gainerUid) {
        this.gainerUid = gainerUid;
    }

    public long getHelperUid() {
        return helperUid;
    }

    public void setHelperUid(long helperUid) {
        this.helperUid = helperUid;
    }
}

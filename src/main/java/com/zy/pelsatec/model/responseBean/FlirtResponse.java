package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the greeting (flirt) request 55: whether the profile is complete enough, the users to
 * greet and the free greetings left.
 */
public class FlirtResponse extends BaseResponse<FlirtResponse> {
    private int baseData;
    private List<UserFates> userFates;
    private int sayHelloFreeCount;

    public int getBaseData() {
        return baseData;
    }

    public List<UserFates> getUserFates() {
        return userFates;
    }

    public int getSayHelloFreeCount() {
        return sayHelloFreeCount;
    }

    /** One user offered for a greeting. */
    public static class UserFates implements Serializable {
    }
}
